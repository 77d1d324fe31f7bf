/*
 * The abstract base that each ad platform SDK extends. From CheckInitSDK it gets the checkInitFail
 * gate, which its manager lifts after init. From FunSDK it gets the creation and lifecycle
 * contract. AdFunPlatformManager instantiates the subclass reflectively, so a subclass needs a
 * no-argument constructor. Each tracking call takes either the shared AdParams or a
 * platform-specific BaseParams.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.common.sdk.FunSDK;

import java.util.Map;

/**
 * Base for every ad platform SDK: the events and properties that the game reports.
 */
public abstract class AdPlatformFunIpm extends CheckInitSDK implements FunSDK {

    /**
     * Takes a platform's own params subclass, such as FirebaseParams, whose map values are objects
     * rather than strings.
     */
    public abstract void trackEvent(BaseParams params);

    /**
     * Takes the platform-neutral form, with string values and the event name in eventName.
     */
    public abstract void trackEvent(AdParams params);

    /**
     * The PlatformConstants argument names a platform; each subclass decides how the string map is
     * applied.
     */
    public abstract void registerSuperProperties(PlatformConstants what, Map<String, String> params);

    public abstract void clearSuperProperties(PlatformConstants what);

    /**
     * AdParams carries orderId, payRevenue and payCurrency for this call.
     */
    public abstract void trackPayment(AdParams params);

    public abstract void trackInstallApp(AdParams params);

    /**
     * The only tracking call without params.
     */
    public abstract void trackActivatedApp();

    public abstract void trackAdd2Card(AdParams params);

    public abstract void trackCompleteRegistration(AdParams params);

    public abstract void trackCompleteTutorial(AdParams params);

    public abstract void trackUnlockAchievement(AdParams params);

    public abstract void trackAdClick(AdParams params);

    public abstract void trackAdImpression(AdParams params);

    public abstract void trackAddPaymentInfo(AdParams params);

    public abstract void trackContact(AdParams params);

    public abstract void trackCustomizeProduct(AdParams params);

    public abstract void trackDonate(AdParams params);

    public abstract void trackFindLocation(AdParams params);

    public abstract void trackInitiateCheckout(AdParams params);

    public abstract void trackRate(AdParams params);

    public abstract void trackSchedule(AdParams params);

    public abstract void trackSearch(AdParams params);

    public abstract void trackSpendCredits(AdParams params);

    public abstract void trackStartTrial(AdParams params);

    public abstract void trackSubmitApplication(AdParams params);

    public abstract void trackSubscribe(AdParams params);

    public abstract void trackAchieveLevel(AdParams params);

    public abstract void trackViewContent(AdParams params);

    public abstract void trackAdd2WishList(AdParams params);
}
