package com.q1.sdk.ad.server.data;

import java.util.Map;

/**
 * An event that the game reports to the ad platforms.
 */
public class AdParams {
    public String eventName;
    public Map<String, String> params;
    public double totalValue;
    public String orderId;
    public double payRevenue;
    public String payCurrency;
}
