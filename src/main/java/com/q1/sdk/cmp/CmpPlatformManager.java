/*
 * Consent platform manager on CommPlatformManager, supplying the class-name pattern, platform
 * list, report callback and CMP function that the base uses to create and start the consent SDKs.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

/**
 * Single consent manager. It lists only Google as a consent platform.
 */
public class CmpPlatformManager extends CommPlatformManager<CmpPlatformFun> {
    /**
     * For GOOGLE, tag "Google" formats to com.q1.sdk.cmp.platform.google.GoogleSDK when no class
     * was registered.
     */
    private static final String CMP_PKG_PATH = "com.q1.sdk.cmp.platform.%s.%sSDK";
    private static final PlatformConstants[] sCmpPlatform = new PlatformConstants[]{PlatformConstants.GOOGLE};
    private static final CmpPlatformManager INSTANCE = new CmpPlatformManager();

    private CmpPlatformManager() {

    }

    public static CmpPlatformManager getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPath() {
        return CMP_PKG_PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return sCmpPlatform;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        // Each init call gets a new callback for the per-platform outcomes.
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.CMP;
    }
}
