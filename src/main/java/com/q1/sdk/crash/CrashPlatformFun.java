/*
 * Abstract base that types the crash manager's platform SDKs; every subclass reports the Q1_OTHER
 * tag unless it overrides getTag.
 */
package com.q1.sdk.crash;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.crash.server.CrashPlatformFunIpm;

public abstract class CrashPlatformFun extends CheckInitSDK implements FunSDK, CrashPlatformFunIpm {

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[] {Q1Tag.Q1_OTHER};
    }
}
