package com.torviro.AcuminderEngDroid;

public final class R {
    public static final class array {
        public static final int appt_call=0x7f050005;
        public static final int appt_prior=0x7f050004;
        public static final int case_long=0x7f050002;
        public static final int case_short=0x7f050003;
        public static final int lens_long=0x7f050000;
        public static final int lens_short=0x7f050001;
        public static final int powers=0x7f050008;
        public static final int wctype=0x7f050007;
        public static final int wearcycle=0x7f050006;
    }
    public static final class attr {
        public static final int title=0x7f010000;
        public static final int left=0x7f010001;
        public static final int right=0x7f010002;
        public static final int clickable=0x7f010003;
        public static final int isbold=0x7f010004;
    }
    public static final class bool {
        public static final int ga_auto_activity_tracking=0x7f070001;
        public static final int ga_debug=0x7f070000;
    }
    public static final class color {
        public static final int bg_gray=0x7f040001;
        public static final int text_blue=0x7f040000;
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bg_astigmatism=0x7f020002;
        public static final int bg_helpful_acuminder=0x7f020003;
        public static final int bg_helpful_pack_astigmatism=0x7f020004;
        public static final int bg_helpful_pack_normal=0x7f020005;
        public static final int bg_helpful_pack_presbyopia=0x7f020006;
        public static final int bg_helpful_wearcycle=0x7f020007;
        public static final int bg_home=0x7f020008;
        public static final int bg_landing=0x7f020009;
        public static final int bg_more=0x7f02000a;
        public static final int btn_arrow=0x7f02000b;
        public static final int btn_back=0x7f02000c;
        public static final int btn_case=0x7f02000d;
        public static final int btn_chart=0x7f02000e;
        public static final int btn_edit=0x7f02000f;
        public static final int btn_eye_big=0x7f020010;
        public static final int btn_eye_small=0x7f020011;
        public static final int btn_home=0x7f020012;
        public static final int btn_info=0x7f020013;
        public static final int btn_plus=0x7f020014;
        public static final int btn_questionmark_big=0x7f020015;
        public static final int btn_questionmark_small=0x7f020016;
        public static final int btn_save=0x7f020017;
        public static final int btn_set=0x7f020018;
        public static final int footer_acuminder=0x7f020019;
        public static final int goodby=0x7f02001a;
        public static final int goodbye=0x7f02001b;
        public static final int header=0x7f02001c;
        public static final int header_acuminder=0x7f02001d;
        public static final int header_appinfo=0x7f02001e;
        public static final int header_appsupport=0x7f02001f;
        public static final int header_astigmatism=0x7f020020;
        public static final int header_editmyvision=0x7f020021;
        public static final int header_home=0x7f020022;
        public static final int header_magnifier=0x7f020023;
        public static final int header_more=0x7f020024;
        public static final int header_myvision=0x7f020025;
        public static final int header_privacy=0x7f020026;
        public static final int header_terms=0x7f020027;
        public static final int icon=0x7f020028;
        public static final int img_appsupport=0x7f020029;
        public static final int img_lens=0x7f02002a;
        public static final int img_star=0x7f02002b;
        public static final int shape_rc_white=0x7f02002c;
        public static final int stat_sample=0x7f02002d;
        public static final int timepicker_down_btn=0x7f02002e;
        public static final int timepicker_down_disabled=0x7f02002f;
        public static final int timepicker_down_disabled_focused=0x7f020030;
        public static final int timepicker_down_normal=0x7f020031;
        public static final int timepicker_down_pressed=0x7f020032;
        public static final int timepicker_down_selected=0x7f020033;
        public static final int timepicker_input=0x7f020034;
        public static final int timepicker_input_disabled=0x7f020035;
        public static final int timepicker_input_normal=0x7f020036;
        public static final int timepicker_input_pressed=0x7f020037;
        public static final int timepicker_input_selected=0x7f020038;
        public static final int timepicker_up_btn=0x7f020039;
        public static final int timepicker_up_disabled=0x7f02003a;
        public static final int timepicker_up_disabled_focused=0x7f02003b;
        public static final int timepicker_up_normal=0x7f02003c;
        public static final int timepicker_up_pressed=0x7f02003d;
        public static final int timepicker_up_selected=0x7f02003e;
    }
    public static final class id {
        public static final int amPm=0x7f0a006f;
        public static final int appt_call=0x7f0a0015;
        public static final int appt_icon=0x7f0a000b;
        public static final int appt_next=0x7f0a000c;
        public static final int appt_prior=0x7f0a0014;
        public static final int bg_title=0x7f0a001d;
        public static final int bottom_control_bar=0x7f0a0001;
        public static final int brand_check=0x7f0a0030;
        public static final int brand_name=0x7f0a002f;
        public static final int btn_acuminder=0x7f0a0028;
        public static final int btn_appinfo=0x7f0a000d;
        public static final int btn_appt=0x7f0a0016;
        public static final int btn_case=0x7f0a0012;
        public static final int btn_edit_bottom=0x7f0a0049;
        public static final int btn_edit_top=0x7f0a003c;
        public static final int btn_left=0x7f0a001e;
        public static final int btn_magnifier=0x7f0a002b;
        public static final int btn_more=0x7f0a002a;
        public static final int btn_myvision=0x7f0a0029;
        public static final int btn_offer=0x7f0a0039;
        public static final int btn_privacy=0x7f0a002e;
        public static final int btn_reminder=0x7f0a0034;
        public static final int btn_right=0x7f0a001f;
        public static final int btn_save=0x7f0a001a;
        public static final int btn_share=0x7f0a003a;
        public static final int btn_terms=0x7f0a002d;
        public static final int btn_test=0x7f0a0038;
        public static final int btn_tip=0x7f0a0036;
        public static final int btn_video=0x7f0a0037;
        public static final int btn_zoom=0x7f0a0033;
        public static final int case_icon=0x7f0a0008;
        public static final int case_long=0x7f0a0011;
        public static final int case_short=0x7f0a0013;
        public static final int case_until=0x7f0a000a;
        public static final int content=0x7f0a001b;
        public static final int decrement=0x7f0a006c;
        public static final int help_case=0x7f0a0009;
        public static final int home_buttons=0x7f0a0027;
        public static final int home_footer=0x7f0a002c;
        public static final int hour=0x7f0a006d;
        public static final int imageView1=0x7f0a001c;
        public static final int img_home=0x7f0a0026;
        public static final int img_more=0x7f0a0035;
        public static final int img_tips=0x7f0a0023;
        public static final int increment=0x7f0a006a;
        public static final int info_privacy=0x7f0a0018;
        public static final int info_settings=0x7f0a000e;
        public static final int info_support=0x7f0a0019;
        public static final int info_terms=0x7f0a0017;
        public static final int layout=0x7f0a0022;
        public static final int lbl_brand=0x7f0a004a;
        public static final int lbl_wearcycle=0x7f0a004c;
        public static final int left_adds=0x7f0a0056;
        public static final int left_axis=0x7f0a0054;
        public static final int left_bc=0x7f0a004f;
        public static final int left_brand=0x7f0a0043;
        public static final int left_cyl=0x7f0a0052;
        public static final int left_dia=0x7f0a0050;
        public static final int left_eye=0x7f0a0002;
        public static final int left_eyeinfo=0x7f0a0042;
        public static final int left_help_bc=0x7f0a004e;
        public static final int left_help_wearcycle=0x7f0a004b;
        public static final int left_line_adds=0x7f0a0055;
        public static final int left_line_axis=0x7f0a0053;
        public static final int left_line_cyl=0x7f0a0051;
        public static final int left_line_rx=0x7f0a0057;
        public static final int left_power=0x7f0a004d;
        public static final int left_remain=0x7f0a0006;
        public static final int left_rx=0x7f0a0058;
        public static final int left_until=0x7f0a0004;
        public static final int left_wearcycle=0x7f0a0044;
        public static final int lens_long=0x7f0a000f;
        public static final int lens_short=0x7f0a0010;
        public static final int list=0x7f0a003b;
        public static final int list_header_title=0x7f0a0031;
        public static final int minute=0x7f0a006e;
        public static final int panel_lefteye=0x7f0a0041;
        public static final int panel_phone=0x7f0a003f;
        public static final int panel_righteye=0x7f0a0045;
        public static final int panel_tips=0x7f0a0024;
        public static final int picker=0x7f0a0021;
        public static final int preview=0x7f0a0032;
        public static final int prof_addr=0x7f0a003e;
        public static final int prof_address=0x7f0a0066;
        public static final int prof_city=0x7f0a0067;
        public static final int prof_name=0x7f0a003d;
        public static final int prof_phone=0x7f0a0040;
        public static final int prof_state=0x7f0a0068;
        public static final int prof_zip=0x7f0a0069;
        public static final int ranges=0x7f0a0020;
        public static final int right_adds=0x7f0a0063;
        public static final int right_axis=0x7f0a0061;
        public static final int right_bc=0x7f0a005c;
        public static final int right_brand=0x7f0a0047;
        public static final int right_cyl=0x7f0a005f;
        public static final int right_dia=0x7f0a005d;
        public static final int right_eye=0x7f0a0003;
        public static final int right_eyeinfo=0x7f0a0046;
        public static final int right_help_bc=0x7f0a005b;
        public static final int right_help_wearcycle=0x7f0a0059;
        public static final int right_line_adds=0x7f0a0062;
        public static final int right_line_axis=0x7f0a0060;
        public static final int right_line_cyl=0x7f0a005e;
        public static final int right_line_rx=0x7f0a0064;
        public static final int right_power=0x7f0a005a;
        public static final int right_remain=0x7f0a0007;
        public static final int right_rx=0x7f0a0065;
        public static final int right_until=0x7f0a0005;
        public static final int right_wearcycle=0x7f0a0048;
        public static final int timepicker_input=0x7f0a006b;
        public static final int top_control_bar=0x7f0a0000;
        public static final int txt_tips=0x7f0a0025;
    }
    public static final class integer {
        public static final int ga_dispatchPeriod=0x7f080000;
    }
    public static final class layout {
        public static final int acuminder=0x7f030000;
        public static final int appinfo=0x7f030001;
        public static final int appterms=0x7f030002;
        public static final int astigmatism=0x7f030003;
        public static final int comp_footer=0x7f030004;
        public static final int comp_titlebar=0x7f030005;
        public static final int datetime_picker=0x7f030006;
        public static final int goodbye=0x7f030007;
        public static final int help_tips=0x7f030008;
        public static final int home=0x7f030009;
        public static final int list_brand=0x7f03000a;
        public static final int list_header=0x7f03000b;
        public static final int magnifier=0x7f03000c;
        public static final int main=0x7f03000d;
        public static final int more=0x7f03000e;
        public static final int mybrands=0x7f03000f;
        public static final int myvision=0x7f030010;
        public static final int myvision_edit=0x7f030011;
        public static final int number_picker=0x7f030012;
        public static final int time_picker=0x7f030013;
    }
    public static final class string {
        public static final int alarm_service_finished=0x7f06005c;
        public static final int alarm_service_label=0x7f06005d;
        public static final int alarm_service_started=0x7f06005b;
        public static final int app_bb=0x7f060058;
        public static final int app_droid=0x7f060057;
        public static final int app_iphone=0x7f060056;
        public static final int app_name=0x7f060005;
        public static final int btn_no=0x7f06000a;
        public static final int btn_ok=0x7f060009;
        public static final int date_after=0x7f06004a;
        public static final int date_before=0x7f060049;
        public static final int date_day=0x7f060047;
        public static final int date_dayof=0x7f060046;
        public static final int date_days=0x7f060048;
        public static final int default_wctype=0x7f060003;
        public static final int default_wearcycle=0x7f060002;
        public static final int ext_offer=0x7f060055;
        public static final int ext_tip=0x7f060053;
        public static final int ext_video=0x7f060054;
        public static final int format_lensinfo=0x7f060001;
        public static final int ga_api_key=0x7f060006;
        public static final int hello=0x7f060004;
        public static final int home_footer=0x7f060008;
        public static final int home_point=0x7f060007;
        public static final int info_about=0x7f060040;
        public static final int info_appoint_remind=0x7f06003f;
        public static final int info_appoint_set=0x7f06003e;
        public static final int info_appointment=0x7f06003d;
        public static final int info_case=0x7f06003a;
        public static final int info_fb_email=0x7f060044;
        public static final int info_fb_subject=0x7f060045;
        public static final int info_lens=0x7f060039;
        public static final int info_long=0x7f06003b;
        public static final int info_privacy=0x7f060042;
        public static final int info_reminders=0x7f060038;
        public static final int info_short=0x7f06003c;
        public static final int info_support=0x7f060043;
        public static final int info_terms=0x7f060041;
        public static final int json_brands=0x7f060000;
        public static final int mag_help_magnifier=0x7f060020;
        public static final int mag_help_magtool=0x7f060021;
        public static final int mag_nocamera=0x7f060051;
        public static final int mag_nozoom=0x7f060052;
        public static final int msg_calendar=0x7f06004f;
        public static final int msg_help_home=0x7f06001d;
        public static final int msg_help_reminder=0x7f06001f;
        public static final int msg_help_title=0x7f06001c;
        public static final int msg_help_vision=0x7f06001e;
        public static final int msg_nocalendar=0x7f060050;
        public static final int msg_noemail=0x7f06004e;
        public static final int ntf_appt_call=0x7f06001b;
        public static final int ntf_case_long=0x7f060019;
        public static final int ntf_case_short=0x7f06001a;
        public static final int ntf_lens_long=0x7f060017;
        public static final int ntf_lens_short=0x7f060018;
        public static final int ntf_title=0x7f060016;
        public static final int one_shot_received=0x7f06005a;
        public static final int one_shot_scheduled=0x7f060059;
        public static final int reminder_appt_next=0x7f060013;
        public static final int reminder_appt_tips=0x7f060012;
        public static final int reminder_case_tips=0x7f060010;
        public static final int reminder_case_until=0x7f060011;
        public static final int reminder_help_body=0x7f060015;
        public static final int reminder_help_title=0x7f060014;
        public static final int reminder_lens_left=0x7f06000c;
        public static final int reminder_lens_remain=0x7f06000f;
        public static final int reminder_lens_right=0x7f06000d;
        public static final int reminder_lens_tips=0x7f06000b;
        public static final int reminder_lens_until=0x7f06000e;
        public static final int share_app_body=0x7f06004c;
        public static final int share_app_footer=0x7f06004d;
        public static final int share_app_subject=0x7f06004b;
        public static final int vision_address=0x7f060024;
        public static final int vision_adds=0x7f060033;
        public static final int vision_axis=0x7f060032;
        public static final int vision_bc=0x7f06002f;
        public static final int vision_brand=0x7f06002c;
        public static final int vision_careprof=0x7f060022;
        public static final int vision_city=0x7f060025;
        public static final int vision_cyl=0x7f060031;
        public static final int vision_dia=0x7f060030;
        public static final int vision_help_rx=0x7f060036;
        public static final int vision_help_wc=0x7f060035;
        public static final int vision_lefteye=0x7f06002a;
        public static final int vision_name=0x7f060023;
        public static final int vision_phone=0x7f060028;
        public static final int vision_phonenum=0x7f060029;
        public static final int vision_power=0x7f06002e;
        public static final int vision_righteye=0x7f06002b;
        public static final int vision_rx=0x7f060034;
        public static final int vision_wearcycle=0x7f06002d;
        public static final int vision_zip=0x7f060027;
        public static final int vision_state=0x7f060026;
        public static final int vision_select=0x7f060037;
    }
    public static final class style {
        public static final int Theme_LGG_Main=0x7f090018;
        public static final int Theme_LGG_Title=0x7f09001b;
        public static final int Theme_LGG_Win=0x7f090019;
        public static final int Theme_VET247_More=0x7f09001a;
        public static final int acu_action=0x7f090002;
        public static final int acu_icon=0x7f090004;
        public static final int acu_label=0x7f090001;
        public static final int acu_line=0x7f090000;
        public static final int acu_separator=0x7f090005;
        public static final int acu_text=0x7f090003;
        public static final int info_action=0x7f090012;
        public static final int info_section=0x7f090011;
        public static final int list_arrow=0x7f090017;
        public static final int list_edit=0x7f090016;
        public static final int list_section_text=0x7f090014;
        public static final int list_separator=0x7f090013;
        public static final int list_text=0x7f090015;
        public static final int vedit_eyeicon=0x7f09000d;
        public static final int vedit_help=0x7f09000f;
        public static final int vedit_label=0x7f09000b;
        public static final int vedit_line=0x7f09000a;
        public static final int vedit_star=0x7f09000e;
        public static final int vedit_subtitle=0x7f09000c;
        public static final int vedit_text=0x7f090010;
        public static final int vedit_title=0x7f090009;
        public static final int vision_section=0x7f090006;
        public static final int vision_text=0x7f090008;
        public static final int vision_title=0x7f090007;
    }
    public static final class styleable {
        public static final int[] Footer = {
            0x7f010003
        };
        public static final int[] MyTextView = {
            0x7f010004
        };
        public static final int[] TitleBar = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.torviro.AcuminderEngDroid.R.attr#clickable}
          attribute's value can be found in the {@link #Footer} array.

