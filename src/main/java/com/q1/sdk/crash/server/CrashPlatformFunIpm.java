package com.q1.sdk.crash.server;

import com.q1.common.logsys.entity.Q1Tag;

/**
 * What a crash platform offers beside {@link com.q1.sdk.common.sdk.FunSDK}.
 */
public interface CrashPlatformFunIpm {
    Q1Tag[] getTag();
}
