/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** Banner view: a loaded ad shows the word "Ad". */
public class f_2 extends TextView {
    private String adUnitId;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d_2 request) {
        post(new Runnable() {
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    setText("Ad");
                }
            }
        });
    }
}
