/*
 * Runs the whole SDK as a game would, with every log line printed to standard output. It starts
 * Android's start-up path and inits the modules, consent and ad platforms. It then drives consent
 * through a decline and a later agreement, tracks Firebase events, loads and shows each kind of
 * ad, triggers a paid event and resets consent. Each step is headed with "===" and each game
 * callback or action is marked with ">>>".
 */
package com.q1.sdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.ump.ConsentDebugSettings;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.TestSupport;
import com.q1.sdk.ad.AdFunPlatformManager;
import com.q1.sdk.ad.platform.google.callback.ReportOnPaidEventListener;
import com.q1.sdk.ad.platform.google.manager.BannerAdManager;
import com.q1.sdk.ad.platform.google.manager.InsterAdManager;
import com.q1.sdk.ad.platform.google.manager.OpenAdManager;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.data.AdError;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.cmp.CmpPlatformManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDebugSetting;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.cmp.server.ext.GoogleExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.module.api.QModuleApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's part, run in Robolectric: Android starts the SDK, the game inits it and runs each
 * feature once. It prints the callbacks and the log lines of the SDK and the stand-ins; it asserts
 * nothing.
 * Start: mvn -B -q test -Dtest=GameExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        // Sends every captured log line to standard output as it happens, so the SDK's lines
        // appear between the steps.
        ShadowLog.stream = System.out;
        step("start-up: Android creates the start-up provider");
        Activity activity = TestSupport.start();

        step("platform init: the game inits the SDK");
        Application application = RuntimeEnvironment.getApplication();
        CommonConfig config = new CommonConfig();
        GoogleExt google = (GoogleExt) CmpPlatformManager.getInstance().getPlatform(PlatformConstants.GOOGLE);
        // Printed before init to show what the manager holds at that point.
        print("consent platform before init: " + google);
        // Modules first, then consent, then ad platforms. The consent and Firebase platforms are
        // fetched again below because the instances in use come from init.
        QModuleApi.init(config, application);
        CmpPlatformManager.getInstance().init(config, application);
        AdFunPlatformManager.getInstance().init(config, application);
        google = (GoogleExt) CmpPlatformManager.getInstance().getPlatform(PlatformConstants.GOOGLE);
        AdPlatformFunIpm firebase = AdFunPlatformManager.getInstance().getPlatform(PlatformConstants.Firebase);

        step("consent on first run (EEA): the player declines, Firebase keeps collection off");
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        setting.umpDebugSetting = new UmpDebugSetting();
        setting.umpDebugSetting.debugGeographyEea = ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        setting.umpDebugSetting.testDeviceHashedId = "TEST-DEVICE";
        google.showPrivacyPolicy(setting, new CMPListener() {
            @Override
            public void onAgreePolicy(PrivacyStatus status) {
                print("game: onAgreePolicy " + status);
            }

            @Override
            public void initializeMobileAdsSdk() {
                print("game: initializeMobileAdsSdk");
            }

            @Override
            public void sendDmaData(UmpDma dma) {
                print("game: sendDmaData " + GsonUtils.toJson(dma));
            }
        });
        TestSupport.idle();
        // Declining leaves analytics storage refused, so Firebase keeps collection off and
        // tutorial_begin is dropped.
        press(AlertDialog.BUTTON_NEGATIVE);
        firebase.trackEvent(adParams("tutorial_begin", 0));

        step("privacy options: the player consents, Firebase turns collection on");
        print("game: privacy settings button enabled = " + google.isPrivacySettingsButtonEnabled());
        // The options form is available once the first answer is stored; agreeing here grants
        // analytics storage and turns collection on.
        google.showPrivacyOptionsForm();
        TestSupport.idle();
        press(AlertDialog.BUTTON_POSITIVE);

        step("Firebase events");
        BaseParams.FirebaseParams event = new BaseParams.FirebaseParams();
        event.eventName = "level_end";
        Map<String, Object> values = new HashMap<>();
        values.put("level", 12);
        values.put("score", 9800L);
        values.put("win", Boolean.TRUE);
        event.params = values;
        event.payRevenue = 0.99;
        event.payCurrency = "USD";
        // Revenue and currency are both set, so value and currency join the level_end parameters.
        firebase.trackEvent(event);
        // A plain BaseParams is logged as a null firebaseParams, and an empty name below logs no
        // event.
        firebase.trackEvent(new BaseParams());
        firebase.trackAchieveLevel(adParams("achieve_level", 0));
        firebase.trackAdClick(adParams("", 0));

        step("Firebase purchase");
        // trackPayment always logs "purchase", so this name is never sent; the order id is sent as
        // content.
        AdParams payment = adParams("ignored", 0);
        payment.orderId = "order-1001";
        payment.payRevenue = 4.99;
        payment.payCurrency = "EUR";
        firebase.trackPayment(payment);

        step("Firebase common properties");
        Map<String, String> properties = new HashMap<>();
        properties.put("server", "s1");
        firebase.registerSuperProperties(PlatformConstants.Firebase, properties);
        firebase.trackViewContent(adParams("view_shop", 0));
        firebase.clearSuperProperties(PlatformConstants.Firebase);
        // The first view_shop carries server=s1; this second one, sent after clearing, does not.
        firebase.trackViewContent(adParams("view_shop", 0));

        step("interstitial ads: a show before the load, a load with an empty id");
        // Showing before the load fails with -1; in the load below the empty id fails with code 1
        // while "inter-1" loads.
        InsterAdManager.getInstance().showAdmob("inter-1", null, new GameAdCallback("inter-1"));
        InsterAdManager.getInstance().loadAdmob(new String[]{"inter-1", ""}, new GameLoadCallback());
        TestSupport.idle();
        InsterAdManager.getInstance().showAdmob("inter-1", null, new GameAdCallback("inter-1"));
        print("player taps the ad");
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.idle();
        // The ad was used by the show above, so this show fails.
        InsterAdManager.getInstance().showAdmob("inter-1", null, new GameAdCallback("inter-1"));

        step("app-open ads");
        OpenAdManager.getInstance().loadAdmob(new String[]{"open-1"}, new GameLoadCallback());
        TestSupport.idle();
        OpenAdManager.getInstance().showAdmob("open-1", null, new GameAdCallback("open-1"));
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.idle();

        step("banner ads");
        BannerAdManager.getInstance().loadAdmob(new String[]{"banner-1"}, new GameLoadCallback());
        BannerAdManager.getInstance().showAdmob("banner-1", "{\"width\":300,\"height\":250}", new GameAdCallback("banner-1"));
        TestSupport.idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner is the only child of the container added last to the decor view.
        AdView banner = (AdView) ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0);
        print("game: banner " + banner.getAdUnitId() + " at the bottom of the screen, size " + banner.getAdSize());

        step("ad revenue: what the shown ads reported, then the ad service pays 1,500,000 micros");
        // Shown ads have already reported their revenue to Firebase by this point; only those
        // lines are printed.
        for (String line : TestSupport.logs("FirebaseAnalytics")) {
            if (line.startsWith("logEvent adRevenue")) {
                print("Firebase got: " + line);
            }
        }
        Bundle extras = new Bundle();
        extras.putString("mediation_group", "default");
        // 1,500,000 micros is sent as value_micros 1.5, with the adapter's name, id, instance name
        // and instance id as the source fields.
        new ReportOnPaidEventListener("inter-1", new ResponseInfo(new AdapterResponseInfo("network", "net-1", "instance", "inst-1"), extras))
                .onPaidEvent(new AdValue(3, "USD", 1_500_000L));

        step("consent reset");
        google.reset();
        print("game: stored consent string after reset = "
                + android.preference.PreferenceManager.getDefaultSharedPreferences(application).getString("IABTCF_PurposeConsents", null));
    }

    private static AdParams adParams(String name, double totalValue) {
        AdParams params = new AdParams();
        params.eventName = name;
        params.params = new HashMap<>();
        params.params.put("from", "example");
        // Every call here passes 0, so no value is added to any of these events.
        params.totalValue = totalValue;
        return params;
    }

    /**
     * Prints the button's label and then presses it; idling delivers the consent callbacks before
     * the next step.
     */
    private static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("player presses " + ((AlertDialog) dialog).getButton(button).getText());
        ((AlertDialog) dialog).getButton(button).performClick();
        TestSupport.idle();
    }

    private static void step(String text) {
        System.out.println();
        System.out.println("=== " + text);
    }

    private static void print(String text) {
        System.out.println(">>> " + text);
    }

    private static final class GameLoadCallback implements LoadMobAdCallback {
        @Override
        public void onAdLoaded(String admobId) {
            print("game: onAdLoaded " + admobId);
        }

        @Override
        public void onAdFailedToLoad(String admobId, AdError adError) {
            print("game: onAdFailedToLoad [" + admobId + "] " + adError.getCode() + " " + adError.getMessage());
        }
    }

    private static final class GameAdCallback implements MobAdCallback {
        /**
         * The ad id printed with each callback, since the callback interface does not pass one.
         */
        private final String id;

        GameAdCallback(String id) {
            this.id = id;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            print("game: " + id + " shown");
        }

        @Override
        public void onAdImpression() {
            print("game: " + id + " impression");
        }

        @Override
        public void onAdClicked() {
            print("game: " + id + " clicked");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            print("game: " + id + " dismissed");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            print("game: " + id + " failed to show: " + adError.getCode() + " " + adError.getMessage());
        }
    }
}
