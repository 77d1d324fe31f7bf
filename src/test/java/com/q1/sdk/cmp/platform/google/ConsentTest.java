/*
 * Tests of the Google consent platform beyond the first run. They cover changing an answer through
 * the privacy options form, resetting stored consent, the DMA flags read from the stored consent
 * string outside the EEA, and refusal of calls on an instance that never ran init. Each test
 * starts the SDK again through ConsentRecorder.
 */
package com.q1.sdk.cmp.platform.google;

import static com.google.android.ump.ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
import static com.google.android.ump.ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.q1.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * The default preferences hold the stored consent string the platform reads and that reset
     * removes.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void privacyOptionsFormResendsDmaOfTheNewAnswer() {
        GoogleSDK google = ConsentRecorder.startGoogleSDK();
        ConsentRecorder game = new ConsentRecorder();
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_EEA), game);
        TestSupport.idle();
        // Agreeing first gives stored EEA consent, after which the privacy settings button is
        // enabled.
        ConsentRecorder.answerForm(AlertDialog.BUTTON_POSITIVE);
        assertTrue(google.isPrivacySettingsButtonEnabled());
        // Clearing the list keeps only what the options form sends.
        game.heard.clear();

        google.showPrivacyOptionsForm();
        TestSupport.idle();
        assertTrue(ConsentRecorder.answerForm(AlertDialog.BUTTON_NEGATIVE));
        // A later decline sends only the new DMA: no onAgreePolicy and no ads init.
        assertEquals(Collections.singletonList(ConsentRecorder.dma("1", "0", "0", "1", "0", "0")), game.heard);
    }

    @Test
    public void resetClearsStoredConsentSoTheFormComesBack() {
        GoogleSDK google = ConsentRecorder.startGoogleSDK();
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_EEA), new ConsentRecorder());
        TestSupport.idle();
        ConsentRecorder.answerForm(AlertDialog.BUTTON_POSITIVE);

        // After reset the stored string is gone, so the next call in the EEA shows the form again,
        // as the button press shows.
        google.reset();
        assertNull(prefs.getString("IABTCF_PurposeConsents", null));
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_EEA), new ConsentRecorder());
        TestSupport.idle();
        assertTrue(ConsentRecorder.answerForm(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void outsideEeaNoFormAndDmaFlagsFollowTheStoredString() {
        GoogleSDK google = ConsentRecorder.startGoogleSDK();
        // The string is written before the call, so the platform reads it instead of showing a
        // form.
        prefs.edit().putString("IABTCF_PurposeConsents", "11100011110").apply();
        ConsentRecorder game = new ConsentRecorder();
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_DISABLED), game);
        TestSupport.idle();
        // Outside the EEA no form is shown and the settings button stays disabled.
        assertFalse(ConsentRecorder.answerForm(AlertDialog.BUTTON_POSITIVE));
        assertFalse(google.isPrivacySettingsButtonEnabled());
        assertTrue(game.heard.contains(ConsentRecorder.dma("0", "0", "1", "1", "1", "1")));

        // Ten characters reach purpose 10, so the refusals count; fewer keep the defaults.
        prefs.edit().putString("IABTCF_PurposeConsents", "0000000000").apply();
        game.heard.clear();
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_DISABLED), game);
        TestSupport.idle();
        assertTrue(game.heard.contains(ConsentRecorder.dma("0", "0", "0", "1", "0", "0")));
        // One character short of ten.
        prefs.edit().putString("IABTCF_PurposeConsents", "000000000").apply();
        game.heard.clear();
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_DISABLED), game);
        TestSupport.idle();
        assertTrue(game.heard.contains(ConsentRecorder.dma("0", "1", "1", "0", "1", "1")));
    }

    @Test
    public void callsBeforeInitAreRefused() {
        TestSupport.start();
        // Built directly rather than by the manager, so it never ran init.
        GoogleSDK google = new GoogleSDK();
        ConsentRecorder game = new ConsentRecorder();
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_EEA), game);
        TestSupport.idle();
        assertFalse(google.isPrivacySettingsButtonEnabled());
        assertFalse(ConsentRecorder.answerForm(AlertDialog.BUTTON_POSITIVE));
        // The refused call reaches the listener with nothing; the only trace is the log line
        // naming the call and the class.
        assertTrue(game.heard.isEmpty());
        assertTrue(TestSupport.logged("showPrivacyPolicy 启动应用显示UMP表单 failed: " + GoogleSDK.class.getName() + " is not initialized"));
    }
}
