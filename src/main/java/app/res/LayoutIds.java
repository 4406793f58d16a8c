/*
 * Maps names to int ids in one table of public static fields, with names in alphabetical order and
 * values strictly rising in that same order, so no two fields share a value. The fields are not
 * final, so they are not compile-time constants and cannot serve as switch case labels. Any code
 * can reassign one, and every later reader then sees the new value. Values climb by one within
 * runs and jump between runs, leaving numbers that no field holds.
 */
package app.res;

/**
 * Declared abstract with no abstract members, so it cannot be created with new; its fields are
 * reached through the class name.
 */
public abstract class LayoutIds {
    public static int activity_account_survey = 2131558428;
    public static int activity_adblocker_paywall = 2131558429;
    public static int activity_ads = 2131558430;
    public static int activity_ads1_paywall = 2131558431;
    public static int activity_ads2_paywall = 2131558432;
    public static int activity_ads3_paywall = 2131558433;
    public static int activity_blackfriday_paywall = 2131558434;
    public static int activity_christmas_paywall = 2131558435;
    public static int activity_contact_tv = 2131558436;
    public static int activity_cybermonday_paywall = 2131558437;
    /**
     * Jumps from 2131558437 to 2131558439, so 2131558438 belongs to no field in this table.
     */
    public static int activity_debug_mode = 2131558439;
    public static int activity_deeplink_handler = 2131558440;
    public static int activity_forgot_password = 2131558441;
    /**
     * A _tv name takes the slot right after its base name when both exist, as with
     * activity_forgot_password (2131558441) and activity_forgot_password_tv (2131558442);
     * activity_contact_tv has no base field and sits between activity_christmas_paywall and
     * activity_cybermonday_paywall.
     */
    public static int activity_forgot_password_tv = 2131558442;
    public static int activity_halloween_paywall = 2131558443;
    public static int activity_help_support = 2131558444;
    public static int activity_help_tv = 2131558445;
    public static int activity_intro_tv = 2131558446;
    public static int activity_kill_switch = 2131558447;
    public static int activity_location_amazon_paywall = 2131558448;
    public static int activity_location_fallback_paywall = 2131558449;
    public static int activity_location_paywall = 2131558450;
    public static int activity_location_paywall_tv = 2131558451;
    public static int activity_locations = 2131558452;
    public static int activity_locations_tv = 2131558453;
    public static int activity_login = 2131558454;
    public static int activity_login_tv = 2131558455;
    public static int activity_main_home = 2131558456;
    public static int activity_main_tv = 2131558457;
    public static int activity_newyear_paywall = 2131558458;
    public static int activity_onboarding = 2131558459;
    public static int activity_preferences = 2131558460;
    public static int activity_preferences_tv = 2131558461;
    public static int activity_premium = 2131558462;

    /**
     * The blank lines around this field mark no break in values: 2131558462, 2131558463 and
     * 2131558464 follow one another.
     */
    public static int activity_pricing_amazon_tv = 2131558463;

