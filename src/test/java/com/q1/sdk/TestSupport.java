/*
 * Helpers that the Robolectric tests share. start reproduces app launch in order, idle runs work
 * posted to the main thread, and logs and logged read the messages that ShadowLog has captured
 * during the test.
 */
package com.q1.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.q1.common.init.InitializerProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Android creates the start-up provider, then the game's activity opens.
     */
    public static Activity start() {
        // The provider goes first so the initializers have run, and the application context is in
        // place, before the activity exists.
        Robolectric.setupContentProvider(InitializerProvider.class);
        // setup runs the activity through create, start and resume, so it becomes the top activity
        // the SDK tracks.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void idle() {
        // Runs every task queued on the main looper. Load, show and form callbacks are posted
        // there and are not heard until this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the messages of a single tag in the order they were logged. The list is a fresh
     * copy, so callers may filter it.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * An exact, whole-message match across every tag; a partial message returns false.
     */
    public static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }
}
