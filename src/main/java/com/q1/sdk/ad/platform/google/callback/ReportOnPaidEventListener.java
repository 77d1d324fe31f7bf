/*
 * Turns each paid event from a Google Mobile Ads ad into an ad-revenue report. The constructor
 * captures the ad unit id and the load's ResponseInfo. onPaidEvent converts the paid value to
 * whole currency units and adds currency, precision and unit id. When the response is present it
 * also adds the serving ad source's names, ids and extras, then hands the map to
 * SDKReporterUtils.track under EventEnums.adRevenue.
 */
package com.q1.sdk.ad.platform.google.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import java.util.HashMap;

public class ReportOnPaidEventListener implements OnPaidEventListener {

    private final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";

    private ResponseInfo responseInfo;
    private String adUnitId;

    /**
     * Callers pass the unit id and ResponseInfo read from the ad after its load succeeded, so the
     * source fields describe the network that actually served it.
     */
    public ReportOnPaidEventListener(String adUnitId, ResponseInfo responseInfo) {
        this.adUnitId = adUnitId;
        this.responseInfo = responseInfo;
        Q1Object.Q1AdObject.SDKLogger.d(TAG + "create onPaidEvent Listener: [" + (TextUtils.isEmpty(adUnitId) ? "null" : adUnitId) + "], " + GsonUtils.toJson(responseInfo));
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Q1Object.Q1AdObject.SDKLogger.d(TAG + "onPaidEvent(): [" + adUnitId + "], " + GsonUtils.toJson(adValue));
        // Without a unit id the event is logged and nothing is tracked.
        if (TextUtils.isEmpty(adUnitId)) {
            Q1Object.Q1AdObject.SDKLogger.w(TAG + "report adRevenue event failed, adUnitId is null or empty.");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Micros are scaled to whole currency units. For example, 1500000 micros becomes 1.5,
        // which is what goes under value_micros.
        double value = adValue.getValueMicros() * 1e-6;
        String currencyCode = adValue.getCurrencyCode();
        int precisionType = adValue.getPrecisionType();
        map.put("value_micros", value);
        map.put("currency_code", currencyCode);
        map.put("precision_type", precisionType);
        map.put("ad_unit_id", adUnitId);
        // With no ResponseInfo, only the four value and unit fields are reported.
        if (responseInfo != null) {
            Q1Object.Q1AdObject.SDKLogger.d(TAG + "responseInfo builder.");
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            String adSourceName = loadedAdapterResponseInfo.getAdSourceName();
            String adSourceId = loadedAdapterResponseInfo.getAdSourceId();
            String adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
            String adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
            Bundle responseExtras = responseInfo.getResponseExtras();
            map.put("ad_source_name", adSourceName);
            map.put("ad_source_id", adSourceId);
            map.put("ad_source_instance_id", adSourceInstanceId);
            map.put("ad_source_instance_name", adSourceInstanceName);
            // The extras Bundle is sent as one JSON string rather than as separate keys.
            map.put("ad_extras", GsonUtils.toJson(responseExtras));
        }
        SDKReporterUtils.track(EventEnums.adRevenue, map, Q1Object.Q1AdObject.getTag());
    }
}
