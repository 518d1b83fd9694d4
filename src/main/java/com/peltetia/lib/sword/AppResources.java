/*
 * Holds named int constants in the nested StringIds class and has no behaviour of its own. Most
 * values are written inline, but two are assigned in a static initializer, which changes how the
 * language treats them.
 */
package com.peltetia.lib.sword;

public final class AppResources
{
    /**
     * Every field is static, so the constants are read as AppResources.StringIds.name without
     * creating an instance.
     */
    public static final class StringIds
    {

        /**
         * Inline literal values are compile-time constants, so classes that read them copy the
         * number when they are compiled. Changing a value here means those classes must be rebuilt
         * as well.
         */
        public static final int abc_action_bar_home_description = 2131755016;

        public static final int abc_action_bar_up_description = 2131755017;

        public static final int abc_action_menu_overflow_description = 2131755018;

        public static final int abc_action_mode_done = 2131755019;

        public static final int abc_activity_chooser_view_see_all = 2131755020;

        public static final int abc_activitychooserview_choose_application = 2131755021;

        public static final int abc_capital_off = 2131755022;

        public static final int abc_capital_on = 2131755023;

        public static final int abc_font_family_body_1_material = 2131755024;

        public static final int abc_font_family_body_2_material = 2131755025;

        public static final int abc_font_family_button_material = 2131755026;

        public static final int abc_font_family_caption_material = 2131755027;

        public static final int abc_font_family_display_1_material = 2131755028;

        public static final int abc_font_family_display_2_material = 2131755029;

        public static final int abc_font_family_display_3_material = 2131755030;

        public static final int abc_font_family_display_4_material = 2131755031;

        public static final int abc_font_family_headline_material = 2131755032;

        public static final int abc_font_family_menu_material = 2131755033;

        public static final int abc_font_family_subhead_material = 2131755034;

        public static final int abc_font_family_title_material = 2131755035;

        public static final int abc_menu_alt_shortcut_label = 2131755036;

        public static final int abc_menu_ctrl_shortcut_label = 2131755037;

        public static final int abc_menu_delete_shortcut_label = 2131755038;

        public static final int abc_menu_enter_shortcut_label = 2131755039;

        public static final int abc_menu_function_shortcut_label = 2131755040;

        public static final int abc_menu_meta_shortcut_label = 2131755041;

        public static final int abc_menu_shift_shortcut_label = 2131755042;

        public static final int abc_menu_space_shortcut_label = 2131755043;

        public static final int abc_menu_sym_shortcut_label = 2131755044;

        public static final int abc_prepend_shortcut_label = 2131755045;

        public static final int abc_search_hint = 2131755046;

        public static final int abc_searchview_description_clear = 2131755047;

        public static final int abc_searchview_description_query = 2131755048;

        public static final int abc_searchview_description_search = 2131755049;

        public static final int abc_searchview_description_submit = 2131755050;

        public static final int abc_searchview_description_voice = 2131755051;

        public static final int abc_shareactionprovider_share_with = 2131755052;

        public static final int abc_shareactionprovider_share_with_application = 2131755053;

        public static final int abc_toolbar_collapse_description = 2131755054;
        
        /**
         * These two are declared blank and assigned in the static block below. That makes them not
         * compile-time constants: they are read at run time, are not copied into callers, and
         * cannot be used as switch case labels.
         */
        public static final int errNoInternetConnection;
        public static final int error_server;

        public static final int search_menu_title = 2131755528;

        public static final int status_bar_notification_info_overflow = 2131755553;

        /**
         * Runs once, when StringIds is initialized. Each blank final must be assigned exactly once
         * here, or the class does not compile.
         */
        static
        {
            errNoInternetConnection = 2131755225;
            error_server = 2131755251;
        }
    }
}
