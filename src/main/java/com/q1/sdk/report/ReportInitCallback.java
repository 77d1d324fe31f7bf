/*
 * Turns each platform's init outcome into one log line: an info line on success and an error line
 * with the cause on failure, both naming the function and the platform's tag.
 */
package com.q1.sdk.report;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Reports each platform's init outcome in the SDK's log.
 */
public class ReportInitCallback extends Q1Object.Q1InitObject implements CommPlatformManager.InitCallback {

    @Override
    public void onSuccess(FunctionConstants function, PlatformConstants platform) {
        // The line reads function, tag and outcome, so the crash module's Firebase platform gives
        // "CRASH Firebase init success".
        SDKLogger.i(function + " " + platform.getPlatformTag() + " init success");
    }

    @Override
    public void onFailed(FunctionConstants function, PlatformConstants platform, Throwable cause) {
        SDKLogger.e(function + " " + platform.getPlatformTag() + " init failed: " + cause);
    }
}
