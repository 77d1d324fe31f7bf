/*
 * Shows bottom-anchored banner ads, keeping one AdView per unit id. loadAdmob only creates and
 * stores a view and reports the id as loaded at once. The network request happens in showAdmob,
 * which sizes the view from custom JSON data on first use, attaches the listener, requests the ad,
 * and puts the view into one shared FrameLayout on the top activity's decor view. Listener events
 * are forwarded to MobAdCallback. After each completed load, a ReportOnPaidEventListener is
 * attached for revenue reporting.
 */
package com.q1.sdk.ad.platform.google.manager;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.ad.platform.google.callback.ReportOnPaidEventListener;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.data.AdError;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.JSONObjectUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BannerAdManager extends Q1Object.Q1AdObject {

    private final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";

    /**
     * Unit id to banner view. Loading the same id again replaces the stored view, and entries are
     * never removed.
     */
    private Map<String, AdView> admobParams = new HashMap<>();
    /**
     * One container shared by every banner, built from the top activity current when the singleton
     * is first created. Showing any banner replaces whatever the container held.
     */
    private FrameLayout adContainer = new FrameLayout(Q1ContextWrapper.getTopActivity());

    /**
     * The holder class is initialised on the first getInstance call, so the instance and its
     * container are created lazily and once.
     */
    private static class SingleHolder {
        private static BannerAdManager INSTANCE = new BannerAdManager();
    }

    public static BannerAdManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * A null or empty array does nothing, and the callback is never invoked. Otherwise each id is
     * handled in array order with the same callback.
     */
    public void loadAdmob(String[] admobIds, LoadMobAdCallback callback) {
        if (admobIds != null && admobIds.length > 0) {
            for (int i = 0; i < admobIds.length; i++) {
                loadAdmob(admobIds[i], callback);
            }
        }
    }

    private void loadAdmob(String admobId, LoadMobAdCallback callback) {
        // The banner request itself is only made when the ad is shown.
        AdView adView = new AdView(Q1ContextWrapper.getTopActivity());
        adView.setAdUnitId(admobId);
        SDKLogger.d(TAG + "loadAdmob onAdLoaded() load suc");
        admobParams.put(admobId, adView);
        // Success is reported before any request is made, so a real load failure only shows up
        // later, during showAdmob, as a show failure.
        callback.onAdLoaded(admobId);
    }

    public void showAdmob(String admobId, String admobCustomData, MobAdCallback mobAdCallback) {
        AdView adView = admobParams.get(admobId);
        // A missing view means loadAdmob was never called for this id. The caller gets code -1 and
        // nothing is added to the screen.
        if (adView == null) {
            SDKLogger.w(TAG + "showAdmob The adView ad wasn't ready yet.");
            if (mobAdCallback != null) {
                AdError adError = new AdError();
                adError.setCode(-1);
                adError.setMessage("广告未加载，请先加载广告");
                mobAdCallback.onAdFailedToShowFullScreenContent(adError);
            }
            return;
        }

        // The size is fixed on the first show. Later shows keep it even if they pass different
        // custom data.
        if (adView.getAdSize() == null) {
            adView.setAdSize(getAdSize(admobCustomData));
        }

        // The listener is attached before loadAd so the load result of this request reaches this
        // show's callback. It replaces the listener from any earlier show.
        addAdMobCallback(admobId, adView, mobAdCallback);
        // Every show issues a new request, so showing the same id again fetches a fresh banner
        // into the same view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner is centred horizontally at the bottom of the container.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // On API 35 and above the container is padded by the navigation bar insets, so the banner
        // sits above the bar instead of under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(adContainer, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    v.setPadding(navBarInsets.left, navBarInsets.top, navBarInsets.right, navBarInsets.bottom);
                    return insets;
                }
            });
        }
        // Clearing the container first detaches any earlier banner, including this same view from
        // a previous show, so addView does not fail on a view that already has a parent.
        adContainer.removeAllViews();
        adContainer.addView(adView, params);
        ViewGroup decorView = (ViewGroup) Q1ContextWrapper.getTopActivity().getWindow().getDecorView();
        // A view can have only one parent, so the container is taken off its previous parent,
        // possibly another activity's decor view, before it is attached to the current one.
        if (adContainer.getParent() != null) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
        decorView.addView(adContainer);
    }

    /**
     * Falls back to 320x50 for empty data, unparsable JSON, or a non-positive width or height. For
     * example, {"width":300,"height":250} gives 300x250, while {"width":300} gives 320x50 because
     * height reads as 0.
     */
    public AdSize getAdSize(String admobCustomData) {
        AdSize adSize = new AdSize(320, 50);
        if (TextUtils.isEmpty(admobCustomData)) {
            SDKLogger.i(TAG + "getAdSize admobCustomData is empty");
            return adSize;
        }
        JSONObject admobCustomDataJo = JSONObjectUtils.getJSONObject(admobCustomData);
        if (admobCustomDataJo == null) {
            SDKLogger.i(TAG + "getAdSize jsonObject is null:" + admobCustomData);
            return adSize;
        }
        int width = admobCustomDataJo.optInt("width", 0);
        int height = admobCustomDataJo.optInt("height", 0);
        if (width <= 0 || height <= 0) {
            SDKLogger.i(TAG + "getAdSize width <= 0 or height <= 0:" + admobCustomData);
            return adSize;
        }
        SDKLogger.i(TAG + "getAdSize width = " + width + " height = " + height + " :" + admobCustomData);
        adSize = new AdSize(width, height);
        return adSize;
    }

    /**
     * Maps banner events onto the full-screen style callback: opened becomes showed, closed
     * becomes dismissed, and a failed request becomes a show failure.
     */
    private void addAdMobCallback(String admobId, AdView adView, MobAdCallback mobAdCallback) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                SDKLogger.d(TAG + "showAdmob onAdClicked() Ad was clicked.");
                if (mobAdCallback != null) {
                    mobAdCallback.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                SDKLogger.d(TAG + "showAdmob onAdClosed() return to the app.");
                if (mobAdCallback != null) {
                    mobAdCallback.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                SDKLogger.d(TAG + "showAdmob onAdFailedToLoad() an ad request fails." + adError.getMessage());
                // The load was already reported as successful, so a failed request is passed on as
                // a show failure, with the SDK's code and its message appended.
                if (mobAdCallback != null) {
                    AdError error = new AdError();
                    error.setCode(adError.getCode());
                    error.setMessage("广告实际加载失败" + adError.getMessage());
                    mobAdCallback.onAdFailedToShowFullScreenContent(error);
                }
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                SDKLogger.d(TAG + "showAdmob onAdImpression() Ad recorded an impression.");
                if (mobAdCallback != null) {
                    mobAdCallback.onAdImpression();
                }
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                SDKLogger.d(TAG + "showAdmob onAdLoaded() ad finishes loading.");
                // The unit id and ResponseInfo are read once this load has finished.
                adView.setOnPaidEventListener(new ReportOnPaidEventListener(adView.getAdUnitId(), adView.getResponseInfo()));
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                SDKLogger.d(TAG + "showAdmob onAdOpened() an ad opens an overlay that covers the screen.");
                // An overlay opened by the banner is reported as full-screen content being shown.
                if (mobAdCallback != null) {
                    mobAdCallback.onAdShowedFullScreenContent();
                }
            }
        });
    }
}
