/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: only the names and
 * members that this app calls. An ad loads when its unit id is not empty and is reported on the
 * main thread; nothing is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** Banner view: a loaded ad shows the word "Ad". */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        post(new Runnable() {
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    setText("Ad");
                }
            }
        });
    }
}
