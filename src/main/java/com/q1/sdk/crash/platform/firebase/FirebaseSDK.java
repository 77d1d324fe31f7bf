package com.q1.sdk.crash.platform.firebase;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.crash.CrashPlatformFun;

/**
 * Firebase crash platform, registered by FirebaseCrashInitializer. Init, appInit and
 * requestApi are no-ops, as are the lifecycle hooks that it leaves to FunSDK.
 */
public class FirebaseSDK extends CrashPlatformFun {
    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Firebase;
    }

    @Override
    public void appInit(CommonConfig config, Application application) {

    }

    @Override
    public void init() {

    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants what) {
        return null;
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {

    }
}
