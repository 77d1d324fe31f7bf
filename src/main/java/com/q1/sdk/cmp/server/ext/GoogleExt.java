package com.q1.sdk.cmp.server.ext;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

/**
 * The consent calls of the Google consent platform.
 */
public interface GoogleExt {
    boolean isPrivacySettingsButtonEnabled();

    void showPrivacyOptionsForm();

    void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener);

    void reset();
}
