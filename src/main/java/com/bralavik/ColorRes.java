/*
 * Named int constants in a final class with no methods, read directly as static fields; the names
 * are sorted, but their values are not.
 */
package com.bralavik;

public final class ColorRes {
    /**
     * Values do not follow name order: these two hold 2131558506 and 2131558507, while the next
     * field holds 2131558400, so no value can be worked out from a field's position.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558506;
    public static final int abc_background_cache_hint_selector_material_light = 2131558507;
    /**
     * This is the lowest value in the class, 2131558400; the abc_search_url_text_normal, _pressed
     * and _selected trio follows at 2131558401 to 2131558403.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558508;
    public static final int abc_primary_text_disable_only_material_light = 2131558509;
    public static final int abc_primary_text_material_dark = 2131558510;
    public static final int abc_primary_text_material_light = 2131558511;
    /**
     * abc_search_url_text, at 2131558512, sits with the other abc_ values from 2131558506 up,
     * apart from its three variants below.
     */
    public static final int abc_search_url_text = 2131558512;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558513;
    public static final int abc_secondary_text_material_light = 2131558514;
    /**
     * Most entries come as _dark/_light pairs that share a stem and hold consecutive values, for
     * example accent_material_dark 2131558404 and accent_material_light 2131558405.
     */
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int backgroud = 2131558406;
    public static final int background_floating_material_dark = 2131558407;
    public static final int background_floating_material_light = 2131558408;
    public static final int background_material_dark = 2131558409;
    public static final int background_material_light = 2131558410;
    public static final int bright_foreground_disabled_material_dark = 2131558411;
    public static final int bright_foreground_disabled_material_light = 2131558412;
    public static final int bright_foreground_inverse_material_dark = 2131558413;
    public static final int bright_foreground_inverse_material_light = 2131558414;
    public static final int bright_foreground_material_dark = 2131558415;
    public static final int bright_foreground_material_light = 2131558416;
    public static final int button_material_dark = 2131558417;
    public static final int button_material_light = 2131558418;
    public static final int contents_text = 2131558419;
    public static final int default_fill_color = 2131558420;
    public static final int default_shadow_color = 2131558421;
    public static final int dim_foreground_disabled_material_dark = 2131558422;
    public static final int dim_foreground_disabled_material_light = 2131558423;
    public static final int dim_foreground_material_dark = 2131558424;
    public static final int dim_foreground_material_light = 2131558425;
    public static final int encode_view = 2131558426;
    public static final int exception = 2131558427;
    public static final int help_button_view = 2131558428;
    public static final int help_view = 2131558429;
    public static final int highlighted_text_material_dark = 2131558430;
    public static final int highlighted_text_material_light = 2131558431;
    public static final int hint_foreground_material_dark = 2131558432;
    public static final int hint_foreground_material_light = 2131558433;
    public static final int link_text_material_dark = 2131558434;
    public static final int link_text_material_light = 2131558435;
    /**
     * The three material_blue_grey_ entries hold 2131558436 to 2131558438, rising with the numeric
     * suffix.
     */
    public static final int material_blue_grey_800 = 2131558436;
    public static final int material_blue_grey_900 = 2131558437;
    public static final int material_blue_grey_950 = 2131558438;
    public static final int material_deep_teal_200 = 2131558439;
    public static final int material_deep_teal_500 = 2131558440;
    public static final int possible_result_points = 2131558441;
    public static final int primary_dark_material_dark = 2131558442;
    public static final int primary_dark_material_light = 2131558443;
    public static final int primary_material_dark = 2131558444;
    public static final int primary_material_light = 2131558445;
    public static final int primary_text_default_material_dark = 2131558446;
    public static final int primary_text_default_material_light = 2131558447;
    public static final int primary_text_disabled_material_dark = 2131558448;
    public static final int primary_text_disabled_material_light = 2131558449;
    public static final int result_image_border = 2131558450;
    public static final int result_minor_text = 2131558451;
    public static final int result_points = 2131558452;
    public static final int result_text = 2131558453;
    public static final int result_view = 2131558454;
    public static final int right = 2131558455;
    public static final int ripple_material_dark = 2131558456;
    public static final int ripple_material_light = 2131558457;
    /**
     * The six sbc_ entries run from 2131558458 to 2131558463 in name order.
     */
    public static final int sbc_header_text = 2131558458;
    public static final int sbc_header_view = 2131558459;
    public static final int sbc_layout_view = 2131558460;
    public static final int sbc_list_item = 2131558461;
    public static final int sbc_page_number_text = 2131558462;
    public static final int sbc_snippet_text = 2131558463;
    public static final int secondary_text_default_material_dark = 2131558464;
    public static final int secondary_text_default_material_light = 2131558465;
    public static final int secondary_text_disabled_material_dark = 2131558466;
    public static final int secondary_text_disabled_material_light = 2131558467;
    public static final int share_text = 2131558468;
    public static final int share_view = 2131558469;
    public static final int status_text = 2131558470;
    public static final int status_view = 2131558471;
    public static final int switch_thumb_normal_material_dark = 2131558472;
    public static final int switch_thumb_normal_material_light = 2131558473;
    public static final int transparent = 2131558474;
    /**
     * The ui_ entries run without gaps and in name order, from ui_black at 2131558475 to
     * ui_yellow_03 at 2131558502.
     */
    public static final int ui_black = 2131558475;
    public static final int ui_blue = 2131558476;
    public static final int ui_blue_dark = 2131558477;
    public static final int ui_gray = 2131558478;
    public static final int ui_gray_01 = 2131558479;
    public static final int ui_gray_02 = 2131558480;
    public static final int ui_gray_03 = 2131558481;
    public static final int ui_gray_04 = 2131558482;
    public static final int ui_gray_05 = 2131558483;
    public static final int ui_gray_06 = 2131558484;
    public static final int ui_gray_07 = 2131558485;
    public static final int ui_gray_dark = 2131558486;
    public static final int ui_gray_light = 2131558487;
    public static final int ui_green_01 = 2131558488;
    public static final int ui_line_item = 2131558489;
    public static final int ui_line_subitem = 2131558490;
    public static final int ui_mark = 2131558491;
    public static final int ui_red = 2131558492;
    public static final int ui_red_01 = 2131558493;
    public static final int ui_red_02 = 2131558494;
    public static final int ui_red_03 = 2131558495;
    public static final int ui_red_04 = 2131558496;
    public static final int ui_red_05 = 2131558497;
    public static final int ui_red_drak = 2131558498;
    public static final int ui_white = 2131558499;
    public static final int ui_yellow_01 = 2131558500;
    public static final int ui_yellow_02 = 2131558501;
    public static final int ui_yellow_03 = 2131558502;
    /**
     * viewfinder_frame, _laser and _mask take 2131558503 to 2131558505, just below the abc_ values
     * that start at 2131558506.
     */
    public static final int viewfinder_frame = 2131558503;
    public static final int viewfinder_laser = 2131558504;
    public static final int viewfinder_mask = 2131558505;
}