          @attr name com.torviro.AcuminderEngDroid:clickable
        */
        public static final int Footer_clickable = 0;
        /**
          <p>This symbol is the offset where the {@link com.torviro.AcuminderEngDroid.R.attr#isbold}
          attribute's value can be found in the {@link #MyTextView} array.

          @attr name com.torviro.AcuminderEngDroid:isbold
        */
        public static final int MyTextView_isbold = 0;
        /**
          <p>This symbol is the offset where the {@link com.torviro.AcuminderEngDroid.R.attr#title}
          attribute's value can be found in the {@link #TitleBar} array.

          @attr name com.torviro.AcuminderEngDroid:title
        */
        public static final int TitleBar_title = 0;
        /**
          <p>This symbol is the offset where the {@link com.torviro.AcuminderEngDroid.R.attr#left}
          attribute's value can be found in the {@link #TitleBar} array.

          @attr name com.torviro.AcuminderEngDroid:left
        */
        public static final int TitleBar_left = 1;
        /**
          <p>This symbol is the offset where the {@link com.torviro.AcuminderEngDroid.R.attr#right}
          attribute's value can be found in the {@link #TitleBar} array.

          @attr name com.torviro.AcuminderEngDroid:right
        */
        public static final int TitleBar_right = 2;
    };
}
