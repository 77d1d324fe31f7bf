/*
 * Ad platform manager built on CommPlatformManager, which creates, starts and looks up the ad SDKs
 * from the class-name pattern, platform list, callback and function that it supplies.
 */
package com.q1.sdk.ad;

import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

/**
 * Single ad manager. It lists only Firebase as an ad platform.
 */
public class AdFunPlatformManager extends CommPlatformManager<AdPlatformFunIpm> {
    /**
     * For Firebase, tag "Firebase" formats to com.q1.sdk.ad.platform.firebase.FirebaseSDK, unless
     * a class was registered for it.
     */
    private static final String AD_PKG_PATH = "com.q1.sdk.ad.platform.%s.%sSDK";
    private static final PlatformConstants[] sAdPlatform = new PlatformConstants[]{PlatformConstants.Firebase};
    private static final AdFunPlatformManager INSTANCE = new AdFunPlatformManager();

    private AdFunPlatformManager() {

    }

    public static AdFunPlatformManager getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPath() {
        return AD_PKG_PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return sAdPlatform;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        // A new callback on each init call, which receives the success or failure of each
        // platform.
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.AD;
    }
}
