package com.briririo.justfit;

public final class R {

    public static final class dimen {
        public static final int arcStrokeWidth = 0x7f080001;

        public static final int arcHeight = 0x7f080000;

        public static final int measureValueTextSize = 0x7f080002;

        public static final int progressWidth = 0x7f080003;
        public static final int progressmeasureTextSize = 0x7f080004;

        public static final int rectRadius = 0x7f080005;

        public static final int rectheigth = 0x7f080006;

        /**
         * 刻度
         */
        public static final int scaleHeight = 0x7f080007;

        public static final int scaleHeighter = 0x7f080008;

        public static final int scaleHeightest = 0x7f080009;

        public static final int scaleSpaceHeight = 0x7f08000a;

        public static final int scaleWidth = 0x7f08000b;

        public static final int spaceingWidth = 0x7f08000c;

        public static final int squareHeight = 0x7f08000d;

        public static final int squareWidth = 0x7f08000e;

        public static final int tempTextSize = 0x7f08000f;

        public static final int workbench_fmhead = 0x7f080010;

        /**
         * 验证码宽度
         */
        public static final int btg_login_captcha_width = 0x7f080023;

        public static final int btg_tag_height_max = 0x7f080035;

        public static final int btg_tag_ripple_size = 0x7f080037;

        public static final int btg_tag_ripple_foreground_size = 0x7f080036;

        public static final int btg_guide_view_width = 0x7f080022;

        public static final int default_thumbnail_width = 0x7f080040;

        public static final int default_thumbnail_height = 0x7f08003f;

        /**
         * 登陆框
         */
        public static final int btg_login_dialog_width = 0x7f080024;

        public static final int btg_login_margin_top = 0x7f080027;

        public static final int btg_login_logo_width = 0x7f080026;

        public static final int btg_login_logo_height = 0x7f080025;

        public static final int btg_login_text_height = 0x7f080028;

        public static final int btg_report_dialog_width = 0x7f08002e;

        public static final int btg_report_dialog_height = 0x7f08002b;

        public static final int btg_report_dialog_margin_top = 0x7f08002c;

        public static final int btg_report_dialog_btn_width = 0x7f08002a;

        public static final int btg_report_dialog_btn_height = 0x7f080029;

        public static final int btg_report_dialog_picker_height = 0x7f08002d;

        public static final int btg_report_member_item_width = 0x7f080031;

        public static final int btg_report_member_item_height = 0x7f080030;

        public static final int btg_report_member_icon_size = 0x7f08002f;

        public static final int btg_report_top_height = 0x7f080034;

        public static final int btg_report_tag_state_text_width = 0x7f080033;

        public static final int btg_report_tag_assignee_size = 0x7f080032;

        public static final int btg_guide_button_height = 0x7f080021;

        public static final int btg_fab_action_size = 0x7f080012;

        public static final int btg_fab_action_offset = 0x7f080011;

        public static final int btg_fab_menu_base_size = 0x7f080013;

        public static final int btg_fab_menu_item_size = 0x7f080015;

        public static final int btg_fab_menu_item_spacing = 0x7f080016;

        public static final int btg_fab_menu_item_overshoot = 0x7f080014;

        // 通用边距

        public static final int btg_global_margin_tiny = 0x7f080020;

        public static final int btg_global_margin_standard = 0x7f08001f;

        public static final int btg_global_margin_large = 0x7f08001e;

        public static final int btg_global_margin_great = 0x7f08001d;

        // 标准字号
        public static final int btg_global_font_standard = 0x7f08001c;

        public static final int btg_global_font_less_big = 0x7f08001b;

        public static final int btg_global_font_big = 0x7f080017;

        public static final int btg_global_font_large = 0x7f08001a;

        public static final int btg_global_font_great = 0x7f080019;

        public static final int btg_global_font_grand = 0x7f080018;

        public static final int line_extra_height = 0x7f080041;

        public static final int roatviewlength = 0x7f08004b;

        public static final int padding_view_left_right_14 = 0x7f080044;

        public static final int padding_view_left_right_24 = 0x7f080045;

        public static final int textsize_12 = 0x7f08004c;

        public static final int textsize_13 = 0x7f08004d;

        public static final int textsize_14 = 0x7f08004e;

        public static final int textsize_16 = 0x7f08004f;

        public static final int textsize_17 = 0x7f080050;

        public static final int textsize_18 = 0x7f080051;

