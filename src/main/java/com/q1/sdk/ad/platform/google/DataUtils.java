/*
 * Copies the Google ads error fields that the SDK keeps into its own error type.
 */
package com.q1.sdk.ad.platform.google;

import com.google.android.gms.ads.LoadAdError;
import com.q1.sdk.ad.server.data.AdError;

/**
 * Turns the ad service's errors into the SDK's AdError.
 */
public final class DataUtils {
    private DataUtils() {
    }

    /**
     * A load error is passed on as its base error type, so the same code and message are copied.
     */
    public static AdError loadAdError2Native(LoadAdError loadAdError) {
        return adError2Native(loadAdError);
    }

    public static AdError adError2Native(com.google.android.gms.ads.AdError adError) {
        // Only the code and message are kept; anything else on the source error is dropped.
        AdError error = new AdError();
        error.setCode(adError.getCode());
        error.setMessage(adError.getMessage());
        return error;
    }
}
