package com.q1.sdk.module.api;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;

/**
 * A module of the SDK, created and started by {@link QModuleApi#init}.
 */
public interface QModule {
    void onInit(CommonConfig config, Application application);
}
