package com.q1.sdk.pay;

public final class R {
    private R() {
    }


    public static final class id {
        public static int btn_on_cancel = 2131296808;
        public static int btn_on_next = 2131296809;
        public static int tv_hint = 2131296471;

        private id() {
        }
    }

    public static final class layout {
        public static int q1_sdk_dialog_base_pay = 2131493088;

        private layout() {
        }
    }
}
