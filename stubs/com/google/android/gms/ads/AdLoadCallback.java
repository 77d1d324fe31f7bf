package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): load result of a full-screen ad; methods do nothing by default. */
public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
