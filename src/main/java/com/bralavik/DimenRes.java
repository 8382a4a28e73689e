/*
 * Named int constants in a final class with no methods, read as static fields; as in the other Res
 * classes, the names are sorted but the values are not.
 */
package com.bralavik;

public final class DimenRes {
    /**
     * The first three entries run from 2131296256 to 2131296258, but
     * abc_action_bar_icon_vertical_padding_material jumps to 2131296268, so values cannot be
     * inferred from position.
     */
    public static final int abc_action_bar_default_height_material = 2131296256;
    public static final int abc_action_bar_default_padding_material = 2131296257;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296268;
    public static final int abc_action_bar_progress_bar_size = 2131296258;
    public static final int abc_action_bar_stacked_max_height = 2131296269;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296270;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296271;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296272;
    public static final int abc_action_button_min_height_material = 2131296273;
    public static final int abc_action_button_min_width_material = 2131296274;
    public static final int abc_action_button_min_width_overflow_material = 2131296275;
    public static final int abc_config_prefDialogWidth = 2131296261;
    public static final int abc_control_inset_material = 2131296276;
    public static final int abc_control_padding_material = 2131296277;
    public static final int abc_dropdownitem_icon_width = 2131296278;
    public static final int abc_dropdownitem_text_padding_left = 2131296279;
    public static final int abc_dropdownitem_text_padding_right = 2131296280;
    public static final int abc_panel_menu_list_width = 2131296281;
    public static final int abc_search_view_preferred_width = 2131296282;
    public static final int abc_search_view_text_min_width = 2131296262;
    public static final int abc_text_size_body_1_material = 2131296283;
    public static final int abc_text_size_body_2_material = 2131296284;
    public static final int abc_text_size_button_material = 2131296285;
    public static final int abc_text_size_caption_material = 2131296286;
    public static final int abc_text_size_display_1_material = 2131296287;
    public static final int abc_text_size_display_2_material = 2131296288;
    public static final int abc_text_size_display_3_material = 2131296289;
    public static final int abc_text_size_display_4_material = 2131296290;
    public static final int abc_text_size_headline_material = 2131296291;
    public static final int abc_text_size_large_material = 2131296292;
    public static final int abc_text_size_medium_material = 2131296293;
    public static final int abc_text_size_menu_material = 2131296294;
    public static final int abc_text_size_small_material = 2131296295;
    public static final int abc_text_size_subhead_material = 2131296296;
    /**
     * The two _toolbar text sizes hold 2131296259 and 2131296260, well below the other
     * abc_text_size_ values, which run from 2131296283 to 2131296297.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
    public static final int abc_text_size_title_material = 2131296297;
    public static final int abc_text_size_title_material_toolbar = 2131296260;
    public static final int activity_horizontal_margin = 2131296267;
    public static final int activity_vertical_margin = 2131296298;
    public static final int default_corner_radius = 2131296299;
    public static final int default_shadow_radius = 2131296300;
    /**
     * The four dialog_fixed_ entries take 2131296263 to 2131296266, between
     * abc_search_view_text_min_width at 2131296262 and activity_horizontal_margin at 2131296267.
     */
    public static final int dialog_fixed_height_major = 2131296263;
    public static final int dialog_fixed_height_minor = 2131296264;
    public static final int dialog_fixed_width_major = 2131296265;
    public static final int dialog_fixed_width_minor = 2131296266;
    public static final int disabled_alpha_material_dark = 2131296301;
    public static final int disabled_alpha_material_light = 2131296302;
    public static final int footer_padding_bottom = 2131296303;
    public static final int footer_padding_bottom_s = 2131296304;
    public static final int header_margin_top = 2131296305;
    /**
     * At 2131296306, this is the largest value in the class.
     */
    public static final int menu_shadow_right = 2131296306;
}
