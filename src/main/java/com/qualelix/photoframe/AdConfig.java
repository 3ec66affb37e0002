package com.qualelix.photoframe;

/**
 * One entry of the ad server's answer, as Splace_Activity parses it. Only entry 0 is read. The
 * admob ids are static: every screen reads them from the class.
 */
public class AdConfig {
    /** Switches and ids that the ad server does not send. */
    public static final boolean adsEnabled = true;
    public static final boolean nativeAdsEnabled = true;
    public static final boolean interstitialEnabled = true;
    public static final String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static final String admobBannerId = "ca-app-pub-3940256099942544/6300978111";

    public static String admobAppId;
    public static String admobInterId;

    public boolean checkNative;
    public String packageName;
    /** Address of the promotions feed that StartActivity reads. */
    public String nativeUrl;
    /** The ad network, "admob" or "fb". */
    public String adNetwork;
    public String fbInter1, fbInter2, fbInter3, fbInter4, fbInter5;
    public String fbNativeBanner1, fbNativeBanner2, fbNativeBanner3;
    public String fbNative1, fbNative2, fbNative3, fbNative4;
}
