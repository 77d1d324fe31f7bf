package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google's User Messaging Platform (not served here): entry points for consent info and forms. */
public final class UserMessagingPlatform {

    static final int ERROR_NO_ACTIVITY = 1;
    static final int ERROR_NOT_REQUIRED = 2;

    private static ConsentInformation instance;

    private UserMessagingPlatform() {
    }

    /**
     * One instance per application (so per process). A null context returns the existing
     * instance, if there is one.
     */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (context == null) {
            if (instance == null) {
                throw new IllegalArgumentException("A context is needed to create the consent information.");
            }
            return instance;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.getAppContext() != appContext) {
            instance = new ConsentInformation(appContext);
        }
        return instance;
    }

    /** Shows the form when consent is REQUIRED; otherwise answers the listener with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = currentInfo(activity);
        boolean required = info != null && info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
        showOrAnswer(activity, info, listener, required, null);
    }

    /** Shows the form when privacy options are REQUIRED; otherwise answers the listener with an error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = currentInfo(activity);
        boolean required = info != null && info.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        showOrAnswer(activity, info, listener, required,
                new FormError(ERROR_NOT_REQUIRED, "Privacy options form is not required."));
    }

    private static synchronized ConsentInformation currentInfo(Activity activity) {
        return activity != null ? getConsentInformation(activity) : instance;
    }

    private static void showOrAnswer(final Activity activity, final ConsentInformation info,
                                     final ConsentForm.OnConsentFormDismissedListener listener,
                                     final boolean required, final FormError notRequiredError) {
        if (required && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ConsentForm.show(activity, info, listener);
                }
            });
            return;
        }
        final FormError answer = required
                ? new FormError(ERROR_NO_ACTIVITY, "No activity to show the form on.")
                : notRequiredError;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(answer);
            }
        });
    }
}
