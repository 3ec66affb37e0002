/*
 * Stand-in for Google's native ad templates, which no registry here serves: only the names and
 * members that this app calls.
 */
package com.google.android.ads.nativetemplates;

/** A template's style; a_3 builds one, in its field a. */
public class a_2 {
    public static class a_3 {
        public final a_2 a = new a_2();
    }
}
