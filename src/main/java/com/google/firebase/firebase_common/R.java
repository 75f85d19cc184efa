package com.google.firebase.firebase_common;

public final class R {

    private R() {}

    public static final class styleable {

        public static final int[] FontFamily = { 0x7f030090, 0x7f030091, 0x7f030092, 0x7f030093, 0x7f030094, 0x7f030095 };

        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f03008e, 0x7f030096, 0x7f030097, 0x7f030098, 0x7f030165 };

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

        private styleable() {}
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 0x7f0f00f3;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f00f4;

        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f00f5;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f00f6;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f00f7;

        public static final int TextAppearance_Compat_Notification_Media = 0x7f0f00f8;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f00f9;

        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f00fa;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f00fb;

        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f00fc;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0169;

        public static final int Widget_Compat_NotificationActionText = 0x7f0f016a;

        private style() {}
    }

    public static final class string {

        public static final int common_google_play_services_unknown_issue = 0x7f0e07e2;

        public static final int status_bar_notification_info_overflow = 0x7f0e0cec;

        private string() {}
    }

    public static final class layout {

        public static final int notification_action = 0x7f0b00c2;

        public static final int notification_action_tombstone = 0x7f0b00c3;

        public static final int notification_media_action = 0x7f0b00c4;

        public static final int notification_media_cancel_action = 0x7f0b00c5;

        public static final int notification_template_big_media = 0x7f0b00c6;

        public static final int notification_template_big_media_custom = 0x7f0b00c7;

        public static final int notification_template_big_media_narrow = 0x7f0b00c8;

        public static final int notification_template_big_media_narrow_custom = 0x7f0b00c9;

        public static final int notification_template_custom_big = 0x7f0b00ca;

        public static final int notification_template_icon_group = 0x7f0b00cb;

        public static final int notification_template_lines_media = 0x7f0b00cc;

        public static final int notification_template_media = 0x7f0b00cd;

        public static final int notification_template_media_custom = 0x7f0b00ce;

        public static final int notification_template_part_chronometer = 0x7f0b00cf;

        public static final int notification_template_part_time = 0x7f0b00d0;

        private layout() {}
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 0x7f090002;

        public static final int google_play_services_version = 0x7f090004;

        public static final int status_bar_notification_info_maxnum = 0x7f090005;

        private integer() {}
    }

    public static final class id {

        public static final int action0 = 0x7f080033;

        public static final int action_container = 0x7f08003b;

        public static final int action_divider = 0x7f08003d;

        public static final int action_image = 0x7f08003e;

        public static final int action_text = 0x7f080044;

        public static final int actions = 0x7f080045;

        public static final int async = 0x7f080051;

        public static final int blocking = 0x7f08006b;

        public static final int cancel_action = 0x7f080150;

        public static final int chronometer = 0x7f08016c;

        public static final int end_padder = 0x7f08018a;

        public static final int forever = 0x7f080192;

        public static final int icon = 0x7f0801e5;

        public static final int icon_group = 0x7f0801e6;

        public static final int info = 0x7f0802f1;

        public static final int italic = 0x7f0802f9;

        public static final int line1 = 0x7f080334;

        public static final int line3 = 0x7f080335;

        public static final int media_actions = 0x7f080370;

        public static final int normal = 0x7f0803d7;

        public static final int notification_background = 0x7f0803d8;

        public static final int notification_main_column = 0x7f0803d9;

        public static final int notification_main_column_container = 0x7f0803da;

        public static final int right_icon = 0x7f08044f;

        public static final int right_side = 0x7f080450;

        public static final int status_bar_latest_event_content = 0x7f080494;

        public static final int text = 0x7f0804ce;

        public static final int text2 = 0x7f0804cf;

        public static final int time = 0x7f08054f;

        public static final int title = 0x7f080550;

        private id() {}
    }

    public static final class drawable {

        public static final int notification_action_background = 0x7f0701dd;

        public static final int notification_bg = 0x7f0701de;

        public static final int notification_bg_low = 0x7f0701df;

        public static final int notification_bg_low_normal = 0x7f0701e0;

        public static final int notification_bg_low_pressed = 0x7f0701e1;

        public static final int notification_bg_normal = 0x7f0701e2;

        public static final int notification_bg_normal_pressed = 0x7f0701e3;

        public static final int notification_icon_background = 0x7f0701e4;

        public static final int notification_template_icon_bg = 0x7f0701e5;

        public static final int notification_template_icon_low_bg = 0x7f0701e6;

        public static final int notification_tile_bg = 0x7f0701e7;

        public static final int notify_panel_notification_icon_bg = 0x7f0701e8;

        private drawable() {}
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f060054;

        public static final int compat_button_inset_vertical_material = 0x7f060055;

        public static final int compat_button_padding_horizontal_material = 0x7f060056;

        public static final int compat_button_padding_vertical_material = 0x7f060057;

        public static final int compat_control_corner_material = 0x7f060058;

        public static final int notification_action_icon_size = 0x7f060071;

        public static final int notification_action_text_size = 0x7f060072;

        public static final int notification_big_circle_margin = 0x7f060073;

        public static final int notification_content_margin_start = 0x7f060074;

        public static final int notification_large_icon_height = 0x7f060075;

        public static final int notification_large_icon_width = 0x7f060076;

        public static final int notification_main_column_padding_top = 0x7f060077;

        public static final int notification_media_narrow_margin = 0x7f060078;

        public static final int notification_right_icon_size = 0x7f060079;

        public static final int notification_right_side_padding_top = 0x7f06007a;

        public static final int notification_small_icon_background_padding = 0x7f06007b;

        public static final int notification_small_icon_size_as_large = 0x7f06007c;

        public static final int notification_subtext_size = 0x7f06007d;

        public static final int notification_top_pad = 0x7f06007e;

        public static final int notification_top_pad_large_text = 0x7f06007f;

        private dimen() {}
    }

    public static final class color {

        public static final int notification_action_color_filter = 0x7f05007f;

        public static final int notification_icon_bg_color = 0x7f050080;

        public static final int notification_material_background_media_default_color = 0x7f050081;

        public static final int primary_text_default_material_dark = 0x7f050086;

        public static final int ripple_material_light = 0x7f05008b;

        public static final int secondary_text_default_material_dark = 0x7f05008c;

        public static final int secondary_text_default_material_light = 0x7f05008d;

        private color() {}
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 0x7f040000;

        private bool() {}
    }

    public static final class attr {

        public static final int font = 0x7f03008e;

        public static final int fontProviderAuthority = 0x7f030090;

        public static final int fontProviderCerts = 0x7f030091;

        public static final int fontProviderFetchStrategy = 0x7f030092;

        public static final int fontProviderFetchTimeout = 0x7f030093;

        public static final int fontProviderPackage = 0x7f030094;

        public static final int fontProviderQuery = 0x7f030095;

        public static final int fontStyle = 0x7f030096;

        public static final int fontWeight = 0x7f030098;

        private attr() {}
    }
}
