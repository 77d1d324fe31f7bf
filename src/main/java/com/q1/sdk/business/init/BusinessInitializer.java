/*
 * The first start-up step. It runs with no prerequisites, and the other steps name it as a
 * dependency so that the application is held before they run.
 */
package com.q1.sdk.business.init;

import android.app.Application;
import android.content.Context;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.init.Initializer;
import com.q1.sdk.common.constants.Q1Object;

import java.util.Collections;
import java.util.List;

/**
 * The first initializer: hands the application to Q1ContextWrapper.
 */
public class BusinessInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "BusinessInitializer";

    @Override
    public String create(Context context) {
        // The context passed in may be the provider's, so the application context is taken and
        // cast to Application.
        Q1ContextWrapper.init((Application) context.getApplicationContext());
        // The returned tag is only logged by InitializerProvider.
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
