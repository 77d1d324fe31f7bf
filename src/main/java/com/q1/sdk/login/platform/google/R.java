package com.q1.sdk.login.platform.google;

public final class R {
    private R() {
    }

    public static final class string {
        public static int Q1_BC_GOOGLE_PLAY_CLIENT_ID = 2131623953;

        private string() {
        }
    }
}