        public static final int padding_view_bottom = 0x7f080043;

        public static final int padding_list_sub_top = 0x7f080042;

        public static final int textsize_20 = 0x7f080052;

        public static final int padding_view_top = 0x7f080046;

        public static final int textsize_24 = 0x7f080053;

        public static final int panddingsize_12 = 0x7f080047;

        public static final int textsize_28 = 0x7f080054;

        public static final int textsize_40 = 0x7f080055;

        public static final int panddingsize_40 = 0x7f08004a;

        public static final int textsize_50 = 0x7f080056;

        public static final int textsize_60 = 0x7f080057;

        public static final int textsize_75 = 0x7f080058;

        public static final int textsize_85 = 0x7f080059;

        public static final int panddingsize_15 = 0x7f080048;

        public static final int panddingsize_20 = 0x7f080049;

        public static final int com_sina_weibo_sdk_loginview_padding = 0x7f080039;

        public static final int com_sina_weibo_sdk_loginview_padding_left = 0x7f08003b;

        public static final int com_sina_weibo_sdk_loginview_padding_right = 0x7f08003c;

        public static final int com_sina_weibo_sdk_loginview_padding_top = 0x7f08003d;

        public static final int com_sina_weibo_sdk_loginview_padding_bottom = 0x7f08003a;

        public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding =
                0x7f080038;

        public static final int com_sina_weibo_sdk_loginview_text_size = 0x7f08003e;
    }

    public static final class color {
        public static final int about_wechat_gray1_text = 0x7f0a0000;

        public static final int about_wechat_gray2_text = 0x7f0a0001;

        public static final int all_item_choose_bg = 0x7f0a0002;

        public static final int attach_text_bg = 0x7f0a0003;

        public static final int bg_lightgray = 0x7f0a0004;

        public static final int bg_line = 0x7f0a0005;

        public static final int bg_list_divider = 0x7f0a0006;

        public static final int bg_table_boder = 0x7f0a0007;

        public static final int bg_table_row_even = 0x7f0a0008;

        public static final int bg_table_row_odd = 0x7f0a0009;

        public static final int bg_transparent = 0x7f0a000a;

        public static final int black = 0x7f0a000b;

        public static final int black_434343 = 0x7f0a000c;

        public static final int black_989898 = 0x7f0a000d;

        public static final int black_black = 0x7f0a000e;

        public static final int black_edittext = 0x7f0a000f;

        public static final int black_title = 0x7f0a0010;

        public static final int blue_2D4E85 = 0x7f0a0011;

        public static final int blue_577CAB = 0x7f0a0012;

        public static final int blue_7CDEFF = 0x7f0a0013;

        public static final int blue_price = 0x7f0a0014;

        public static final int blue_service_terms = 0x7f0a0015;

        public static final int bluetooth_setting_green = 0x7f0a0016;

        public static final int bluetooth_setting_handle_bg_gray = 0x7f0a0017;

        public static final int bluetooth_setting_handle_circle_gray = 0x7f0a0018;

        public static final int bluetooth_setting_handle_firstcircle_gray = 0x7f0a0019;

        public static final int bluetooth_setting_handle_out_rect_gray = 0x7f0a001a;

        public static final int bluetooth_setting_handle_rect_green = 0x7f0a001b;

        public static final int bluetooth_setting_handle_text_gray = 0x7f0a001c;

        public static final int btg_global_black = 0x7f0a001d;

        public static final int btg_global_gray = 0x7f0a001e;

        public static final int btg_global_light_white = 0x7f0a001f;

        public static final int btg_global_translucent_white = 0x7f0a0020;

        public static final int button_selected = 0x7f0a0021;
        /**
         * 日历蓝
         */
        public static final int calendar_blue = 0x7f0a0022;

        public static final int calendar_gray = 0x7f0a0023;

        public static final int com_sina_weibo_sdk_blue = 0x7f0a0024;

        public static final int com_sina_weibo_sdk_loginview_text_color = 0x7f0a0025;

        public static final int comm_divider = 0x7f0a0026;

        public static final int comm_search = 0x7f0a0027;

        public static final int common_bg = 0x7f0a0028;

        public static final int common_line_gray = 0x7f0a0029;

        public static final int common_list_line_gray = 0x7f0a002a;

        public static final int connmanager_connstatus_green = 0x7f0a002b;

        public static final int connmanager_conntime_text_gray = 0x7f0a002c;

