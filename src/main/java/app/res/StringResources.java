/*
 * Gives 756 names to int values, one public static field per name, so other code can refer to an
 * entry by its field name instead of writing the number itself. The class has no methods. Its only
 * behaviour is the static initializer, which assigns the fields in declaration order when the
 * class is first initialized. Values rise strictly from 2132017203 at the top to 2132019209 at the
 * bottom, so no two fields share a value, but the sequence has gaps, so a field's position does
 * not fix its value. None of the fields is final, so they are shared mutable state, and none of
 * them can serve as a switch case label.
 */
package app.res;

/**
 * Declared abstract although it has no abstract members, so `new StringResources()` does not
 * compile and the fields are reached as StringResources.name. The class is not final, so a
 * subclass may exist, but a static field read through a subclass name is still this one variable,
 * not a copy of it.
 */
public abstract class StringResources {
    /**
     * Lowest value in the table. This field is not a constant variable, so a read of it, or of any
     * other field here, from another class triggers initialization of this class. That runs every
     * assignment below once, before the read returns, and javac does not copy the number into the
     * reading class.
     */
    public static int about_text = 2132017203;
    /**
     * A plain static int with no volatile or lock. If one thread assigns a new value, another
     * thread is only guaranteed to see it after a happens-before link such as a shared monitor, so
     * a reassigned value may read differently on different threads.
     */
    public static int account = 2132017204;
    /**
     * account_gamification_text_1 to _4 hold the consecutive values 2132017205 to 2132017208, so
     * adding 0 to 3 to text_1 reaches the others. That arithmetic holds only inside unbroken runs
     * like this one, because the table as a whole has gaps.
     */
    public static int account_gamification_text_1 = 2132017205;
    public static int account_gamification_text_2 = 2132017206;
    public static int account_gamification_text_3 = 2132017207;
    public static int account_gamification_text_4 = 2132017208;
    public static int account_usage = 2132017209;
    public static int account_usage_body = 2132017210;
    public static int account_usage_body_tv = 2132017211;
    public static int account_usage_percent = 2132017212;
    public static int action_clear = 2132017213;
    public static int action_completed_purchase = 2132017214;
    public static int action_forgot_password = 2132017215;
    public static int action_get_started = 2132017216;
    public static int action_logout = 2132017217;
    /**
     * action_off (2132017218) and action_on (2132017219) are adjacent, while label_off further
     * down is 2132018073. The action_ and label_ forms of a word are separate entries with
     * separate values, and picking by name picks the entry.
     */
    public static int action_off = 2132017218;
    public static int action_on = 2132017219;
    public static int action_reset_password = 2132017220;
    public static int action_sign_in = 2132017221;
    public static int action_sign_up = 2132017222;
    public static int action_sign_up_now = 2132017223;
    public static int activate_your_plan_now = 2132017224;
    /**
     * The value jumps here from 2132017224 to 2132017241, leaving the 16 numbers 2132017225 to
     * 2132017240 unused. An array indexed by value minus 2132017203 would need 2007 slots to hold
     * these 756 fields, and 1251 of those slots would stay empty.
     */
    public static int api_resolution = 2132017241;
    public static int api_resolution_info = 2132017242;
    /**
     * 2132017243 is unused, so app_connecting follows api_resolution_info (2132017242) with a skip
     * of one, while app_name right after it is 2132017245 with no skip. Declared neighbours are
     * therefore not reliably numeric neighbours.
     */
    public static int app_connecting = 2132017244;
    public static int app_name = 2132017245;
    public static int asset_statements = 2132017272;
    public static int auto = 2132017278;
    public static int banner_expire_body = 2132017283;
    public static int banner_expire_body_soon = 2132017284;
    public static int banner_limit_almost_body = 2132017285;
    public static int banner_limit_off_body = 2132017286;
    public static int banner_upgrade_plan_body = 2132017287;
    public static int banner_upgrade_plan_title = 2132017288;
    /**
     * best_choice is 2132017292 and label_best_choice is 2132017888. The two names differ only by
     * the prefix, yet they are distinct entries, so swapping one for the other changes which value
     * a caller receives.
     */
    public static int best_choice = 2132017292;
    public static int billed_after_terial_ends = 2132017345;
    public static int button_update_profile = 2132017362;
    public static int buy_now = 2132017363;
    public static int buy_taxes_included = 2132017364;
    /**
     * Like every field here, cancel is not a compile-time constant, so `case
     * StringResources.cancel:` is rejected by the compiler. Branching on these values needs
     * if/else comparisons, and each comparison reads the current field value at run time.
     */
    public static int cancel = 2132017376;
    public static int cancel_anytime = 2132017377;
    public static int cancel_subscription_popup_message = 2132017381;
    public static int choose_vpn = 2132017407;
    public static int close_without_saving = 2132017422;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017423;
    public static int com_google_firebase_crashlytics_version_control_info = 2132017424;
    /**
     * 25 values, 2132017425 to 2132017449, are skipped before confirm_password. Any code that
     * walks from one field's value to the next by adding 1 lands on unused numbers across gaps
     * like this one.
     */
    public static int confirm_password = 2132017450;
    /**
     * connected (2132017452), label_connected (2132017910), notification_connected (2132018588)
     * and state_connected_tv (2132018847) are four separate entries. Which one a caller gets
     * depends only on the exact field name it uses.
     */
    public static int connected = 2132017452;
    public static int connected_location = 2132017453;
    public static int connected_location_name = 2132017454;
    public static int connection_duration = 2132017455;
    public static int connection_test_available = 2132017457;
    public static int connection_test_error = 2132017458;
    public static int contact = 2132017463;
    public static int contact_support = 2132017464;
    public static int create_account = 2132017481;
    public static int current_billing = 2132017485;
    public static int current_plan = 2132017486;
    public static int current_plan_title = 2132017487;
    public static int current_version_app = 2132017488;
    public static int daily_popup_body = 2132017500;
    public static int day = 2132017503;
    public static int days = 2132017504;
    public static int days_before_expiration = 2132017505;
    public static int days_trial = 2132017506;
    public static int default_web_client_id = 2132017549;
    public static int delete_account = 2132017556;
    public static int delete_account_action = 2132017557;
    public static int delete_account_popup = 2132017558;
    public static int disconnect = 2132017563;
    public static int disconnect_alert_message = 2132017564;
    public static int disconnect_alert_message_logout = 2132017565;
    public static int disconnect_alert_title = 2132017566;
    /**
     * disconnected is 2132017567. label_disconnected (2132017932), notification_disconnected
     * (2132018590) and text_disconnected (2132018893) are distinct values with overlapping names.
     */
    public static int disconnected = 2132017567;
    public static int disconnecting = 2132017568;
    public static int discount_70_percent = 2132017569;
    public static int dns_name = 2132017575;
    public static int empty_data_used = 2132017604;
    public static int enter_credentials_to_sync = 2132017609;
    /**
     * error_account_not_find (2132017616) and error_account_not_found (2132017617) are adjacent
     * but distinct. Names are used exactly as declared, so either spelling compiles and each
     * reaches its own value.
     */
    public static int error_account_not_find = 2132017616;
    public static int error_account_not_found = 2132017617;
    public static int error_activation_pending = 2132017618;
    public static int error_auth_code_expired = 2132017619;
    public static int error_auth_code_set_incorrectly = 2132017620;
    public static int error_auth_code_wrong = 2132017621;
    public static int error_contact_support = 2132017622;
    public static int error_decode = 2132017623;
    public static int error_email_exist = 2132017624;
    /**
     * 2132017625 is unused, so error_email_exist and error_field_required are two apart rather
     * than one.
     */
    public static int error_field_required = 2132017626;
    public static int error_general = 2132017627;
    public static int error_get_available_apps = 2132017628;
    public static int error_get_available_products = 2132017629;
    public static int error_http_response = 2132017630;
    /**
     * 2132017631 and 2132017632 are unused between error_http_response and
     * error_incorrect_credential, a gap of two.
     */
    public static int error_incorrect_credential = 2132017633;
    public static int error_invalid_email = 2132017634;
    public static int error_invalid_ip = 2132017635;
    public static int error_invalid_password = 2132017636;
    public static int error_load_data = 2132017637;
    public static int error_login_activation_pending = 2132017638;
    public static int error_login_limit_exceeded = 2132017639;
    public static int error_network_connection = 2132017640;
    public static int error_no_email_app_found = 2132017641;
    public static int error_no_mail_client = 2132017642;
    public static int error_open_settings = 2132017643;
    public static int error_open_site = 2132017644;
    /**
     * 2132017645 is unused, so error_open_site (2132017644) and error_password_confirm
     * (2132017646) are two apart.
     */
    public static int error_password_confirm = 2132017646;
    public static int error_purchase_failed = 2132017647;
    public static int error_registered_email = 2132017649;
    public static int error_restore_purchase = 2132017650;
    public static int error_restore_purchases_google_id = 2132017651;
    public static int error_server_connection = 2132017653;
    public static int error_time_out = 2132017654;
    public static int error_version_out_support = 2132017655;
    public static int error_version_out_support_descr = 2132017656;
    public static int existing_user_login = 2132017657;
    /**
     * expiry_date jumps to 2132017711 from existing_user_login's 2132017657, leaving 53 numbers
     * unused.
     */
    public static int expiry_date = 2132017711;
    public static int extend_button_str = 2132017716;
    public static int favorites_list_add_locations = 2132017752;
    public static int favorites_list_no_favorites = 2132017753;
    public static int firebase_database_url = 2132017762;
    public static int gb1 = 2132017766;
    public static int gb2 = 2132017767;
    public static int gcm_defaultSenderId = 2132017769;
    public static int get_my_gift_now = 2132017773;
    public static int get_premium_for_free = 2132017774;
    public static int get_premium_now = 2132017775;
    public static int get_premium_vpn = 2132017776;
    public static int get_premium_vpn_for_country = 2132017777;
    public static int get_premium_vpn_title = 2132017778;
    public static int go_to_intro_activity = 2132017780;
    public static int go_to_login_activity = 2132017781;
    public static int go_to_main_activity = 2132017782;
    public static int google_api_key = 2132017783;
    public static int google_app_id = 2132017784;
    public static int google_crash_reporting_api_key = 2132017785;
    public static int google_storage_bucket = 2132017786;
    public static int help = 2132017788;
    public static int home = 2132017791;
    /**
     * 25 values, 2132017792 to 2132017816, are unused between home and infinity.
     */
    public static int infinity = 2132017817;
    public static int init = 2132017819;
    public static int intelligent_selection = 2132017823;
    public static int invalid_address_entered = 2132017825;
    public static int ip = 2132017826;
    public static int just_price_per_month = 2132017840;
    /**
     * Starts the longest unbroken run in the table. From label_7_days_trial (2132017846) down to
     * label_zoog_ai (2132018245), 400 fields take every value in order. A new field slotted
     * between two of them has no free number there without renumbering its neighbours.
     */
    public static int label_7_days_trial = 2132017846;
    public static int label_access = 2132017847;
    public static int label_account_description = 2132017848;
    public static int label_activate_feature = 2132017849;
    public static int label_ad_blocker = 2132017850;
    public static int label_ad_blocker_avoid = 2132017851;
    public static int label_ad_blocker_block_ads = 2132017852;
    public static int label_ad_blocker_description = 2132017853;
    public static int label_ad_blocker_get_rid = 2132017854;
    public static int label_ad_blocker_limit = 2132017855;
    public static int label_ad_blocker_paywall_desc = 2132017856;
    public static int label_ad_blocker_paywall_title = 2132017857;
    public static int label_ad_failed_load = 2132017858;
    public static int label_ads_access = 2132017859;
    public static int label_ads_connections = 2132017860;
    public static int label_ads_locations = 2132017861;
    public static int label_ads_privacy = 2132017862;
    public static int label_ads_privacy_info = 2132017863;
    public static int label_ads_protect = 2132017864;
    public static int label_ads_select_trial = 2132017865;
    public static int label_ads_start_trial = 2132017866;
    public static int label_ads_streaming_content = 2132017867;
    public static int label_ads_unlimited_speed = 2132017868;
    public static int label_ads_worldwide = 2132017869;
    public static int label_agree_terms = 2132017870;
    public static int label_agree_terms_privacy = 2132017871;
    public static int label_ai_description = 2132017872;
    public static int label_ai_new_feature = 2132017873;
    public static int label_ai_remove_from_home = 2132017874;
    public static int label_ai_title = 2132017875;
    public static int label_ai_try = 2132017876;
    public static int label_amnezia_wg_descriotion = 2132017877;
    public static int label_amnezia_wg_title = 2132017878;
    public static int label_annual = 2132017879;
    public static int label_annual_plan = 2132017880;
    public static int label_app_update = 2132017881;
    public static int label_application_settings_description = 2132017882;
    public static int label_apply = 2132017883;
    public static int label_apply_changes = 2132017884;
    public static int label_auto_subscription_info = 2132017885;
    public static int label_available_selected_apps = 2132017886;
    public static int label_badge_on = 2132017887;
    /**
     * label_best_choice, at 2132017888, lies inside the unbroken run. There a value equals
     * 2132017846 plus the field's offset from label_7_days_trial: label_best_choice sits 42 fields
     * down, and 2132017846 plus 42 gives 2132017888.
     */
    public static int label_best_choice = 2132017888;
    public static int label_best_encryption = 2132017889;
    public static int label_billed_month = 2132017890;
    public static int label_billed_once = 2132017891;
    public static int label_billed_year = 2132017892;
    public static int label_black = 2132017893;
    public static int label_blazing_speed = 2132017894;
    public static int label_browser_buy = 2132017895;
    public static int label_browser_signin = 2132017896;
    public static int label_cancel_purpose = 2132017897;
    public static int label_check_plans = 2132017898;
    public static int label_checkbox = 2132017899;
    public static int label_choose_plan = 2132017900;
    public static int label_choose_vpn_plan = 2132017901;
    public static int label_complete_purchase_location = 2132017902;
    public static int label_complete_purchase_title = 2132017903;
    public static int label_complite_privacy = 2132017904;
    public static int label_configs_not_updated = 2132017905;
    public static int label_configs_updated_date = 2132017906;
    public static int label_configs_updated_today = 2132017907;
    public static int label_configs_updated_yesterday = 2132017908;
    public static int label_connect_servers = 2132017909;
    /**
     * label_connected (2132017910) and label_connecting (2132017911) are adjacent here.
     * app_connecting, notification_connecting and state_connecting carry different values for
     * similar names.
     */
    public static int label_connected = 2132017910;
    public static int label_connecting = 2132017911;
    public static int label_connectivity_check = 2132017912;
    public static int label_contact_improve = 2132017913;
    public static int label_contact_link = 2132017914;
    public static int label_contact_us = 2132017915;
    public static int label_continue = 2132017916;
    public static int label_continue_limits = 2132017917;
    public static int label_continue_purchase = 2132017918;
    public static int label_continue_trial = 2132017919;
    public static int label_continue_with_limit = 2132017920;
    public static int label_credentials_description = 2132017921;
    public static int label_customer_support = 2132017922;
    public static int label_cyber = 2132017923;
    public static int label_day2 = 2132017924;
    public static int label_day3 = 2132017925;
    public static int label_day_money_back = 2132017926;
    /**
     * label_days (2132017927) differs from days (2132017504). label_days_trial (2132017930)
     * differs from days_trial (2132017506), so each prefix form has its own entry.
     */
    public static int label_days = 2132017927;
    public static int label_days_guarantee = 2132017928;
    public static int label_days_premium = 2132017929;
    public static int label_days_trial = 2132017930;
    public static int label_debug_preferences = 2132017931;
    public static int label_disconnected = 2132017932;
    public static int label_disconnecting = 2132017933;
    public static int label_done = 2132017934;
    public static int label_double_obfuscation = 2132017935;
    public static int label_double_obfuscation_description = 2132017936;
    public static int label_empty_logs = 2132017937;
    public static int label_enjoy_full_access = 2132017938;
    public static int label_enjoy_streaming = 2132017939;
    public static int label_enjoy_use = 2132017940;
    public static int label_error_email_required = 2132017941;
    public static int label_error_password_required = 2132017942;
    public static int label_exclude = 2132017943;
    public static int label_exclude_description = 2132017944;
    public static int label_exclude_home_country = 2132017945;
    public static int label_exclude_home_country_description = 2132017946;
    public static int label_exclude_unfriendly_apps = 2132017947;
    public static int label_exclude_unfriendly_description = 2132017948;
    public static int label_exit = 2132017949;
    public static int label_expired = 2132017950;
    public static int label_faq = 2132017951;
    public static int label_forgot_pass_instructions = 2132017952;
    public static int label_found_applications = 2132017953;
    public static int label_free_plan = 2132017954;
    /**
     * The run's rule gives label_friday 109 fields below label_7_days_trial, and 2132017846 plus
     * 109 gives 2132017955. label_monday lands at 2132018050, 95 further on, because the values
     * follow declaration order rather than weekday order.
     */
    public static int label_friday = 2132017955;
    public static int label_get_account = 2132017956;
    public static int label_get_data = 2132017957;
    public static int label_get_features = 2132017958;
    public static int label_get_free_gb = 2132017959;
    public static int label_get_more = 2132017960;
    public static int label_get_plan = 2132017961;
    public static int label_get_with_premium = 2132017962;
    public static int label_guaranteed_access = 2132017963;
    public static int label_halloween_plan = 2132017964;
    public static int label_happy_halloween = 2132017965;
    public static int label_have_account = 2132017966;
    public static int label_have_account_login = 2132017967;
    public static int label_help = 2132017968;
    public static int label_help_center = 2132017969;
    public static int label_help_center_scan = 2132017970;
    public static int label_help_improve = 2132017971;
    public static int label_help_information_description = 2132017972;
    public static int label_help_request = 2132017973;
    public static int label_help_request_tv = 2132017974;
    public static int label_help_support = 2132017975;
    public static int label_help_version = 2132017976;
    public static int label_hrs = 2132017977;
    public static int label_improve = 2132017978;
    public static int label_improve_security = 2132017979;
    public static int label_include = 2132017980;
    public static int label_include_description = 2132017981;
    public static int label_info_help = 2132017982;
    public static int label_information = 2132017983;
    public static int label_intro_text_one = 2132017984;
    public static int label_intro_text_three = 2132017985;
    public static int label_intro_text_two = 2132017986;
    public static int label_intro_title_one = 2132017987;
    public static int label_intro_title_three = 2132017988;
    public static int label_intro_title_two = 2132017989;
    public static int label_ip_address = 2132017990;
    public static int label_issues_access = 2132017991;
    public static int label_kill_switch_description = 2132017992;
    public static int label_kill_switch_title = 2132017993;
    /**
     * The 21 label_lang_ fields take the consecutive values 2132017994 to 2132018014, so
     * 2132018014 minus 2132017994 gives 20. Their order is the declaration order shown here, which
     * runs alphabetically by the name suffix.
     */
    public static int label_lang_arabic = 2132017994;
    public static int label_lang_chinese = 2132017995;
    public static int label_lang_dutch = 2132017996;
    public static int label_lang_english = 2132017997;
    public static int label_lang_french = 2132017998;
    public static int label_lang_germany = 2132017999;
    public static int label_lang_greek = 2132018000;
    public static int label_lang_hindi = 2132018001;
    public static int label_lang_indonesian = 2132018002;
    public static int label_lang_italian = 2132018003;
    public static int label_lang_japanese = 2132018004;
    public static int label_lang_korean = 2132018005;
    public static int label_lang_persian = 2132018006;
    public static int label_lang_polish = 2132018007;
    public static int label_lang_portuguese = 2132018008;
    public static int label_lang_russian = 2132018009;
    public static int label_lang_slovak = 2132018010;
    public static int label_lang_spanish = 2132018011;
    public static int label_lang_turkish = 2132018012;
    public static int label_lang_ukrainian = 2132018013;
    public static int label_lang_urdu = 2132018014;
    /**
     * label_language, at 2132018015, directly follows label_lang_urdu. A range check from
     * label_lang_arabic up to label_lang_urdu inclusive covers exactly the 21 lang entries and
     * excludes this one.
     */
    public static int label_language = 2132018015;
    public static int label_leave_email = 2132018016;
    public static int label_leave_feedback = 2132018017;
    public static int label_live_chat = 2132018018;
    public static int label_loading = 2132018019;
    public static int label_location_offer = 2132018020;
    public static int label_location_request = 2132018021;
    public static int label_location_search_request = 2132018022;
    public static int label_locations = 2132018023;
    public static int label_locations_servers = 2132018024;
    /**
     * The label_logging_status_ values follow declaration order, not the number words in their
     * names. label_logging_status_eighty is 2132018025, label_logging_status_five is 2132018027
     * and label_logging_status_hundred is 2132018029, so sorting by value does not sort by the
     * named amount.
     */
    public static int label_logging_status_eighty = 2132018025;
    public static int label_logging_status_fifty = 2132018026;
    public static int label_logging_status_five = 2132018027;
    public static int label_logging_status_forty = 2132018028;
    public static int label_logging_status_hundred = 2132018029;
    public static int label_logging_status_hundred_ten = 2132018030;
    public static int label_logging_status_hundred_twenty = 2132018031;
    public static int label_logging_status_ninety = 2132018032;
    public static int label_logging_status_seventy = 2132018033;
    public static int label_logging_status_sixty = 2132018034;
    public static int label_logging_status_ten = 2132018035;
    public static int label_logging_status_thirty = 2132018036;
    public static int label_logging_status_twenty = 2132018037;
    public static int label_logging_status_twenty_five = 2132018038;
    public static int label_login_account_description = 2132018039;
    public static int label_login_existing_account = 2132018040;
    public static int label_logout_account = 2132018041;
    public static int label_logs_sent = 2132018042;
    public static int label_logs_sent_app = 2132018043;
    public static int label_logs_sent_email = 2132018044;
    public static int label_menu_routing = 2132018045;
    public static int label_menu_vpn = 2132018046;
    public static int label_min = 2132018047;
    public static int label_mode = 2132018048;
    public static int label_mode_description = 2132018049;
    /**
     * label_monday (2132018050) through label_monthly_plan (2132018055) stay consecutive inside
     * the run, so a month_ or monday field's place in the list alone decides its value.
     */
    public static int label_monday = 2132018050;
    public static int label_month = 2132018051;
    public static int label_month_free = 2132018052;
    public static int label_month_short = 2132018053;
    public static int label_monthly = 2132018054;
    public static int label_monthly_plan = 2132018055;
    public static int label_months = 2132018056;
    public static int label_months_vpn_global = 2132018057;
    public static int label_more_features = 2132018058;
    public static int label_more_traffic = 2132018059;
    public static int label_most_popular = 2132018060;
    public static int label_network_settings_description = 2132018061;
    public static int label_new_version_available = 2132018062;
    public static int label_new_version_description = 2132018063;
    public static int label_new_year = 2132018064;
    public static int label_next = 2132018065;
    public static int label_no_ads_connection = 2132018066;
    public static int label_no_apps_found = 2132018067;
    public static int label_no_location_found = 2132018068;
    public static int label_no_payment = 2132018069;
    public static int label_no_payment_due = 2132018070;
    public static int label_no_products_found = 2132018071;
    public static int label_no_user_found = 2132018072;
    /**
     * label_off (2132018073) and action_off (2132017218) are separate entries 855 apart. The
     * label_ and action_ names are not interchangeable.
     */
    public static int label_off = 2132018073;
    public static int label_offer_conditions = 2132018074;
    public static int label_offer_guarantee = 2132018075;
    public static int label_ok = 2132018076;
    public static int label_onboard_content_desc = 2132018077;
    public static int label_onboard_content_title = 2132018078;
    public static int label_onboard_network_desc = 2132018079;
    public static int label_onboard_network_title = 2132018080;
    public static int label_onboard_security_desc = 2132018081;
    public static int label_onboard_security_title = 2132018082;
    public static int label_one_month_plan = 2132018083;
    public static int label_open_settings = 2132018084;
    public static int label_or = 2132018085;
    public static int label_pay_secure = 2132018086;
    public static int label_ping_value = 2132018087;
    public static int label_ping_value_empty = 2132018088;
    public static int label_plan_month = 2132018089;
    public static int label_plan_year = 2132018090;
    public static int label_premium_functions_title = 2132018091;
    public static int label_premium_no_ads = 2132018092;
    public static int label_premium_risk_free = 2132018093;
    /**
     * label_privacy is 2132018094 and label_privacy_policy is 2132018095. privacy (2132018668),
     * url_privacy (2132019135) and url_privacy_short (2132019136) are further separate values.
     */
    public static int label_privacy = 2132018094;
    public static int label_privacy_policy = 2132018095;
    public static int label_purchase = 2132018096;
    public static int label_purchase_explanation = 2132018097;
    public static int label_quota_renews = 2132018098;
    public static int label_rate_stars = 2132018099;
    public static int label_rate_us = 2132018100;
    public static int label_reason_low_speed = 2132018101;
    public static int label_reason_no_need = 2132018102;
    public static int label_reason_no_open_website = 2132018103;
    public static int label_reason_no_work = 2132018104;
    public static int label_reason_other = 2132018105;
    public static int label_recurent_subscription = 2132018106;
    /**
     * label_region through label_region_turkmenistan hold 2132018107 to 2132018117.
     * label_region_servers (2132018116) sits between russia and turkmenistan, so the region_
     * values are not only place names.
     */
    public static int label_region = 2132018107;
    public static int label_region_auto = 2132018108;
    public static int label_region_changed = 2132018109;
    public static int label_region_china = 2132018110;
    public static int label_region_egypt = 2132018111;
    public static int label_region_global = 2132018112;
    public static int label_region_iran = 2132018113;
    public static int label_region_myanmar = 2132018114;
    public static int label_region_russia = 2132018115;
    public static int label_region_servers = 2132018116;
    public static int label_region_turkmenistan = 2132018117;
    public static int label_remember_last_server = 2132018118;
    public static int label_remember_last_server_description = 2132018119;
    public static int label_remote_signin = 2132018120;
    public static int label_request_feature = 2132018121;
    public static int label_restart = 2132018122;
    public static int label_restart_required = 2132018123;
    public static int label_restart_required_text = 2132018124;
    public static int label_review_terms = 2132018125;
    public static int label_review_terms_privacy = 2132018126;
    public static int label_review_terms_privacy_dynamic = 2132018127;
    public static int label_rewarded_connect = 2132018128;
    public static int label_rewarded_connect_server = 2132018129;
    public static int label_rewarded_watch_ad = 2132018130;
    public static int label_save_discount = 2132018131;
    public static int label_scan_qr = 2132018132;
    public static int label_search = 2132018133;
    public static int label_sec = 2132018134;
    public static int label_see_deal = 2132018135;
    public static int label_select_apps = 2132018136;
    public static int label_select_plan = 2132018137;
    public static int label_send = 2132018138;
    public static int label_server_selection = 2132018139;
    public static int label_server_switch_time = 2132018140;
    /**
     * label_session_expired (2132018141), label_subscription_expired (2132018172) and
     * label_expired (2132017950) are three distinct entries whose names all end in expired.
     */
    public static int label_session_expired = 2132018141;
    public static int label_seventy_servers = 2132018142;
    public static int label_six_month_plan = 2132018143;
    public static int label_sort = 2132018144;
    public static int label_sort_by_name = 2132018145;
    public static int label_sort_by_ping = 2132018146;
    public static int label_sorted = 2132018147;
    public static int label_split_tun_apps_use = 2132018148;
    public static int label_split_tun_description = 2132018149;
    public static int label_split_tun_installed_apps = 2132018150;
    public static int label_split_tun_none_allowed = 2132018151;
    public static int label_split_tun_selected_apps = 2132018152;
    public static int label_stable_connection = 2132018153;
    public static int label_stable_connection_description = 2132018154;
    public static int label_start_chat = 2132018155;
    public static int label_start_days_trial = 2132018156;
    public static int label_start_free_trial_title = 2132018157;
    public static int label_start_premium = 2132018158;
    public static int label_start_premium_trial = 2132018159;
    public static int label_start_risk_free = 2132018160;
    public static int label_start_seven_days_trial = 2132018161;
    public static int label_start_subscription = 2132018162;
    public static int label_start_with_trial = 2132018163;
    public static int label_stay_secure = 2132018164;
    public static int label_stay_with_us = 2132018165;
    public static int label_stream_content = 2132018166;
    public static int label_stream_everything = 2132018167;
    public static int label_streaming_content = 2132018168;
    public static int label_streaming_request = 2132018169;
    public static int label_streaming_search = 2132018170;
    public static int label_streaming_unlock = 2132018171;
    public static int label_subscription_expired = 2132018172;
    public static int label_subscription_info = 2132018173;
    public static int label_subscription_warning = 2132018174;
    public static int label_support_request = 2132018175;
    public static int label_survey_add_details = 2132018176;
    public static int label_survey_describe_problem = 2132018177;
    public static int label_survey_do_not_need = 2132018178;
    public static int label_survey_not_satisfied = 2132018179;
    public static int label_survey_open_website = 2132018180;
    public static int label_survey_other = 2132018181;
    public static int label_survey_select_option = 2132018182;
    public static int label_survey_send_delete = 2132018183;
    public static int label_survey_specify_website = 2132018184;
    public static int label_survey_title = 2132018185;
    public static int label_survey_vpn_not_work = 2132018186;
    public static int label_talk_support = 2132018187;
    public static int label_telegram = 2132018188;
    public static int label_telegram_message = 2132018189;
    public static int label_term_service = 2132018190;
    public static int label_then_price_per_month = 2132018191;
    public static int label_then_price_per_period = 2132018192;
    public static int label_three_day_free_trial = 2132018193;
    public static int label_today = 2132018194;
    public static int label_traffic_almost_expired = 2132018195;
    public static int label_traffic_earned = 2132018196;
    public static int label_traffic_expired = 2132018197;
    public static int label_trial_ends = 2132018198;
    public static int label_trial_period = 2132018199;
    public static int label_trial_seven_period = 2132018200;
    public static int label_try_free = 2132018201;
    public static int label_try_premium = 2132018202;
    public static int label_try_update = 2132018203;
    public static int label_turn_on_kill_switch = 2132018204;
    public static int label_turn_on_ks = 2132018205;
    public static int label_turn_on_ks_activate = 2132018206;
    public static int label_turn_on_ks_title_four = 2132018207;
    public static int label_turn_on_ks_title_one = 2132018208;
    public static int label_turn_on_ks_title_three = 2132018209;
    public static int label_turn_on_ks_title_two = 2132018210;
    public static int label_twelve_month = 2132018211;
    public static int label_unblock = 2132018212;
    public static int label_unblock_location = 2132018213;
    public static int label_unblock_media = 2132018214;
    public static int label_unfriendly_description = 2132018215;
    public static int label_unlimited = 2132018216;
    public static int label_unlimited_connections = 2132018217;
    public static int label_unlimited_data = 2132018218;
    public static int label_unlock = 2132018219;
    public static int label_update = 2132018220;
    public static int label_update_app = 2132018221;
    public static int label_update_premium = 2132018222;
    public static int label_upgrade = 2132018223;
    public static int label_upgrade_account_notification = 2132018224;
    public static int label_upgrade_plan = 2132018225;
    public static int label_upgrade_premium = 2132018226;
    public static int label_user_id_copy = 2132018227;
    public static int label_user_id_description = 2132018228;
    public static int label_user_id_description_tv = 2132018229;
    public static int label_version = 2132018230;
    public static int label_view_plans = 2132018231;
    public static int label_vpn_locations = 2132018232;
    public static int label_vpn_speed = 2132018233;
    public static int label_vpn_streaming = 2132018234;
    public static int label_vpn_work = 2132018235;
    public static int label_watch_ad = 2132018236;
    public static int label_watch_ad_get_traffic = 2132018237;
    public static int label_watch_ad_video = 2132018238;
    public static int label_whatsapp = 2132018239;
    public static int label_whatsapp_message = 2132018240;
    public static int label_without_borders = 2132018241;
    public static int label_year = 2132018242;
    public static int label_year_short = 2132018243;
    public static int label_years = 2132018244;
    /**
     * Last field of the unbroken run: 2132017846 plus 399 gives 2132018245, one value for each of
     * the 400 fields from label_7_days_trial to here.
     */
    public static int label_zoog_ai = 2132018245;
    /**
     * Three values, 2132018246 to 2132018248, are unused before legal, so the run ends here and
     * gaps start again.
     */
    public static int legal = 2132018249;
    public static int load_purchases_failed = 2132018250;
    public static int login_limit_exceeded_subject = 2132018258;
    public static int logo_description_big = 2132018259;
    public static int logo_description_small = 2132018260;
    public static int manual = 2132018345;
    /**
     * manual (2132018345) to money_return_guarantee (2132018477) leaves 131 values unused, the
     * second largest gap in the table.
     */
    public static int money_return_guarantee = 2132018477;
    public static int month_1 = 2132018478;
    public static int month_bandwidth = 2132018479;
    public static int month_days = 2132018480;
    public static int month_devices = 2132018481;
    public static int month_servers = 2132018482;
    public static int month_transfer = 2132018483;
    public static int months_12 = 2132018484;
    /**
     * most_popular is 2132018485 and label_most_popular is 2132018060. The two names reach
     * different values.
     */
    public static int most_popular = 2132018485;
    /**
     * 72 values, 2132018486 to 2132018557, are unused between most_popular and
     * navigation_drawer_close. The close and open pair that follows is adjacent, at 2132018558 and
     * 2132018559.
     */
    public static int navigation_drawer_close = 2132018558;
    public static int navigation_drawer_open = 2132018559;
    public static int no_commitment_no_risks = 2132018568;
    public static int no_find_product = 2132018573;
    public static int no_internet_connecetion = 2132018574;
    public static int notification_channel_description = 2132018586;
    public static int notification_channel_name = 2132018587;
    public static int notification_connected = 2132018588;
    public static int notification_connecting = 2132018589;
    public static int notification_disconnected = 2132018590;
    public static int old_price = 2132018606;
    public static int one_month = 2132018609;
    public static int one_time_purchase = 2132018610;
    public static int only_price_per_month = 2132018611;
    public static int open_email = 2132018612;
    public static int open_site = 2132018613;
    /**
     * The pay_ fields hold the consecutive values 2132018639 to 2132018648 in declaration order,
     * so pay_4_w (2132018645) falls between pay_4_m and pay_6_m numerically as well. 2132018649 is
     * then unused before per_month.
     */
    public static int pay_1_m = 2132018639;
    public static int pay_1_w = 2132018640;
    public static int pay_1_y = 2132018641;
    public static int pay_2_m = 2132018642;
    public static int pay_3_m = 2132018643;
    public static int pay_4_m = 2132018644;
    public static int pay_4_w = 2132018645;
    public static int pay_6_m = 2132018646;
    public static int pay_8_m = 2132018647;
    public static int pay_zero_no_commitment = 2132018648;
    public static int per_month = 2132018650;
    public static int plan_detail_description = 2132018658;
    public static int plan_save = 2132018659;
    public static int plan_total_price = 2132018660;
    public static int plans_pager_title = 2132018661;
    public static int premium_protocol_wireguard = 2132018664;
    public static int preparation = 2132018665;
    public static int price_per_month = 2132018666;
    public static int price_per_year = 2132018667;
    /**
     * privacy (2132018668) is one of five privacy-named entries in the table, each with its own
     * value. The others are label_privacy, label_privacy_policy, url_privacy and
     * url_privacy_short.
     */
    public static int privacy = 2132018668;
    public static int project_id = 2132018673;
    public static int prompt_email = 2132018675;
    public static int prompt_name = 2132018676;
    public static int prompt_password = 2132018677;
    /**
     * The 13 protocol_ fields take 2132018679 to 2132018691 with no gap. 2132018678, just before
     * them, is unused.
     */
    public static int protocol_amnezia_wg = 2132018679;
    public static int protocol_auto_description = 2132018680;
    public static int protocol_first_advantage = 2132018681;
    public static int protocol_openvpn_tcp = 2132018682;
    public static int protocol_openvpn_tcp_description = 2132018683;
    public static int protocol_openvpn_udp = 2132018684;
    public static int protocol_openvpn_udp_description = 2132018685;
    public static int protocol_second_advantage = 2132018686;
    public static int protocol_shadowsocks = 2132018687;
    public static int protocol_third_advantage = 2132018688;
    public static int protocol_trust_tunnel = 2132018689;
    public static int protocol_wireguard = 2132018690;
    public static int protocol_wireguard_description = 2132018691;
    public static int purchase = 2132018696;
    public static int purchase_api_amazon_error_body = 2132018697;
    public static int purchase_api_error = 2132018698;
    public static int purchase_api_error_body = 2132018699;
    public static int purchase_button_str = 2132018700;
    public static int purchase_canceled = 2132018701;
    public static int purchases_not_found = 2132018702;
    /**
     * registration_popup_action_button to registration_popup_title2 run 2132018721 to 2132018727
     * in declaration order. The three bodies come before the skip button and the titles
     * numerically too.
     */
    public static int registration_popup_action_button = 2132018721;
    public static int registration_popup_body1 = 2132018722;
    public static int registration_popup_body2 = 2132018723;
    public static int registration_popup_body3 = 2132018724;
    public static int registration_popup_skip_button = 2132018725;
    public static int registration_popup_title1 = 2132018726;
    public static int registration_popup_title2 = 2132018727;
    public static int restore_purchase = 2132018742;
    public static int restore_purchase_failed_subject = 2132018743;
    public static int retrieving = 2132018745;
    public static int retrieving_ip = 2132018746;
    public static int save = 2132018764;
    public static int save_percent = 2132018766;
    public static int send_email = 2132018782;
    public static int send_log = 2132018783;
    public static int server_list_all = 2132018788;
    public static int server_list_recently = 2132018789;
    public static int server_selection = 2132018790;
    public static int service_proxy = 2132018792;
    public static int set_credentials = 2132018796;
    /**
     * settings_category_connection through seven_days_free cover 2132018800 to 2132018813 without
     * a gap. The next value is sign_out at 2132018821.
     */
    public static int settings_category_connection = 2132018800;
    public static int settings_category_debug = 2132018801;
    public static int settings_category_obfuscation = 2132018802;
    public static int settings_description_auto_connect = 2132018803;
    public static int settings_description_debug_switch = 2132018804;
    public static int settings_description_jalvonia_shadowing = 2132018805;
    public static int settings_title_auto_connect = 2132018806;
    public static int settings_title_debug_send = 2132018807;
    public static int settings_title_debug_switch = 2132018808;
    public static int settings_title_protocol = 2132018809;
    /**
     * settings_title_jalvonia_shadowing comes after settings_title_protocol, which breaks
     * alphabetical order by name, yet its value 2132018810 still exceeds that field's 2132018809.
     * The table is ordered by value, not by name, so a search over names cannot assume they are
     * sorted.
     */
    public static int settings_title_jalvonia_shadowing = 2132018810;
    public static int seven_day_free_trial = 2132018811;
    public static int seven_day_free_trial_then = 2132018812;
    public static int seven_days_free = 2132018813;
    public static int sign_out = 2132018821;
    public static int signup_title = 2132018822;
    public static int sing_up_anonymous_body = 2132018823;
    public static int sing_up_anonymous_title = 2132018824;
    public static int six_months = 2132018825;
    public static int skip = 2132018826;
    public static int skip_for_now = 2132018827;
    public static int speed_s = 2132018832;
    public static int start_for_free = 2132018834;
    public static int start_free_3_day_trial = 2132018835;
    public static int start_free_7_day_trial = 2132018836;
    public static int start_free_trial = 2132018837;
    public static int start_now = 2132018838;
    /**
     * state_connected_tv (2132018847) and state_connecting (2132018848) are adjacent.
     * state_reconnecting (2132018857) and state_selecting_server (2132018860) follow after gaps of
     * 8 and 2 unused values.
     */
    public static int state_connected_tv = 2132018847;
    public static int state_connecting = 2132018848;
    public static int state_reconnecting = 2132018857;
    public static int state_selecting_server = 2132018860;
    public static int stop_vpn = 2132018873;
    public static int subscribe_now = 2132018874;
    public static int sucess_purchase_body = 2132018875;
    public static int sucess_purchase_title = 2132018876;
    public static int support = 2132018879;
    public static int support_email_address = 2132018880;
    public static int sync_vpn_across_all_devices = 2132018882;
    public static int system = 2132018883;
    public static int terms = 2132018889;
    public static int text_confirm_forgot_password = 2132018891;
    public static int text_confirm_registration = 2132018892;
    public static int text_disconnected = 2132018893;
    public static int thats_all = 2132018895;
    public static int then_price_per_month = 2132018896;
    public static int three_day_free_trial = 2132018897;
    public static int three_day_free_trial_then = 2132018898;
    /**
     * title_activity_about through title_activity_onboarding run 2132018903 to 2132018915.
     */
    public static int title_activity_about = 2132018903;
    public static int title_activity_adblocker_paywall = 2132018904;
    public static int title_activity_ads = 2132018905;
    public static int title_activity_always_on = 2132018906;
    public static int title_activity_blackfriday_paywall = 2132018907;
    public static int title_activity_christmas_paywall = 2132018908;
    public static int title_activity_cybermonday_paywall = 2132018909;
    public static int title_activity_forgot_password = 2132018910;
    public static int title_activity_halloween_paywall = 2132018911;
    public static int title_activity_location_paywall = 2132018912;
    public static int title_activity_login = 2132018913;
    public static int title_activity_newyear_paywall = 2132018914;
    public static int title_activity_onboarding = 2132018915;
    /**
     * 2132018916 is unused, so title_activity_preferences is 2132018917. From there
     * title_activity_upgrade at 2132018927 and title_application_settings at 2132018928 continue
     * without a gap.
     */
    public static int title_activity_preferences = 2132018917;
    public static int title_activity_premium = 2132018918;
    public static int title_activity_pricing = 2132018919;
    public static int title_activity_server_list = 2132018920;
    public static int title_activity_settings = 2132018921;
    public static int title_activity_signup = 2132018922;
    public static int title_activity_split_tunneling = 2132018923;
    public static int title_activity_stats = 2132018924;
    public static int title_activity_streaming = 2132018925;
    public static int title_activity_streaming_paywall = 2132018926;
    public static int title_activity_upgrade = 2132018927;
    public static int title_application_settings = 2132018928;
    public static int title_confirm_forgot_password = 2132018931;
    public static int title_confirm_registration = 2132018932;
    public static int title_contact = 2132018933;
    public static int title_delete_survey = 2132018934;
    public static int title_error = 2132018935;
    public static int title_help_center = 2132018936;
    public static int title_help_support = 2132018937;
    public static int title_network_settings = 2132018938;
    public static int title_tab_favorites = 2132018939;
    public static int toast_incorrect_protocol = 2132018949;
    public static int toast_none_data = 2132018950;
    public static int try_premium_vpn_for_free = 2132018956;
    /**
     * Largest gap in the table: 163 values, 2132018957 to 2132019119, are unused between
     * try_premium_vpn_for_free and unlimited_devices.
     */
    public static int unlimited_devices = 2132019120;
    public static int upgrade_data = 2132019121;
    public static int upgrade_now = 2132019122;
    /**
     * url_checkout through url_terms_short are 16 consecutive fields, 2132019124 to 2132019139.
     * 2132019123 is unused, just before them.
     */
    public static int url_checkout = 2132019124;
    public static int url_checkout_info = 2132019125;
    public static int url_faq = 2132019126;
    public static int url_help = 2132019127;
    public static int url_help_center = 2132019128;
    public static int url_help_center_short = 2132019129;
    public static int url_help_chat = 2132019130;
    public static int url_help_chat_short = 2132019131;
    public static int url_help_short = 2132019132;
    public static int url_legal = 2132019133;
    public static int url_legal_short = 2132019134;
    public static int url_privacy = 2132019135;
    public static int url_privacy_short = 2132019136;
    /**
     * url_refund, at 2132019137, sits inside the url_ run and has no _short partner.
     * url_privacy_short and url_terms_short are its neighbours.
     */
    public static int url_refund = 2132019137;
    public static int url_terms = 2132019138;
    public static int url_terms_short = 2132019139;
    public static int use_manual_dns = 2132019145;
    public static int used_per_month = 2132019149;
    public static int user_id = 2132019150;
    public static int verification = 2132019155;
    public static int verification_failed = 2132019156;
    public static int verification_successful = 2132019157;
    public static int vpn_permission_denied = 2132019172;
    public static int weather_check = 2132019183;
    public static int welcome_message = 2132019184;
    public static int welcome_prompt = 2132019185;
    public static int wireguard_not_available = 2132019186;
    /**
     * 20 values, 2132019187 to 2132019206, are unused before this field.
     */
    public static int your_purchases_have_been_restored = 2132019207;
    public static int zero_speed = 2132019208;
    /**
     * Highest value in the table. Integer.MAX_VALUE minus 2132019209 leaves 15464438, so every
     * value here is positive, and adding small offsets to any field cannot overflow an int.
     */
    public static int zero_timer = 2132019209;
}
