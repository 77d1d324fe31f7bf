package com.q1.sdk.cmp.platform.google;

public final class BuildConfig
{
    public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.cmp.platform.google";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String moduleVersion = "3.18.1";
    public static final String[] thirdVersion = new String[]{"com.google.android.ump:user-messaging-platform:3.2.0"};
    public static final String thirdDesc = "google ump库版本:3.2.0";
    public static final String BUILD_TYPE = "release";
}
