package com.google.android.ump;

import android.content.Context;

/** Stand-in for Google's User Messaging Platform (not served here): debug settings; the geography decides whether consent is required. */
public class ConsentDebugSettings {

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    /** True only for DEBUG_GEOGRAPHY_EEA; any other value counts as outside the EEA. */
    boolean isEea() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    public static class Builder {
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

        public Builder(Context context) {
            // The context is not needed by the stand-in.
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        /** Accepted and ignored: the stand-in applies the debug geography on every device. */
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
