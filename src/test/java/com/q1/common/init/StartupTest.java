/*
 * Robolectric tests of the SDK's start-up path. The first test lets Android create the start-up
 * provider, reads the initializers' log lines to check that each ran and that dependencies ran
 * first, and then starts the registered modules so that the crash module's Firebase platform comes
 * up. The second test drives the ad manager's platform init: an uninitialized platform refuses
 * checked calls, a platform whose init throws is reported and left out, and a working class
 * registered under the same key replaces it.
 */
package com.q1.common.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.TestSupport;
import com.q1.sdk.ad.AdFunPlatformManager;
import com.q1.sdk.ad.platform.firebase.FirebaseSDK;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.crash.CrashFunPlatformManager;
import com.q1.sdk.module.api.QModuleApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The application Robolectric creates for each test; start-up is expected to hand this same
     * object to the context wrapper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void providerRunsEachInitializerOnceDependenciesFirstAndStartsCrashModule() {
        Activity activity = TestSupport.start();
        List<String> created = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InitializerProvider")) {
            // Each provider message has the form "create com.q1.sdk.<class>: ...". Cutting off the
            // prefix and stopping at the first colon leaves the class path, so "create
            // com.q1.sdk.crash.CrashInitializer: ..." becomes "crash.CrashInitializer".
            created.add(item.msg.substring("create com.q1.sdk.".length(), item.msg.indexOf(':')));
        }
        // Exactly five initializer lines: one per initializer, none created twice.
        assertEquals(5, created.size());
        // The position of each class in the list is its creation order, so a dependency must have
        // a smaller index than the initializer that needs it.
        assertTrue(created.indexOf("business.init.BusinessInitializer") < created.indexOf("crash.CrashInitializer"));
        assertTrue(created.indexOf("crash.CrashInitializer") < created.indexOf("crash.platform.firebase.FirebaseCrashInitializer"));
        assertTrue(created.indexOf("business.init.BusinessInitializer") < created.indexOf("cmp.CmpInitializer"));
        assertTrue(created.indexOf("cmp.CmpInitializer") < created.indexOf("cmp.platform.google.GoogleCmpInitializer"));
        assertSame(app, Q1ContextWrapper.getContext());
        assertSame(activity, Q1ContextWrapper.getTopActivity());

        // Starts the modules the initializers registered. The log line it produces has the form
        // "start module <path>: <class>".
        QModuleApi.init(new CommonConfig(), app);
        assertTrue(TestSupport.logged("start module /crash/Server: com.q1.sdk.crash.CrashModule"));
        assertTrue(CrashFunPlatformManager.getInstance().getPlatform(PlatformConstants.Firebase)
                instanceof com.q1.sdk.crash.platform.firebase.FirebaseSDK);
        // checkInitFail returns false once the platform has finished init, which opens its checked
        // calls.
        assertFalse(CrashFunPlatformManager.getInstance().getPlatform(PlatformConstants.Firebase).checkInitFail("crash"));
        assertTrue(TestSupport.logged("CRASH Firebase init success"));
    }

    @Test
    public void platformInitReportsFailureAndOpensCheckedCallsOnSuccess() {
        AdFunPlatformManager manager = AdFunPlatformManager.getInstance();
        // A FirebaseSDK built directly has not run init, so the check fails and logs "<call>
        // failed: <class> is not initialized".
        assertTrue(new FirebaseSDK().checkInitFail("trackEvent"));
        assertTrue(TestSupport.logged("trackEvent failed: com.q1.sdk.ad.platform.firebase.FirebaseSDK is not initialized"));

        // The subclass's init throws. The manager catches it, stores no platform and reports the
        // cause through the init callback.
        manager.addPlatformClass(PlatformConstants.Firebase, BrokenFirebaseSDK.class);
        manager.init(new CommonConfig(), app);
        assertNull(manager.getPlatform(PlatformConstants.Firebase));
        assertTrue(TestSupport.logged("AD Firebase init failed: java.lang.IllegalStateException: no project id"));

        // Registering under the same key replaces the broken class, so the next init creates a
        // working instance.
        manager.addPlatformClass(PlatformConstants.Firebase, FirebaseSDK.class);
        manager.init(new CommonConfig(), app);
        assertFalse(manager.getPlatform(PlatformConstants.Firebase).checkInitFail("trackEvent"));
        assertTrue(TestSupport.logged("AD Firebase init success"));
    }

    /**
     * Stands in for a Firebase platform whose init cannot finish; the exception's message is what
     * the failure log line must carry.
     */
    public static class BrokenFirebaseSDK extends FirebaseSDK {
        @Override
        public void init() {
            throw new IllegalStateException("no project id");
        }
    }
}