    public static int activity_privacy_tv = 2131558464;
    public static int activity_signin_tv = 2131558465;
    public static int activity_signup = 2131558466;
    public static int activity_signup_after_payment = 2131558467;
    public static int activity_signup_tv = 2131558468;
    public static int activity_splash = 2131558469;
    public static int activity_split_tunneling = 2131558470;
    public static int activity_split_tunneling_tv = 2131558471;
    public static int activity_streaming_amazon_paywall = 2131558472;
    public static int activity_streaming_fallback_paywall = 2131558473;
    public static int activity_streaming_paywall = 2131558474;
    public static int activity_streaming_paywall_tv = 2131558475;
    public static int activity_trial_amazon_tv = 2131558476;
    public static int activity_trial_tv = 2131558477;
    /**
     * 2131558478 is skipped between activity_trial_tv (2131558477) and this field (2131558479).
     */
    public static int activity_welcome_tv = 2131558479;
    /**
     * Jumps from 2131558479 to 2131558685, so the 205 values 2131558480 through 2131558684 match
     * no field and looking one up here finds nothing.
     */
    public static int content_down_banner = 2131558685;
    public static int content_menu_settings = 2131558686;
    public static int content_network_settings = 2131558687;
    public static int content_preferences = 2131558688;
    public static int content_premium = 2131558689;
    public static int content_signup = 2131558690;
    /**
     * 2131558691 is skipped after content_signup at 2131558690.
     */
    public static int custom_dialog = 2131558692;
    /**
     * The 24 values 2131558693 to 2131558716 are unused; the dialog_ run starting here then climbs
     * by one through 2131558744 across 28 fields.
     */
    public static int dialog_ai = 2131558717;
    public static int dialog_auto_renew_info = 2131558718;
    public static int dialog_canceled_trial = 2131558719;
    public static int dialog_confirm_region = 2131558720;
    public static int dialog_confirm_region_tv = 2131558721;
    public static int dialog_confirm_restart = 2131558722;
    public static int dialog_confirm_restart_tv = 2131558723;
    public static int dialog_expire_plan = 2131558724;
    public static int dialog_expire_plan_tv = 2131558725;
    public static int dialog_languages = 2131558726;
    public static int dialog_limit_off = 2131558727;
    public static int dialog_locations_banner = 2131558728;
    public static int dialog_no_internet_connection = 2131558729;
    public static int dialog_out_support = 2131558730;
    public static int dialog_progress = 2131558731;
    public static int dialog_protocols = 2131558732;
    public static int dialog_regions = 2131558733;
    public static int dialog_rewarded_ad = 2131558734;
    public static int dialog_send_logs = 2131558735;
    public static int dialog_send_logs_tv = 2131558736;
    public static int dialog_session_expired = 2131558737;
    public static int dialog_session_expired_tv = 2131558738;
    public static int dialog_sort_servers = 2131558739;
    public static int dialog_sort_servers_tv = 2131558740;
    public static int dialog_tos_consent = 2131558741;
    public static int dialog_tos_consent_tv = 2131558742;
    public static int dialog_update_data = 2131558743;
    public static int dialog_update_data_tv = 2131558744;
    /**
     * Twelve values, 2131558745 to 2131558756, are skipped before the fragment_ run.
     */
    public static int fragment_account = 2131558757;
    public static int fragment_account_backup = 2131558758;
    public static int fragment_account_tv = 2131558759;
    public static int fragment_favorite_tv = 2131558760;
    public static int fragment_favorites = 2131558761;
    public static int fragment_home = 2131558762;
    public static int fragment_home_tv = 2131558763;
    public static int fragment_info_help_tv = 2131558764;
    public static int fragment_intro_page_one_tv = 2131558765;
    public static int fragment_intro_page_three_tv = 2131558766;
    public static int fragment_intro_page_two_tv = 2131558767;
    public static int fragment_location = 2131558768;
    public static int fragment_location_tv = 2131558769;
    public static int fragment_network_settings = 2131558770;
    public static int fragment_pricing = 2131558771;
    public static int fragment_settings = 2131558772;
    public static int fragment_settings_tv = 2131558773;
    public static int fragment_streaming = 2131558774;
    public static int fragment_streaming_tv = 2131558775;
    /**
     * Six values, 2131558776 to 2131558781, fall between fragment_streaming_tv and
     * item_account_menu.
     */
    public static int item_account_menu = 2131558782;
    public static int item_account_survey = 2131558783;
    public static int item_ads_first = 2131558784;
    public static int item_ads_four = 2131558785;
    public static int item_ads_plan = 2131558786;
    public static int item_ads_second = 2131558787;
    public static int item_ads_third = 2131558788;
    public static int item_app = 2131558789;
    public static int item_apps_header = 2131558790;
    public static int item_auto_server_streaming = 2131558791;
    public static int item_auto_server_streaming_tv = 2131558792;
    public static int item_home_menu = 2131558793;
    public static int item_info_menu = 2131558794;
    public static int item_ks_settings = 2131558795;
    public static int item_language = 2131558796;
    public static int item_onboard_first = 2131558797;
    public static int item_onboard_second = 2131558798;
    public static int item_onboard_third = 2131558799;
    public static int item_search_bar = 2131558800;
    public static int item_server_streaming = 2131558801;
    public static int item_server_streaming_tv = 2131558802;
    public static int item_settings_menu = 2131558803;
    public static int item_tunnel_settings_header = 2131558804;
    /**
     * 2131558805 is skipped after item_tunnel_settings_header, and 2131558807 after this field.
     */
    public static int language_list_item = 2131558806;
    public static int layout_connection = 2131558808;
    public static int left_menu = 2131558809;
    public static int list_item_premium = 2131558810;
    public static int list_item_server_list_header = 2131558811;
    public static int list_item_server_list_header_tv = 2131558812;
    public static int list_item_server_list_row = 2131558813;
    public static int list_item_server_list_row_tv = 2131558814;
    /**
     * 151 values, 2131558815 through 2131558965, lie between list_item_server_list_row_tv and
     * nav_bar_tv_content.
     */
    public static int nav_bar_tv_content = 2131558966;
    public static int nav_bar_tv_main = 2131558967;
    public static int nav_header_main = 2131558968;
    public static int nav_header_tv_main = 2131558969;
    /**
     * Sixteen values, 2131558970 to 2131558985, are skipped; from here the ids rise by one through
     * popup_lock_protocol at 2131559011.
     */
    public static int plan_details_item = 2131558986;
    public static int plan_list_item = 2131558987;
    public static int plan_price_item = 2131558988;
    public static int popup_amazon_connection_1 = 2131558989;
    public static int popup_amazon_first = 2131558990;
    public static int popup_christmas = 2131558991;
    public static int popup_connection_1 = 2131558992;
    public static int popup_connection_2 = 2131558993;
    public static int popup_connection_3 = 2131558994;
    public static int popup_connection_4 = 2131558995;