        public static final int connmanager_newconn_text_pressed = 0x7f0a002d;

        public static final int contents_text = 0x7f0a002e;

        public static final int cor_list_item_black = 0x7f0a002f;

        public static final int cor_list_item_orange = 0x7f0a0030;

        public static final int cor_middle_title = 0x7f0a0031;

        public static final int cor_tab_bar_bg = 0x7f0a0032;

        public static final int curve_fat_color = 0x7f0a0033;

        public static final int curve_weight_color = 0x7f0a0034;

        public static final int encode_view = 0x7f0a0035;

        public static final int family_list_selected = 0x7f0a0036;

        public static final int family_temptest_tip = 0x7f0a0037;

        public static final int feedback_bg_gray = 0x7f0a0038;

        public static final int feedback_gray_text = 0x7f0a0039;

        public static final int feedback_name_blue = 0x7f0a003a;

        public static final int feedback_text_add_blue = 0x7f0a003b;

        public static final int feedback_text_black = 0x7f0a003c;

        public static final int feedback_text_gray = 0x7f0a003d;

        public static final int first_connect_gray_text = 0x7f0a003e;

        public static final int gray = 0x7f0a003f;

        public static final int gray_626262 = 0x7f0a0040;

        public static final int gray_909090 = 0x7f0a0041;
        /**
         * 灰色b2b2b2
         */
        public static final int gray_b2b2b2 = 0x7f0a0042;

        public static final int gray_body_scale = 0x7f0a0043;

        public static final int gray_body_scale_deep = 0x7f0a0044;

        public static final int gray_body_scale_rect = 0x7f0a0045;

        public static final int gray_cccccc = 0x7f0a0046;

        public static final int gray_d3d3d3 = 0x7f0a0047;

        public static final int gray_dadada = 0x7f0a0048;

        public static final int gray_dcdcdc = 0x7f0a0049;

        public static final int gray_diviter_line = 0x7f0a004a;

        public static final int gray_e6e6e6 = 0x7f0a004b;

        public static final int gray_line = 0x7f0a004c;

        public static final int gray_line_deep = 0x7f0a004d;
        /**
         * 进度背景灰
         */
        public static final int gray_progress_bg = 0x7f0a004e;

        public static final int gray_text_hint = 0x7f0a004f;

        public static final int green_blue_word_color = 0x7f0a0050;

        public static final int green_light = 0x7f0a0051;

        public static final int green_progress = 0x7f0a0052;

        public static final int green_word_color = 0x7f0a0053;

        public static final int guide_login_register_text_pressed = 0x7f0a0054;

        public static final int help_button_view = 0x7f0a0055;

        public static final int help_view = 0x7f0a0056;

        public static final int hint_color = 0x7f0a0057;
        /**
         * 历史记录蓝色
         */
        public static final int history_blue = 0x7f0a0058;

        public static final int history_date_bg = 0x7f0a0059;

        public static final int history_diviteline = 0x7f0a005a;

        public static final int history_gray_fullscreen = 0x7f0a005b;

        public static final int history_gray_rate_text = 0x7f0a005c;

        public static final int history_gray_starttime = 0x7f0a005d;

        public static final int history_hard_translate = 0x7f0a005e;

        public static final int history_hight_low_temp_time = 0x7f0a005f;

        public static final int history_hight_temp = 0x7f0a0060;

        public static final int invite_invitecode = 0x7f0a0061;

        public static final int invite_time = 0x7f0a0062;

        public static final int invite_timeout_msg = 0x7f0a0063;

        public static final int invite_title = 0x7f0a0064;

        public static final int join_group_line = 0x7f0a0065;

        public static final int join_group_msg = 0x7f0a0066;

        public static final int join_group_title = 0x7f0a0067;

        public static final int light_yellow = 0x7f0a0068;

        public static final int link_color = 0x7f0a0069;

        public static final int list_count_bg = 0x7f0a006a;

        public static final int list_divider = 0x7f0a006b;

        public static final int list_item_bg_color = 0x7f0a006c;

        public static final int list_word_gray = 0x7f0a006d;

        public static final int listitem_pressed_blue = 0x7f0a006e;

        public static final int loca_bottom_bg = 0x7f0a006f;

        public static final int loca_warning_bg = 0x7f0a0070;
        /**
         * 主题色
         */
        public static final int main_color = 0x7f0a0071;

