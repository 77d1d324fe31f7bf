package com.q1.sdk.plugins.platform.unbind;

public final class R {
    private R() {
    }

    public static final class color {
        public static int color_4f = 2131099701;
        public static int color_50c = 2131099864;
        public static int color_55 = 2131099865;
        public static int color_5a = 2131099866;
        public static int color_5d = 2131099867;
        public static int color_6fb = 2131099868;
        public static int color_93641b = 2131099871;
        public static int color_9d = 2131099873;
        public static int color_9e = 2131099874;
        public static int color_FF000000 = 2131099877;
        public static int color_b1 = 2131099878;
        public static int color_cf = 2131099884;
        public static int color_d15 = 2131099885;
        public static int color_d4 = 2131099886;
        public static int color_e91 = 2131099888;
        public static int color_e94 = 2131099889;
        public static int color_eb3 = 2131099891;
        public static int color_ed4 = 2131099892;
        public static int color_ee9610 = 2131099894;
        public static int color_f2 = 2131099897;
        public static int color_f47 = 2131099898;
        public static int color_f5 = 2131099899;
        public static int color_f8ffc7 = 2131099900;
        public static int color_ff5 = 2131099901;
        public static int transparent = 2131099784;
        public static int white = 2131099785;

        private color() {
        }
    }

    public static final class drawable {
        public static int textview_border = 2131231120;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn = 2131296798;
        public static int btn_list = 2131296806;
        public static int btn_title = 2131296812;
        public static int clean_btn = 2131296829;
        public static int fl_leave_window = 2131296900;
        public static int float_view = 2131296902;
        public static int iv_close = 2131296371;
        public static int iv_leave = 2131296935;
        public static int log = 2131296960;
        public static int log_lis = 2131296961;
        public static int log_title = 2131296962;
        public static int tv_allfun = 2131297111;
        public static int tv_email = 2131297113;
        public static int tv_facebook = 2131297115;
        public static int tv_google = 2131297116;
        public static int tv_huawei = 2131297118;
        public static int tv_other = 2131297134;
        public static int tv_twitter = 2131297143;
        public static int tv_userid = 2131297144;
        public static int tv_uuid = 2131297145;

        private id() {
        }
    }

    public static final class layout {
        public static int base_fun_layout = 2131493042;
        public static int fun_demo_activity = 2131493063;
        public static int q1_user_float_leave_window = 2131493098;
        public static int unbind_dialog = 2131493104;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bc_common_icon_floatball = 2131558416;
        public static int q1_sdk_icon_close = 2131558407;

        private mipmap() {
        }
    }

    public static final class string {
        public static int btn_title = 2131624632;
        public static int line_title = 2131624822;
        public static int log_title = 2131624823;

        private string() {
        }
    }
}
