package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.AdError;

/**
 * What happens to an ad that is shown.
 */
public interface MobAdCallback {
    void onAdShowedFullScreenContent();

    void onAdImpression();

    void onAdClicked();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);
}
