/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

/** Ad sizes; a is the banner. */
public final class e_2 {
    public static final e_2 a = new e_2();
}