        public static final int main_temp_bg = 0x7f0a0072;

        public static final int orange = 0x7f0a0073;

        public static final int orange3 = 0x7f0a0074;

        public static final int orange_item = 0x7f0a0075;

        public static final int other_Login_line = 0x7f0a0076;

        public static final int other_login_text = 0x7f0a0077;

        public static final int possible_result_points = 0x7f0a0078;

        public static final int prod_color = 0x7f0a0079;

        public static final int qrcode_green = 0x7f0a007a;

        public static final int red = 0x7f0a007b;

        public static final int result_image_border = 0x7f0a007c;

        public static final int result_minor_text = 0x7f0a007d;

        public static final int result_points = 0x7f0a007e;

        public static final int result_text = 0x7f0a007f;

        public static final int result_view = 0x7f0a0080;

        public static final int sbc_header_text = 0x7f0a0081;

        public static final int sbc_header_view = 0x7f0a0082;

        public static final int sbc_layout_view = 0x7f0a0083;

        public static final int sbc_list_item = 0x7f0a0084;

        public static final int sbc_page_number_text = 0x7f0a0085;

        public static final int sbc_snippet_text = 0x7f0a0086;

        public static final int shape_line = 0x7f0a0087;

        public static final int share_text = 0x7f0a0088;

        public static final int share_view = 0x7f0a0089;

        public static final int status_text = 0x7f0a008a;

        public static final int status_view = 0x7f0a008b;
        /**
         * 开关蓝
         */
        public static final int switch_text_blue = 0x7f0a008c;

        public static final int temp_digram_text_blue = 0x7f0a008d;

        public static final int temp_digram_text_gray = 0x7f0a008e;

        public static final int text_black = 0x7f0a008f;

        public static final int text_black_gray = 0x7f0a0090;

        public static final int text_black_textview = 0x7f0a0091;

        public static final int text_black_title = 0x7f0a0092;

        public static final int text_blue = 0x7f0a0093;

        public static final int text_hint = 0x7f0a0094;

        public static final int text_red = 0x7f0a0095;
        /**
         * 主题颜色
         */
        public static final int theme_blue = 0x7f0a0096;

        public static final int title_gb_color = 0x7f0a0097;

        public static final int title_green = 0x7f0a0098;

        public static final int title_shadow_color = 0x7f0a0099;

        public static final int toast_bg = 0x7f0a009a;

        public static final int transparent = 0x7f0a009b;

        public static final int userinfo_gray = 0x7f0a009c;

        public static final int userinfo_red = 0x7f0a009d;

        public static final int usinghelp_text_blue = 0x7f0a009e;

        public static final int usinghelp_text_gray = 0x7f0a009f;

        public static final int viewfinder_frame = 0x7f0a00a0;

        public static final int viewfinder_laser = 0x7f0a00a1;

        public static final int viewfinder_mask = 0x7f0a00a2;

        public static final int warning_level_1 = 0x7f0a00a3;

        public static final int warning_level_2 = 0x7f0a00a4;

        public static final int warning_level_3 = 0x7f0a00a5;

        public static final int warning_level_4 = 0x7f0a00a6;

        public static final int warning_level_5 = 0x7f0a00a7;

        public static final int warning_text_yellow = 0x7f0a00a8;

        public static final int wheel_button_bg = 0x7f0a00a9;

        public static final int white = 0x7f0a00aa;

        public static final int white55 = 0x7f0a00ab;

        public static final int window_bg = 0x7f0a00ac;

        public static final int word_27 = 0x7f0a00ad;

        public static final int word_2a = 0x7f0a00ae;

        public static final int word_393939 = 0x7f0a00af;

        public static final int word_43 = 0x7f0a00b0;

        public static final int word_black = 0x7f0a00b1;

        public static final int word_f1 = 0x7f0a00b2;

        public static final int word_lightblue = 0x7f0a00b3;

        public static final int word_lightgray = 0x7f0a00b4;

        public static final int word_littlegray = 0x7f0a00b5;

        public static final int word_main = 0x7f0a00b6;

        public static final int word_orange = 0x7f0a00b7;

        public static final int word_sub_list = 0x7f0a00b8;
        /**
         * 朱红色
         */
        public static final int word_vermilion = 0x7f0a00b9;

        public static final int workbench_bg = 0x7f0a00ba;

        public static final int workmain_slidingmenu_diviterline_gray = 0x7f0a00bb;

