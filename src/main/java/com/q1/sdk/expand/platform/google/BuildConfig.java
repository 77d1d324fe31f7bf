package com.q1.sdk.expand.platform.google;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.expand.platform.google";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String moduleVersion = "3.18.1";
    public static final String thirdDesc = "google评分库版本:2.0.2";
    public static final String[] thirdVersion = {
        "com.google.android.play:review:2.0.2"
    };
}
