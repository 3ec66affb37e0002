/*
 * Drives TapToStartActivity through its buttons, its promoted-apps row, its native ads and its
 * back prompt. The screen is reached either straight from StartActivity with emptied lists, or
 * through the whole launch with an ad setup naming "admob" or "fb". Each check goes by the Intent
 * the app starts next, by a toast, or by a view's state. The narrow-screen qualifiers matter
 * because AppTestSupport.tap fails on any button that is not wholly on screen.
 */
package com.qualelix.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The landing screen as StartActivity opens it, on a narrow phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
public class LandingTest {
    /**
     * Pops the oldest activity start that the application recorded, or gives null when none is
     * left; each call consumes one start.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The landing screen as StartActivity opens it when the ad setup could not be had. */
    private static TapToStartActivity landingWithoutAdSetup() throws Exception {
        // Empties the app's static lists that an earlier test may have filled, so the landing row
        // and the more-apps and privacy buttons see no promotions.
        AppTestSupport.reset();
        // StartActivity is built directly, without the splash screen, so follow must find
        // TapToStartActivity as the next started activity.
        Robolectric.buildActivity(StartActivity.class).setup();
        return AppTestSupport.follow(TapToStartActivity.class);
    }

    @Test
    public void startOpensHomeAtOnceWithoutAdSetup() throws Exception {
        TapToStartActivity landing = landingWithoutAdSetup();
        AppTestSupport.tap(landing.findViewById(R.id.btn_taptostart));
        AppTestSupport.follow(Home.class);
    }

    @Test
    public void startShowsTheLoadedAdmobInterstitialAndOpensHomeOnItsClose() throws Exception {
        TapToStartActivity landing = AppTestSupport.reachLanding("admob");
        AppTestSupport.idleFor(100);
        // The field is read by reflection, so this name must match the private field in
        // TapToStartActivity.
        InterstitialAd interstitial = (InterstitialAd) AppTestSupport.field(landing, "adMobInterstitial");
        assertTrue(interstitial.isLoaded());
        // Tapping start shows the loaded interstitial, and follow then checks that Home is the
        // next activity started.
        AppTestSupport.tap(landing.findViewById(R.id.btn_taptostart));
        AppTestSupport.follow(Home.class);
        AppTestSupport.idleFor(100);
        // Once the ad has closed, the app must request another one, so the same object reports
        // loaded again after 100 ms.
        assertTrue("a fresh interstitial is requested after the close", interstitial.isLoaded());
    }

    @Test
    public void startOpensHomeAtOnceWhenTheFbInterstitialNeverLoads() throws Exception {
        // With the "fb" setup the interstitial never loads, and the tap must still go straight to
        // Home.
        TapToStartActivity landing = AppTestSupport.reachLanding("fb");
        AppTestSupport.tap(landing.findViewById(R.id.btn_taptostart));
        AppTestSupport.follow(Home.class);
    }

