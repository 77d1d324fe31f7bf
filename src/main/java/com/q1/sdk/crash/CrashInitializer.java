/*
 * Startup initializer that registers CrashModule with the module system under the route
 * "/crash/Server", keyed by its class name, and returns its tag.
 */
package com.q1.sdk.crash;

import android.content.Context;

import com.q1.common.init.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

public class CrashInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "CrashInitializer";

    @Override
    public String create(Context context) {
        QModuleApi.addModuleConfig(CrashModule.class.getName(), ModuleMeta.builderModuleMeta("/crash/Server", CrashModule.class, true));
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // BusinessInitializer is the only dependency listed, so the business layer is declared as
        // a prerequisite of crash setup.
        return Collections.singletonList(BusinessInitializer.class);
    }
}
