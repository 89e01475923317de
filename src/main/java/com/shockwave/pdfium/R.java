package com.shockwave.pdfium;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 0x7f040177;
    public static final int fontProviderAuthority = 0x7f040179;
    public static final int fontProviderCerts = 0x7f04017a;
    public static final int fontProviderFetchStrategy = 0x7f04017b;
    public static final int fontProviderFetchTimeout = 0x7f04017c;
    public static final int fontProviderPackage = 0x7f04017d;
    public static final int fontProviderQuery = 0x7f04017e;
    public static final int fontStyle = 0x7f040180;
    public static final int fontWeight = 0x7f040182;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f0600d5;
    public static final int notification_icon_bg_color = 0x7f0600d6;
    public static final int notification_material_background_media_default_color = 0x7f0600d7;
    public static final int primary_text_default_material_dark = 0x7f0600e3;
    public static final int ripple_material_light = 0x7f0600f0;
    public static final int secondary_text_default_material_dark = 0x7f0600f1;
    public static final int secondary_text_default_material_light = 0x7f0600f2;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f07005b;
    public static final int compat_button_inset_vertical_material = 0x7f07005c;
    public static final int compat_button_padding_horizontal_material = 0x7f07005d;
    public static final int compat_button_padding_vertical_material = 0x7f07005e;
    public static final int compat_control_corner_material = 0x7f07005f;
    public static final int notification_action_icon_size = 0x7f07017a;
    public static final int notification_action_text_size = 0x7f07017b;
    public static final int notification_big_circle_margin = 0x7f07017c;
    public static final int notification_content_margin_start = 0x7f07017d;
    public static final int notification_large_icon_height = 0x7f07017e;
    public static final int notification_large_icon_width = 0x7f07017f;
    public static final int notification_main_column_padding_top = 0x7f070180;
    public static final int notification_media_narrow_margin = 0x7f070181;
    public static final int notification_right_icon_size = 0x7f070182;
    public static final int notification_right_side_padding_top = 0x7f070183;
    public static final int notification_small_icon_background_padding = 0x7f070184;
    public static final int notification_small_icon_size_as_large = 0x7f070185;
    public static final int notification_subtext_size = 0x7f070186;
    public static final int notification_top_pad = 0x7f070187;
    public static final int notification_top_pad_large_text = 0x7f070188;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f0800b7;
    public static final int notification_bg = 0x7f0800b8;
    public static final int notification_bg_low = 0x7f0800b9;
    public static final int notification_bg_low_normal = 0x7f0800ba;
    public static final int notification_bg_low_pressed = 0x7f0800bb;
    public static final int notification_bg_normal = 0x7f0800bc;
    public static final int notification_bg_normal_pressed = 0x7f0800bd;
    public static final int notification_icon_background = 0x7f0800be;
    public static final int notification_template_icon_bg = 0x7f0800bf;
    public static final int notification_template_icon_low_bg = 0x7f0800c0;
    public static final int notification_tile_bg = 0x7f0800c1;
    public static final int notify_panel_notification_icon_bg = 0x7f0800c2;

    private drawable() {}
  }

  public static final class id {
    public static final int action0 = 0x7f0a0032;
    public static final int action_container = 0x7f0a003a;
    public static final int action_divider = 0x7f0a003c;
    public static final int action_image = 0x7f0a003e;
    public static final int action_text = 0x7f0a0045;
    public static final int actions = 0x7f0a0046;
    public static final int async = 0x7f0a0052;
    public static final int blocking = 0x7f0a0060;
    public static final int cancel_action = 0x7f0a0071;
    public static final int chronometer = 0x7f0a0083;
    public static final int end_padder = 0x7f0a00bb;
    public static final int forever = 0x7f0a00dc;
    public static final int icon = 0x7f0a00ed;
    public static final int icon_group = 0x7f0a00ee;
    public static final int info = 0x7f0a00fa;
    public static final int italic = 0x7f0a00fe;
    public static final int line1 = 0x7f0a010e;
    public static final int line3 = 0x7f0a010f;
    public static final int media_actions = 0x7f0a0130;
    public static final int normal = 0x7f0a0160;
    public static final int notification_background = 0x7f0a0161;
    public static final int notification_main_column = 0x7f0a0162;
    public static final int notification_main_column_container = 0x7f0a0163;
    public static final int right_icon = 0x7f0a0185;
    public static final int right_side = 0x7f0a0186;
    public static final int status_bar_latest_event_content = 0x7f0a01c0;
    public static final int text = 0x7f0a01d9;
    public static final int text2 = 0x7f0a01da;
    public static final int time = 0x7f0a01ea;
    public static final int title = 0x7f0a01eb;

    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f0b0004;
    public static final int status_bar_notification_info_maxnum = 0x7f0b0016;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0d006e;
    public static final int notification_action_tombstone = 0x7f0d006f;
    public static final int notification_media_action = 0x7f0d0070;
    public static final int notification_media_cancel_action = 0x7f0d0071;
    public static final int notification_template_big_media = 0x7f0d0072;
    public static final int notification_template_big_media_custom = 0x7f0d0073;
    public static final int notification_template_big_media_narrow = 0x7f0d0074;
    public static final int notification_template_big_media_narrow_custom = 0x7f0d0075;
    public static final int notification_template_custom_big = 0x7f0d0076;
    public static final int notification_template_icon_group = 0x7f0d0077;
    public static final int notification_template_lines_media = 0x7f0d0078;
    public static final int notification_template_media = 0x7f0d0079;
    public static final int notification_template_media_custom = 0x7f0d007a;
    public static final int notification_template_part_chronometer = 0x7f0d007b;
    public static final int notification_template_part_time = 0x7f0d007c;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f120083;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f13016f;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f130170;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f130171;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130172;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f130173;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f130174;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f130175;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f130176;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f130177;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f130178;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f130260;
    public static final int Widget_Compat_NotificationActionText = 0x7f130261;

    private style() {}
  }

  public static final class styleable {
    public static final int FontFamilyFont_android_font = 0x00000000;
    public static final int FontFamilyFont_android_fontStyle = 0x00000002;
    public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
    public static final int FontFamilyFont_android_fontWeight = 0x00000001;
    public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
    public static final int FontFamilyFont_font = 0x00000005;
    public static final int FontFamilyFont_fontStyle = 0x00000006;
    public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
    public static final int FontFamilyFont_fontWeight = 0x00000008;
    public static final int FontFamilyFont_ttcIndex = 0x00000009;
    public static final int FontFamily_fontProviderAuthority = 0x00000000;
    public static final int FontFamily_fontProviderCerts = 0x00000001;
    public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
    public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
    public static final int FontFamily_fontProviderPackage = 0x00000004;
    public static final int FontFamily_fontProviderQuery = 0x00000005;
    public static final int FontFamily_fontProviderSystemFontFamily = 0x00000006;
    public static final int[] FontFamily = {
            0x7f040179, 0x7f04017a, 0x7f04017b, 0x7f04017c,
            0x7f04017d, 0x7f04017e, 0x7f04017f
    };
    public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f040177, 0x7f040180, 0x7f040181,
            0x7f040182, 0x7f04037e
    };

    private styleable() {}
  }
}
