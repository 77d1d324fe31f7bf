package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Function;

/**
 * Stand-in for Google Mobile Ads (not served here): the shared part of InterstitialAd and
 * AppOpenAd. Showing opens a plain full-screen placeholder dialog; each ad shows at most once.
 * A tap on the placeholder's body is a click.
 */
public abstract class FullScreenAd {

    private static final int CODE_NO_ACTIVITY = 1;
    private static final int CODE_ALREADY_SHOWN = 2;

    private final String adUnitId;
    private final String title;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId, String title) {
        this.adUnitId = adUnitId;
        this.title = title;
        this.responseInfo = ResponseInfo.forStandIn(adUnitId);
    }

    /** Answers on the main thread: a failure for an empty unit id, otherwise a new ad from factory. */
    protected static <T extends FullScreenAd> void loadStandIn(String adUnitId,
            AdLoadCallback<T> callback, Function<String, T> factory) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
            } else {
                callback.onAdLoaded(factory.apply(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Called with each impression that the ad records. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (activity == null) {
            failToShow(CODE_NO_ACTIVITY, "The activity is null, so the ad cannot be shown.");
            return;
        }
        if (shown) {
            failToShow(CODE_ALREADY_SHOWN, "The ad has already been shown once.");
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, dialog));
        dialog.setOnDismissListener(d -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
        if (onPaidEventListener != null) {
            // The stand-in runs no auction: its estimate of an impression is 0, precision 0 (unknown).
            onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0));
        }
    }

    private void failToShow(int code, String message) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                    new AdError(code, message, LoadAdError.DOMAIN));
        }
    }

    /** White title text and a Close button on a dark background that can be tapped. */
    private View placeholder(Activity activity, Dialog dialog) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x20, 0x21, 0x24));
        layout.setOnClickListener(v -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdClicked();
            }
        });

        TextView text = new TextView(activity);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        layout.addView(text);

        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        return layout;
    }
}
