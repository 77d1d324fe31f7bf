package com.q1.sdk.composition;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int default_notification_color = 2131099728;

        private color() {
        }
    }

    public static final class string {
        public static final int q1_channel_type = 2131624381;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131820546;

        private xml() {
        }
    }
}
