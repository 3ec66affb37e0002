/*
 * Splash screen that gates entry on storage permission, fetches ad settings for this package from
 * a remote service, and may show one interstitial before opening StartActivity. onCreate either
 * requests permissions or calls loadAds and scheduleFallback together, and the permission result
 * repeats that pair. A 6 s timer task and the HTTP callbacks race: the task opens StartActivity
 * unless a response cancels it first, and the shared fallbackFired flag keeps a late callback from
 * navigating again. Parsed entries go into the static list, and only its first entry decides which
 * ad network is used.
 */
package com.qualelix.photoframe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splace_Activity extends Activity {
    private Context context;
    private Activity activity;
    /**
     * Holds the "success" value of the last parsed response; only 1 lets the entries be read.
     */
    private int status;
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Static, so the parsed entries outlive this activity; adConfigs refers to the same ArrayList
     * object, so clearing or filling one changes the other.
     */
    public static ArrayList<AdConfig> list = new ArrayList<AdConfig>();
    public static ArrayList<AdConfig> adConfigs = list;
    InterstitialAd fbInterstitial;
    /**
     * Created by scheduleFallback and null until then, which is why the HTTP callbacks check it
     * before cancelling.
     */
    private Timer timer;
    /**
     * Set by the timer task when it navigates; the HTTP callbacks read it so that only one path
     * opens StartActivity.
     */
    boolean fallbackFired;

    com.google.android.gms.ads.InterstitialAd googleInterstitial ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, otherwise the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        context = this;
        activity = this;
        fallbackFired = false;
        try {
            // Either storage permission being granted is enough to go on; the request below asks
            // for both with request code 1, which onRequestPermissionsResult matches.
            if (Build.VERSION.SDK_INT > 21 ){
                int permissionCheck = ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheck_2 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean storage_permission = permissionCheck== PackageManager.PERMISSION_GRANTED || permissionCheck_2==PackageManager.PERMISSION_GRANTED;
                if (storage_permission){
                    loadAds();
                    scheduleFallback();
                }else{
                    ActivityCompat.requestPermissions(activity,new
                            String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            } else {
                // At API 21 or below no runtime check is made and loading starts at once.
                loadAds();
                scheduleFallback();
            }
        } catch (Exception e) {

        }

    }

    // Schedule a fallback after 6 seconds
    private void scheduleFallback() {
        // The task runs on the Timer's own background thread after 6000 ms; it cancels the timer
        // so that thread ends, then opens StartActivity and finishes the splash.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                fallbackFired = true;
                timer.cancel();
                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };

        timer = new Timer();
        timer.schedule(task, 6000);
    }

    private void loadAds(){
        // The service is queried with this app's package name, so the returned entries are
        // selected for it.
        RequestParams params = new RequestParams();
        String packageName = getApplicationContext().getPackageName();
        params.put("packagename",packageName);
        client.get("http://ads.example/adservice/get_chitrakas.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    status = obj.getInt("success");
                    // Any success value other than 1 leaves list unchanged and lets the fallback
                    // fire.
                    if (status==1) {
                        JSONArray data = obj.getJSONArray("data");
                        // Cleared before parsing so entries from an earlier response are dropped;
                        // an entry that throws mid-loop leaves list holding only the entries
                        // before it.
                        list.clear();
                        for (int k = 0; k<data.length(); k++){
                            JSONObject jsonResponse = data.getJSONObject(k);


                            // getBoolean and getString throw when a key is absent, so each entry
                            // must carry every field read here.
                            boolean   check_native             = jsonResponse.getBoolean("check_native");
                            String   packagename            = jsonResponse.getString("packagename");
                            String   native_url             = jsonResponse.getString("native_url");
                            String   check_ad               = jsonResponse.getString("check_ad");
                            String   admob_appid            = jsonResponse.getString("admob_appid");
                            String   admob_interid          = jsonResponse.getString("admob_interid");
                            String   fbinter1               = jsonResponse.getString("fbinter1");
                            String   fbinter2               = jsonResponse.getString("fbinter2");
                            String   fbinter3               = jsonResponse.getString("fbinter3");
                            String   fbinter4               = jsonResponse.getString("fbinter4");
                            String   fbinter5               = jsonResponse.getString("fbinter5");

                            String   fbnative_banner1       = jsonResponse.getString("fbnative_banner1");
                            String   fbnative_banner2       = jsonResponse.getString("fbnative_banner2");
                            String   fbnative_banner3       = jsonResponse.getString("fbnative_banner3");

                            String   fbnative1              = jsonResponse.getString("fbnative1");
                            String   fbnative2              = jsonResponse.getString("fbnative2");
                            String   fbnative3              = jsonResponse.getString("fbnative3");
                            String   fbnative4              = jsonResponse.getString("fbnative4");


                            AdConfig adconfig = new AdConfig();
                            adconfig.checkNative      =   check_native  ;
                            adconfig.packageName      =   packagename   ;
                            adconfig.nativeUrl        =   native_url    ;
                            adconfig.adNetwork        =   check_ad      ;
                            adconfig.admobAppId       =   admob_appid   ;
                            adconfig.admobInterId     =   admob_interid ;

                            adconfig.fbInter1         =   fbinter1      ;
                            adconfig.fbInter2         =   fbinter2      ;
                            adconfig.fbInter3         =   fbinter3      ;
                            adconfig.fbInter4         =   fbinter4      ;
                            adconfig.fbInter5         =   fbinter5      ;

                            adconfig.fbNativeBanner1  =   fbnative_banner1;
                            adconfig.fbNativeBanner2  =   fbnative_banner2;
                            adconfig.fbNativeBanner3  =   fbnative_banner3;

                            adconfig.fbNative1        =   fbnative1       ;
                            adconfig.fbNative2        =   fbnative2       ;
                            adconfig.fbNative3        =   fbnative3       ;
                            adconfig.fbNative4        =   fbnative4       ;

                            list.add(adconfig);
                        }


                        // With no entries the 6 s fallback opens StartActivity.
                        if (list.isEmpty()) {
                            return;
                        }
                        // Only the first entry selects the network, "admob" or "fb". Any other
                        // value, for example "none", skips both branches: the timer is not
                        // cancelled and StartActivity opens at 6 s.
                        if (list.get(0).adNetwork.equals("admob")) {
                            // Cancelling here hands navigation to the ad callbacks; after this
                            // only a load failure or closing the ad leaves the splash.
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }
                            if (!fallbackFired) { // If the fallback has already been triggered, cancel the event
                                try {
                                    // App id and ad unit id both come from the first entry.
                                    MobileAds.initialize(Splace_Activity.this, list.get(0).admobAppId);
                                    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(Splace_Activity.this);
                                    googleInterstitial.setAdUnitId(list.get(0).admobInterId);


                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    googleInterstitial.loadAd(adRequest);
                                    googleInterstitial.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            // A loaded ad is not shown at once. The showingAd view
                                            // stays visible for 5000 ms and is hidden just before
                                            // the interstitial appears, so the ad reaches the
                                            // screen about 5 s after loading; Handler() binds to
                                            // the looper of the thread running this callback.
                                            findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    findViewById(R.id.showingAd).setVisibility(View.GONE);
                                                    googleInterstitial.show();
                                                }
                                            }, 5000);
                                        }
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                            intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onAdOpened() {}

                                        @Override
                                        public void onAdLeftApplication() {}

                                        @Override
                                        public void onAdClosed() {
                                            Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                            intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                }
                                catch (Exception e) {

                                }
                            }
                        }else if (list.get(0).adNetwork.equals("fb")) {
                            if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }
                                if (!fallbackFired) { // If the fallback has already been triggered, cancel the event
                                    // Only fbInter1 is used; the other four interstitial ids and
                                    // the native fields are only stored in list by this class.
                                    fbInterstitial = new InterstitialAd(getApplicationContext(), list.get(0).fbInter1);
                                    try {
                                        fbInterstitial.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                                intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Same 5000 ms pause with the showingAd view as in
                                                // the admob branch before showing the interstitial.
                                                findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        findViewById(R.id.showingAd).setVisibility(View.GONE);
                                                        fbInterstitial.show();
                                                    }
                                                }, 5000);
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {

                                            }

                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {

                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Dismissing the interstitial ends the splash.
                                                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                                intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {

                                            }
                                        });
                                        // loadAd runs after the listener is set, so every load
                                        // callback reaches it.
                                        fbInterstitial.loadAd();

                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                    }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                if (!fallbackFired) {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Make sure it's our storage permission request
        if (requestCode == 1) {
            // grantResults follows the order of the requested array, so index 0 is write and index
            // 1 is read; both must be granted here, which is stricter than the either-one check in
            // onCreate. Refusal closes the splash without entering the app.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                loadAds();
                scheduleFallback();
            } else {
                Splace_Activity.this.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on each return to the foreground, clearing the
        // flag every time.
        fallbackFired = false;
    }
}
