/*
 * Supplies the crash-specific settings that the generic CommPlatformManager base reads: a package
 * format string, the supported platforms (Firebase only), a ReportInitCallback and the CRASH
 * function constant. One shared instance is reached through getInstance, and platform initializers
 * register their SDK classes on it.
 */
package com.q1.sdk.crash;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class CrashFunPlatformManager extends CommPlatformManager<CrashPlatformFun> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Returned by getPath; the two %s slots are filled by code outside this class.
     */
    private static final String CRASH_PKG_PATH = "com.q1.sdk.crash.platform.%s.%sSDK";
    /**
     * getPlatforms hands out this same array, so changing its contents changes what every caller
     * sees.
     */
    private static final PlatformConstants[] sCrashPlatform = new PlatformConstants[]{PlatformConstants.Firebase};

    private CrashFunPlatformManager() {

    }

    /**
     * Holder idiom: the instance is built once, when getInstance first touches this class, because
     * the JVM initializes a class only once.
     */
    private static final class CrashFunPlatformManagerHandler {
        //单例对象
        private static final CrashFunPlatformManager CRASH_FUN_PLATFORM_MANAGER = new CrashFunPlatformManager();

    }

    public static CrashFunPlatformManager getInstance() {
        return CrashFunPlatformManagerHandler.CRASH_FUN_PLATFORM_MANAGER;
    }

    @Override
    public String getPath() {
        return CRASH_PKG_PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return sCrashPlatform;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.CRASH;
    }
}
