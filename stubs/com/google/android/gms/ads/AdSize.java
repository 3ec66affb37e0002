/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

/** Ad sizes; only the banner is used. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
