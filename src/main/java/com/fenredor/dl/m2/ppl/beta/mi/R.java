package com.fenredor.dl.m2.ppl.beta.mi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int smallicon=0x7f020002;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int btn_cancel=0x7f030006;
        public static final int btn_ok=0x7f030005;
        public static final int game_exit_alert=0x7f03000a;
        public static final int noti_enery_contenttext=0x7f030009;
        public static final int noti_enery_ticker=0x7f030008;
        public static final int noti_enery_title=0x7f030007;
        public static final int req_set_location=0x7f030004;
        public static final int req_set_network=0x7f030002;
        public static final int warn_gps_state=0x7f030003;
        public static final int warn_net_state=0x7f030001;
        public static final int xiaomi_bytes_unit=0x7f03000f;
        public static final int xiaomi_connect_download_manager_fail=0x7f030012;
        public static final int xiaomi_external_storage_unavailable=0x7f03000e;
        public static final int xiaomi_kilobytes_unit=0x7f030010;
        public static final int xiaomi_megabytes_unit=0x7f030011;
        public static final int xiaomi_update_dialog_message=0x7f03000c;
        public static final int xiaomi_update_dialog_message_diff=0x7f03000d;
        public static final int xiaomi_update_dialog_title=0x7f03000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
    }
}
