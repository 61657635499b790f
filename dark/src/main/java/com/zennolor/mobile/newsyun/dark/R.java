package com.zennolor.mobile.newsyun.dark;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int color_black_24_b3 = 2130771968;

        public static final int color_blue_42_22 = 2130771969;

        public static final int color_blue_42_42 = 2130771970;

        public static final int color_blue_42_b3 = 2130771971;

        public static final int color_gray_77_b3 = 2130771972;

        public static final int color_gray_a4_a4 = 2130771973;

        public static final int color_gray_a4_b3 = 2130771974;

        public static final int color_gray_e6_4b = 2130771975;

        public static final int color_gray_e8_b3 = 2130771976;

        public static final int color_gray_f1_00 = 2130771977;

        public static final int color_gray_f1_22 = 2130771978;

        public static final int color_gray_f1_3b = 2130771979;

        public static final int color_red_ff_ff = 2130771980;

        public static final int color_white_ff_00 = 2130771981;

        public static final int color_white_ff_22 = 2130771982;

        public static final int color_white_ff_b3 = 2130771983;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int audio_big_background = 2130837504;

        public static final int audio_small_background = 2130837505;

        public static final int en_select_icon = 2130837506;

        public static final int han_dot = 2130837507;

        public static final int ic_ar = 2130837508;

        public static final int ic_audio_close = 2130837509;

        public static final int ic_audio_icon = 2130837510;

        public static final int ic_audio_off = 2130837511;

        public static final int ic_audio_on = 2130837512;

        public static final int ic_audio_pause = 2130837513;

        public static final int ic_audio_play = 2130837514;

        public static final int ic_author_placeholder = 2130837515;

        public static final int ic_back = 2130837516;

        public static final int ic_comm_btn = 2130837517;

        public static final int ic_comm_btn_top = 2130837518;

        public static final int ic_copy_url = 2130837519;

        public static final int ic_drag = 2130837520;

        public static final int ic_en_logo_selected = 2130837521;

        public static final int ic_en_logo_unselected = 2130837522;

        public static final int ic_haibao = 2130837523;

        public static final int ic_head = 2130837524;

        public static final int ic_list_audio_selected = 2130837525;

        public static final int ic_list_audio_unselected = 2130837526;

        public static final int ic_list_empty = 2130837527;

        public static final int ic_list_read_empty = 2130837528;

        public static final int ic_loading = 2130837529;

        public static final int ic_logo = 2130837530;

        public static final int ic_menu = 2130837531;

        public static final int ic_more_setting = 2130837532;

        public static final int ic_my_selected = 2130837533;

        public static final int ic_my_unselected = 2130837534;

        public static final int ic_placeholder_banner = 2130837535;

        public static final int ic_placeholder_han_detail = 2130837536;

        public static final int ic_placeholder_han_list = 2130837537;

        public static final int ic_placeholder_han_news = 2130837538;

        public static final int ic_placeholder_han_title = 2130837539;

        public static final int ic_placeholder_text = 2130837540;

        public static final int ic_placeholder_topic = 2130837541;

        public static final int ic_search = 2130837542;

        public static final int ic_server_wrong = 2130837543;

        public static final int ic_setting = 2130837544;

        public static final int ic_skin = 2130837545;

        public static final int ic_text_size = 2130837546;

        public static final int ic_webplaceholder = 2130837547;

        public static final int icon_aboutus = 2130837548;

        public static final int icon_arrow = 2130837549;

        public static final int icon_close = 2130837550;

        public static final int icon_dxw = 2130837551;

        public static final int icon_feedback = 2130837552;

        public static final int icon_history_read = 2130837553;

        public static final int icon_history_x = 2130837554;

        public static final int icon_no_ok = 2130837555;

        public static final int icon_ok = 2130837556;

        public static final int icon_qq = 2130837557;

        public static final int icon_recommend = 2130837558;

        public static final int icon_search_x = 2130837559;

        public static final int icon_setting = 2130837560;

        public static final int icon_weibo = 2130837561;

        public static final int icon_weixin = 2130837562;

        public static final int list_placeholder = 2130837563;

        public static final int list_select_audio = 2130837564;

        public static final int my_select_icon = 2130837565;

        public static final int report_paper = 2130837566;

        public static final int select_audio = 2130837567;

        public static final int select_audio_play = 2130837568;

        public static final int select_cannelliation_buttom = 2130837569;

        public static final int select_comment_btn = 2130837570;

        public static final int select_confirm_buttom = 2130837571;

        public static final int select_confirm_buttom_textcolor = 2130837572;

        public static final int select_feedback_type = 2130837573;

        public static final int select_feedback_type_textcolor = 2130837574;

        public static final int select_ok = 2130837575;

        public static final int shape_conner_4dp_gray_f1_3b = 2130837576;

        public static final int shape_corner_10dp_blue_42_22 = 2130837577;

        public static final int shape_corner_10dp_gray = 2130837578;

        public static final int shape_corner_15dp_red_feedback = 2130837579;

        public static final int shape_corner_15dp_white_feedback = 2130837580;

        public static final int shape_corner_20dp_gray = 2130837581;

        public static final int shape_corner_20dp_half_white = 2130837582;

        public static final int shape_corner_20dp_white = 2130837583;

        public static final int shape_corner_20dp_white_no_stroke = 2130837584;

        public static final int shape_corner_30dp_blue_no_stroke = 2130837585;

        public static final int shape_corner_30dp_gray_no_stroke = 2130837586;

        public static final int shape_corner_30dp_white = 2130837587;

        public static final int shape_corner_30dp_white_no_stroke = 2130837588;

        public static final int shape_corner_40dp_index = 2130837589;

        public static final int shape_corner_4dp_blue = 2130837590;

        public static final int shape_corner_4dp_gray = 2130837591;

        public static final int shape_corner_4dp_gray_empty = 2130837592;

        public static final int shape_corner_4dp_white = 2130837593;

        public static final int shape_corner_6dp_gray = 2130837594;

        public static final int shape_corner_6dp_gray_2 = 2130837595;

        public static final int shape_corner_6dp_white = 2130837596;

        public static final int shape_flowlayout_bg = 2130837597;

        public static final int shape_menu_bar = 2130837598;

        public static final int switch_back_style = 2130837599;

        public static final int switch_thumb_style = 2130837600;
    }

    public static final class xml {
        private xml() {
        }

        public static final int front = 2130903040;
    }
}
