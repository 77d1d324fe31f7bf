/*
 * Startup initializer that maps the Firebase platform to FirebaseSDK on the shared crash manager
 * singleton, then returns its tag.
 */
package com.q1.sdk.crash.platform.firebase;

import android.content.Context;

import com.q1.common.init.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.crash.CrashFunPlatformManager;
import com.q1.sdk.crash.CrashInitializer;

import java.util.Collections;
import java.util.List;

public class FirebaseCrashInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "FirebaseCrashInitializer";

    @Override
    public String create(Context context) {
        CrashFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.Firebase, FirebaseSDK.class);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Declared after CrashInitializer, the initializer that registers the crash module, so
        // that module's setup is listed before this platform registration.
        return Collections.singletonList(CrashInitializer.class);
    }
}
