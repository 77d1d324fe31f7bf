/*
 * Registers GoogleSDK as the CMP platform class under PlatformConstants.GOOGLE with the
 * CmpPlatformManager singleton when create is called, and returns the tag string as the
 * initializer's result.
 */
package com.q1.sdk.cmp.platform.google;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.q1.common.init.Initializer;
import com.q1.sdk.cmp.CmpInitializer;
import com.q1.sdk.cmp.CmpPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

import java.util.Collections;
import java.util.List;

@Keep
public class GoogleCmpInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "GoogleCmpInitializer";

    @NonNull
    @Override
    public String create(@NonNull Context context) {
        CmpPlatformManager.getInstance().addPlatformClass(PlatformConstants.GOOGLE, GoogleSDK.class);
        return TAG;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Reports CmpInitializer as this initializer's single dependency.
        return Collections.singletonList(CmpInitializer.class);
    }
}
