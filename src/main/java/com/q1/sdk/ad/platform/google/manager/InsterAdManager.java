/*
 * Loads and shows interstitial ads keyed by unit id. loadAdmob requests each id with the
 * application context. A successful ad is stored, reported to LoadMobAdCallback and given a
 * ReportOnPaidEventListener; failures are converted through DataUtils. showAdmob looks up the
 * stored ad, attaches a callback that forwards events to MobAdCallback, and shows it on the top
 * activity. Dismissal or a failed show removes that ad from the map, so another load is needed
 * before the id can be shown again.
 */
package com.q1.sdk.ad.platform.google.manager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.ad.platform.google.DataUtils;
import com.q1.sdk.ad.platform.google.callback.ReportOnPaidEventListener;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.data.AdError;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

import java.util.HashMap;
import java.util.Map;

public class InsterAdManager extends Q1Object.Q1AdObject {

    private final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";

    /**
     * Ads ready to show, by unit id. A newer successful load for the same id replaces the older
     * ad.
     */
    private Map<String, InterstitialAd> admobParams = new HashMap<>();

    private static class SingleHolder {
        private static InsterAdManager INSTANCE = new InsterAdManager();
    }

    public static InsterAdManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * A null or empty array does nothing and never calls the callback. Each id is requested with
     * the same callback.
     */
    public void loadAdmob(String[] admobIds, LoadMobAdCallback callback) {
        if (admobIds != null && admobIds.length > 0) {
            for (int i = 0; i < admobIds.length; i++) {
                loadAdmob(admobIds[i], callback);
            }
        }
    }

    /**
     * The request is asynchronous. Results for several ids can arrive in any order, each reporting
     * its own id.
     */
    private void loadAdmob(String admobId, LoadMobAdCallback loadMobAdCallback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Q1ContextWrapper.getContext(), admobId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        SDKLogger.d(TAG + "loadAdmob onAdLoaded() load suc");
                        // The ad is stored before the caller is told, so a show started from
                        // inside onAdLoaded already finds it.
                        admobParams.put(admobId, interstitialAd);
                        loadMobAdCallback.onAdLoaded(admobId);
                        interstitialAd.setOnPaidEventListener(new ReportOnPaidEventListener(interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo()));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        SDKLogger.i(TAG + "loadAdmob onAdFailedToLoad() " + loadAdError.toString());
                        // A failed load leaves any ad already stored for this id in place.
                        loadMobAdCallback.onAdFailedToLoad(admobId, DataUtils.loadAdError2Native(loadAdError));
                    }
                });
    }

    public void showAdmob(String admobId, String admobCustomData, MobAdCallback mobAdCallback) {
        InterstitialAd interstitialAd = admobParams.get(admobId);
        // No stored ad means it was never loaded or was already consumed by a dismissal or failed
        // show. The caller gets code -1.
        if (interstitialAd == null) {
            SDKLogger.w(TAG + "showAdmob The interstitialAd ad wasn't ready yet.");
            if (mobAdCallback != null) {
                AdError adError = new AdError();
                adError.setCode(-1);
                adError.setMessage("广告未加载，请先加载广告");
                mobAdCallback.onAdFailedToShowFullScreenContent(adError);
            }
            return;
        }
        // The callback is set before show so that showed and impression events reach this caller.
        // It replaces any callback from an earlier show of the same ad.
        addAdMobCallback(admobId, interstitialAd, mobAdCallback);
        interstitialAd.show(Q1ContextWrapper.getTopActivity());
    }

    private void addAdMobCallback(String admobId, InterstitialAd interstitialAd, MobAdCallback mobAdCallback) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                SDKLogger.d(TAG + "showAdmob onAdClicked() Ad was clicked.");
                if (mobAdCallback != null) {
                    mobAdCallback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Drop the ad reference so you don't show the ad a second time.
                SDKLogger.d(TAG + "showAdmob onAdDismissedFullScreenContent() Ad dismissed fullscreen content.");
                // Only this ad is dropped: a newer ad loaded for the same id while it showed stays.
                if (admobParams.get(admobId) == interstitialAd) {
                    admobParams.remove(admobId);
                }
                if (mobAdCallback != null) {
                    mobAdCallback.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Called when ad fails to show.
                SDKLogger.d(TAG + "showAdmob onAdFailedToShowFullScreenContent() Ad failed to show fullscreen content.");
                // A failed show also consumes this ad, so the caller must load again before
                // retrying.
                if (admobParams.get(admobId) == interstitialAd) {
                    admobParams.remove(admobId);
                }
                if (mobAdCallback != null) {
                    // The SDK error is converted with DataUtils.adError2Native before being passed
                    // on.
                    mobAdCallback.onAdFailedToShowFullScreenContent(DataUtils.adError2Native(adError));
                }
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                SDKLogger.d(TAG + "showAdmob onAdImpression() Ad recorded an impression.");
                if (mobAdCallback != null) {
                    mobAdCallback.onAdImpression();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                SDKLogger.d(TAG + "showAdmob onAdShowedFullScreenContent() Ad showed fullscreen content.");
                if (mobAdCallback != null) {
                    mobAdCallback.onAdShowedFullScreenContent();
                }
            }
        });
    }
}
