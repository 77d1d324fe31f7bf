/*
 * Adapts the Google UMP consent flow to the CmpPlatformFun contract and reports
 * PlatformConstants.GOOGLE as its platform. Each consent method first calls checkInitFail with a
 * log label and stops if it returns true. Otherwise it delegates to the UmpManager singleton.
 * Showing the options form and starting the consent request are posted to the MAIN thread pool,
 * while the button check and reset run on the caller's thread. Initialization, API requests and
 * activity lifecycle callbacks have empty bodies here.
 */
package com.q1.sdk.cmp.platform.google;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.cmp.CmpPlatformFun;
import com.q1.sdk.cmp.platform.google.manager.UmpManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.ext.GoogleExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

@Keep
public class GoogleSDK extends CmpPlatformFun implements GoogleExt {
    @Override
    public void init() {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    @Override
    public void appInit(CommonConfig sdkConfig, Application application) {

    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        // checkInitFail receives a label for its logging; when it reports failure, the button is
        // treated as hidden and false is returned.
        if (checkInitFail("isPrivacySettingsButtonEnabled 是否显示UMP表单按钮")) {
            return false;
        }
        boolean umpStatus = UmpManager.getInstance().isPrivacySettingsButtonEnabled();
        SDKLogger.d("isPrivacySettingsButtonEnabled 是否显示UMP表单按钮结果：" + umpStatus);
        return umpStatus;
    }

    @Override
    public void showPrivacyOptionsForm() {
        if (checkInitFail("showPrivacyOptionsForm 游戏内显示UMP表单")) {
            return;
        }
        // The form is shown from a task on the MAIN pool, so this method returns before the form
        // appears.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                UmpManager.getInstance().showPrivacyOptionsForm();
            }
        });
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        if (checkInitFail("showPrivacyPolicy 启动应用显示UMP表单")) {
            return;
        }
        // privacyPolicySetting must be non-null, but its fields are only read when the task runs,
        // so a null fails inside the task rather than here.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                // The listener passed here later receives the agree, DMA and ads-start callbacks
                // from UmpManager.
                UmpManager.getInstance().requestConsentInfoUpdate(privacyPolicySetting.umpDebugSetting, privacyPolicySetting.underAgeOfConsent, cmpListener);
            }
        });
    }

    @Override
    public void reset() {
        // Runs on the caller's thread, unlike the two form methods above.
        if (checkInitFail("reset 重置UMP表单状态，该方法仅限测试环境调用")) {
            return;
        }
        UmpManager.getInstance().reset();
    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        // No platform extension is offered; callers always get null.
        return null;
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
