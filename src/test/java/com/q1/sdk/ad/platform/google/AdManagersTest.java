/*
 * Robolectric tests of the interstitial, app-open and banner ad managers. The test class is itself
 * the load and show callback and records each callback it hears in a list, in order, which each
 * test compares with an expected list. The tests check that each id loads on its own, that a
 * loaded full-screen ad shows once, that a banner's size comes from custom JSON, and that paid
 * events reach Firebase as adRevenue with the ad source details.
 */
package com.q1.sdk.ad.platform.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.q1.sdk.TestSupport;
import com.q1.sdk.ad.AdFunPlatformManager;
import com.q1.sdk.ad.platform.google.callback.ReportOnPaidEventListener;
import com.q1.sdk.ad.platform.google.manager.BannerAdManager;
import com.q1.sdk.ad.platform.google.manager.InsterAdManager;
import com.q1.sdk.ad.platform.google.manager.OpenAdManager;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.data.AdError;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest implements LoadMobAdCallback, MobAdCallback {
    /**
     * Every callback in the order heard; a new instance per test starts it empty.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void startGame() {
        activity = TestSupport.start();
    }

    @Test
    public void interstitialShowsOnceAfterLoad() {
        // Two ids in one call produce one load callback per id, in order.
        InsterAdManager.getInstance().loadAdmob(new String[]{"i-1", "i-2"}, this);
        TestSupport.idle();
        // Showing i-1 gives shown and impression; dismissing the dialog then gives dismissed.
        InsterAdManager.getInstance().showAdmob("i-1", null, this);
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.idle();
        // The ad was used by the first show, so showing the same id again fails with code -1 until
        // it is loaded again.
        InsterAdManager.getInstance().showAdmob("i-1", null, this);

        assertEquals(Arrays.asList("loaded i-1", "loaded i-2", "shown", "impression", "dismissed", "show failed -1"), heard);
    }

    @Test
    public void appOpenLoadFailureBecomesAnAdError() {
        // Each id loads on its own. The empty id fails with code 1, and the message shows two
        // spaces because the id is empty, while "o-1" still loads.
        OpenAdManager.getInstance().loadAdmob(new String[]{"", "o-1"}, this);
        TestSupport.idle();
        OpenAdManager.getInstance().showAdmob("o-1", null, this);

        assertEquals(Arrays.asList("load failed  1 The ad unit id is empty.", "loaded o-1", "shown", "impression"), heard);
    }

    @Test
    public void bannerShowsAtTheBottomInTheSizeOfTheCustomData() {
        // Showing before any load fails with -1, which is the first entry in the expected list.
        BannerAdManager.getInstance().showAdmob("b-1", null, this);
        BannerAdManager.getInstance().loadAdmob(new String[]{"b-1"}, this);
        // Custom data gives the size as JSON width and height in dp.
        BannerAdManager.getInstance().showAdmob("b-1", "{\"width\":300,\"height\":250}", this);
        TestSupport.idle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner's container is the last child added to the decor view, and it holds only the
        // AdView.
        FrameLayout container = (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals("b-1", banner.getAdUnitId());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("300x250", size(banner.getAdSize()));
        // For a banner the list shows a load and an impression but no "shown", which only
        // full-screen ads report.
        assertEquals(Arrays.asList("show failed -1", "loaded b-1", "impression"), heard);
    }

    @Test
    public void bannerSizeFallsBackTo320x50() {
        BannerAdManager banners = BannerAdManager.getInstance();
        // Each case falls back to 320x50: empty text, text that is not JSON, JSON with no height,
        // and a negative height.
        assertEquals("320x50", size(banners.getAdSize("")));
        assertEquals("320x50", size(banners.getAdSize("300x250")));
        assertEquals("320x50", size(banners.getAdSize("{\"width\":300}")));
        assertEquals("320x50", size(banners.getAdSize("{\"width\":300,\"height\":-1}")));
    }

    @Test
    public void paidEventsOfShownAdsReachFirebaseAsAdRevenue() {
        // Firebase must be inited and have full consent, or the adRevenue events would be dropped.
        AdFunPlatformManager.getInstance().init(new CommonConfig(), RuntimeEnvironment.getApplication());
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).setValue(new UmpDma("1", "1", "1", "0", "1", "1"));
        Bundle extras = new Bundle();
        extras.putString("group", "g1");
        // The adapter response supplies, in order, the source name, the source id, the instance
        // name and the instance id; the extras become the ad_extras JSON.
        ResponseInfo info = new ResponseInfo(new AdapterResponseInfo("net", "n-1", "inst", "in-1"), extras);

        InsterAdManager.getInstance().loadAdmob(new String[]{"i-9"}, this);
        TestSupport.idle();
        InsterAdManager.getInstance().showAdmob("i-9", null, this);
        BannerAdManager.getInstance().loadAdmob(new String[]{"b-9"}, this);
        BannerAdManager.getInstance().showAdmob("b-9", null, this);
        // Showing an ad reports its own paid event. These give the first two expected lines, each
        // with the unit id also in ad_extras.
        TestSupport.idle();
        // An empty unit id produces no event: four lines are expected and none of them carries its
        // 1,500,000 micros.
        new ReportOnPaidEventListener("", info).onPaidEvent(new AdValue(1, "USD", 1_500_000L));
        // With no response info, only the unit id, currency, precision and value are sent. 250,000
        // micros divided by 1,000,000 gives 0.25.
        new ReportOnPaidEventListener("u-1", null).onPaidEvent(new AdValue(1, "USD", 250_000L));
        // 1,500,000 micros gives 1.5. Precision 3 is passed through unchanged, and the source
        // fields come from the adapter response.
        new ReportOnPaidEventListener("u-2", info).onPaidEvent(new AdValue(3, "USD", 1_500_000L));

        List<String> events = TestSupport.logs("FirebaseAnalytics");
        events.removeIf(line -> !line.startsWith("logEvent"));
        assertEquals(Arrays.asList(
                "logEvent adRevenue {ad_extras=\"{\"ad_unit_id\":\"i-9\"}\", ad_source_id=\"stand-in\", ad_source_instance_id=\"stand-in\", "
                        + "ad_source_instance_name=\"stand-in\", ad_source_name=\"stand-in\", ad_unit_id=\"i-9\", currency_code=\"USD\", "
                        + "precision_type=0, value_micros=0.0}",
                "logEvent adRevenue {ad_extras=\"{\"ad_unit_id\":\"b-9\"}\", ad_source_id=\"stand-in\", ad_source_instance_id=\"stand-in\", "
                        + "ad_source_instance_name=\"stand-in\", ad_source_name=\"stand-in\", ad_unit_id=\"b-9\", currency_code=\"USD\", "
                        + "precision_type=0, value_micros=0.0}",
                "logEvent adRevenue {ad_unit_id=\"u-1\", currency_code=\"USD\", precision_type=1, value_micros=0.25}",
                "logEvent adRevenue {ad_extras=\"{\"group\":\"g1\"}\", ad_source_id=\"n-1\", ad_source_instance_id=\"in-1\", "
                        + "ad_source_instance_name=\"inst\", ad_source_name=\"net\", ad_unit_id=\"u-2\", currency_code=\"USD\", "
                        + "precision_type=3, value_micros=1.5}"), events);
    }

    /**
     * The size as "widthxheight", which is easier to compare than the AdSize itself.
     */
    private static String size(AdSize adSize) {
        return adSize.getWidth() + "x" + adSize.getHeight();
    }

    @Override
    public void onAdLoaded(String admobId) {
        heard.add("loaded " + admobId);
    }

    @Override
    public void onAdFailedToLoad(String admobId, AdError adError) {
        // The id is printed as given, so an empty id leaves two spaces before the code.
        heard.add("load failed " + admobId + " " + adError.getCode() + " " + adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        heard.add("shown");
    }

    @Override
    public void onAdImpression() {
        heard.add("impression");
    }

    @Override
    public void onAdClicked() {
        heard.add("clicked");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        heard.add("dismissed");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        heard.add("show failed " + adError.getCode());
    }
}