    @Test
    public void shareAppSendsTheAppNameAndStoreLink() throws Exception {
        TapToStartActivity landing = landingWithoutAdSetup();
        AppTestSupport.tap(landing.findViewById(R.id.btn_shareapp));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send Intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Photo Frame", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is checked: the store page address must come last.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.qualelix.photoframe"));
    }

    @Test
    public void moreAppsOpensTheFirstPromotionsPage() throws Exception {
        TapToStartActivity landing = AppTestSupport.reachLanding("admob");
        // With the "admob" setup the feed is loaded, so the button opens the more-apps page of
        // adList entry 0.
        AppTestSupport.tap(landing.findViewById(R.id.btn_moreapp));
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example"), nextStarted().getData());
    }

    @Test
    public void privacyOpensTheFirstPromotionsPrivacyPage() throws Exception {
        TapToStartActivity landing = AppTestSupport.reachLanding("admob");
        AppTestSupport.tap(landing.findViewById(R.id.btn_privacy));
        assertEquals(Uri.parse("http://ads.example/adservice/privacy.html"), nextStarted().getData());
    }

    @Test
    public void moreAppsAndPrivacyWithoutPromotionsAskForAConnection() throws Exception {
        TapToStartActivity landing = landingWithoutAdSetup();
        AppTestSupport.tap(landing.findViewById(R.id.btn_moreapp));
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        // Without this reset, the second assertion could pass on the first button's toast alone.
        ShadowToast.reset();
        AppTestSupport.tap(landing.findViewById(R.id.btn_privacy));
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        // Neither button may start anything while there are no promotions.
        assertNull(nextStarted());
    }

    @Test
    public void promotedAppsShowInARowAndATapOpensTheirStorePage() throws Exception {
        TapToStartActivity landing = AppTestSupport.reachLanding("admob");
        RecyclerView row = (RecyclerView) landing.findViewById(R.id.ad_recycle_view);
        AppTestSupport.idleFor(100);
        // Two rows, one for each app in the served feed; the second row must show the second app's
        // name.
        assertEquals(2, row.getChildCount());
        assertEquals("Sticker Studio", ((TextView) row.getChildAt(1).findViewById(R.id.appname)).getText());
        ImageView icon = (ImageView) row.getChildAt(1).findViewById(R.id.appicon);
        // The icon arrives asynchronously from the ad server. idleUntil polls for at most about 10
        // s, and the next line fails if the icon never came.
        AppTestSupport.idleUntil(() -> icon.getDrawable() != null);
        assertNotNull("Picasso loads the icon from the ad server", icon.getDrawable());
        row.getChildAt(1).performClick();
        // A row tap opens the market: Uri built from that app's package.
        assertEquals(Uri.parse("market://details?id=com.example.stickers"), nextStarted().getData());
    }

    @Test
    public void storeLinksFallBackToTheWebPageWhenNothingHandlesMarket() throws Exception {
        TapToStartActivity landing = AppTestSupport.reachLanding("admob");
        AppTestSupport.idleFor(100);
        // From here, starting an Intent that nothing resolves throws ActivityNotFoundException.
        // Only the two http store pages get a resolver below, so the app's market: attempts fail
        // and it must fall back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String page : new String[] {"com.qualelix.photoframe", "com.example.collage"}) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + page));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new android.content.pm.ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        }
        AppTestSupport.tap(landing.findViewById(R.id.rate));
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.qualelix.photoframe"), nextStarted().getData());
        ((RecyclerView) landing.findViewById(R.id.ad_recycle_view)).getChildAt(0).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.collage"), nextStarted().getData());
    }

    @Test
    public void rateOpensTheAppsStorePage() throws Exception {
        TapToStartActivity landing = landingWithoutAdSetup();
        AppTestSupport.tap(landing.findViewById(R.id.rate));
        // Activity checking is off here, so the market: Uri is started even though nothing handles
        // it.
        assertEquals(Uri.parse("market://details?id=com.qualelix.photoframe"), nextStarted().getData());
    }

    @Test
    public void admobSetupShowsBothNativeCards() throws Exception {
        TapToStartActivity landing = AppTestSupport.reachLanding("admob");
        AppTestSupport.idleFor(100);
        // Under the "admob" setup, both native cards must be visible.
        for (int card : new int[] {R.id.card_admobmediumnative, R.id.card_admobsmallnative}) {
            assertEquals(View.VISIBLE, landing.findViewById(card).getVisibility());
        }
        assertEquals("Ad", ((TemplateView) landing.findViewById(R.id.admobmediumnative)).getText());
        assertEquals("Ad", ((TemplateView) landing.findViewById(R.id.admobsmallnative)).getText());
    }

    @Test
    public void failedFbNativeAdLeavesAnAdmobBannerInItsPlace() throws Exception {
        TapToStartActivity landing = AppTestSupport.reachLanding("fb");
        // With "fb" the medium admob card is hidden from the start.
        assertEquals(View.GONE, landing.findViewById(R.id.card_admobmediumnative).getVisibility());
        // The 600 ms wait passes the fb native ad's failure, after which the container must hold a
        // single admob banner.
        AppTestSupport.idleFor(600);
        LinearLayout container = (LinearLayout) landing.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((AdView) container.getChildAt(0)).getText());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        TapToStartActivity landing = landingWithoutAdSetup();
        landing.onBackPressed();
        AdViewExitActivity exit = AppTestSupport.follow(AdViewExitActivity.class);
        // "no" must finish only the prompt, while the landing screen stays.
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(landing.isFinishing());
        landing.onBackPressed();
        exit = AppTestSupport.follow(AdViewExitActivity.class);
        // "yes" calls finishAffinity; only the prompt's own finishing is checked here.
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
