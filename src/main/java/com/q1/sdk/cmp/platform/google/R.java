package com.q1.sdk.cmp.platform.google;

public final class R
{
    private R() {}

    public static final class bool
    {
        public static int Q1_GOOGLE_AD_DELAY_INIT;

        static {
            Q1_GOOGLE_AD_DELAY_INIT = 2131034114;

        }

        private bool() {}
    }

    public static final class string
    {
        public static int Q1_GOOGLE_AD_APPLICATION_ID;

        static {
            Q1_GOOGLE_AD_APPLICATION_ID = 2131623959;

        }

        private string() {}
    }

}
