package com.q1.sdk.cmp.server.data;

/**
 * Test settings of the consent request: the debug geography (one of UMP's
 * ConsentDebugSettings.DebugGeography values) and the test device's hashed id.
 */
public class UmpDebugSetting {
    public int debugGeographyEea;
    public String testDeviceHashedId;
}
