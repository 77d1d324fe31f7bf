package com.branerex.tlad.sea;

public final class R {
    private R() {}

    public static final class string{
        private string() {}

        public static int FACEBOOK_MAIN_PKG = 2131624468;
        public static int Q1_BC_ADJUST_BACKTO_THINKING = 2131624470;
        public static int Q1_BC_ADJUST_OPEN_OAID = 2131624472;
        public static int Q1_BC_ADJUST_WAIT_CMP = 2131624474;
        public static int Q1_BC_AIHELP_APP_USER_MAINLAND = 2131624478;
        public static int Q1_BC_FIREBASE_WAIT_CMP = 2131624485;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131624703;
        public static int default_web_client_id = 2131624067;
        public static int gcm_defaultSenderId = 2131624070;
        public static int google_api_key = 2131624071;
        public static int google_app_id = 2131624072;
        public static int google_crash_reporting_api_key = 2131624073;
        public static int google_storage_bucket = 2131624102;
        public static int login_response_success = 2131624212;
        public static int net_work_error_message = 2131624256;
        public static int permissions_request_message = 2131624375;
        public static int project_id = 2131624377;
        public static int Q1_BC_ADJUST_APP_TOKEN = 2131623941;
        public static int Q1_BC_AIHELP_APP_APPID = 2131623943;
        public static int Q1_BC_AIHELP_APP_DOMAIN = 2131623944;
        public static int Q1_BC_AIHELP_APP_KEY = 2131623945;
        public static int Q1_BC_FACEBOOKCONTENTPROVIDER_AUTHORITIES = 2131623947;
        public static int Q1_BC_FACEBOOK_APP_ID = 2131623948;
        public static int Q1_BC_FACEBOOK_CLIENT_TOKEN = 2131623949;
        public static int Q1_BC_FACEBOOK_FRIEND = 2131623950;
        public static int Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM = 2131623951;
        public static int Q1_BC_GOOGLE_ADMOB_WAIT_CMP = 2131623952;
        public static int Q1_BC_GOOGLE_PLAY_CLIENT_ID = 2131623953;
        public static int Q1_BC_THINKING_APPID = 2131623954;
        public static int Q1_BC_THINKING_URL = 2131623956;
        public static int Q1_BC_TWITTER_CLIENT_ID = 2131623957;
        public static int Q1_ENABLE_DNSSERVICE = 2131623958;
        public static int Q1_GOOGLE_AD_APPLICATION_ID = 2131623959;

    }

    public static final class mipmap{

        private mipmap() {}

        public static int ic_launcher = 2131558417;
        public static int ic_launcher_round = 2131558418;
    }

    public static final class xml{

        private xml() {}

        public static int backup_rules = 2131820547;
        public static int data_extraction_rules = 2131820549;
    }
}
