/*
 * Checks the first consent in the EEA from start to finish. Before the player answers, the
 * listener hears nothing. Agreeing gives onAgreePolicy, the DMA and initializeMobileAdsSdk, in
 * that order, and a single ads-init signal on the bus. A second call then finds the stored
 * consent: no form, the same agreement and DMA, and no further ads init.
 */
package com.q1.sdk.cmp.platform.google;

import static com.google.android.ump.ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.q1.sdk.TestSupport;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ads init is signalled once per process, so this test has a process of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunConsentTest {

    @Test
    public void eeaFormAgreesSendsDmaAndSignalsAdsInitOnce() {
        GoogleSDK google = ConsentRecorder.startGoogleSDK();
        AtomicInteger adsInit = new AtomicInteger();
        // Counts every value posted on the CMP init key, so any second signal would show up in the
        // final count.
        LiveDataBus.get().with(BusForeverConstant.CMP.INIT).observeForever(value -> adsInit.incrementAndGet());
        ConsentRecorder game = new ConsentRecorder();

        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_EEA), game);
        TestSupport.idle();
        // The form is up but unanswered, so nothing has been sent.
        assertTrue(game.heard.isEmpty());
        assertTrue(ConsentRecorder.answerForm(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("onAgreePolicy PrivacyAgree",
                ConsentRecorder.dma("1", "1", "1", "0", "1", "1"),
                "initializeMobileAdsSdk"), game.heard);

        // The next session: the stored consent needs no form, and ads init is not signalled again.
        ConsentRecorder next = new ConsentRecorder();
        // The same platform instance with a new listener stands for the next session.
        google.showPrivacyPolicy(ConsentRecorder.setting(DEBUG_GEOGRAPHY_EEA), next);
        TestSupport.idle();
        assertFalse(ConsentRecorder.answerForm(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("onAgreePolicy PrivacyAgree", ConsentRecorder.dma("1", "1", "1", "0", "1", "1")), next.heard);
        // One signal for both calls, although both ended in agreement.
        assertEquals(1, adsInit.get());
    }
}
