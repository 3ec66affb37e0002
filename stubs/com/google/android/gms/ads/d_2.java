/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

/** AdRequest under the name that TapToStartActivity uses; a_2 is its builder. */
public class d_2 extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
        public a_2 a(String deviceId) {
            addTestDevice(deviceId);
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
