package com.didi.map.sdk.sharetrack;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static final int font = 2130969036;
        public static final int fontProviderAuthority = 2130969038;
        public static final int fontProviderCerts = 2130969039;
        public static final int fontProviderFetchStrategy = 2130969040;
        public static final int fontProviderFetchTimeout = 2130969041;
        public static final int fontProviderPackage = 2130969042;
        public static final int fontProviderQuery = 2130969043;
        public static final int fontStyle = 2130969044;
        public static final int fontWeight = 2130969046;
        public static final int map_vendor = 2130969296;
    }

    public static final class bool {
        private bool() {}
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {}
        public static final int bg_half_transparent = 2131099705;
        public static final int notification_action_color_filter = 2131100637;
        public static final int notification_icon_bg_color = 2131100638;
        public static final int ripple_material_light = 2131100734;
        public static final int secondary_text_default_material_light = 2131100784;
        public static final int white = 2131100882;
    }

    public static final class dimen {
        private dimen() {}
        public static final int compat_button_inset_horizontal_material = 2131166674;
        public static final int compat_button_inset_vertical_material = 2131166675;
        public static final int compat_button_padding_horizontal_material = 2131166676;
        public static final int compat_button_padding_vertical_material = 2131166677;
        public static final int compat_control_corner_material = 2131166678;
        public static final int notification_action_icon_size = 2131167536;
        public static final int notification_action_text_size = 2131167537;
        public static final int notification_big_circle_margin = 2131167538;
        public static final int notification_content_margin_start = 2131167539;
        public static final int notification_large_icon_height = 2131167540;
        public static final int notification_large_icon_width = 2131167541;
        public static final int notification_main_column_padding_top = 2131167542;
        public static final int notification_media_narrow_margin = 2131167543;
        public static final int notification_right_icon_size = 2131167544;
        public static final int notification_right_side_padding_top = 2131167545;
        public static final int notification_small_icon_background_padding = 2131167546;
        public static final int notification_small_icon_size_as_large = 2131167547;
        public static final int notification_subtext_size = 2131167548;
        public static final int notification_top_pad = 2131167549;
        public static final int notification_top_pad_large_text = 2131167550;
        public static final int top_bar_tab_more_item_img_width = 2131167765;
    }

    public static final class drawable {
        private drawable() {}
        public static final int notification_action_background = 2131232248;
        public static final int notification_bg = 2131232249;
        public static final int notification_bg_low = 2131232250;
        public static final int notification_bg_low_normal = 2131232251;
        public static final int notification_bg_low_pressed = 2131232252;
        public static final int notification_bg_normal = 2131232253;
        public static final int notification_bg_normal_pressed = 2131232254;
        public static final int notification_icon_background = 2131232255;
        public static final int notification_template_icon_bg = 2131232256;
        public static final int notification_template_icon_low_bg = 2131232257;
        public static final int notification_tile_bg = 2131232258;
        public static final int notify_panel_notification_icon_bg = 2131232260;
    }

    public static final class id {
        private id() {}
        public static final int action_container = 2131296341;
        public static final int action_divider = 2131296343;
        public static final int action_image = 2131296344;
        public static final int action_text = 2131296351;
        public static final int actions = 2131296353;
        public static final int async = 2131296416;
        public static final int blocking = 2131296462;
        public static final int chronometer = 2131296695;
        public static final int didi = 2131296904;
        public static final int forever = 2131297204;
        public static final int google = 2131297249;
        public static final int icon = 2131297327;
        public static final int icon_group = 2131297331;
        public static final int info = 2131297500;
        public static final int italic = 2131297512;
        public static final int line1 = 2131297681;
        public static final int line3 = 2131297682;
        public static final int normal = 2131298127;
        public static final int notification_background = 2131298137;
        public static final int notification_main_column = 2131298138;
        public static final int notification_main_column_container = 2131298139;
        public static final int right_icon = 2131298428;
        public static final int right_side = 2131298431;
        public static final int tencent = 2131298830;
        public static final int text = 2131298836;
        public static final int text2 = 2131298837;
        public static final int time = 2131298880;
        public static final int title = 2131298899;
    }

    public static final class integer {
        private integer() {}
        public static final int status_bar_notification_info_maxnum = 2131361820;
    }

    public static final class layout {
        private layout() {}
        public static final int notification_action = 2131493464;
        public static final int notification_action_tombstone = 2131493465;
        public static final int notification_template_custom_big = 2131493472;
        public static final int notification_template_icon_group = 2131493473;
        public static final int notification_template_part_chronometer = 2131493477;
        public static final int notification_template_part_time = 2131493478;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 2131755196;
        public static final int status_bar_notification_info_overflow = 2131757274;
    }

    public static final class style {
        private style() {}
        public static final int TextAppearance_Compat_Notification = 2131821015;
        public static final int TextAppearance_Compat_Notification_Info = 2131821016;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131821018;
        public static final int TextAppearance_Compat_Notification_Time = 2131821021;
        public static final int TextAppearance_Compat_Notification_Title = 2131821023;
        public static final int Widget_Compat_NotificationActionContainer = 2131821209;
        public static final int Widget_Compat_NotificationActionText = 2131821210;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] FontFamily = { 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043 };
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969036, 2130969044, 2130969045, 2130969046, 2130969804 };
        public static final int[] Map_View = { 2130969296 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int Map_View_map_vendor = 0;
    }
}
