package com.cyroza.ecmall.theme;

public final class R {
    private R() {}

    public static final class anim {
        public static final int gtheme_loadingdialog_enter_anim = 0x7f01002b;
        public static final int gtheme_loadingdialog_exit_anim = 0x7f01002c;
        private anim() {}
    }

    public static final class attr {
        public static final int barColor = 0x7f03004b;
        public static final int barWidth = 0x7f03004d;
        private attr() {}
    }

    public static final class color {
        public static final int gtColor15A100 = 0x7f0500b0;
        public static final int gtColor4DFFFFFF = 0x7f0500b1;
        public static final int gtColor5A6066 = 0x7f0500b2;
        public static final int gtColor63D437 = 0x7f0500b3;
        public static final int gtColorCACCCF = 0x7f0500b4;
        public static final int gtColorD7D8D9 = 0x7f0500b5;
        public static final int gtColorF20C59 = 0x7f0500b6;
        public static final int gtColorFA1E8C = 0x7f0500b7;
        public static final int gtColorFAC905 = 0x7f0500b8;
        public static final int gtColorFC1E56 = 0x7f0500b9;
        public static final int gtColorFF8D00 = 0x7f0500ba;
        public static final int gtColorFF9500 = 0x7f0500bb;
        public static final int gtColorFFFFFF = 0x7f0500bc;
        public static final int gtColorFFb3CC = 0x7f0500bd;
        public static final int gt_btn_font_5a6066_selector = 0x7f0500bf;
        public static final int gt_btn_font_f20c59_selector = 0x7f0500c0;
        public static final int gt_btn_font_fffff_selector = 0x7f0500c1;
        public static final int gtheme_image_without_logo = 0x7f0500c4;
        public static final int gtheme_main_noenable = 0x7f0500c5;
        public static final int gtheme_main_noenable_grey = 0x7f0500c6;
        public static final int gtheme_main_press = 0x7f0500c7;
        public static final int gtheme_white = 0x7f0500c8;
        private color() {}
    }

    public static final class drawable {
        public static final int bg_default_rounded_rectangle = 0x7f070074;
        public static final int bg_default_rounded_square = 0x7f070075;
        public static final int gt_default_grey_large = 0x7f0700ea;
        public static final int gt_default_grey_little = 0x7f0700eb;
        public static final int gt_default_grey_middle = 0x7f0700ec;
        public static final int gt_default_grey_rounded_large = 0x7f0700ed;
        public static final int gt_default_grey_rounded_little = 0x7f0700ee;
        public static final int gt_default_grey_rounded_middle = 0x7f0700ef;
        public static final int gt_default_white_large = 0x7f0700f0;
        public static final int gt_default_white_little = 0x7f0700f1;
        public static final int gt_default_white_middle = 0x7f0700f2;
        public static final int gt_emptyview_default = 0x7f0700f3;
        public static final int gt_solid_63d437_50_bg_selector = 0x7f0700f4;
        public static final int gt_solid_63d437_normal_50 = 0x7f0700f5;
        public static final int gt_solid_63d437_notclick_50 = 0x7f0700f6;
        public static final int gt_solid_63d437_pressed_50 = 0x7f0700f7;
        public static final int gt_solid_fa1e8c_24_bg_selector = 0x7f0700f8;
        public static final int gt_solid_fa1e8c_28_bg_selector = 0x7f0700f9;
        public static final int gt_solid_fa1e8c_37_bg_selector = 0x7f0700fa;
        public static final int gt_solid_fa1e8c_44_bg_selector = 0x7f0700fb;
        public static final int gt_solid_fa1e8c_45_bg_selector = 0x7f0700fc;
        public static final int gt_solid_fa1e8c_50_bg_selector = 0x7f0700fd;
        public static final int gt_solid_fa1e8c_normal_24 = 0x7f0700fe;
        public static final int gt_solid_fa1e8c_normal_28 = 0x7f0700ff;
        public static final int gt_solid_fa1e8c_normal_37 = 0x7f070100;
        public static final int gt_solid_fa1e8c_normal_44 = 0x7f070101;
        public static final int gt_solid_fa1e8c_normal_45 = 0x7f070102;
        public static final int gt_solid_fa1e8c_normal_50 = 0x7f070103;
        public static final int gt_solid_fa1e8c_notclick_24 = 0x7f070104;
        public static final int gt_solid_fa1e8c_notclick_28 = 0x7f070105;
        public static final int gt_solid_fa1e8c_notclick_37 = 0x7f070106;
        public static final int gt_solid_fa1e8c_notclick_44 = 0x7f070107;
        public static final int gt_solid_fa1e8c_notclick_45 = 0x7f070108;
        public static final int gt_solid_fa1e8c_notclick_50 = 0x7f070109;
        public static final int gt_solid_fa1e8c_pressed_24 = 0x7f07010a;
        public static final int gt_solid_fa1e8c_pressed_28 = 0x7f07010b;
        public static final int gt_solid_fa1e8c_pressed_37 = 0x7f07010c;
        public static final int gt_solid_fa1e8c_pressed_44 = 0x7f07010d;
        public static final int gt_solid_fa1e8c_pressed_45 = 0x7f07010e;
        public static final int gt_solid_fa1e8c_pressed_50 = 0x7f07010f;
        public static final int gt_solid_fa1e8c_rounded_24_bg_selector = 0x7f070110;
        public static final int gt_solid_fa1e8c_rounded_normal_24 = 0x7f070111;
        public static final int gt_solid_fa1e8c_rounded_notclick_24 = 0x7f070112;
        public static final int gt_solid_fa1e8c_rounded_pressed_24 = 0x7f070113;
        public static final int gt_solid_fac905_50_bg_selector = 0x7f070114;
        public static final int gt_solid_fac905_normal_50 = 0x7f070115;
        public static final int gt_solid_fac905_notclick_50 = 0x7f070116;
        public static final int gt_solid_fac905_pressed_50 = 0x7f070117;
        public static final int gt_stroke_5a6066_24_bg_selector = 0x7f070118;
        public static final int gt_stroke_5a6066_28_bg_selector = 0x7f070119;
        public static final int gt_stroke_5a6066_37_bg_selector = 0x7f07011a;
        public static final int gt_stroke_5a6066_normal_24 = 0x7f07011b;
        public static final int gt_stroke_5a6066_normal_28 = 0x7f07011c;
        public static final int gt_stroke_5a6066_normal_37 = 0x7f07011d;
        public static final int gt_stroke_5a6066_notclick_24 = 0x7f07011e;
        public static final int gt_stroke_5a6066_notclick_28 = 0x7f07011f;
        public static final int gt_stroke_5a6066_notclick_37 = 0x7f070120;
        public static final int gt_stroke_5a6066_pressed_24 = 0x7f070121;
        public static final int gt_stroke_5a6066_pressed_28 = 0x7f070122;
        public static final int gt_stroke_5a6066_pressed_37 = 0x7f070123;
        public static final int gt_stroke_5a6066_rounded_24_bg_selector = 0x7f070124;
        public static final int gt_stroke_5a6066_rounded_normal_24 = 0x7f070125;
        public static final int gt_stroke_5a6066_rounded_notclick_24 = 0x7f070126;
        public static final int gt_stroke_5a6066_rounded_pressed_24 = 0x7f070127;
        public static final int gt_stroke_fa1e8c_24_bg_selector = 0x7f070128;
        public static final int gt_stroke_fa1e8c_28_bg_selector = 0x7f070129;
        public static final int gt_stroke_fa1e8c_normal_24 = 0x7f07012a;
        public static final int gt_stroke_fa1e8c_normal_28 = 0x7f07012b;
        public static final int gt_stroke_fa1e8c_notclick_24 = 0x7f07012c;
        public static final int gt_stroke_fa1e8c_notclick_28 = 0x7f07012d;
        public static final int gt_stroke_fa1e8c_pressed_24 = 0x7f07012e;
        public static final int gt_stroke_fa1e8c_pressed_28 = 0x7f07012f;
        public static final int gt_stroke_fa1e8c_rounded_24_bg_selector = 0x7f070130;
        public static final int gt_stroke_fa1e8c_rounded_normal_24 = 0x7f070131;
        public static final int gt_stroke_fa1e8c_rounded_notclick_24 = 0x7f070132;
        public static final int gt_stroke_fa1e8c_rounded_pressed_24 = 0x7f070133;
        public static final int gtheme_gray_corners_bg = 0x7f070134;
        public static final int gtheme_loading_01 = 0x7f070135;
        public static final int gtheme_loading_02 = 0x7f070136;
        public static final int gtheme_loading_03 = 0x7f070137;
        public static final int gtheme_loading_04 = 0x7f070138;
        public static final int gtheme_loading_animation = 0x7f070139;
        public static final int gtheme_loading_bg = 0x7f07013a;
        public static final int gtheme_loading_header = 0x7f07013b;
        public static final int gtheme_loading_header_first = 0x7f07013c;
        public static final int gtheme_loading_progress_shape = 0x7f07013d;
        public static final int gtheme_loading_small = 0x7f07013e;
        private drawable() {}
    }

