/*
 * Start-up step with no work of its own; its dependency places it after BusinessInitializer.
 */
package com.q1.sdk.cmp;

import android.content.Context;

import com.q1.common.init.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;

import java.util.Collections;
import java.util.List;

/**
 * Runs before the consent platforms' initializers, which register with CmpPlatformManager.
 */
public class CmpInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "CmpInitializer";

    @Override
    public String create(Context context) {
        // Returns only its tag, which InitializerProvider logs.
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Makes InitializerProvider run BusinessInitializer's create first.
        return Collections.singletonList(BusinessInitializer.class);
    }
}
