package com.q1.sdk.ad.server.data;

import java.util.Map;

/**
 * An event for one ad platform; each platform takes its own kind.
 */
public class BaseParams {

    /**
     * An event for Firebase, with values of their own types.
     */
    public static class FirebaseParams extends BaseParams {
        public String eventName;
        public Map<String, Object> params;
        public double payRevenue;
        public String payCurrency;
    }
}
