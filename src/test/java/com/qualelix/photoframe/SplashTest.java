package com.qualelix.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void admobSetupShowsTheAdThenReachesTheLandingScreenWithTheFeed() throws Exception {
        AppTestSupport.serve("admob");
        Splace_Activity splash = AppTestSupport.launchGranted();
        AppTestSupport.idleUntil(() -> splash.findViewById(R.id.showingAd).getVisibility() == View.VISIBLE);
        assertEquals("admob", Splace_Activity.adConfigs.get(0).adType);
        AppTestSupport.idleFor(5000);
        assertTrue(splash.isFinishing());
        AppTestSupport.follow(StartActivity.class);
        AppTestSupport.follow(TapToStartActivity.class);
        assertEquals(2, StartActivity.adList.size());
        assertEquals("Collage Maker", StartActivity.adList.get(0).name);
    }
}