        public static final int workmain_slidingmenu_logout_red = 0x7f0a00bc;

        public static final int workmain_slidingmenu_text_gray = 0x7f0a00bd;

        public static final int workmain_slingmenu_black = 0x7f0a00be;

        public static final int workmain_slingmenu_translate_bg = 0x7f0a00bf;

        public static final int selector_indicator_text = 0x7f0a00c0;

        public static final int selector_topradiobtn_color = 0x7f0a00c1;
    }

    public static final class attr {
        public static final int anchorPoint = 0x7f010032;

        public static final int arc_angle = 0x7f010001;

        public static final int arc_bottom_text = 0x7f01000b;

        public static final int arc_bottom_text_size = 0x7f01000c;

        public static final int arc_finished_color = 0x7f010005;

        public static final int arc_max = 0x7f010003;

        public static final int arc_progress = 0x7f010000;

        public static final int arc_stroke_width = 0x7f010002;

        public static final int arc_suffix_text = 0x7f010008;

        public static final int arc_suffix_text_padding = 0x7f01000a;

        public static final int arc_suffix_text_size = 0x7f010009;

        public static final int arc_text_color = 0x7f010007;

        public static final int arc_text_size = 0x7f010006;

        public static final int arc_unfinished_color = 0x7f010004;

        public static final int barAxisColor = 0x7f01000d;

        public static final int barShowAxis = 0x7f01000f;

        public static final int barShowAxisLabel = 0x7f010010;

        public static final int barShowPopup = 0x7f010012;

        public static final int barShowText = 0x7f010011;

        public static final int behindOffset = 0x7f010020;

        public static final int behindScrollScale = 0x7f010022;

        public static final int behindWidth = 0x7f010021;

        public static final int bmHeight = 0x7f010035;

        public static final int bmWidth = 0x7f010034;

        public static final int border_color = 0x7f010060;

        public static final int border_thickness = 0x7f01005f;

        public static final int btg_dividerWidth = 0x7f010013;

        public static final int btg_rv_background = 0x7f010014;

        public static final int btg_rv_foreground = 0x7f010015;

        public static final int cirlceWith = 0x7f01005a;

        public static final int clipPadding = 0x7f010037;

        public static final int dragView = 0x7f010030;

        public static final int fadeColor = 0x7f01002e;

        public static final int fadeDegree = 0x7f010028;

        public static final int fadeEnabled = 0x7f010027;

        public static final int flingVelocity = 0x7f01002f;

        public static final int footerColor = 0x7f01003c;

        public static final int footerLineHeight = 0x7f01003b;

        public static final int footerTriangleHeight = 0x7f01003d;

        public static final int initialState = 0x7f010033;

        public static final int itemTextSize = 0x7f01005b;

        public static final int lineAxisColor = 0x7f010017;

        public static final int lineStrokeColor = 0x7f010016;

        public static final int lineStrokeSpacing = 0x7f010019;

        public static final int lineStrokeWidth = 0x7f010018;

        public static final int lineUseDip = 0x7f01001a;

        public static final int measureSpaceText = 0x7f010058;

        public static final int measureTextSize = 0x7f01005e;

        public static final int measureUnitTextSize = 0x7f010057;

        public static final int measureValueTextSize = 0x7f010056;

        public static final int mode = 0x7f01001d;

        public static final int orientation = 0x7f01000e;

        public static final int overlay = 0x7f010031;

        public static final int panelHeight = 0x7f01002b;

        public static final int paralaxOffset = 0x7f01002d;

        public static final int pieInnerCircleRatio = 0x7f01001b;

        public static final int pieSlicePadding = 0x7f01001c;

        public static final int progressWidth = 0x7f01005c;

        public static final int rectColor = 0x7f01004e;

        public static final int rectHeight = 0x7f010059;

        public static final int rectRadius = 0x7f010043;

        public static final int roateViewHeight = 0x7f010062;

        public static final int roateViewwith = 0x7f010061;

        public static final int scaleHeight = 0x7f01004d;

        public static final int scaleHeighter = 0x7f01004c;

        public static final int scaleHeightest = 0x7f01004b;

        public static final int scaleSpaceHeight = 0x7f010046;

        public static final int scaleWidth = 0x7f010049;

        public static final int selectorDrawable = 0x7f01002a;

        public static final int selectorEnabled = 0x7f010029;

        public static final int shadowDrawable = 0x7f010025;

