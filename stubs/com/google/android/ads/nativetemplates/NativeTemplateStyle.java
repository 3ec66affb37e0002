/*
 * Stand-in for Google's native ad templates, which no registry here serves: only the names and
 * members that this app calls.
 */
package com.google.android.ads.nativetemplates;

/** A template's style, made by its builder. */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
