/*
 * Tests how the Firebase platform turns each kind of track call into a logged analytics event.
 * Setup inits the ad platforms, grants full consent directly and clears the log, so each test sees
 * only its own events. events() keeps only the "logEvent" lines, which show the name and the
 * sorted parameters the platform passed on.
 */
package com.q1.sdk.ad.platform.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.q1.sdk.TestSupport;
import com.q1.sdk.ad.AdFunPlatformManager;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseEventsTest {
    private FirebaseSDK firebase;

    @Before
    public void startWithFullConsent() {
        AdFunPlatformManager.getInstance().init(new CommonConfig(), RuntimeEnvironment.getApplication());
        firebase = (FirebaseSDK) AdFunPlatformManager.getInstance().getPlatform(PlatformConstants.Firebase);
        // Granting consent directly turns collection on, so events are not dropped. The log is
        // then cleared to remove the init and consent lines.
        firebase.sendDmaToFirebaseSdk(new UmpDma("1", "1", "1", "0", "1", "1"));
        ShadowLog.clear();
    }

    @Test
    public void firebaseParamsKeepTheirTypesAndRevenueNeedsBothParts() {
        BaseParams.FirebaseParams event = new BaseParams.FirebaseParams();
        event.eventName = "level_end";
        event.params = new HashMap<>();
        event.params.put("level", 12);
        event.params.put("score", 9800L);
        event.params.put("ratio", 0.5);
        event.params.put("hero", "knight");
        event.params.put("win", true);
        event.payRevenue = 0.99;
        event.payCurrency = "USD";
        // Numbers keep their type: int 12 and long 9800 are written as integers and double 0.5 as
        // a decimal. Strings and booleans are quoted. The revenue 0.99 and currency "USD" add
        // value and currency.
        firebase.trackEvent(event);
        // With an empty currency, neither value nor currency is added, even though the revenue is
        // still 0.99. With null params the event is logged with {}.
        event.payCurrency = "";
        event.params = null;
        firebase.trackEvent(event);
        event.eventName = "";
        // An empty event name gives no logEvent line, which is why only two lines are expected.
        firebase.trackEvent(event);
        // A plain BaseParams carries no Firebase fields; the test expects the log line about null
        // firebaseParams.
        firebase.trackEvent(new BaseParams());

        assertEquals(Arrays.asList(
                "logEvent level_end {currency=\"USD\", hero=\"knight\", level=12, ratio=0.5, score=9800, value=0.99, win=\"true\"}",
                "logEvent level_end {}"), events());
        // The expected message uses a full-width colon, so it has to match exactly as written.
        assertTrue(TestSupport.logged("trackEvent：firebaseParams is null"));
    }

    @Test
    public void adParamsEventsAddAPositiveTotalAndTrackCallsDelegate() {
        AdParams event = adParams("shop_open");
        // A positive total becomes value. The int 3 is written as 3.0, while the next two events
        // have a total of 0 and get no value.
        event.totalValue = 3;
        firebase.trackEvent(event);
        firebase.trackAchieveLevel(adParams("achieve_level"));
        // The search call has an empty name, so it logs nothing; this shows that specific track
        // calls pass through the same checks as trackEvent.
        firebase.trackSearch(adParams(""));

        assertEquals(Arrays.asList("logEvent shop_open {from=\"menu\", value=3.0}", "logEvent achieve_level {from=\"menu\"}"), events());
    }

    @Test
    public void paymentIsAPurchaseWithContentValueAndCurrency() {
        AdParams payment = adParams("buy");
        payment.orderId = "order-7";
        payment.payRevenue = 4.99;
        payment.payCurrency = "EUR";
        // trackPayment always logs "purchase", whatever the event name. The order id becomes
        // content, and the revenue and currency become value and currency.
        firebase.trackPayment(payment);

        assertEquals(Collections.singletonList("logEvent purchase {content=\"order-7\", currency=\"EUR\", from=\"menu\", value=4.99}"), events());
    }

    @Test
    public void superPropertiesJoinEachEventUntilCleared() {
        firebase.registerSuperProperties(PlatformConstants.Firebase, Collections.singletonMap("server", "s1"));
        // Registering an empty map leaves "server" in place. Only clearSuperProperties removes it,
        // as the event "b" shows.
        firebase.registerSuperProperties(PlatformConstants.Firebase, Collections.emptyMap());
        firebase.trackEvent(adParams("a"));
        firebase.clearSuperProperties(PlatformConstants.Firebase);
        firebase.trackEvent(adParams("b"));

        assertEquals(Arrays.asList("logEvent a {from=\"menu\", server=\"s1\"}", "logEvent b {from=\"menu\"}"), events());
    }

    private static AdParams adParams(String name) {
        AdParams params = new AdParams();
        params.eventName = name;
        // A single fixed parameter, so each expected line shows the event's own fields next to
        // from="menu".
        params.params = Collections.singletonMap("from", "menu");
        return params;
    }

    private static List<String> events() {
        List<String> events = TestSupport.logs("FirebaseAnalytics");
        // Drops the collection and consent lines and leaves only the events that were sent.
        events.removeIf(line -> !line.startsWith("logEvent"));
        return events;
    }
}
