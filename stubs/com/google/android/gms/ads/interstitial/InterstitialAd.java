package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for Google Mobile Ads (not served here): an interstitial ad, shown as a placeholder dialog. */
public class InterstitialAd extends FullScreenAd {

    private InterstitialAd(String adUnitId) {
        super(adUnitId, "Interstitial ad");
    }

    /** Answers on the main thread; an empty or null unit id fails. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        loadStandIn(adUnitId, callback, InterstitialAd::new);
    }
}
