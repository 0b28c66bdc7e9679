package com.example.paydemo;

/**
 * 自动生成的辅助类，包含有应用的全部资源<br/>
 * Aapt会读取应用的全部资源，然后生成这个类。<br/>
 */
public final class R {

    /**
     * "colorPrimary" 的id
     */
    public static final class color {
        /**
         * << colorAccent
         */
        public static final int colorAccent = 0x7f0d0001;

        /**
         * << colorPrimary
         */
        public static final int colorPrimary = 0x7f0d0002;

        /**
         * << colorPrimaryDark
         */
        public static final int colorPrimaryDark = 0x7f0d0003;

    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f010005;

        public static final int red_point_bg = 0x7f010006;

        public static final int vivo_union_shortcut_default = 0x7f010007;

        public static final int vivo_union_shortcut_game_calendar = 0x7f010008;

        public static final int vivo_union_shortcut_game_forum = 0x7f010009;

        public static final int vivo_union_shortcut_game_welfare = 0x7f01000a;

        public static final int vivo_union_shortcut_hot_news = 0x7f01000b;

        public static final int vivo_union_shortcut_player_video = 0x7f01000c;

        public static final int vivo_union_shortcut_user_remarks = 0x7f01000d;

    }

    public static final class id {
        /**
         * "authentic"==7f020007
         */
        public static final int authentic = 0x7f020007;

        /**
         * "cancel_vibrate"==7f020008
         */
        public static final int cancel_vibrate = 0x7f020008;

        /**
         * "fill_real_name"==7f020009
         */
        public static final int fill_real_name = 0x7f020009;

        /**
         * "game_vibrate"==7f02000a
         */
        public static final int game_vibrate = 0x7f02000a;

        /**
         * "get_channel_info"==7f02000b
         */
        public static final int get_channel_info = 0x7f02000b;

        /**
         * "jump_experience_page"==7f02000c
         */
        public static final int jump_experience_page = 0x7f02000c;

        /**
         * "login"==7f02000d
         */
        public static final int login = 0x7f02000d;

        /**
         * "login_pay"==7f02000e
         */
        public static final int login_pay = 0x7f02000e;

        /**
         * "query_vibrate_status"==7f02000f
         */
        public static final int query_vibrate_status = 0x7f02000f;

        /**
         * "register_secretary"==7f020010
         */
        public static final int register_secretary = 0x7f020010;

        /**
         * "secretary_unread_dot"==7f020011
         */
        public static final int secretary_unread_dot = 0x7f020011;

        /**
         * "show_cool_light_high"==7f020012
         */
        public static final int show_cool_light_high = 0x7f020012;

        /**
         * "show_cool_light_low"==7f020013
         */
        public static final int show_cool_light_low = 0x7f020013;

        /**
         * "show_cool_light_middle"==7f020014
         */
        public static final int show_cool_light_middle = 0x7f020014;

        /**
         * "show_other_features"==7f020015
         */
        public static final int show_other_features = 0x7f020015;

        /**
         * "show_secretary"==7f020016
         */
        public static final int show_secretary = 0x7f020016;

        /**
         * "vibrate_id"==7f020017
         */
        public static final int vibrate_id = 0x7f020017;

        /**
         * "without_login_pay"==7f020018
         */
        public static final int without_login_pay = 0x7f020018;

        /**
         * "without_login_pay_aliPay"==7f020019
         */
        public static final int without_login_pay_aliPay = 0x7f020019;

        /**
         * "without_login_pay_weiXin"==7f02001a
         */
        public static final int without_login_pay_weiXin = 0x7f02001a;

        /**
         * "without_login_query_miss_order"==7f02001b
         */
        public static final int without_login_query_miss_order = 0x7f02001b;

    }

    public static final class layout {
        public static final int activity_experience = 0x7f030006;

        public static final int activity_main = 0x7f030007;

        public static final int activity_other_features = 0x7f030008;

    }

    /**
     * "ic_launcher_1" 的id
     */
    public static final class mipmap {
        /**
         * << @mipmap/ic_launcher_1
         */
        public static final int ic_launcher_1 = 0x7f040001;

    }

    /**
     * "AppTheme"的id
     */
    public static final class style {
        /**
         * << @style/AppTheme
         */
        public static final int AppTheme = 0x7f060004;

    }

    public static final class string {
        public static final int VIVO_APPID = 0x7f050009;

        public static final int VIVO_APPKEY = 0x7f05000a;

        public static final int VIVO_STOREID = 0x7f05000b;

        public static final int app_name = 0x7f05000c;

        public static final int vivo_app_name = 0x7f05000d;

        public static final int vivo_union_shortcut_game_calendar = 0x7f05000e;

        public static final int vivo_union_shortcut_game_forum = 0x7f05000f;

        public static final int vivo_union_shortcut_game_welfare = 0x7f050010;

        public static final int vivo_union_shortcut_hot_news = 0x7f050011;

        public static final int vivo_union_shortcut_player_video = 0x7f050012;

        public static final int vivo_union_shortcut_user_remarks = 0x7f050013;

    }

}
