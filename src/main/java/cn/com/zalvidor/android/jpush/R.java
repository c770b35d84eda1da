package cn.com.zalvidor.android.jpush;

public final class R {

    public static final class drawable {
        public static final int border_bg = 2130837564;
        public static final int bottom_bg = 2130837565;
        public static final int corners_bg = 2130837588;
        public static final int ic_launcher = 2130837598;
        public static final int jpush_ic_richpush_actionbar_back = 2130837600;
        public static final int jpush_ic_richpush_actionbar_divider = 2130837601;
        public static final int jpush_notification_icon = 2130837602;
        public static final int richpush_btn_selector = 2130837640;
        public static final int richpush_progressbar = 2130837641;
        public static final int stripes = 2130837673;
        public static final int tiledstripes = 2130837678;
        public static final int top_bg = 2130837679;
    }

    public static final class id {
        public static final int setStyle0 = 2131624407;
        public static final int setStyle1 = 2131624408;
        public static final int setStyle2 = 2131624409;
        public static final int cb_monday = 2131624411;
        public static final int cb_tuesday = 2131624412;
        public static final int cb_wednesday = 2131624413;
        public static final int cb_thursday = 2131624414;
        public static final int cb_friday = 2131624415;
        public static final int cb_saturday = 2131624416;
        public static final int cb_sunday = 2131624417;
        public static final int start_time = 2131624418;
        public static final int end_time = 2131624419;
        public static final int init = 2131624372;
        public static final int stopPush = 2131624373;
        public static final int resumePush = 2131624374;
        public static final int getRegistrationId = 2131624375;
        public static final int msg_rec = 2131624376;
        public static final int setting = 2131624377;
        public static final int icon = 2131624012;
        public static final int title = 2131624013;
        public static final int text = 2131624157;
        public static final int m_icon = 2131624158;
        public static final int m_title = 2131624159;
        public static final int m_text = 2131624160;
        public static final int imgView = 2131624164;
        public static final int layout_root = 2131624402;
        public static final int et_tag = 2131624403;
        public static final int bt_tag = 2131624404;
        public static final int et_alias = 2131624405;
        public static final int bt_alias = 2131624406;
        public static final int bu_setTime = 2131624410;
        public static final int actionbarLayoutId = 2131624197;
        public static final int popLayoutId = 2131624195;
        public static final int wvPopwin = 2131624196;
        public static final int rlRichpushTitleBar = 2131624198;
        public static final int imgRichpushBtnBack = 2131624199;
        public static final int tvRichpushTitle = 2131624200;
        public static final int fullWebView = 2131624202;
        public static final int pushPrograssBar = 2131624201;
        public static final int tv_regId = 2131624366;
        public static final int tv_appkey = 2131624367;
        public static final int tv_package = 2131624368;
        public static final int tv_imei = 2131624369;
        public static final int tv_device_id = 2131624370;
        public static final int tv_version = 2131624371;

    }

    public static final class layout {
        public static final int customer_notitfication_layout = 2130968621;
        public static final int customer_notitfication_layout_one = 2130968622;
        public static final int jpush_popwin_layout = 2130968634;
        public static final int jpush_webview_layout = 2130968635;
        public static final int main = 2130968681;
        public static final int push_set_dialog = 2130968713;
        public static final int set_push_time = 2130968717;
    }

    public static final class string {
        public static final int hello = 2131165234;
        public static final int app_name = 2131165228;
        public static final int tag_hint = 2131165238;
        public static final int alias_hint = 2131165227;
        public static final int style_hint = 2131165237;
        public static final int error_tag_empty = 2131165232;
        public static final int error_tag_gs_empty = 2131165233;
        public static final int error_alias_empty = 2131165229;
        public static final int error_style_empty = 2131165231;
        public static final int error_network = 2131165230;
        public static final int logining = 2131165235;
        public static final int setting_su = 2131165236;
    }

    public static final class style {
        public static final int MyDialogStyle = 2131296457;
        public static final int push_alias = 2131296373;
        public static final int push_style = 2131296374;
        public static final int push_tag = 2131296375;
    }
}
