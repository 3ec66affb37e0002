/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** MobileAds under the name that TapToStartActivity uses. */
public class j {
    public static void a(Context context, String appId) {
        MobileAds.initialize(context, appId);
    }
}
