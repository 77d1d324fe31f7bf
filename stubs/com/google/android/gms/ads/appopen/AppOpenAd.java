package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for Google Mobile Ads (not served here): an app open ad, shown as a placeholder dialog. */
public class AppOpenAd extends FullScreenAd {

    private AppOpenAd(String adUnitId) {
        super(adUnitId, "App open ad");
    }

    /** Answers on the main thread; an empty or null unit id fails. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            AppOpenAdLoadCallback callback) {
        loadStandIn(adUnitId, callback, AppOpenAd::new);
    }

    /** onAdLoaded(AppOpenAd) and onAdFailedToLoad(LoadAdError) do nothing by default. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
