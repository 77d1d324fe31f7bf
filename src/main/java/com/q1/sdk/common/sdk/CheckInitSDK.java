package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.Q1Object;

/**
 * A platform's SDK refuses its calls until its manager has initialized it.
 */
public abstract class CheckInitSDK extends Q1Object {
    private volatile boolean initialized;

    void setInitialized() {
        initialized = true;
    }

    /**
     * Logs the call's label; true, so that the caller returns, while the SDK isn't initialized.
     */
    public boolean checkInitFail(String label) {
        if (initialized) {
            SDKLogger.d(label);
            return false;
        }
        SDKLogger.w(label + " failed: " + getClass().getName() + " is not initialized");
        return true;
    }
}
