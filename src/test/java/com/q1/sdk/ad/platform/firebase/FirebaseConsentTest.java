/*
 * Checks that Firebase analytics follows the consent data published on the CMP bus. The test inits
 * the ad platforms, publishes one consent with analytics storage refused and then one with it
 * granted, tracking the same event after each. The Firebase log must show collection turned off
 * and the event dropped, then collection turned on and the event sent.
 */
package com.q1.sdk.ad.platform.firebase;

import static org.junit.Assert.assertEquals;

import com.q1.sdk.TestSupport;
import com.q1.sdk.ad.AdFunPlatformManager;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Collection, once on, stays on for the process, so this test has a process of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseConsentTest {

    @Test
    public void collectionWaitsForFullConsentFromTheCmpBus() {
        AdFunPlatformManager.getInstance().init(new CommonConfig(), RuntimeEnvironment.getApplication());
        // The Firebase instance is read from the manager after init, because that is the one
        // observing the bus.
        FirebaseSDK firebase = (FirebaseSDK) AdFunPlatformManager.getInstance().getPlatform(PlatformConstants.Firebase);
        AdParams event = new AdParams();
        event.eventName = "login";

        // The third argument is analytics storage, "0" here. The expected log maps it to
        // ANALYTICS_STORAGE=DENIED and switches collection off, and the other granted flags do not
        // override this.
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).setValue(new UmpDma("1", "1", "0", "0", "1", "1"));
        firebase.trackEvent(event);
        // The same values except analytics storage "1". Collection turns on, and the event tracked
        // next is sent.
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).setValue(new UmpDma("1", "1", "1", "0", "1", "1"));
        firebase.trackEvent(event);

        // The whole Firebase tag is compared, so each consent change must log exactly the
        // collection line and the consent line, in that order, before the track result.
        assertEquals(Arrays.asList(
                "analytics collection enabled: false",
                "consent: {AD_STORAGE=GRANTED, ANALYTICS_STORAGE=DENIED, AD_USER_DATA=GRANTED, AD_PERSONALIZATION=GRANTED}",
                "collection disabled, event dropped: login",
                "analytics collection enabled: true",
                "consent: {AD_STORAGE=GRANTED, ANALYTICS_STORAGE=GRANTED, AD_USER_DATA=GRANTED, AD_PERSONALIZATION=GRANTED}",
                "logEvent login {}"), TestSupport.logs("FirebaseAnalytics"));
    }
}
