/*
 * Robolectric tests that launch Splace_Activity and follow it through the storage permission
 * request, the ad setup fetched from the server under AppTestSupport.ROOT, the fallback timer, and
 * the hand-off to StartActivity and then TapToStartActivity. Outcomes are read from the static
 * lists Splace_Activity.adConfigs and StartActivity.adList and from the splash's fallbackFired
 * flag. Some tests edit or delete served files after serve and before launch to set up failure
 * cases.
 */
package com.qualelix.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Storage permission, ad setup and promotions, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void admobSetupShowsTheAdThenReachesTheLandingScreenWithTheFeed() throws Exception {
        // Checks the parsed setup fields first, then that the ad overlay appears while the splash
        // is still open.
        Splace_Activity splash = AppTestSupport.loadAdSetup("admob");
        AdConfig config = Splace_Activity.adConfigs.get(0);
        assertEquals("admob", config.adNetwork);
        assertEquals("http://ads.example/adservice/promotions.json", config.nativeUrl);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdConfig.admobInterId);
        assertEquals("ca-app-pub-3940256099942544~3347511713", AdConfig.admobAppId);
        AppTestSupport.idleUntil(() -> splash.findViewById(R.id.showingAd).getVisibility() == View.VISIBLE);
        assertFalse(splash.isFinishing());
        // After 5000 ms of idling, the overlay must be hidden and the splash finishing, which pins
        // how long the ad screen stays up.
        AppTestSupport.idleFor(5000);
        assertEquals(View.GONE, splash.findViewById(R.id.showingAd).getVisibility());
        assertTrue(splash.isFinishing());
        AppTestSupport.follow(StartActivity.class);
        AppTestSupport.follow(TapToStartActivity.class);
        // Both feed entries reach adList; only the first entry's fields are checked here.
        assertEquals(2, StartActivity.adList.size());
        LocalAd first = StartActivity.adList.get(0);
        assertEquals("Collage Maker", first.name);
        assertEquals("http://ads.example/adservice/icons/collage.png", first.iconUrl);
        assertEquals("com.example.collage", first.packageName);
        assertEquals("https://play.google.com/store/apps/developer?id=Example", first.moreAppsUrl);
        assertEquals("http://ads.example/adservice/privacy.html", first.privacyUrl);
    }

    @Test
    public void fbSetupOpensStartActivityWhenTheInterstitialFails() throws Exception {
        Splace_Activity splash = AppTestSupport.loadAdSetup("fb");
        AdConfig config = Splace_Activity.adConfigs.get(0);
        assertEquals("fb-interstitial-1", config.fbInter1);
        assertEquals("fb-native-banner-1", config.fbNativeBanner1);
        assertEquals("fb-native-1", config.fbNative1);
        // 600 ms of idling is enough for the failed interstitial to finish the splash without
        // waiting for the fallback timer.
        AppTestSupport.idleFor(600);
        assertTrue(splash.isFinishing());
        AppTestSupport.follow(StartActivity.class);
    }

    @Test
    public void lollipopLoadsTheAdSetupWithoutAPermissionPrompt() throws Exception {
        AppTestSupport.serve("fb");
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK 21 only around setup makes onCreate skip the runtime permission prompt. The
        // finally block restores the real value so later tests still see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            Robolectric.buildActivity(Splace_Activity.class).setup();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The setup loads asynchronously, so the test waits for adConfigs to fill before timing
        // the interstitial failure.
        AppTestSupport.idleUntil(() -> !Splace_Activity.adConfigs.isEmpty());
        // The fb stand-in fails after 500 ms; StartActivity is the first screen that opens.
        AppTestSupport.idleFor(600);
        AppTestSupport.follow(StartActivity.class);
    }

    @Test
    public void deniedStoragePermissionClosesTheApp() {
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Robolectric records the permission dialog as a started intent. Taking it here means the
        // later null check sees only what the denial starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Both results are denied, so no grant can reach the splash.
        splash.onRequestPermissionsResult(1, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOpensStartActivityAndTheLandingScreenWithoutPromotions() throws Exception {
        AppTestSupport.serve("admob");
        // The files are served and then the server is stopped, so the setup request fails with
        // nothing to read.
        AppTestSupport.stopServer();
        long launched = System.currentTimeMillis();
        Splace_Activity splash = AppTestSupport.launchGranted();
        AppTestSupport.follow(StartActivity.class);
        assertTrue(Splace_Activity.adConfigs.isEmpty());
        AppTestSupport.follow(TapToStartActivity.class);
        assertTrue(StartActivity.adList.isEmpty());
        // The fallback is a java.util.Timer: wait out its 6 s in real time; nothing more opens.
        Thread.sleep(Math.max(0, launched + 7000 - System.currentTimeMillis()));
        // Lets the main looper run anything the timer thread posted before checking.
        AppTestSupport.idleFor(100);
        // The timer must not fire here, because the failed load has already opened StartActivity.
        assertFalse(splash.fallbackFired);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fallbackOpensStartActivityWhenNoAdNetworkAnswers() throws Exception {
        Splace_Activity splash = AppTestSupport.loadAdSetup("none");
        assertFalse(splash.isFinishing());
        // With no network answering, only the fallback can start StartActivity.
        AppTestSupport.idleUntil(() -> splash.fallbackFired);
        AppTestSupport.follow(StartActivity.class);
    }

    @Test
    public void emptyAdSetupLeavesTheStartToTheFallback() throws Exception {
        AppTestSupport.serve("admob");
        // Overwrites the served setup with success 1 and an empty data list, so no config is added
        // and the start is left to the fallback.
        Files.write(new File(AppTestSupport.ROOT, "adservice/get_chitrakas.php").toPath(),
                "{\"success\":1,\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        Splace_Activity splash = AppTestSupport.launchGranted();
        AppTestSupport.idleUntil(() -> splash.fallbackFired);
        AppTestSupport.follow(StartActivity.class);
        assertTrue(Splace_Activity.adConfigs.isEmpty());
    }

    @Test
    public void unreachableFeedLeavesThePromotionsEmptyAndStillOpensTheLandingScreen() throws Exception {
        AppTestSupport.serve("admob");
        // AdServer answers 404 for a missing file. The assertion makes sure the feed really is
        // gone.
        assertTrue(new File(AppTestSupport.ROOT, "adservice/promotions.json").delete());
        AppTestSupport.launchGranted();
        AppTestSupport.idleUntil(() -> !Splace_Activity.adConfigs.isEmpty());
        // The landing screen still opens, with an empty promotions list.
        AppTestSupport.toLanding();
        assertTrue(StartActivity.adList.isEmpty());
    }
}
