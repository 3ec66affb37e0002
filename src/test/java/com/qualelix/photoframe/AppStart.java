package com.qualelix.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

/**
 * Starts the app in its host, as the README says: the ad server stand-in serves stubs/adserver,
 * Splace_Activity starts as the launcher starts it, the storage permission is granted as a user
 * grants it, and every activity that the app starts is opened and printed, up to the landing
 * screen and its promoted apps. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AdServer.start(new File("stubs/adserver"), 80);
        Activity screen = AppTestSupport.launchGranted();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", storage permission granted");
        boolean adShown = false;
        while (!(screen instanceof TapToStartActivity)) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (int i = 0; next == null && i < 1000; i++) {
                Thread.sleep(10);
                AppTestSupport.idleFor(100);
                View showingAd = screen.findViewById(R.id.showingAd);
                if (!adShown && showingAd != null && showingAd.getVisibility() == View.VISIBLE) {
                    adShown = true;
                    System.out.println("  " + ((TextView) showingAd).getText() + " ("
                            + Splace_Activity.adConfigs.get(0).adNetwork + " interstitial)");
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError(screen.getClass().getSimpleName() + " opened nothing");
            }
            screen = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
        }
        AppTestSupport.idleFor(100);
        RecyclerView row = (RecyclerView) screen.findViewById(R.id.ad_recycle_view);
        System.out.println("Landing screen, promoted apps:");
        for (int i = 0; i < row.getChildCount(); i++) {
            LocalAd app = StartActivity.adList.get(i);
            System.out.println("  " + ((TextView) row.getChildAt(i).findViewById(R.id.appname)).getText()
                    + " (" + app.packageName + ")");
        }
    }
}
