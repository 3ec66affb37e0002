/*
 * Fetches the promotions feed once from onCreate and fills the static adList, which later screens
 * read. The success callback, the failure callback and the no-setup path all end in openLanding,
 * which replaces this activity with TapToStartActivity.
 */
package com.qualelix.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the promotions feed that entry 0 of Splace_Activity.adConfigs names into adList, then
 * opens the landing screen. Without an ad setup, or when the feed can't be had, the landing screen
 * opens with the list as it stands.
 */
public class StartActivity extends Activity {
    /**
     * Static, so its contents outlive this activity; a failed fetch leaves whatever an earlier
     * fetch stored.
     */
    public static ArrayList<LocalAd> adList = new ArrayList<LocalAd>();
    AsyncHttpClient client = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no entry 0 there is no feed address, so the landing screen opens at once, before
        // any request is made.
        if (Splace_Activity.adConfigs.isEmpty()) {
            openLanding();
            return;
        }
        client.get(Splace_Activity.adConfigs.get(0).nativeUrl, new RequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONArray apps = response.getJSONArray("apps");
                    // The list is emptied only once the "apps" array exists. An entry missing any
                    // of the five keys throws, which leaves in adList only the entries read before
                    // it.
                    adList.clear();
                    for (int k = 0; k < apps.length(); k++) {
                        JSONObject app = apps.getJSONObject(k);
                        LocalAd localAd = new LocalAd();
                        localAd.name = app.getString("name");
                        localAd.iconUrl = app.getString("icon");
                        localAd.packageName = app.getString("package");
                        localAd.moreAppsUrl = app.getString("more_apps");
                        localAd.privacyUrl = app.getString("privacy");
                        adList.add(localAd);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openLanding();
            }

            @Override
            public void onFailure(Throwable error) {
                openLanding();
            }
        });
    }

    private void openLanding() {
        Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Finishing takes this screen off the back stack, so back from the landing screen does not
        // return here.
        finish();
    }
}
