package com.q1.sdk.ad.platform.firebase;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int Q1_BC_FIREBASE_WAIT_CMP = 2131624485;
        public static int Q1_BC_FIREBASE_WAIT_CMP_TO_COLLECTION = 2131624486;
    }
}
