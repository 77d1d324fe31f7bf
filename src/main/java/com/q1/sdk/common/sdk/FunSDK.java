package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

/**
 * A platform's SDK, as its {@link CommPlatformManager} creates and starts it, with the activity's
 * lifecycle handed on to it; a platform overrides the hooks that it needs.
 */
public interface FunSDK {

    PlatformConstants getPlatform();

    void appInit(CommonConfig config, Application application);

    void init();

    <I extends DynamicApi> I fundPlatformExt(PlatformConstants what);

    void requestApi(ExpandData expandData, ExpandCallback callback);

    default void onCreate(Bundle savedInstanceState) {
    }

    default void onRestart() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onWindowFocusChanged(boolean hasFocus) {
    }

    default void onNewIntent(Intent intent) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
