/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** InterstitialAd under the name that FrameActivity uses; ad is the ad that it shows. */
public class AdmobInterstitial extends InterstitialAd {
    public final InterstitialAd ad = this;

    public AdmobInterstitial(Context context) {
        super(context);
    }
}
