/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** InterstitialAd under the name and methods that TapToStartActivity uses. */
public class i_2 extends InterstitialAd {
    public i_2(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(b_2 listener) {
        setAdListener(listener);
    }

    public void a(d_2 request) {
        loadAd(request);
    }
}
