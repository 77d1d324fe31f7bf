package com.q1.sdk.common.constants;

import android.util.Log;

import com.q1.common.logsys.entity.Q1Tag;

/**
 * Base of the SDK's objects. Each part of the SDK extends its nested class and logs through the
 * SDKLogger that it inherits, tagged with that part.
 */
public abstract class Q1Object {
    public static final Logger SDKLogger = new Logger(Q1Tag.Q1_OTHER);

    public static class Q1InitObject extends Q1Object {
        public static final Logger SDKLogger = new Logger(Q1Tag.Q1_INIT);
    }

    public static class Q1PrivacyObject extends Q1Object {
        public static final Logger SDKLogger = new Logger(Q1Tag.Q1_PRIVACY);
    }

    public static class Q1AdObject extends Q1Object {
        public static final Logger SDKLogger = new Logger(Q1Tag.Q1_AD);

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_AD};
        }
    }

    public static final class Logger {
        private final String tag;

        Logger(Q1Tag tag) {
            this.tag = tag.name();
        }

        public void d(String msg) {
            Log.d(tag, msg);
        }

        public void i(String msg) {
            Log.i(tag, msg);
        }

        public void w(String msg) {
            Log.w(tag, msg);
        }

        public void e(String msg) {
            Log.e(tag, msg);
        }
    }
}
