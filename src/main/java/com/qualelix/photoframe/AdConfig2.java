package com.qualelix.photoframe;

/**
 * Interstitial settings of FrameActivity. adUnitId is the admob interstitial id that the ad server
 * sends.
 */
public class AdConfig2 {
    public static final boolean adsEnabled = true;
    public static final boolean interstitialEnabled = true;

    public static String adUnitId;
}
