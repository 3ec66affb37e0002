/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
