package com.qualelix.photoframe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Asks before leaving the app: yes finishes every activity of the task, no returns to the landing
 * screen.
 */
public class AdViewExitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adviewexitactivity);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
