/*
 * The game's side of the Google consent tests. The static helpers start the SDK and return the
 * GOOGLE consent platform, build settings with a debug geography, build the expected DMA text and
 * press the buttons of the form on screen. An instance is the CMPListener, recording each callback
 * as text in the order heard.
 */
package com.q1.sdk.cmp.platform.google;

import android.app.AlertDialog;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.TestSupport;
import com.q1.sdk.cmp.CmpPlatformManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDebugSetting;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side of the consent tests: starts the SDK and records what the listener hears.
 */
class ConsentRecorder implements CMPListener {
    /**
     * Tests read this list directly and clear it between steps.
     */
    final List<String> heard = new ArrayList<>();

    /**
     * Starts the provider and activity first, then inits the CMP manager, so the GOOGLE platform
     * returned is the instance created by init.
     */
    static GoogleSDK startGoogleSDK() {
        TestSupport.start();
        CmpPlatformManager.getInstance().init(new CommonConfig(), RuntimeEnvironment.getApplication());
        return (GoogleSDK) CmpPlatformManager.getInstance().getPlatform(PlatformConstants.GOOGLE);
    }

    /**
     * A setting holding only a debug geography, which decides whether the form is needed; the test
     * device id stays unset.
     */
    static PrivacyPolicySetting setting(int debugGeography) {
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        setting.umpDebugSetting = new UmpDebugSetting();
        setting.umpDebugSetting.debugGeographyEea = debugGeography;
        return setting;
    }

    static String dma(String eea, String adUserData, String analyticsStorage, String adUserPersonalization,
                      String adPersonalization, String adStorage) {
        // Serialized the same way as sendDmaData, so an expected entry is equal to a recorded one
        // only when all six flags are equal, in the order eea, ad user data, analytics storage, ad
        // user personalization, ad personalization, ad storage.
        return "sendDmaData " + GsonUtils.toJson(new UmpDma(eea, adUserData, analyticsStorage, adUserPersonalization,
                adPersonalization, adStorage));
    }

    /**
     * Presses a button of the form on screen, or returns false when none is showing.
     */
    static boolean answerForm(int button) {
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // A form already dismissed counts as none. That is how tests show that stored consent
        // skipped the form.
        if (form == null || !form.isShowing()) return false;
        form.getButton(button).performClick();
        // The callbacks that follow a press are posted to the main thread; idling delivers them
        // before the caller checks the list.
        TestSupport.idle();
        return true;
    }

    @Override
    public void onAgreePolicy(PrivacyStatus status) {
        heard.add("onAgreePolicy " + status);
    }

    @Override
    public void initializeMobileAdsSdk() {
        heard.add("initializeMobileAdsSdk");
    }

    @Override
    public void sendDmaData(UmpDma dma) {
        heard.add("sendDmaData " + GsonUtils.toJson(dma));
    }
}
