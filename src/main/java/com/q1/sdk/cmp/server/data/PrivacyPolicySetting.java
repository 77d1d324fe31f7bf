package com.q1.sdk.cmp.server.data;

/**
 * The game's settings of the first-run consent request; umpDebugSetting may be null.
 */
public class PrivacyPolicySetting {
    public UmpDebugSetting umpDebugSetting;
    public boolean underAgeOfConsent;
}
