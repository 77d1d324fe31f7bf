/*
 * Keeps the consent status in memory and in its own preferences file, reloaded at construction;
 * the update sets it from the debug geography alone, and the form's answer sets OBTAINED.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * Stand-in for Google's User Messaging Platform (not served here): the consent state of this app,
 * kept in the stand-in's own SharedPreferences so later sessions see it.
 */
public class ConsentInformation {

    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final String PREFS_NAME = "ump_stand_in";
    static final String KEY_CONSENT_STATUS = "consent_status";
    static final String KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents";

    private final Context appContext;
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int consentStatus;
    private PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.consentStatus = prefs.getInt(KEY_CONSENT_STATUS, ConsentStatus.UNKNOWN);
    }

    /** Answers later on the main thread; the debug geography decides whether consent is required. */
    public void requestConsentInfoUpdate(Activity activity, final ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener successListener,
                                         final OnConsentInfoUpdateFailureListener failureListener) {
        if (activity == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    failureListener.onConsentInfoUpdateFailure(
                            new FormError(UserMessagingPlatform.ERROR_NO_ACTIVITY, "No activity to request consent info for."));
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConsentDebugSettings debug = params == null ? null : params.getConsentDebugSettings();
                // Only the EEA debug geography requires consent here, where UMP asks its server by
                // device location; otherwise the status becomes NOT_REQUIRED, even after OBTAINED.
                if (debug != null && debug.isEea()) {
                    storeStatus(consentStatus == ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED);
                    privacyOptionsStatus = PrivacyOptionsRequirementStatus.REQUIRED;
                } else {
                    storeStatus(ConsentStatus.NOT_REQUIRED);
                    privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
                }
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }

    /** Forgets the stored consent and the TCF purpose string. */
    public void reset() {
        prefs.edit().remove(KEY_CONSENT_STATUS).apply();
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().remove(KEY_PURPOSE_CONSENTS).apply();
        consentStatus = ConsentStatus.UNKNOWN;
        privacyOptionsStatus = PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    /** Records the user's answer from the form: the TCF purpose string and status OBTAINED. */
    void recordAnswer(boolean consented) {
        // Writes only IABTCF_PurposeConsents as a fixed 11-character string; UMP also writes other
        // IABTCF keys.
        String purposes = consented ? "11111111111" : "00000000000";
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(KEY_PURPOSE_CONSENTS, purposes).apply();
        storeStatus(ConsentStatus.OBTAINED);
    }

    Context getAppContext() {
        return appContext;
    }

    private void storeStatus(int status) {
        consentStatus = status;
        prefs.edit().putInt(KEY_CONSENT_STATUS, status).apply();
    }
}
