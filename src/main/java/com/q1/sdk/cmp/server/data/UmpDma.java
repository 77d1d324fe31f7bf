/*
 * An immutable holder of six consent flags, set once by its constructor and read through getters.
 */
package com.q1.sdk.cmp.server.data;

/**
 * The DMA consent flags, each "1" (granted) or "0", as UmpManager derives them from the consent
 * given.
 */
public class UmpDma {
    private final String eea;
    private final String ad_user_data;
    private final String analytics_storage;
    private final String ad_user_personalization;
    private final String ad_personalization;
    private final String ad_storage;

    /**
     * All six parameters are strings, so swapping two still compiles; callers must keep this
     * order.
     */
    public UmpDma(String eea, String ad_user_data, String analytics_storage, String ad_user_personalization,
                  String ad_personalization, String ad_storage) {
        this.eea = eea;
        this.ad_user_data = ad_user_data;
        this.analytics_storage = analytics_storage;
        this.ad_user_personalization = ad_user_personalization;
        this.ad_personalization = ad_personalization;
        this.ad_storage = ad_storage;
    }

    public String getAd_user_data() {
        return ad_user_data;
    }

    public String getAnalytics_storage() {
        return analytics_storage;
    }

    public String getAd_personalization() {
        return ad_personalization;
    }

    public String getAd_storage() {
        return ad_storage;
    }
}
