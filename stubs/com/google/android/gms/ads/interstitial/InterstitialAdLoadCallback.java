package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for Google Mobile Ads (not served here): load result of an InterstitialAd;
 * onAdLoaded(InterstitialAd) and onAdFailedToLoad(LoadAdError) do nothing by default.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
