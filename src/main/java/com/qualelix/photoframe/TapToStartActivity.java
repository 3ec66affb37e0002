/*
 * Runs the screen shown before Home: a start button, share, rate, more-apps and privacy buttons, a
 * horizontal strip of promoted apps from StartActivity.adList, and ads chosen by the first entry
 * of Splace_Activity.adConfigs. onCreate does all the setup. It binds the views, builds the app
 * strip only when adList has entries, then starts native and interstitial loads for the "admob" or
 * the "fb" network. Those loads fill the ad fields that the start button's click handler reads
 * later. A loaded interstitial is shown first and its close callback opens Home; otherwise Home
 * opens at once. Back opens AdViewExitActivity.
 */
package com.qualelix.photoframe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TapToStartActivity extends AppCompatActivity

{

    /**
     * Filled only by the fb native ad's load callback, which adds the inflated ad unit to it.
     */
    LinearLayout nativeAdContainer;

    /**
     * Written by both the fb banner and the fb native load callbacks, so it holds whichever view
     * was inflated last.
     */
    LinearLayout nativeAdView;

    ImageView startButton;
    ImageView shareButton;
    ImageView moreAppsButton;
    ImageView rateButton;
    ImageView privacyButton;
    /**
     * Assigned in onCreate and read by the app-strip click handler and onBackPressed; it is null
     * until onCreate runs.
     */
    Context context;
    RelativeLayout localAdLayout;


    /**
     * Binds rows straight from the static StartActivity.adList. Count and content are read from it
     * on every call, so a changed list appears on the next bind. Picasso is given the outer
     * activity rather than the stored context.
     */
    public final class AppListAdapter extends RecyclerView.Adapter {
        Context context;

        public AppListAdapter(Context context) {
            this.context = context;
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
            AppViewHolder viewHolder = (AppViewHolder) holder;
            // Any exception during binding, such as an index past the end after the list shrank,
            // is swallowed, and the row keeps whatever it showed before. Picasso loads the icon
            // asynchronously, with no callback.
            try {
                Picasso.with(TapToStartActivity.this).load(StartActivity.adList.get(i).iconUrl).into(viewHolder.icon, null);
                viewHolder.name.setText(StartActivity.adList.get(i).name);
                viewHolder.name.setTextSize(11.0f);
                viewHolder.name.setSelected(true);
            } catch (Exception e) {
            }
        }


        @Override
        public final int getItemCount() {
            // onCreate only builds this adapter when adList is non-null and non-empty, so the list
            // is non-null when the adapter is first created.
            return StartActivity.adList.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The parent is passed so the row gets proper layout params. false leaves adding the
            // row to the RecyclerView.
            return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem, viewGroup, false));
        }
    }

    private RecyclerView adRecyclerView;
    private AppListAdapter appAdapter;

    InterstitialAd interstitialAd;
    /**
     * Fully qualified because the simple name InterstitialAd already refers to the
     * com.facebook.ads class.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeBannerContainer;
    NativeAd nativeAd;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);
        this.startButton = (ImageView) findViewById(R.id.btn_taptostart);
        this.shareButton = (ImageView) findViewById(R.id.btn_shareapp);
        this.moreAppsButton = (ImageView) findViewById(R.id.btn_moreapp);
        this.rateButton = (ImageView) findViewById(R.id.rate);
        this.privacyButton = (ImageView) findViewById(R.id.btn_privacy);
        context = this;
        localAdLayout = (RelativeLayout) findViewById(R.id.localad);
        localAdLayout.setVisibility(View.GONE);
        localAdLayout.setVisibility(View.VISIBLE);
        // Without entries the strip is never set up, and adRecyclerView and appAdapter stay null.
        boolean localad = StartActivity.adList != null && StartActivity.adList.size() > 0;
        if (localad) {
            adRecyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // A frozen RecyclerView ignores layout requests and scrolling until it is unfrozen.
            adRecyclerView.setLayoutFrozen(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            adRecyclerView.setLayoutManager(linearLayoutManager);
            appAdapter = new AppListAdapter(context);
            adRecyclerView.setAdapter(appAdapter);
            // The listener is set right after attach and before any row attaches, so the attach
            // listener sees it and gives each row a click handler.
            ItemClickSupport.attach(adRecyclerView).listener = new ItemClickSupport.OnItemClickListener() {
                @Override // com.qualelix.photoframe.ItemClickSupport.OnItemClickListener
                public final void onItemClick(int i) {
                    // The clicked position indexes adList directly, so it must still match the
                    // list the adapter was bound from.
                    String packageName = StartActivity.adList.get(i).packageName;
                    try {

                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            };
        }
        // Ads load only when enabled and at least one config exists. Only entry 0 is consulted,
        // and an adNetwork other than "admob" or "fb" loads no ads at all.
        if (AdConfig.adsEnabled && Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
            // The admob path makes two native requests and sets up one interstitial. Each step has
            // its own try, so an exception in one still lets the others run, and the exception
            // itself is dropped.
            if (Splace_Activity.adConfigs.get(0).adNetwork.equals("admob")) {
                try {
                    if (AdConfig.nativeAdsEnabled) {
                        // initialize is called again before each loader, using the app id from
                        // AdConfig.
                        MobileAds.initialize(this, AdConfig.admobAppId);
                        new AdLoader.Builder(this, AdConfig.admobNativeId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
                            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                                // The medium card is shown only once an ad arrives. Until then it
                                // keeps whatever visibility the layout gives it.
                                TapToStartActivity.this.findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                TemplateView templateView = (TemplateView) TapToStartActivity.this.findViewById(R.id.admobmediumnative);
                                templateView.setStyles(styles);
                                templateView.setNativeAd(loadedAd);
                            }
                        }).build().loadAd(new AdRequest.Builder().build());
                    }
                } catch (Exception e) {
                }
                // A separate request on the same native unit fills the small card, so the two
                // cards can receive different ads.
                try {
                    if (AdConfig.nativeAdsEnabled) {
                        MobileAds.initialize(this, AdConfig.admobAppId);
                        new AdLoader.Builder(this, AdConfig.admobNativeId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
                            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                                TapToStartActivity.this.findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                TemplateView templateView = (TemplateView) TapToStartActivity.this.findViewById(R.id.admobsmallnative);
                                templateView.setStyles(styles);
                                templateView.setNativeAd(loadedAd);
                            }
                        }).build().loadAd(new AdRequest.Builder().build());
                    }
                } catch (Exception e) {
                }
                try {
                    // Built with the application context. The adsEnabled check inside passes here,
                    // because the outer condition already required it.
                    this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                    if (AdConfig.adsEnabled) {
                        this.adMobInterstitial.setAdUnitId(AdConfig.admobInterId);
                        this.adMobInterstitial.setAdListener(new AdListener() {
                            @Override // com.google.android.gms.ads.AdListener
                            public final void onAdClosed() {
                                Intent intent = new Intent(TapToStartActivity.this, Home.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                TapToStartActivity.this.startActivity(intent);
                                TapToStartActivity.this.loadAdMobInterstitial();
                            }

                            @Override // com.google.android.gms.ads.AdListener
                            public final void onAdLoaded() {
                            }


                            @Override // com.google.android.gms.ads.AdListener
                            public final void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                        // isLoaded in the start handler turns true only after this asynchronous
                        // load finishes; a tap before that opens Home directly.
                        loadAdMobInterstitial();
                    }
                } catch (Exception e) {
                }
            }
            // The fb path loads a native banner, a native ad and an interstitial, using the
            // placement ids from the first config entry.
            if (Splace_Activity.adConfigs.get(0).adNetwork.equals("fb")) {
                this.nativeBannerAd = new NativeBannerAd(this, Splace_Activity.adConfigs.get(0).fbNativeBanner1);
                this.nativeBannerAd.setAdListener(new NativeAdListener() {
                    @Override // com.facebook.ads.AdListener
                    public final void onAdClicked(Ad ad) {
                    }

                    @Override // com.facebook.ads.NativeAdListener
                    public final void onMediaDownloaded(Ad ad) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public final void onError(Ad ad, AdError adError) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public final void onLoggingImpression(Ad ad) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public final void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad object other than the one currently held,
                        // such as a replaced or cleared ad.
                        if (TapToStartActivity.this.nativeBannerAd == null || TapToStartActivity.this.nativeBannerAd != ad) {
                            return;
                        }
                        // Clears any earlier registration before the views are rebuilt and
                        // registered again.
                        TapToStartActivity.this.nativeBannerAd.unregisterView();
                        TapToStartActivity.this.nativeBannerContainer = (NativeAdLayout) TapToStartActivity.this.findViewById(R.id.native_banner_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
                        // Inflated with the container for its layout params and then added by
                        // hand. Each load callback appends one more view to the container.
                        TapToStartActivity.this.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, TapToStartActivity.this.nativeBannerContainer, false);
                        TapToStartActivity.this.nativeBannerContainer.addView(TapToStartActivity.this.nativeAdView);
                        RelativeLayout adChoicesContainer = (RelativeLayout) TapToStartActivity.this.nativeAdView.findViewById(R.id.ad_choices_container);
                        AdOptionsView adOptionsView = new AdOptionsView(TapToStartActivity.this, TapToStartActivity.this.nativeBannerAd, TapToStartActivity.this.nativeBannerContainer);
                        // The container is emptied first, so only one options view sits at index
                        // 0.
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        TextView titleView = (TextView) TapToStartActivity.this.nativeAdView.findViewById(R.id.native_ad_title);
                        TextView socialContextView = (TextView) TapToStartActivity.this.nativeAdView.findViewById(R.id.native_ad_social_context);
                        TextView sponsoredLabelView = (TextView) TapToStartActivity.this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                        AdIconView adIconView = (AdIconView) TapToStartActivity.this.nativeAdView.findViewById(R.id.native_icon_view);
                        Button callToActionButton = (Button) TapToStartActivity.this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
                        callToActionButton.setText(TapToStartActivity.this.nativeBannerAd.getAdCallToAction());
                        // INVISIBLE rather than GONE keeps the button's space, so the row layout
                        // doesn't shift.
                        callToActionButton.setVisibility(TapToStartActivity.this.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        titleView.setText(TapToStartActivity.this.nativeBannerAd.getAdvertiserName());
                        socialContextView.setText(TapToStartActivity.this.nativeBannerAd.getAdSocialContext());
                        sponsoredLabelView.setText(TapToStartActivity.this.nativeBannerAd.getSponsoredTranslation());
                        // Only the title and the call-to-action button take clicks; the icon is
                        // passed separately as the icon view.
                        ArrayList<View> clickableViews = new ArrayList<View>();
                        clickableViews.add(titleView);
                        clickableViews.add(callToActionButton);
                        TapToStartActivity.this.nativeBannerAd.registerViewForInteraction(TapToStartActivity.this.nativeAdView, adIconView, clickableViews);
                    }
                });
                this.nativeBannerAd.loadAd();
                this.nativeAd = new NativeAd(this, Splace_Activity.adConfigs.get(0).fbNative1);
                this.nativeAd.setAdListener(new NativeAdListener() {
                    @Override // com.facebook.ads.AdListener
                    public final void onAdClicked(Ad ad) {
                    }

                    @Override // com.facebook.ads.NativeAdListener
                    public final void onMediaDownloaded(Ad ad) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public final void onLoggingImpression(Ad ad) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public final void onError(Ad ad, AdError adError) {
                        // When the fb native ad fails, an admob banner using admobBannerId is
                        // loaded into the same container instead. It is added even before its own
                        // load finishes.
                        LinearLayout adContainer = (LinearLayout) TapToStartActivity.this.findViewById(R.id.native_ad_container);
                        AdView adView = new AdView(TapToStartActivity.this.getApplicationContext());
                        adView.setAdSize(AdSize.BANNER);
                        adView.setAdUnitId(AdConfig.admobBannerId);
                        adView.loadAd(new AdRequest.Builder().build());
                        adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    @Override // com.facebook.ads.AdListener
                    public final void onAdLoaded(Ad ad) {
                        if (TapToStartActivity.this.nativeAd == null || TapToStartActivity.this.nativeAd != ad) {
                            return;
                        }
                        TapToStartActivity.this.nativeAd.unregisterView();
                        TapToStartActivity.this.nativeAdContainer = (LinearLayout) TapToStartActivity.this.findViewById(R.id.native_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
                        // The unit is inflated into the container, and an AdChoicesView is then
                        // put at index 0, ahead of it.
                        TapToStartActivity.this.nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, TapToStartActivity.this.nativeAdContainer, false);
                        TapToStartActivity.this.nativeAdContainer.addView(TapToStartActivity.this.nativeAdView);
                        ((LinearLayout) TapToStartActivity.this.findViewById(R.id.native_ad_container)).addView(new AdChoicesView(TapToStartActivity.this, TapToStartActivity.this.nativeAd, true), 0);
                        // These views are found by id from the activity's whole view tree, not
                        // from nativeAdView alone.
                        AdIconView adIconView = (AdIconView) TapToStartActivity.this.findViewById(R.id.native_ad_icon);
                        TextView titleView = (TextView) TapToStartActivity.this.findViewById(R.id.native_ad_title);
                        MediaView mediaView = (MediaView) TapToStartActivity.this.findViewById(R.id.native_ad_media);
                        TextView socialContextView = (TextView) TapToStartActivity.this.findViewById(R.id.native_ad_social_context);
                        TextView bodyView = (TextView) TapToStartActivity.this.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabelView = (TextView) TapToStartActivity.this.findViewById(R.id.native_ad_sponsored_label);
                        Button callToActionButton = (Button) TapToStartActivity.this.findViewById(R.id.native_ad_call_to_action);
                        titleView.setText(TapToStartActivity.this.nativeAd.getAdvertiserName());
                        bodyView.setText(TapToStartActivity.this.nativeAd.getAdBodyText());
                        socialContextView.setText(TapToStartActivity.this.nativeAd.getAdSocialContext());
                        callToActionButton.setVisibility(TapToStartActivity.this.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        callToActionButton.setText(TapToStartActivity.this.nativeAd.getAdCallToAction());
                        sponsoredLabelView.setText(TapToStartActivity.this.nativeAd.getSponsoredTranslation());
                        ArrayList<View> clickableViews = new ArrayList<View>();
                        clickableViews.add(titleView);
                        clickableViews.add(callToActionButton);
                        TapToStartActivity.this.nativeAd.registerViewForInteraction(TapToStartActivity.this.nativeAdView, mediaView, adIconView, clickableViews);
                    }
                });
                this.nativeAd.loadAd();
                // Always true at this point, because the outer condition already required
                // adsEnabled.
                if (AdConfig.adsEnabled) {
                    this.interstitialAd = new InterstitialAd(this, Splace_Activity.adConfigs.get(0).fbInter1);
                    try {
                        this.interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override // com.facebook.ads.AdListener
                            public final void onAdClicked(Ad ad) {
                            }

                            @Override // com.facebook.ads.AdListener
                            public final void onAdLoaded(Ad ad) {
                            }

                            @Override // com.facebook.ads.AdListener
                            public final void onError(Ad ad, AdError adError) {
                            }

                            @Override // com.facebook.ads.InterstitialAdListener
                            public final void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override // com.facebook.ads.InterstitialAdListener
                            public final void onInterstitialDismissed(Ad ad) {
                                // Dismissing the interstitial opens Home and loads a fresh ad, so
                                // showing it again later uses a new load.
                                Intent intent = new Intent(TapToStartActivity.this, Home.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                TapToStartActivity.this.startActivity(intent);
                                TapToStartActivity.this.interstitialAd.loadAd();
                            }

                            @Override // com.facebook.ads.AdListener
                            public final void onLoggingImpression(Ad ad) {
                            }
                        });
                        this.interstitialAd.loadAd();
                    } catch (Exception e) {
                    }
                }
            }
        }
        // With no ad config, goes straight to Home. Otherwise a loaded interstitial is shown and
        // its close callback opens Home. When none is loaded, Home opens directly so the tap never
        // dead-ends. An unknown adNetwork does nothing.
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Starting Home with CLEAR_TOP closes any activities above an existing Home in the
                // task instead of stacking a second copy.
                if (Splace_Activity.adConfigs == null || Splace_Activity.adConfigs.size() <= 0) {
                    Intent intent = new Intent(TapToStartActivity.this, Home.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TapToStartActivity.this.startActivity(intent);
                } else if (Splace_Activity.adConfigs.get(0).adNetwork.equals("admob")) {
                    if (AdConfig.nativeAdsEnabled) {
                        // In the admob path the interstitial is checked only when nativeAdsEnabled
                        // is set; otherwise Home opens directly, even if an interstitial has
                        // loaded.
                        if (TapToStartActivity.this.adMobInterstitial.isLoaded()) {
                            TapToStartActivity.this.adMobInterstitial.show();
                            return;
                        }
                        Intent intent = new Intent(TapToStartActivity.this, Home.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        TapToStartActivity.this.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(TapToStartActivity.this, Home.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TapToStartActivity.this.startActivity(intent);
                } else if (Splace_Activity.adConfigs.get(0).adNetwork.equals("fb")) {
                    // interstitialAd is null when the fb setup was skipped in onCreate, and also
                    // while the ad hasn't loaded; in both cases Home opens directly.
                    if (TapToStartActivity.this.interstitialAd == null || !TapToStartActivity.this.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(TapToStartActivity.this, Home.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        TapToStartActivity.this.startActivity(intent);
                        return;
                    }
                    TapToStartActivity.this.interstitialAd.show();
                }
            }
        });
        this.moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                try {
                    // A null or empty adList, or no app to handle the URL, throws here. The catch
                    // turns every such failure into the connection toast.
                    Intent browserIntent = new Intent("android.intent.action.VIEW");
                    browserIntent.setData(Uri.parse(StartActivity.adList.get(0).moreAppsUrl));
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from this activity.
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TapToStartActivity.this.getApplicationContext().startActivity(browserIntent);
                } catch (Exception e) {
                    Toast.makeText(TapToStartActivity.this.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Uri url = Uri.parse("market://details?id=com.qualelix.photoframe");
                Intent gotoMarket = new Intent("android.intent.action.VIEW", url);
                // NO_HISTORY keeps the store page out of the back stack, and CLEAR_WHEN_TASK_RESET
                // drops it when the task is reset.
                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    TapToStartActivity.this.startActivity(gotoMarket);
                } catch (ActivityNotFoundException e) {
                    TapToStartActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=com.qualelix.photoframe")));
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                // labelRes is the resource id of the manifest's app label. It is 0 when the label
                // is a plain string, and getString then throws.
                int stringId = TapToStartActivity.this.getApplicationInfo().labelRes;
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", TapToStartActivity.this.getApplicationContext().getString(stringId));
                sendIntent.putExtra("android.intent.extra.TEXT", "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=com.qualelix.photoframe");
                TapToStartActivity.this.startActivity(Intent.createChooser(sendIntent, "Share link:"));
            }
        });
        this.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                // The privacy link comes from the first entry of StartActivity.adList. With a null
                // or empty list, as for more apps, the toast asks for a connection.
                if (StartActivity.adList == null || StartActivity.adList.isEmpty()) {
                    Toast.makeText(TapToStartActivity.this.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The page opens with whatever app handles the stored URL. If none does,
                // ActivityNotFoundException is not caught.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(StartActivity.adList.get(0).privacyUrl));
                TapToStartActivity.this.startActivity(browserIntent);
            }
        });
    }

    final void loadAdMobInterstitial() {
        // Requires adMobInterstitial to exist with its ad unit id set; it is called from the setup
        // and from onAdClosed, both after that is done.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        this.adMobInterstitial.loadAd(adRequest);
    }


    @Override // android.app.Activity
    public void onBackPressed() {
        // super is not called, so back never finishes this activity itself; it only starts
        // AdViewExitActivity through the context field set in onCreate.
        Intent adintent = new Intent(this.context, AdViewExitActivity.class);
        adintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(adintent);
    }
}
