/*
 * A fixed two-button AlertDialog, not the served UMP form; either button records the answer in
 * ConsentInformation before calling the listener with a null error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

/** Stand-in for Google's User Messaging Platform (not served here): the consent form, a plain AlertDialog. */
public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }

    private ConsentForm() {
    }

    /** Shows the form; either answer records status OBTAINED and then tells the listener. */
    static void show(Activity activity, final ConsentInformation info, final OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We and our partners use data to personalise ads and measure their performance. Do you consent?")
                .setCancelable(false)
                .setPositiveButton("Consent", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        info.recordAnswer(true);
                        listener.onConsentFormDismissed(null);
                    }
                })
                .setNegativeButton("Do not consent", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        info.recordAnswer(false);
                        listener.onConsentFormDismissed(null);
                    }
                })
                .show();
    }
}
