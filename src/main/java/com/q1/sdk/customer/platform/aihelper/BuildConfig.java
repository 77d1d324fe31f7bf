package com.q1.sdk.customer.platform.aihelper;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.customer.platform.aihelper";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String moduleVersion = "3.18.1";
    public static final String thirdDesc = "aihelp客服库版本:4.6.2";
    public static final String[] thirdVersion = {
        "net.aihelp:android-aihelp-aar:4.6.2"
    };
}