    /**
     * Like the blank line before popup_fallback_lock_protocol, the one before this field marks no
     * break: 2131558995 is followed directly by 2131558996.
     */
    public static int popup_connection_ads = 2131558996;
    public static int popup_daily = 2131558997;
    public static int popup_fallback_connection_1 = 2131558998;
    public static int popup_fallback_connection_2 = 2131558999;
    public static int popup_fallback_connection_3 = 2131559000;
    public static int popup_fallback_connection_4 = 2131559001;
    public static int popup_fallback_connection_ads = 2131559002;
    public static int popup_fallback_daily = 2131559003;
    public static int popup_fallback_first = 2131559004;
    public static int popup_fallback_limit_off = 2131559005;

    public static int popup_fallback_lock_protocol = 2131559006;
    public static int popup_first = 2131559007;
    public static int popup_first_alt = 2131559008;
    public static int popup_first_alt_fallback = 2131559009;
    public static int popup_limit_off = 2131559010;
    public static int popup_lock_protocol = 2131559011;
    /**
     * 2131559012 to 2131559027 are unused; protocol_list_item restarts the sequence at 2131559028.
     */
    public static int protocol_list_item = 2131559028;
    public static int protocol_locked_list_item = 2131559029;
    public static int region_list_item = 2131559030;
    /**
     * 2131559031 to 2131559033 are skipped before this field.
     */
    public static int server_list_item = 2131559034;
    /**
     * 2131559035 to 2131559037 are skipped before this field.
     */
    public static int view_bottom_nav_badge = 2131559038;
    public static int view_pulse_marker = 2131559039;
    /**
     * This name puts its prefix last, unlike the others, yet still keeps the alphabetical order,
     * and its value 2131559040 is the highest here. A field appended after it that keeps the
     * rising order needs a larger value that is still at most Integer.MAX_VALUE, 2147483647.
     */
    public static int welcome_activity = 2131559040;
}
