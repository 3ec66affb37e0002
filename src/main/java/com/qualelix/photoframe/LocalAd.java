package com.qualelix.photoframe;

/**
 * One promoted app of the promotions feed, as StartActivity reads it into StartActivity.adList.
 */
public class LocalAd {
    public String name;
    public String iconUrl;
    public String packageName;
    public String moreAppsUrl;
    public String privacyUrl;
}
