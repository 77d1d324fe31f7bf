package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads (not served here): what a successful load answered with. */
public class ResponseInfo {

    private final AdapterResponseInfo loadedAdapterResponseInfo;
    private final Bundle responseExtras;

    public ResponseInfo(AdapterResponseInfo loadedAdapterResponseInfo, Bundle responseExtras) {
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
        this.responseExtras = responseExtras;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }

    /** The answer of a stand-in load: the stand-in is the ad source, the extras hold the unit id. */
    static ResponseInfo forStandIn(String adUnitId) {
        Bundle extras = new Bundle();
        extras.putString("ad_unit_id", adUnitId);
        AdapterResponseInfo adapter = new AdapterResponseInfo("stand-in", "stand-in", "stand-in", "stand-in");
        return new ResponseInfo(adapter, extras);
    }
}
