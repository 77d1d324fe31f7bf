package com.q1.sdk.business;

public final class R
{
    private R() {}

    public static final class color
    {
        public static int default_notification_color;

        static {
            default_notification_color = 2131099728;

        }

        private color() {}
    }

    public static final class xml
    {
        public static int network_security_config;

        static {
            network_security_config = 2131820546;

        }

        private xml() {}
    }

}
