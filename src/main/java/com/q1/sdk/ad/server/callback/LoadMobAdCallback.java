package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.AdError;

/**
 * The outcome of loading each ad unit id.
 */
public interface LoadMobAdCallback {
    void onAdLoaded(String admobId);

    void onAdFailedToLoad(String admobId, AdError adError);
}
