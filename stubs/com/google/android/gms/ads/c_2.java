/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.l;

/** Native ad loader; a_2 is its builder. A load hands the listener a native ad. */
public class c_2 {
    private final String adUnitId;
    private final l.b_2 listener;

    c_2(String adUnitId, l.b_2 listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    listener.a(new l());
                }
            }
        });
    }

    public static class a_2 {
        private final String adUnitId;
        private l.b_2 listener;

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a_2 a(l.b_2 listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(adUnitId, listener);
        }
    }
}
