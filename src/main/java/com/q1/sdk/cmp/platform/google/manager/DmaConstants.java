/*
 * Enumerates four combinations of three "0"/"1" flags, given in the order eea, ad_personalization,
 * ad_user_data, each read back through its getter.
 */
package com.q1.sdk.cmp.platform.google.manager;

public enum DmaConstants {
    //eea ad_personalization ad_user_data
    ZERO_ZERO_ZERO("0", "0", "0"),
    /**
     * UmpManager's sendDma reads only the eea value of these constants.
     */
    ZERO_ONE_ONE("0", "1", "1"),
    ONE_ONE_ONE("1", "1", "1"),
    ONE_ZERO_ONE("1", "0", "1");
    private String eea;
    private String ad_personalization;
    private String ad_user_data;

    DmaConstants(String eea, String ad_personalization, String ad_user_data) {
        this.eea = eea;
        this.ad_personalization = ad_personalization;
        this.ad_user_data = ad_user_data;
    }

    public String getEea() {
        return eea;
    }

    public String getAd_personalization() {
        return ad_personalization;
    }

    public String getAd_user_data() {
        return ad_user_data;
    }
}