        public static final int shadowHeight = 0x7f01002c;

        public static final int shadowWidth = 0x7f010026;

        public static final int spaceingWidth = 0x7f01004a;

        public static final int squareHeight = 0x7f010048;

        public static final int squareWidth = 0x7f010047;

        public static final int stateValueSize = 0x7f01005d;

        public static final int textColor = 0x7f010038;
        /**
         * 开关
         */
        public static final int textOff = 0x7f01004f;

        public static final int textOffColor = 0x7f010055;

        public static final int textOn = 0x7f010050;

        public static final int textOnColor = 0x7f010054;

        public static final int textSize = 0x7f010053;

        public static final int textSizeNormal = 0x7f010039;

        public static final int textSizeSelected = 0x7f01003a;

        public static final int thumb = 0x7f010051;

        public static final int titlePadding = 0x7f010036;

        public static final int touchModeAbove = 0x7f010023;

        public static final int touchModeBehind = 0x7f010024;

        public static final int track = 0x7f010052;

        public static final int viewAbove = 0x7f01001e;

        public static final int viewBehind = 0x7f01001f;

        public static final int wheelItemSpace = 0x7f010041;

        public static final int wheelSelectTextSize = 0x7f010040;

        public static final int wheelTextColor = 0x7f01003e;

        public static final int wheelTextSize = 0x7f01003f;

        public static final int wheelTopBottomOffset = 0x7f010042;

        public static final int arcHeight = 0x7f010045;

        public static final int arcStrokeWidth = 0x7f010044;
    }

    public static final class array {
        public static final int bMIIndicator = 0x7f060000;

        public static final int boneIndicator = 0x7f060001;

        public static final int calIndicator = 0x7f060002;

        public static final int fatIndicator = 0x7f060003;
        /* 高温数值 */
        public static final int high_temp_array = 0x7f060004;

        public static final int history_save_rate = 0x7f060005;

        public static final int low_temp_array = 0x7f060006;

        public static final int muscleIndicator = 0x7f060007;

        public static final int select_country_code = 0x7f060008;

        public static final int select_country_country = 0x7f060009;

        public static final int visFatIndicator = 0x7f06000a;

        public static final int waterIndicator = 0x7f06000b;
        /* 星期 */
        public static final int week_of_date = 0x7f06000c;

        public static final int weightIndicator = 0x7f06000d;

        public static final int xserial_date = 0x7f06000e;

        public static final int btg_report_tag_priority_name = 0x7f06000f;

        public static final int btg_tag_priority_res = 0x7f060010;

        public static final int anim_type = 0x7f060011;

        public static final int hobby_name = 0x7f060012;

        public static final int hobby_value = 0x7f060013;
    }

    public static final class anim {
        public static final int bodydata_dashline_vertical = 0x7f040000;

        public static final int dialog_push_up_in = 0x7f040001;

        public static final int dialog_push_up_out = 0x7f040002;

        public static final int fade = 0x7f040003;

        public static final int hold = 0x7f040004;

        public static final int hyperspace_in = 0x7f040005;

        public static final int hyperspace_out = 0x7f040006;

        public static final int in_from_left = 0x7f040007;

        public static final int in_from_right = 0x7f040008;

        public static final int list_anim = 0x7f040009;

        public static final int list_anim_layout = 0x7f04000a;

        public static final int my_alpha_action = 0x7f04000b;

        public static final int my_scale_action = 0x7f04000c;

        public static final int out_to_left = 0x7f04000d;

        public static final int out_to_right = 0x7f04000e;

        public static final int push_left_in = 0x7f04000f;

        public static final int push_left_out = 0x7f040010;

        public static final int push_up_in = 0x7f040011;

        public static final int push_up_out = 0x7f040012;

        public static final int rotation = 0x7f040013;

        public static final int scale_rotate = 0x7f040014;

        public static final int scale_translate = 0x7f040015;

        public static final int scale_translate_rotate = 0x7f040016;

        public static final int slide_down_in = 0x7f040017;

        public static final int slide_down_out = 0x7f040018;

        public static final int slide_left = 0x7f040019;

        public static final int slide_right = 0x7f04001a;

        public static final int slide_up_in = 0x7f04001b;

        public static final int slide_up_out = 0x7f04001c;

        public static final int wave_scale = 0x7f04001d;

        public static final int wifi_setting_anim = 0x7f04001e;
    }

}
