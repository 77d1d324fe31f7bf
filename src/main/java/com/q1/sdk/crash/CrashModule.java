package com.q1.sdk.crash;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.module.api.QModule;

/**
 * The crash module: once started, it starts the crash platforms.
 */
public class CrashModule implements QModule {

    @Override
    public void onInit(CommonConfig config, Application application) {
        CrashFunPlatformManager.getInstance().init(config, application);
    }
}
