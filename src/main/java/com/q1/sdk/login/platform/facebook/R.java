package com.q1.sdk.login.platform.facebook;

public final class R {
    private R() {
    }

    public static final class string {
        public static int Q1_BC_FACEBOOK_APP_ID = 2131623948;
        public static int Q1_BC_FACEBOOK_CLIENT_TOKEN = 2131623949;
        public static int Q1_BC_FACEBOOK_FRIEND = 2131623950;
        public static int Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM = 2131623951;

        private string() {
        }
    }
}
