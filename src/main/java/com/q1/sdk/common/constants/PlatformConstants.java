package com.q1.sdk.common.constants;

/**
 * The third-party platforms. Each platform's SDK class lies in the package named by its tag in
 * lower case and is named by its tag followed by "SDK", e.g. google.GoogleSDK.
 */
public enum PlatformConstants {
    GOOGLE("Google"),
    Firebase("Firebase");

    private final String platformTag;

    PlatformConstants(String platformTag) {
        this.platformTag = platformTag;
    }

    public String getPlatformTag() {
        return platformTag;
    }
}
