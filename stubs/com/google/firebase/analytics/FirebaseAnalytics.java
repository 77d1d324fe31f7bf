/*
 * One process-wide instance keeps the collection switch, consent map and default parameters, and
 * each later logEvent call reads them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Analytics (not served here). It keeps the collection switch, the consent
 * and the default event parameters, and logs each event that it takes, with all its parameters
 * (strings quoted), through android.util.Log instead of sending it. With collection off it drops
 * the event.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private boolean mCollectionEnabled = true;
    private final Map<ConsentType, ConsentStatus> mConsent = new EnumMap<>(ConsentType.class);
    private final Bundle mDefaultParameters = new Bundle();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
        Log.i(TAG, "analytics collection enabled: " + enabled);
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        mConsent.putAll(consentSettings);
        Log.i(TAG, "consent: " + mConsent);
    }

    /**
     * Parameters added to every later event; null clears them.
     */
    public void setDefaultEventParameters(Bundle parameters) {
        mDefaultParameters.clear();
        if (parameters != null) {
            mDefaultParameters.putAll(parameters);
        }
        Log.i(TAG, "default event parameters: " + toText(mDefaultParameters));
    }

    /**
     * This stub takes any event name and any number of parameters, while Firebase Analytics checks
     * names and limits and drops events that break them.
     */
    public void logEvent(String name, Bundle params) {
        if (!mCollectionEnabled) {
            Log.i(TAG, "collection disabled, event dropped: " + name);
            return;
        }
        Bundle event = new Bundle(mDefaultParameters);
        if (params != null) {
            event.putAll(params);
        }
        Log.i(TAG, "logEvent " + name + " " + toText(event));
    }

    private static String toText(Bundle bundle) {
        Map<String, Object> entries = new TreeMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            entries.put(key, value instanceof String ? "\"" + value + "\"" : value);
        }
        return entries.toString();
    }

    public static final class Param {
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";

        private Param() {
        }
    }

    public static final class Event {
        public static final String PURCHASE = "purchase";

        private Event() {
        }
    }

    public enum ConsentType {
        AD_STORAGE,
        ANALYTICS_STORAGE,
        AD_USER_DATA,
        AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED,
        DENIED
    }
}