    public static final class id {
        public static final int common_loading_layout = 0x7f0800b6;
        public static final int common_loading_title = 0x7f0800b7;
        public static final int loading_progress_bar = 0x7f08018e;
        private id() {}
    }

    public static final class layout {
        public static final int loadingdialog_with_message = 0x7f0b0070;
        private layout() {}
    }

    public static final class string {
        public static final int gtheme_app_name = 0x7f0f0172;
        private string() {}
    }

    public static final class style {
        public static final int Gome_Button_01 = 0x7f1000d8;
        public static final int Gome_Button_02 = 0x7f1000d9;
        public static final int Gome_Button_03 = 0x7f1000da;
        public static final int Gome_Button_04 = 0x7f1000db;
        public static final int Gome_Button_05 = 0x7f1000dc;
        public static final int Gome_Button_06 = 0x7f1000dd;
        public static final int Gome_Button_07 = 0x7f1000de;
        public static final int Gome_Button_08 = 0x7f1000df;
        public static final int Gome_Button_09 = 0x7f1000e0;
        public static final int Gome_Button_10 = 0x7f1000e1;
        public static final int Gome_Button_11 = 0x7f1000e2;
        public static final int Gome_Button_12 = 0x7f1000e3;
        public static final int Gome_Button_13 = 0x7f1000e4;
        public static final int Gome_Button_14 = 0x7f1000e5;
        public static final int Gome_Button_15 = 0x7f1000e6;
        public static final int Gome_Button_16 = 0x7f1000e7;
        public static final int gtheme_Anim_Loading_Dialog = 0x7f100252;
        public static final int gtheme_Style_Dialog_Loading = 0x7f100253;
        public static final int gtheme_confirm_dialog_style = 0x7f100254;
        public static final int gtheme_loading = 0x7f100255;
        private style() {}
    }

    public static final class styleable {
        public static final int ProgressWheel_barColor = 0;
        public static final int ProgressWheel_barWidth = 1;
        public static final int[] ProgressWheel = {
                0x7f03004b, 0x7f03004d
        };
        private styleable() {}
    }
}
