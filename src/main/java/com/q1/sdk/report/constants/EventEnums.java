package com.q1.sdk.report.constants;

/**
 * The SDK's own events; each is reported under its name.
 */
public enum EventEnums {
    adRevenue
}
