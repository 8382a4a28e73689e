/*
 * Named int constants in a final class with no methods, read as static fields; the names are
 * sorted, but their values are not.
 */
package com.bralavik;

public final class StringRes {
    /**
     * The abc_ entries down to abc_shareactionprovider_share_with_application run without gaps
     * from 2131165184 to 2131165198.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_searchview_description_clear = 2131165192;
    public static final int abc_searchview_description_query = 2131165193;
    public static final int abc_searchview_description_search = 2131165194;
    public static final int abc_searchview_description_submit = 2131165195;
    public static final int abc_searchview_description_voice = 2131165196;
    public static final int abc_shareactionprovider_share_with = 2131165197;
    public static final int abc_shareactionprovider_share_with_application = 2131165198;
    /**
     * This entry holds 2131165208, after the cube_ptr_ entries at 2131165199 to 2131165207, even
     * though it sorts before them by name.
     */
    public static final int abc_toolbar_collapse_description = 2131165208;
    public static final int action_settings = 2131165209;
    public static final int app_name = 2131165210;
    public static final int cube_ptr_hours_ago = 2131165199;
    public static final int cube_ptr_last_update = 2131165200;
    public static final int cube_ptr_minutes_ago = 2131165201;
    public static final int cube_ptr_pull_down = 2131165202;
    public static final int cube_ptr_pull_down_to_refresh = 2131165203;
    public static final int cube_ptr_refresh_complete = 2131165204;
    public static final int cube_ptr_refreshing = 2131165205;
    public static final int cube_ptr_release_to_refresh = 2131165206;
    public static final int cube_ptr_seconds_ago = 2131165207;
    /**
     * From here to the end, the values rise by one per line in name order, continuing from
     * app_name at 2131165210 up to wx_pay_result_tip at 2131165223.
     */
    public static final int define_roundedimageview = 2131165211;
    public static final int hello_world = 2131165212;
    /**
     * The nine library_roundedimageview_ entries take 2131165213 to 2131165221.
     */
    public static final int library_roundedimageview_author = 2131165213;
    public static final int library_roundedimageview_authorWebsite = 2131165214;
    public static final int library_roundedimageview_isOpenSource = 2131165215;
    public static final int library_roundedimageview_libraryDescription = 2131165216;
    public static final int library_roundedimageview_libraryName = 2131165217;
    public static final int library_roundedimageview_libraryVersion = 2131165218;
    public static final int library_roundedimageview_libraryWebsite = 2131165219;
    public static final int library_roundedimageview_licenseId = 2131165220;
    public static final int library_roundedimageview_repositoryLink = 2131165221;
    public static final int msg_default_status = 2131165222;
    public static final int wx_pay_result_tip = 2131165223;
}
