package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): the error given when an ad fails to load. */
public class LoadAdError extends AdError {

    /** Code used by the stand-in when the ad unit id is null or empty. */
    static final int CODE_EMPTY_AD_UNIT_ID = 1;
    static final String DOMAIN = "stand-in";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError emptyAdUnitId() {
        return new LoadAdError(CODE_EMPTY_AD_UNIT_ID, "The ad unit id is empty.", DOMAIN);
    }
}
