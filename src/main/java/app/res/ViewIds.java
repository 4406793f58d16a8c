/*
 * Maps each name to a fixed int so other code can look up an identifier by field name; the class
 * has no methods, constructors of its own or instance state. All fields are public, static and not
 * final, so they are mutable state shared by every reader, and the whole block of assignments runs
 * once, top to bottom, when the class is first initialized. Going down the listing, each value is
 * larger than the one before it, from 2131361812 at the top to 2131364278 at the bottom, so no two
 * fields hold the same number.
 */
package app.res;

/**
 * Declaring the class abstract makes `new ViewIds()` fail to compile even though it has no
 * abstract methods; every field is reached through the class name. A subclass could still be
 * declared, because the implicit constructor of a public class is public, but reading a field
 * through a subclass name still reads the one static field declared here. The fields are not
 * final, so they are not constant expressions: they cannot be used as `case` labels in a `switch`,
 * and callers have to compare with `==` or `if` chains instead.
 */
public abstract class ViewIds {

    /**
     * This is the lowest value in the class. Because the fields are not compile-time constants,
     * reading any one of them triggers class initialization, and every later read fetches the
     * field's current value at run time. A value copied into a local variable or another field
     * does not follow a later reassignment of the static field.
     */
    public static int aboutLayout = 2131361812;
    /**
     * The jump from 2131361812 to 2131361848 leaves 36 numbers unused in this class. Values are
     * unique here, but they are not dense, so the position of a field in the listing cannot be
     * turned into its value by counting.
     */
    public static int accountDivider = 2131361848;
    public static int accountLayout = 2131361849;
    /**
     * From account_survey (2131361850) to action_settings_to_account (2131361872) the step is 22.
     * Camel-case names and underscore names sit side by side, and lookups must use the exact
     * spelling, since accountLayout and account_survey are unrelated fields.
     */
    public static int account_survey = 2131361850;
    public static int action_settings_to_account = 2131361872;
    public static int action_settings_to_network_settings = 2131361873;
    /**
     * adBlockerLayout (2131361878) is a different field from msAdBlocker, ivAdBlockerBanner and
     * vAdBlockerBanner further down. Names that share a word share nothing else in this class: not
     * a value and not a value offset.
     */
    public static int adBlockerLayout = 2131361878;
    public static int add_later_button = 2131361892;
    /**
     * ads1Paywall, ads2Paywall and ads3Paywall take the consecutive values 2131361895, 2131361896
     * and 2131361897. Here the digit in the name happens to match the order of the values, but
     * that does not hold everywhere; the imageView run further down shows a case where it does
     * not.
     */
    public static int ads1Paywall = 2131361895;
    public static int ads2Paywall = 2131361896;
    public static int ads3Paywall = 2131361897;
    public static int ads_group = 2131361898;
    public static int amneziaObfuscationLayout = 2131361910;
    /**
     * api_resolution_text (2131361917) and api_resolution_text2 (2131361918) differ by one,
     * because the name with the suffix sorts right after the bare name. api_server follows at
     * 2131361919, and tvApiServer further down is a separate field.
     */
    public static int api_resolution_text = 2131361917;
    public static int api_resolution_text2 = 2131361918;
    public static int api_server = 2131361919;
    /**
     * appBarLayout (2131361920) and appbar (2131361923) differ only in letter case and suffix, yet
     * hold different numbers, with a gap of 3 between them. Picking the wrong spelling compiles
     * without error and silently yields the other value.
     */
    public static int appBarLayout = 2131361920;
    public static int appbar = 2131361923;
    public static int autoConnectLayout = 2131361948;
    public static int autoProtocol = 2131361949;
    public static int autoRegion = 2131361950;
    public static int background_imageview = 2131361954;
    /**
     * bandwitchIcon and bandwitchText are used here as spelled. They take 2131361955 and
     * 2131361956, the same Icon/Text pairing of adjacent values that dataIcon/dataText,
     * daysIcon/daysText and devicesIcon/devicesText show further down.
     */
    public static int bandwitchIcon = 2131361955;
    public static int bandwitchText = 2131361956;
    public static int bannerLayout = 2131361957;
    /**
     * bg_close (2131361974) is followed by billing_restricted_country at 2131362044, a gap of 70.
     * It is also a separate field from btn_close, btnClose, closeButton and ivClose, each of which
     * holds its own number.
     */
    public static int bg_close = 2131361974;
    public static int billing_restricted_country = 2131362044;
    public static int black_friday_group = 2131362046;
    public static int block_connections = 2131362047;
    /**
     * bnvNavigation (2131362049) sits alone between block_connections (2131362047) and
     * bodyBottomGuideline (2131362051). The skipped numbers 2131362048 and 2131362050 are not held
     * by any field in this class.
     */
    public static int bnvNavigation = 2131362049;
    /**
     * bodyBottomGuideline, bodyGuideline, bodyTextView and bodyTopGuideline run 2131362051 to
     * 2131362054 with no gap. The body guidelines elsewhere, such as bottomBodyGuideline at
     * 2131362060 and topBodyGuideline at 2131363892, are unrelated numbers.
     */
    public static int bodyBottomGuideline = 2131362051;
    public static int bodyGuideline = 2131362052;
    public static int bodyTextView = 2131362053;
    public static int bodyTopGuideline = 2131362054;
    public static int bottomBenefitsGuideline = 2131362059;
    public static int bottomBodyGuideline = 2131362060;
    public static int bottomPercentGuideline = 2131362061;
    public static int bottomTitleGuideline = 2131362062;
    /**
     * The btn names from btnAccept (2131362072) to btnWatchAd (2131362109) form one unbroken run
     * of 38 values, one for each of the 38 fields. So a new field given any number in 2131362072
     * to 2131362109 would duplicate an existing value.
     */
    public static int btnAccept = 2131362072;
    public static int btnApply = 2131362073;
    public static int btnBecomePremium = 2131362074;
    public static int btnClose = 2131362075;
    public static int btnCompletedPurchase = 2131362076;
    public static int btnConnect = 2131362077;
    public static int btnContactUs = 2131362078;
    public static int btnContinue = 2131362079;
    public static int btnContinueTrial = 2131362080;
    public static int btnCopy = 2131362081;
    public static int btnDeal = 2131362082;
    public static int btnDelete = 2131362083;
    public static int btnExit = 2131362084;
    public static int btnForgotPassword = 2131362085;
    public static int btnGetGift = 2131362086;
    public static int btnGetPremium = 2131362087;
    public static int btnLogin = 2131362088;
    public static int btnLogout = 2131362089;
    public static int btnNext = 2131362090;
    public static int btnOk = 2131362091;
    public static int btnOpenSettings = 2131362092;
    public static int btnPurchase = 2131362093;
    public static int btnResetPassword = 2131362094;
    public static int btnRestartApp = 2131362095;
    public static int btnSend = 2131362096;
    public static int btnSetCredentials = 2131362097;
    public static int btnSignInOptionally = 2131362098;
    public static int btnSignin = 2131362099;
    public static int btnSignup = 2131362100;
    public static int btnSkip = 2131362101;
    public static int btnStartFreeTrial = 2131362102;
    public static int btnStartTrial = 2131362103;
    public static int btnTryAi = 2131362104;
    public static int btnUpdate = 2131362105;
    public static int btnUpdateApp = 2131362106;
    public static int btnUpgrade = 2131362107;
    public static int btnViewPlans = 2131362108;
    public static int btnWatchAd = 2131362109;
    /**
     * btn_close (2131362112), btn_ok (2131362114) and btn_send_log (2131362116) step by two. They
     * are also distinct from btnClose (2131362075) and btnOk (2131362091) above, because the
     * underscore makes a different identifier.
     */
    public static int btn_close = 2131362112;
    public static int btn_ok = 2131362114;
    public static int btn_send_log = 2131362116;
    public static int casBanner = 2131362130;
    /**
     * cbAccept (2131362166) and btnAccept (2131362072) are separate fields 94 apart. tvAccept, at
     * 2131363915, is a third one, so anything compared against one of them must name the exact
     * field.
     */
    public static int cbAccept = 2131362166;
    public static int cbLoading = 2131362167;
    public static int censored_country = 2131362168;
    public static int checkBox2 = 2131362178;
    public static int chinaRegion = 2131362181;
    public static int christmas = 2131362182;
    public static int christmas_group = 2131362183;
    /**
     * The names from clAllApps (2131362186) to clZoogAi (2131362260) form an unbroken run of 75
     * values over 75 fields. Each value equals 2131362186 plus the field's offset within the run;
     * for example clLogin, the 29th field, holds 2131362214.
     */
    public static int clAllApps = 2131362186;
    public static int clAppUpdate = 2131362187;
    public static int clAutoConnect = 2131362188;
    public static int clConnection = 2131362189;
    public static int clContainer = 2131362190;
    public static int clContent = 2131362191;
    public static int clCurrentPlan = 2131362192;
    public static int clDaysExpiration = 2131362193;
    public static int clDebugMode = 2131362194;
    public static int clDebugModeSend = 2131362195;
    public static int clDebugPreferences = 2131362196;
    public static int clExcludeHomeCountry = 2131362197;
    public static int clExpiryDate = 2131362198;
    public static int clFreePlan = 2131362199;
    public static int clHeaderContainer = 2131362200;
    public static int clInformation = 2131362201;
    public static int clInner = 2131362202;
    public static int clInnerContainer = 2131362203;
    public static int clIpContainer = 2131362204;
    public static int clIpResolution = 2131362205;
    public static int clKillSwitch = 2131362206;
    public static int clLangContainer = 2131362207;
    public static int clLanguageContainer = 2131362208;
    public static int clLimitOff = 2131362209;
    public static int clLiveChat = 2131362210;
    public static int clLocation = 2131362211;
    public static int clLocationsBanner = 2131362212;
    public static int clLogOut = 2131362213;
    public static int clLogin = 2131362214;
    public static int clMain = 2131362215;
    public static int clMonth = 2131362216;
    public static int clNavBar = 2131362217;
    public static int clNavBarContent = 2131362218;
    public static int clNoConnection = 2131362219;
    public static int clNoFavorites = 2131362220;
    public static int clNonAllowedApps = 2131362221;
    public static int clObfuscationAmnezia = 2131362222;
    public static int clObfuscationShadow = 2131362223;
    public static int clOutSupport = 2131362224;
    public static int clPlan = 2131362225;
    public static int clPlan1 = 2131362226;
    public static int clPlan2 = 2131362227;
    public static int clPlans = 2131362228;
    public static int clPlansContainer = 2131362229;
    public static int clPremium = 2131362230;
    public static int clPremiumContainer = 2131362231;
    public static int clProtocol = 2131362232;
    public static int clProtocols = 2131362233;
    public static int clPurchase = 2131362234;
    public static int clRateUs = 2131362235;
    public static int clRegionContainer = 2131362236;
    public static int clRequestFeature = 2131362237;
    public static int clRewardedAd = 2131362238;
    public static int clSaveLastServer = 2131362239;
    public static int clSearchNoResults = 2131362240;
    public static int clSelectedApps = 2131362241;
    public static int clSendLogs = 2131362242;
    public static int clServerAutoContainer = 2131362243;
    public static int clServerContainer = 2131362244;
    public static int clSessionExpired = 2131362245;
    public static int clSetCredentials = 2131362246;
    public static int clSixMonths = 2131362247;
    public static int clSort = 2131362248;
    /**
     * clBririRa is used here as spelled. It holds 2131362249, between clSort (2131362248) and
     * clSupport (2131362250), so its value follows its place in the listing even though its name
     * does not sort between those two.
     */
    public static int clBririRa = 2131362249;
    public static int clSupport = 2131362250;
    public static int clSurveyContainer = 2131362251;
    public static int clTelegramChannel = 2131362252;
    public static int clTwoYears = 2131362253;
    public static int clUpdateData = 2131362254;
    public static int clUpdateDataTv = 2131362255;
    public static int clUpdatePremium = 2131362256;
    public static int clUserId = 2131362257;
    public static int clWatchAd = 2131362258;
    public static int clYear = 2131362259;
    public static int clZoogAi = 2131362260;
    /**
     * clear_selected_server (2131362261) comes right after clZoogAi (2131362260). Under
     * character-code ordering, the uppercase Z (90) comes before the lowercase e (101), so all the
     * cl names with an uppercase third letter come before this one.
     */
    public static int clear_selected_server = 2131362261;
    public static int closeButton = 2131362271;
    public static int collapsingToolbarLayout = 2131362276;
    /**
     * The four connection groups alternate between a fallback name and a plain name, 2131362280 to
     * 2131362287. connection1_fallback_group comes before connection1_group because the underscore
     * before "fallback" (95) sorts ahead of the letter g (103).
     */
    public static int connection1_fallback_group = 2131362280;
    public static int connection1_group = 2131362281;
    public static int connection2_fallback_group = 2131362282;
    public static int connection2_group = 2131362283;
    public static int connection3_fallback_group = 2131362284;
    public static int connection3_group = 2131362285;
    public static int connection4_fallback_group = 2131362286;
    public static int connection4_group = 2131362287;
    public static int constraintLayout = 2131362289;
    public static int content_settings = 2131362295;
    public static int copy_apps_flyer_key = 2131362299;
    public static int copy_firebase_token = 2131362300;
    public static int currentPlanBlock = 2131362304;
    /**
     * cvDevices through cvZoogAi take 2131362309 to 2131362316 without a gap. cvPlan, cvPlan1 and
     * cvPlan2 (2131362311 to 2131362313) are separate from clPlan, clPlan1 and clPlan2 (2131362225
     * to 2131362227).
     */
    public static int cvDevices = 2131362309;
    public static int cvLocations = 2131362310;
    public static int cvPlan = 2131362311;
    public static int cvPlan1 = 2131362312;
    public static int cvPlan2 = 2131362313;
    public static int cvSpeed = 2131362314;
    public static int cvStreaming = 2131362315;
    public static int cvZoogAi = 2131362316;
    public static int cyber_monday_group = 2131362317;
    /**
     * daily_fallback_group (2131362318) and daily_group (2131362319) repeat the
     * fallback-then-plain order of the connection groups. first, limit_off, location and streaming
     * later do the same, each pair taking two adjacent values.
     */
    public static int daily_fallback_group = 2131362318;
    public static int daily_group = 2131362319;
    public static int dataIcon = 2131362322;
    public static int dataText = 2131362323;
    public static int daysExpirationBlock = 2131362325;
    public static int daysIcon = 2131362326;
    public static int daysText = 2131362327;
    public static int debugTitleTextView = 2131362328;
    /**
     * These four follow character-code order, not size: debug_data_usage_100mb (2131362330) comes
     * before debug_data_usage_10gb (2131362331) because '0' sorts before 'g', and _10gb comes
     * before _1gb (2131362332) for the same reason. A caller that picks a limit by field must name
     * it, not count along the list.
     */
    public static int debug_data_usage = 2131362329;
    public static int debug_data_usage_100mb = 2131362330;
    public static int debug_data_usage_10gb = 2131362331;
    public static int debug_data_usage_1gb = 2131362332;
    public static int deleteAccountButton = 2131362338;
    public static int delete_account_group = 2131362339;
    public static int devicesIcon = 2131362349;
    public static int devicesText = 2131362350;
    /**
     * disable_ads (2131362357) through disable_wireguard (2131362363) are seven consecutive
     * values. The similarly named msDisableAds through msDisableWireguard (2131363422 to
     * 2131363428) are unrelated fields; nothing in this class maps one to the other.
     */
    public static int disable_ads = 2131362357;
    public static int disable_google_ad = 2131362358;
    public static int disable_open_vpn_tcp = 2131362359;
    public static int disable_open_vpn_udp = 2131362360;
    public static int disable_shadow = 2131362361;
    public static int disable_trials = 2131362362;
    public static int disable_wireguard = 2131362363;
    public static int discountGuideline = 2131362365;
    public static int discountLabel = 2131362366;
    public static int discountTextView = 2131362367;
    public static int discountView = 2131362368;
    public static int dlContainer = 2131362387;
    public static int dns_layout = 2131362388;
    public static int doubleObfuscationLayout = 2131362391;
    public static int downBanner = 2131362392;
    public static int egyptRegion = 2131362410;
    /**
     * email (2131362412), email_layout and email_login_form hold three consecutive values.
     * etEmail, tvEmail, signup_email and sendEmail are each a different field with its own number.
     */
    public static int email = 2131362412;
    public static int email_layout = 2131362413;
    public static int email_login_form = 2131362414;
    public static int enable_ads_flow = 2131362417;
    public static int enable_app_opened_ad = 2131362418;
    public static int enable_google_services = 2131362419;
    public static int enable_login_flow = 2131362420;
    public static int enable_trial_before = 2131362421;
    public static int enable_without_trial = 2131362422;
    public static int endBodyGuideline = 2131362425;
    public static int endGuideline = 2131362426;
    /**
     * The et names from etComment (2131362432) to etSurvey and etValidationCode (2131362438 and
     * 2131362439) are consecutive. excludeHomeCountryLayout (2131362440) then continues the run
     * without a gap.
     */
    public static int etComment = 2131362432;
    public static int etConfirmPassword = 2131362433;
    public static int etDns = 2131362434;
    public static int etEmail = 2131362435;
    public static int etLocations = 2131362436;
    public static int etPassword = 2131362437;
    public static int etSurvey = 2131362438;
    public static int etValidationCode = 2131362439;
    public static int excludeHomeCountryLayout = 2131362440;
    /**
     * expiredDateTextView (2131362494) follows excludeHomeCountryLayout (2131362440) after a gap
     * of 54. expiredDaysTextView and expiryDateBlock then take the next two numbers.
     */
    public static int expiredDateTextView = 2131362494;
    public static int expiredDaysTextView = 2131362495;
    public static int expiryDateBlock = 2131362496;
    public static int favorite = 2131362499;
    public static int fcvMainNavView = 2131362501;
    public static int fcvMainTVNavView = 2131362502;
    /**
     * firstImageView through first_group run 2131362509 to 2131362517 with no gap. The matching
     * second names start at secondImageView, 2131363694, and the third names at thirdImageView,
     * 2131363865, so the ordinal word does not predict the value.
     */
    public static int firstImageView = 2131362509;
    public static int firstPlanCardView = 2131362510;
    public static int firstPlanPriceTextView = 2131362511;
    public static int firstTextView = 2131362512;
    public static int firstTrialEnds = 2131362513;
    public static int first_alt = 2131362514;
    public static int first_alt_fallback = 2131362515;
    public static int first_fallback_group = 2131362516;
    public static int first_group = 2131362517;
    /**
     * flagImageView (2131362528) is a separate field from ivFlag (2131362933), ivCountryFlag,
     * ivServerFlag and the two list-item flag fields. Each field has its own value.
     */
    public static int flagImageView = 2131362528;
    public static int force_update_credentials = 2131362531;
    public static int foreground_imageView = 2131362532;
    public static int forgot_password_button = 2131362534;
    public static int freePlanCardView = 2131362536;
    /**
     * glBottom (2131362543) through glTop (2131362553) are 11 consecutive values over 11 fields.
     * globalRegion (2131362555) comes next after skipping one number.
     */
    public static int glBottom = 2131362543;
    public static int glBottomBackground = 2131362544;
    public static int glBottomContent = 2131362545;
    public static int glDescription = 2131362546;
    public static int glEnd = 2131362547;
    public static int glPagerBottom = 2131362548;
    public static int glPicture = 2131362549;
    public static int glPricing = 2131362550;
    public static int glStart = 2131362551;
    public static int glTitle = 2131362552;
    public static int glTop = 2131362553;
    public static int globalRegion = 2131362555;
    public static int goButton = 2131362556;
    public static int group_1 = 2131362560;
    public static int group_2 = 2131362561;
    /**
     * guideline2 through guideline8 take 2131362565 to 2131362571. There is no bare guideline
     * field, so the suffix 2 does not mean the second of a series starting at the bare name.
     */
    public static int guideline2 = 2131362565;
    public static int guideline3 = 2131362566;
    public static int guideline4 = 2131362567;
    public static int guideline5 = 2131362568;
    public static int guideline6 = 2131362569;
    public static int guideline7 = 2131362570;
    public static int guideline8 = 2131362571;
    public static int hallowing_group = 2131362572;
    public static int handGuideline = 2131362573;
    public static int handImageView = 2131362574;
    public static int headerSortByTextView = 2131362576;
    public static int headerSortedTextView = 2131362577;
    public static int headerTextView = 2131362578;
    public static int helpDivider = 2131362581;
    /**
     * The imageView names sort by character code, so imageView10 to imageView19 (2131362606 to
     * 2131362615) come before imageView2 (2131362616). The suffix cannot be used to compute a
     * value: imageView7 is 2131362646, forty higher than imageView10.
     */
    public static int imageView = 2131362605;
    public static int imageView10 = 2131362606;
    public static int imageView11 = 2131362607;
    public static int imageView12 = 2131362608;
    public static int imageView13 = 2131362609;
    public static int imageView14 = 2131362610;
    public static int imageView15 = 2131362611;
    public static int imageView16 = 2131362612;
    public static int imageView17 = 2131362613;
    public static int imageView18 = 2131362614;
    public static int imageView19 = 2131362615;
    public static int imageView2 = 2131362616;
    public static int imageView20 = 2131362617;
    public static int imageView21 = 2131362618;
    public static int imageView22 = 2131362619;
    public static int imageView23 = 2131362620;
    public static int imageView24 = 2131362621;
    public static int imageView25 = 2131362622;
    public static int imageView26 = 2131362623;
    public static int imageView27 = 2131362624;
    public static int imageView28 = 2131362625;
    public static int imageView29 = 2131362626;
    public static int imageView3 = 2131362627;
    public static int imageView30 = 2131362628;
    public static int imageView31 = 2131362629;
    public static int imageView32 = 2131362630;
    public static int imageView33 = 2131362631;
    public static int imageView34 = 2131362632;
    public static int imageView35 = 2131362633;
    public static int imageView36 = 2131362634;
    public static int imageView37 = 2131362635;
    public static int imageView38 = 2131362636;
    public static int imageView39 = 2131362637;
    public static int imageView4 = 2131362638;
    public static int imageView40 = 2131362639;
    public static int imageView41 = 2131362640;
    public static int imageView42 = 2131362641;
    public static int imageView43 = 2131362642;
    public static int imageView44 = 2131362643;
    public static int imageView45 = 2131362644;
    public static int imageView46 = 2131362645;
    /**
     * imageView7, imageView8 and imageView9 close the run at 2131362646 to 2131362648. The run
     * from imageView (2131362605) to here holds 44 consecutive values.
     */
    public static int imageView7 = 2131362646;
    public static int imageView8 = 2131362647;
    public static int imageView9 = 2131362648;
    /**
     * include_content_premium (2131362657) is followed by intro_group at 2131362881, a gap of 224,
     * which is the widest jump in the early part of the listing.
     */
    public static int include_content_premium = 2131362657;
    public static int intro_group = 2131362881;
    public static int iranRegion = 2131362884;
    /**
     * The iv names from ivAccount (2131362904) to ivZoogAi (2131362982) form one unbroken run of
     * 79 values. Any number in that range is already taken by a field in this run.
     */
    public static int ivAccount = 2131362904;
    public static int ivAccountArrow = 2131362905;
    public static int ivAdBlockerBanner = 2131362906;
    public static int ivAddApp = 2131362907;
    public static int ivAddressClear = 2131362908;
    public static int ivAiLogo = 2131362909;
    public static int ivAmneziaBanner = 2131362910;
    public static int ivAppIcon = 2131362911;
    public static int ivArrowRight = 2131362912;
    public static int ivBack = 2131362913;
    public static int ivBackground = 2131362914;
    public static int ivBackgroundOff = 2131362915;
    public static int ivBackgroundOn = 2131362916;
    /**
     * ivBackgroundAlreTia is used here as spelled. It holds 2131362917, between ivBackgroundOn
     * (2131362916) and ivBell (2131362918), the same way clBririRa sits between its neighbours by
     * position rather than by name.
     */
    public static int ivBackgroundAlreTia = 2131362917;
    public static int ivBell = 2131362918;
    public static int ivBottom = 2131362919;
    public static int ivBtnFocusIndicator = 2131362920;
    public static int ivChatArrowRight = 2131362921;
    public static int ivCheck = 2131362922;
    public static int ivCityBackground = 2131362923;
    public static int ivClose = 2131362924;
    public static int ivCloseBackground = 2131362925;
    public static int ivConnected = 2131362926;
    public static int ivConnection = 2131362927;
    public static int ivCopy = 2131362928;
    public static int ivCopyKey = 2131362929;
    public static int ivCountryFlag = 2131362930;
    public static int ivEmailClose = 2131362931;
    public static int ivFavorite = 2131362932;
    public static int ivFlag = 2131362933;
    public static int ivGlobe = 2131362934;
    public static int ivHeadPhones = 2131362935;
    public static int ivHelpArrow = 2131362936;
    public static int ivHome = 2131362937;
    public static int ivInfo = 2131362938;
    public static int ivKsArrowRight = 2131362939;
    public static int ivLiveChat = 2131362940;
    public static int ivLoading = 2131362941;
    public static int ivLock = 2131362942;
    public static int ivLogo = 2131362943;
    public static int ivMonthCrown = 2131362944;
    public static int ivNetworkSettingsArrow = 2131362945;
    public static int ivNotification = 2131362946;
    public static int ivOfflineModeWarning = 2131362947;
    public static int ivPasswordClose = 2131362948;
    public static int ivPing = 2131362949;
    public static int ivPreferencesArrow = 2131362950;
    public static int ivPremium = 2131362951;
    public static int ivQrCode = 2131362952;
    public static int ivRateArrowRight = 2131362953;
    public static int ivRemoveApp = 2131362954;
    public static int ivServerFlag = 2131362955;
    public static int ivServerType = 2131362956;
    public static int ivSettings = 2131362957;
    public static int ivShadow = 2131362958;
    public static int ivShield = 2131362959;
    public static int ivShieldBackground = 2131362960;
    public static int ivSixMonthsCrown = 2131362961;
    public static int ivSort = 2131362962;
    public static int ivSpeed = 2131362963;
    /**
     * ivAlreTia holds 2131362964, right after ivSpeed (2131362963) and before ivStar (2131362965).
     * mdAlreTia further down is a separate field with its own number.
     */
    public static int ivAlreTia = 2131362964;
    public static int ivStar = 2131362965;
    public static int ivStartConnection = 2131362966;
    public static int ivStreaming = 2131362967;
    public static int ivSwipeBack = 2131362968;
    public static int ivSwipeForward = 2131362969;
    public static int ivTelegram = 2131362970;
    public static int ivTelegramArrowRight = 2131362971;
    public static int ivTelegramChannel = 2131362972;
    public static int ivToys = 2131362973;
    public static int ivTree = 2131362974;
    public static int ivTv = 2131362975;
    public static int ivTwoYearsCrown = 2131362976;
    public static int ivUpdateConfigs = 2131362977;
    public static int ivWarning = 2131362978;
    public static int ivWhatsApp = 2131362979;
    public static int ivWhatsAppArrowRight = 2131362980;
    public static int ivYearCrown = 2131362981;
    public static int ivZoogAi = 2131362982;
    /**
     * keep_login_layout (2131362995) is followed by laBackground and laLoading at 2131362996 and
     * 2131362997. language_name (2131363000) then skips two numbers.
     */
    public static int keep_login_layout = 2131362995;
    public static int laBackground = 2131362996;
    public static int laLoading = 2131362997;
    public static int language_name = 2131363000;
    public static int limit_off_fallback_group = 2131363017;
    public static int limit_off_group = 2131363018;
    public static int linearLayout4 = 2131363023;
    public static int linearLayout5 = 2131363024;
    public static int linearLayout7 = 2131363025;
    public static int linearLayout8 = 2131363026;
    /**
     * The ll names from llAccount (2131363030) to ll_ads_flow_type (2131363043) are 14 consecutive
     * values. ll_offline_mode (2131363045) skips 2131363044, which no field in this class holds.
     */
    public static int llAccount = 2131363030;
    public static int llAds = 2131363031;
    public static int llAnnual = 2131363032;
    public static int llApi = 2131363033;
    public static int llItemAccount = 2131363034;
    public static int llItemHome = 2131363035;
    public static int llItemInfo = 2131363036;
    public static int llItemSettings = 2131363037;
    public static int llMonthly = 2131363038;
    public static int llOther = 2131363039;
    public static int llPaywalls = 2131363040;
    public static int llProtocols = 2131363041;
    public static int llStayWithUs = 2131363042;
    public static int ll_ads_flow_type = 2131363043;
    public static int ll_offline_mode = 2131363045;
    public static int ll_offline_mode_configs = 2131363046;
    /**
     * location_fallback_group through logo_image run 2131363050 to 2131363063 with no gap.
     * location_radio (2131363052) is separate from rbLocationCheck (2131363630).
     */
    public static int location_fallback_group = 2131363050;
    public static int location_group = 2131363051;
    public static int location_radio = 2131363052;
    public static int lock_group = 2131363053;
    public static int lock_protocol_fallback_group = 2131363054;
    public static int logOutCardView = 2131363055;
    public static int loginButton = 2131363056;
    public static int loginCardView = 2131363057;
    public static int loginTextView = 2131363058;
    public static int login_form = 2131363059;
    public static int login_progress = 2131363060;
    public static int login_remember_checkbox = 2131363061;
    public static int logoGuideline = 2131363062;
    public static int logo_image = 2131363063;
    /**
     * mDLang, mDLangBottom and mDRegion (2131363067 to 2131363069) differ in case from the md
     * names starting at 2131363357. Java identifiers are case-sensitive, so mDLang and a name such
     * as mdLang would be distinct fields.
     */
    public static int mDLang = 2131363067;
    public static int mDLangBottom = 2131363068;
    public static int mDRegion = 2131363069;
    public static int main = 2131363070;
    public static int mainLinearlayout = 2131363071;
    public static int main_navigation = 2131363072;
    public static int main_navigation_tv = 2131363073;
    public static int manual_switch = 2131363075;
    /**
     * The materialDivider names from 2131363081 to materialToolbar at 2131363148 are one run of 68
     * values over 68 fields. As with imageView, character-code order puts materialDivider10 before
     * materialDivider2.
     */
    public static int materialCardView = 2131363081;
    public static int materialDivider10 = 2131363082;
    public static int materialDivider11 = 2131363083;
    public static int materialDivider12 = 2131363084;
    public static int materialDivider13 = 2131363085;
    public static int materialDivider14 = 2131363086;
    public static int materialDivider15 = 2131363087;
    public static int materialDivider16 = 2131363088;
    public static int materialDivider17 = 2131363089;
    public static int materialDivider18 = 2131363090;
    public static int materialDivider19 = 2131363091;
    public static int materialDivider2 = 2131363092;
    public static int materialDivider20 = 2131363093;
    public static int materialDivider21 = 2131363094;
    public static int materialDivider22 = 2131363095;
    public static int materialDivider23 = 2131363096;
    public static int materialDivider24 = 2131363097;
    public static int materialDivider25 = 2131363098;
    public static int materialDivider26 = 2131363099;
    public static int materialDivider27 = 2131363100;
    public static int materialDivider28 = 2131363101;
    public static int materialDivider29 = 2131363102;
    public static int materialDivider30 = 2131363103;
    public static int materialDivider31 = 2131363104;
    public static int materialDivider32 = 2131363105;
    public static int materialDivider33 = 2131363106;
    public static int materialDivider34 = 2131363107;
    /**
     * materialDivider37 (2131363108) comes right after materialDivider34 (2131363107). The values
     * stay consecutive even where the name numbers jump, so the next free value cannot be read off
     * the name.
     */
    public static int materialDivider37 = 2131363108;
    public static int materialDivider38 = 2131363109;
    public static int materialDivider39 = 2131363110;
    public static int materialDivider4 = 2131363111;
    public static int materialDivider40 = 2131363112;
    public static int materialDivider41 = 2131363113;
    public static int materialDivider42 = 2131363114;
    public static int materialDivider44 = 2131363115;
    public static int materialDivider45 = 2131363116;
    public static int materialDivider46 = 2131363117;
    public static int materialDivider47 = 2131363118;
    public static int materialDivider48 = 2131363119;
    public static int materialDivider49 = 2131363120;
    public static int materialDivider5 = 2131363121;
    public static int materialDivider50 = 2131363122;
    public static int materialDivider51 = 2131363123;
    public static int materialDivider52 = 2131363124;
    public static int materialDivider53 = 2131363125;
    public static int materialDivider54 = 2131363126;
    public static int materialDivider55 = 2131363127;
    public static int materialDivider56 = 2131363128;
    public static int materialDivider57 = 2131363129;
    public static int materialDivider58 = 2131363130;
    public static int materialDivider59 = 2131363131;
    public static int materialDivider6 = 2131363132;
    public static int materialDivider60 = 2131363133;
    public static int materialDivider61 = 2131363134;
    public static int materialDivider62 = 2131363135;
    public static int materialDivider63 = 2131363136;
    public static int materialDivider64 = 2131363137;
    public static int materialDivider65 = 2131363138;
    public static int materialDivider66 = 2131363139;
    public static int materialDivider67 = 2131363140;
    public static int materialDivider68 = 2131363141;
    public static int materialDivider69 = 2131363142;
    public static int materialDivider7 = 2131363143;
    public static int materialDivider70 = 2131363144;
    public static int materialDivider71 = 2131363145;
    public static int materialDivider8 = 2131363146;
    public static int materialDivider9 = 2131363147;
    public static int materialToolbar = 2131363148;
    /**
     * mdAllApps starts at 2131363357, which is 209 above materialToolbar (2131363148). The md
     * names then run without a gap to mdUser at 2131363378.
     */
    public static int mdAllApps = 2131363357;
    public static int mdBottom = 2131363358;
    public static int mdConnection = 2131363359;
    public static int mdContact = 2131363360;
    public static int mdDebug = 2131363361;
    public static int mdDeleteAccount = 2131363362;
    public static int mdExcludeCountry = 2131363363;
    public static int mdHelp = 2131363364;
    public static int mdLegal = 2131363365;
    public static int mdNonAllowed = 2131363366;
    public static int mdObfuscationAmnezia = 2131363367;
    public static int mdObfuscationShadow = 2131363368;
    public static int mdPreferences = 2131363369;
    public static int mdPrivacy = 2131363370;
    public static int mdRestore = 2131363371;
    public static int mdSaveLastServer = 2131363372;
    public static int mdSelectedApps = 2131363373;
    public static int mdSetCredentials = 2131363374;
    public static int mdAlreTia = 2131363375;
    public static int mdTerms = 2131363376;
    public static int mdUsage = 2131363377;
    public static int mdUser = 2131363378;
    /**
     * menu0 to menu4 hold 2131363384 to 2131363388. Here the digit and the offset from menu0
     * happen to agree: menu3 is 2131363384 plus 3.
     */
    public static int menu0 = 2131363384;
    public static int menu1 = 2131363385;
    public static int menu2 = 2131363386;
    public static int menu3 = 2131363387;
    public static int menu4 = 2131363388;
    public static int message = 2131363389;
    public static int month_global_vpn_value_layout = 2131363404;
    public static int monthlyCostLabel = 2131363411;
    public static int mostPopularCardView = 2131363412;
    /**
     * The ms names from msAdBlocker (2131363417) to msUsePureShadow (2131363451) are 35
     * consecutive values. use_pure_shadow (2131364198) and the other underscore names with similar
     * words are separate fields.
     */
    public static int msAdBlocker = 2131363417;
    public static int msAmneziaObfuscation = 2131363418;
    public static int msBlockConnection = 2131363419;
    public static int msDebugDataUsageEnable = 2131363420;
    public static int msDebugMode = 2131363421;
    public static int msDisableAds = 2131363422;
    public static int msDisableGoogleAds = 2131363423;
    public static int msDisableOpenVpnTcp = 2131363424;
    public static int msDisableOpenVpnUdp = 2131363425;
    public static int msDisablePlanTrials = 2131363426;
    public static int msDisableShadow = 2131363427;
    public static int msDisableWireguard = 2131363428;
    public static int msDoubleObfuscation = 2131363429;
    public static int msEnableAdsFlow = 2131363430;
    public static int msEnableAppOpenedAd = 2131363431;
    public static int msEnableGoogleServices = 2131363432;
    public static int msEnableLoginFlow = 2131363433;
    public static int msEnableTrialBefore = 2131363434;
    public static int msEnableWithoutTrial = 2131363435;
    public static int msExcludeHomeCountry = 2131363436;
    public static int msForceUpdateCredentials = 2131363437;
    public static int msIsBillingCountryRestricted = 2131363438;
    public static int msManualResolution = 2131363439;
    public static int msNewVersionAvailable = 2131363440;
    public static int msObfuscationAmnezia = 2131363441;
    public static int msObfuscationShadow = 2131363442;
    public static int msOfflineMode = 2131363443;
    public static int msOfflineModeConfigs = 2131363444;
    public static int msReduceAdsShowTime = 2131363445;
    public static int msReduceAppOpenTime = 2131363446;
    public static int msRememberSelectedServer = 2131363447;
    public static int msSaveLastServer = 2131363448;
    public static int msSetCensoredCountry = 2131363449;
    public static int msSettingsAutoConnect = 2131363450;
    public static int msUsePureShadow = 2131363451;
    /**
     * myanmarRegion (2131363476) is one of several region names, alongside autoRegion,
     * chinaRegion, egyptRegion, globalRegion, iranRegion, russiaRegion and turkmenistanRegion.
     * They are spread across the listing by name, not grouped by value.
     */
    public static int myanmarRegion = 2131363476;
    public static int nameCurrentPlanTextView = 2131363477;
    public static int navBar = 2131363485;
    public static int navBarContent = 2131363486;
    public static int navView = 2131363487;
    /**
     * nav_about through nav_upgrade lie between 2131363488 and 2131363500. 2131363491 and
     * 2131363494 are skipped, so adjacent names do not always differ by one.
     */
    public static int nav_about = 2131363488;
    public static int nav_account = 2131363489;
    public static int nav_account_tv = 2131363490;
    public static int nav_home = 2131363492;
    public static int nav_home_tv = 2131363493;
    public static int nav_info_tv = 2131363495;
    public static int nav_setting = 2131363496;
    public static int nav_settings_tv = 2131363497;
    public static int nav_sign_out = 2131363498;
    public static int nav_streaming = 2131363499;
    public static int nav_upgrade = 2131363500;
    /**
     * navigation_account (2131363501) and nav_account (2131363489) are separate fields, as are
     * navigation_home and nav_home. Code must pick the exact name, since the values differ by 12
     * and 18.
     */
    public static int navigation_account = 2131363501;
    public static int navigation_account_tv = 2131363502;
    public static int navigation_home = 2131363510;
    public static int navigation_home_tv = 2131363511;
    public static int navigation_info_tv = 2131363513;
    public static int navigation_network_settings = 2131363514;
    public static int navigation_pricing = 2131363515;
    public static int navigation_settings = 2131363516;
    public static int navigation_settings_tv = 2131363517;
    public static int navigation_split_tunnel = 2131363518;
    public static int navigation_up_down = 2131363519;
    public static int navigation_user_name = 2131363520;
    public static int networkSettingsDivider = 2131363521;
    public static int networkSettingsLayout = 2131363522;
    public static int new_version_available = 2131363526;
    public static int nswContainer = 2131363535;
    public static int oldPriceTextView = 2131363540;
    public static int oneTimeLabel = 2131363546;
    public static int original_ip = 2131363561;
    /**
     * parent holds 2131363568, one of the few single-word names. Like main, message, title and
     * view, it is an ordinary static field with no special meaning in this class.
     */
    public static int parent = 2131363568;
    public static int password = 2131363572;
    public static int password_layout = 2131363573;
    public static int pbLoading = 2131363578;
    public static int per_month = 2131363580;
    public static int planNameLabel = 2131363583;
    public static int plan_list_item_flag_image_view = 2131363584;
    public static int plan_list_item_layout = 2131363585;
    public static int plan_list_item_next_image_view = 2131363586;
    public static int plan_list_item_plan_name_text_view = 2131363587;
    public static int plan_list_item_save_percent_text_view = 2131363588;
    public static int preferencesAccessory = 2131363593;
    public static int preferencesDivider = 2131363594;
    public static int preferencesGuideline = 2131363595;
    public static int preferencesLabel = 2131363596;
    public static int preferencesLayout = 2131363597;
    public static int preferences_auto_layout = 2131363598;
    public static int preferences_auto_radio = 2131363599;
    public static int preferences_main_layout = 2131363602;
    public static int preferences_manual_ip_text = 2131363603;
    public static int preferences_manual_layout = 2131363604;
    public static int preferences_manual_radio = 2131363605;
    public static int priceTextView = 2131363609;
    public static int progress = 2131363612;
    public static int progressBar = 2131363613;
    public static int progressIndicator = 2131363614;
    public static int protocolDivider = 2131363618;
    public static int protocol_name = 2131363619;
    public static int purchase_progress = 2131363620;
    /**
     * rbAllAppsCheck through rbSurveyCheck take 2131363628 to 2131363633 in name order. The rb and
     * rv names sit close together but are separate fields.
     */
    public static int rbAllAppsCheck = 2131363628;
    public static int rbAutoLocationCheck = 2131363629;
    public static int rbLocationCheck = 2131363630;
    public static int rbNonAllowedCheck = 2131363631;
    public static int rbSelectedAppsCheck = 2131363632;
    public static int rbSurveyCheck = 2131363633;
    public static int recyclerView = 2131363635;
    public static int reduce_ads_show_time = 2131363637;
    public static int reduce_app_opened_ad = 2131363638;
    public static int region_name = 2131363639;
    public static int rememberSelectedServerLayout = 2131363640;
    public static int reset_password = 2131363644;
    /**
     * restorePurchaseButton (2131363646) is separate from tvRestorePurchase (2131364088) and
     * mdRestore (2131363371), so each name has to be matched exactly.
     */
    public static int restorePurchaseButton = 2131363646;
    public static int riftProtocol = 2131363652;
    public static int russiaRegion = 2131363663;
    public static int rvInstalledApps = 2131363664;
    public static int rvLanguages = 2131363665;
    public static int rvPlans = 2131363666;
    public static int rvServers = 2131363667;
    public static int rvSurvey = 2131363668;
    public static int save = 2131363669;
    public static int saveCardView = 2131363670;
    public static int saveLabelTextView = 2131363671;
    public static int scrollView = 2131363681;
    public static int searchBar = 2131363683;
    public static int secondImageView = 2131363694;
    public static int secondPlanCardView = 2131363695;
    public static int secondPlanPriceTextView = 2131363696;
    public static int secondTextView = 2131363697;
    public static int secondTrialEnds = 2131363698;
    public static int sendApp = 2131363707;
    public static int sendEmail = 2131363708;
    public static int server_list_item_country_name_text_view = 2131363709;
    public static int server_list_item_flag_image_view = 2131363710;
    public static int server_list_item_upgrade_button = 2131363711;
    public static int server_list_layout = 2131363712;
    public static int server_type_p2p = 2131363713;
    public static int server_type_stealth = 2131363714;
    public static int server_type_streaming = 2131363715;
    /**
     * serversIcon (2131363716) and serversText (2131363718) are not adjacent, because
     * serversRecyclerView sorts between them and takes 2131363717. That breaks the Icon/Text
     * pattern of adjacent values seen elsewhere.
     */
    public static int serversIcon = 2131363716;
    public static int serversRecyclerView = 2131363717;
    public static int serversText = 2131363718;
    public static int setCredentialsCardView = 2131363719;
    public static int setCredentialsTextView = 2131363720;
    public static int set_censored_country = 2131363721;
    public static int settings_auto_connect_switch = 2131363722;
    public static int settings_auto_connect_text = 2131363723;
    public static int settings_protocol_text = 2131363724;
    /**
     * settings_jalvonia_shadowing_switch is used as spelled. It holds 2131363725, between
     * settings_protocol_text (2131363724) and shadowProtocol (2131363726).
     */
    public static int settings_jalvonia_shadowing_switch = 2131363725;
    public static int shadowProtocol = 2131363726;
    public static int shadowingLayout = 2131363727;
    /**
     * signUpButton (2131363737), signupButton (2131363739) and signup_button (2131363743) differ
     * only in case or an underscore, yet are three fields with three values. A mistyped name
     * either fails to compile or silently selects another of them.
     */
    public static int signUpButton = 2131363737;
    public static int sign_in_button = 2131363738;
    public static int signupButton = 2131363739;
    public static int signup_body1 = 2131363740;
    public static int signup_body2 = 2131363741;
    public static int signup_body3 = 2131363742;
    public static int signup_button = 2131363743;
    public static int signup_email = 2131363744;
    public static int signup_email_layout = 2131363745;
    public static int signup_password = 2131363746;
    public static int signup_password_confirm = 2131363747;
    public static int signup_password_confirm_layout = 2131363748;
    public static int signup_password_layout = 2131363749;
    public static int signup_payment_group = 2131363750;
    public static int signup_progress = 2131363751;
    public static int signup_title1 = 2131363752;
    public static int signup_title2 = 2131363753;
    public static int skipButton = 2131363755;
    public static int spaceBottom = 2131363768;
    public static int splash_progress = 2131363774;
    public static int startBodyGuideline = 2131363793;
    public static int startGuideline = 2131363794;
    public static int startPurchaseButton = 2131363796;
    public static int statusTextView = 2131363801;
    public static int streaming_fallback_group = 2131363805;
    public static int streaming_group = 2131363806;
    public static int supportCardView = 2131363810;
    public static int swContainer = 2131363813;
    public static int tcpProtocol = 2131363833;
    /**
     * textView10, textView11 and textView13 take 2131363842 to 2131363844. The values stay
     * consecutive though the name number skips 12, so the value reflects position in the listing,
     * not the digits.
     */
    public static int textView10 = 2131363842;
    public static int textView11 = 2131363843;
    public static int textView13 = 2131363844;
    public static int textView15 = 2131363845;
    public static int textView16 = 2131363846;
    public static int textView17 = 2131363847;
    public static int textView2 = 2131363848;
    public static int textView4 = 2131363849;
    public static int textView5 = 2131363850;
    public static int textView6 = 2131363851;
    public static int textView7 = 2131363852;
    public static int textView9 = 2131363853;
    public static int thirdImageView = 2131363865;
    public static int thirdTextView = 2131363866;
    public static int title = 2131363870;
    public static int titleGuideline = 2131363872;
    public static int titleLabelTextView = 2131363873;
    public static int titleLinearlayout = 2131363874;
    public static int titleNameTextView = 2131363875;
    public static int titleTextView = 2131363876;
    /**
     * tlAds through tlSettings (2131363878 to 2131363882) and vpAds through vpSettings (2131364264
     * to 2131364268) list the same five words in the same order. Each vp value is therefore 386
     * above its tl partner, a result of both runs being consecutive; nothing in this class links
     * them.
     */
    public static int tlAds = 2131363878;
    public static int tlIntro = 2131363879;
    public static int tlLocations = 2131363880;
    public static int tlOnBoarding = 2131363881;
    public static int tlSettings = 2131363882;
    public static int topBenefitsGuideline = 2131363891;
    public static int topBodyGuideline = 2131363892;
    public static int topPercentGuideline = 2131363894;
    public static int topTitleGuideline = 2131363895;
    public static int tosConsent = 2131363896;
    public static int totalPriceLabel = 2131363897;
    public static int totalPriceTextView = 2131363898;
    public static int trial_fallback = 2131363912;
    public static int turkmenistanRegion = 2131363914;
    /**
     * The tv names from tvAccept (2131363915) to tvYearlyPriceCurrency (2131364178) are one
     * unbroken run of 264 values over 264 fields. It is the largest contiguous block here, and any
     * number inside it already belongs to a field.
     */
    public static int tvAccept = 2131363915;
    public static int tvAccess = 2131363916;
    public static int tvAccount = 2131363917;
    public static int tvAccountDescription = 2131363918;
    public static int tvAccountTitle = 2131363919;
    public static int tvAdBlockerDescription = 2131363920;
    public static int tvAdBlockerTitle = 2131363921;
    public static int tvAddLocation = 2131363922;
    public static int tvAds = 2131363923;
    public static int tvAdsFlow = 2131363924;
    /**
     * tvAdsFlow365 through tvAdsFlow7Days follow character-code order: tvAdsFlow365Extended
     * (2131363926) precedes tvAdsFlow365Trial7 because E sorts before T, and
     * tvAdsFlow365trial7Extended (2131363929) with its lowercase t comes after
     * tvAdsFlow365Trial7Or31.
     */
    public static int tvAdsFlow365 = 2131363925;
    public static int tvAdsFlow365Extended = 2131363926;
    public static int tvAdsFlow365Trial7 = 2131363927;
    public static int tvAdsFlow365Trial7Or31 = 2131363928;
    public static int tvAdsFlow365trial7Extended = 2131363929;
    public static int tvAdsFlow7Days = 2131363930;
    public static int tvAllApps = 2131363931;
    public static int tvAmneziaObfuscationDescription = 2131363932;
    public static int tvAmneziaObfuscationTitle = 2131363933;
    public static int tvApi = 2131363934;
    public static int tvApiResolutionTitle = 2131363935;
    public static int tvApiServer = 2131363936;
    public static int tvAppName = 2131363937;
    public static int tvAvoid = 2131363938;
    public static int tvBestChoice = 2131363939;
    public static int tvBestEncryption = 2131363940;
    public static int tvBlazingSpeed = 2131363941;
    public static int tvBlockAds = 2131363942;
    public static int tvBorders = 2131363943;
    public static int tvBottomNavBadge = 2131363944;
    public static int tvByName = 2131363945;
    public static int tvByPing = 2131363946;
    public static int tvCensoredCountry = 2131363947;
    public static int tvCollectLogs = 2131363948;
    public static int tvCollectLogsTitle = 2131363949;
    public static int tvComment = 2131363950;
    public static int tvCommitment = 2131363951;
    public static int tvConditions = 2131363952;
    public static int tvConfirmPassword = 2131363953;
    public static int tvConnection = 2131363954;
    public static int tvConnectionStatus = 2131363955;
    public static int tvConnectionTitle = 2131363956;
    public static int tvContact = 2131363957;
    public static int tvCurrentPlanTitle = 2131363958;
    public static int tvCurrentVersion = 2131363959;
    public static int tvCurrentVersionValue = 2131363960;
    public static int tvCustomerSupport = 2131363961;
    public static int tvDay2Text = 2131363962;
    public static int tvDay2Title = 2131363963;
    public static int tvDay3Text = 2131363964;
    public static int tvDay3Title = 2131363965;
    public static int tvDays = 2131363966;
    public static int tvDaysExpirationTitle = 2131363967;
    public static int tvDaysTitle = 2131363968;
    public static int tvDaysTrialTitle = 2131363969;
    public static int tvDebugPreferences = 2131363970;
    public static int tvDebugPreferencesTitle = 2131363971;
    public static int tvDeleteAccount = 2131363972;
    public static int tvDeleteTitle = 2131363973;
    public static int tvDescription = 2131363974;
    public static int tvDevices = 2131363975;
    public static int tvDiscount = 2131363976;
    public static int tvDone = 2131363977;
    public static int tvEmail = 2131363978;
    public static int tvExcludeCountryDescription = 2131363979;
    public static int tvExcludeCountryTitle = 2131363980;
    public static int tvExcludeDescription = 2131363981;
    public static int tvExcludeTitle = 2131363982;
    public static int tvExpiryDateTitle = 2131363983;
    public static int tvExplanation = 2131363984;
    public static int tvFaq = 2131363985;
    public static int tvFullAccess = 2131363986;
    public static int tvGetAccess = 2131363987;
    public static int tvGetAccount = 2131363988;
    public static int tvGetAllFeatures = 2131363989;
    public static int tvGetData = 2131363990;
    public static int tvGetPlanMonth = 2131363991;
    public static int tvGetPlanYear = 2131363992;
    public static int tvGetRid = 2131363993;
    public static int tvGetTraffic = 2131363994;
    public static int tvGuaranteedAccess = 2131363995;
    public static int tvHaveAccount = 2131363996;
    public static int tvHaveAccountTitle = 2131363997;
    public static int tvHelp = 2131363998;
    public static int tvHelpCenter = 2131363999;
    public static int tvHelpDescription = 2131364000;
    public static int tvHelpTitle = 2131364001;
    public static int tvHomeMenuTitle = 2131364002;
    public static int tvHours = 2131364003;
    public static int tvHoursTitle = 2131364004;
    public static int tvImproveSecurity = 2131364005;
    public static int tvInfo = 2131364006;
    public static int tvInfoMenuTitle = 2131364007;
    public static int tvInformation = 2131364008;
    public static int tvInstructionBuy = 2131364009;
    public static int tvInstructionHelp = 2131364010;
    public static int tvInstructionTitle = 2131364011;
    public static int tvInstructions = 2131364012;
    public static int tvIpAddress = 2131364013;
    public static int tvIpAddressTitle = 2131364014;
    public static int tvKsDescription = 2131364015;
    public static int tvKsTitle = 2131364016;
    public static int tvLanguage = 2131364017;
    public static int tvLegal = 2131364018;
    public static int tvLiveChatDescription = 2131364019;
    public static int tvLiveChatTitle = 2131364020;
    public static int tvLoading = 2131364021;
    public static int tvLocationCity = 2131364022;
    public static int tvLocationCountry = 2131364023;
    public static int tvLocationTitle = 2131364024;
    public static int tvLocations = 2131364025;
    public static int tvLogOut = 2131364026;
    public static int tvLogin = 2131364027;
    public static int tvLoginTitle = 2131364028;
    public static int tvLogoutTitle = 2131364029;
    public static int tvMin = 2131364030;
    public static int tvMinTitle = 2131364031;
    public static int tvMoneyBack = 2131364032;
    public static int tvMonth = 2131364033;
    public static int tvMonthly = 2131364034;
    public static int tvMonthlyPrice = 2131364035;
    public static int tvMonthlyPriceBilled = 2131364036;
    public static int tvMonthlyPriceCurrency = 2131364037;
    public static int tvMostPopular = 2131364038;
    public static int tvNetworkSettingsDescription = 2131364039;
    public static int tvNetworkSettingsTitle = 2131364040;
    public static int tvNewFeature = 2131364041;
    public static int tvNoFavorites = 2131364042;
    public static int tvNoPayment = 2131364043;
    public static int tvNoProducts = 2131364044;
    public static int tvNonAllowedApps = 2131364045;
    public static int tvObfuscationAmneziaDescription = 2131364046;
    public static int tvObfuscationAmneziaTitle = 2131364047;
    public static int tvObfuscationDescription = 2131364048;
    public static int tvObfuscationShadowDescription = 2131364049;
    public static int tvObfuscationShadowTitle = 2131364050;
    public static int tvObfuscationTitle = 2131364051;
    public static int tvOff = 2131364052;
    public static int tvOffer = 2131364053;
    public static int tvOr = 2131364054;
    public static int tvOriginalIp = 2131364055;
    public static int tvOther = 2131364056;
    public static int tvOtherPlans = 2131364057;
    public static int tvPassword = 2131364058;
    public static int tvPaywalls = 2131364059;
    public static int tvPercent = 2131364060;
    public static int tvPing = 2131364061;
    public static int tvPlan1Name = 2131364062;
    public static int tvPlan1Price = 2131364063;
    public static int tvPlan2Name = 2131364064;
    public static int tvPlan2Price = 2131364065;
    public static int tvPlanName = 2131364066;
    public static int tvPlanPrice = 2131364067;
    public static int tvPreferences = 2131364068;
    public static int tvPreferencesDescription = 2131364069;
    public static int tvPreferencesTitle = 2131364070;
    public static int tvPrivacy = 2131364071;
    public static int tvPrivacyPolicy = 2131364072;
    public static int tvPrivacyTitle = 2131364073;
    public static int tvProtocolName = 2131364074;
    public static int tvProtocolTitle = 2131364075;
    public static int tvProtocols = 2131364076;
    public static int tvQuota = 2131364077;
    public static int tvRateUsDescription = 2131364078;
    public static int tvRateUsTitle = 2131364079;
    public static int tvRegion = 2131364080;
    public static int tvRegionServers = 2131364081;
    public static int tvRememberServerDescription = 2131364082;
    public static int tvRememberServerTitle = 2131364083;
    public static int tvRemoveFromHome = 2131364084;
    public static int tvRequestFeatureDesc = 2131364085;
    public static int tvRequestFeatureTitle = 2131364086;
    public static int tvResolutionExplanation = 2131364087;
    public static int tvRestorePurchase = 2131364088;
    public static int tvSaveLastServerDescription = 2131364089;
    public static int tvSaveLastServerTitle = 2131364090;
    public static int tvSearchNoResult = 2131364091;
    public static int tvSec = 2131364092;
    public static int tvSecTitle = 2131364093;
    public static int tvSelectedApps = 2131364094;
    public static int tvSelectedLanguage = 2131364095;
    public static int tvSelectedRegion = 2131364096;
    public static int tvSendLogs = 2131364097;
    public static int tvServerCountryName = 2131364098;
    public static int tvServerDescription = 2131364099;
    public static int tvServerSwitchTime = 2131364100;
    public static int tvServerSwitchTimeTitle = 2131364101;
    public static int tvSetCredentialsDesc = 2131364102;
    public static int tvSetCredentialsTitle = 2131364103;
    public static int tvSettingsAutoConnectTitle = 2131364104;
    public static int tvSettingsDescription = 2131364105;
    public static int tvSettingsMenuTitle = 2131364106;
    public static int tvSettingsTitle = 2131364107;
    public static int tvSixMonths = 2131364108;
    public static int tvSixMonthsPrice = 2131364109;
    public static int tvSkip = 2131364110;
    public static int tvSort = 2131364111;
    public static int tvSpDescription = 2131364112;
    public static int tvSpTitle = 2131364113;
    public static int tvSpeed = 2131364114;
    public static int tvStartTitle = 2131364115;
    public static int tvStatus = 2131364116;
    public static int tvStaySecure = 2131364117;
    public static int tvStreaming = 2131364118;
    public static int tvStreamingContent = 2131364119;
    public static int tvStreamingService = 2131364120;
    public static int tvSubscriptionDescription = 2131364121;
    public static int tvSubscriptionInfo = 2131364122;
    public static int tvSupportTitle = 2131364123;
    public static int tvSurveyDescription = 2131364124;
    public static int tvTelegramChannel = 2131364125;
    public static int tvTelegramDescription = 2131364126;
    public static int tvTelegramTitle = 2131364127;
    public static int tvTerms = 2131364128;
    public static int tvTimer = 2131364129;
    public static int tvTitle = 2131364130;
    public static int tvTitleBlack = 2131364131;
    public static int tvTitleBlocker = 2131364132;
    public static int tvTitleCyber = 2131364133;
    public static int tvTitleFeature = 2131364134;
    public static int tvTitleFriday = 2131364135;
    public static int tvTitleMonday = 2131364136;
    public static int tvToday = 2131364137;
    public static int tvToolbar = 2131364138;
    public static int tvTraffic = 2131364139;
    public static int tvTrial = 2131364140;
    public static int tvTrialPeriod = 2131364141;
    public static int tvTrialPrice = 2131364142;
    public static int tvTrialTitle = 2131364143;
    public static int tvTryFree = 2131364144;
    public static int tvTryFreeTitle = 2131364145;
    public static int tvTwoYears = 2131364146;
    public static int tvTwoYearsDiscount = 2131364147;
    public static int tvTwoYearsPrice = 2131364148;
    public static int tvUnblock = 2131364149;
    public static int tvUnblockMedia = 2131364150;
    public static int tvUnlimited = 2131364151;
    public static int tvUnlimitedData = 2131364152;
    public static int tvUnlock = 2131364153;
    public static int tvUpdate = 2131364154;
    public static int tvUpdateApp = 2131364155;
    public static int tvUpdateConfigs = 2131364156;
    public static int tvUpdatePremium = 2131364157;
    public static int tvUpdatePremiumDescription = 2131364158;
    public static int tvUpgradePremium = 2131364159;
    public static int tvUsedPerMonth = 2131364160;
    public static int tvUserLocation = 2131364161;
    public static int tvUserName = 2131364162;
    /**
     * tvUserid (2131364163) has a lowercase i, while clUserId (2131362257) and userIdTextView
     * (2131364203) use an uppercase one. They are three separate fields.
     */
    public static int tvUserid = 2131364163;
    public static int tvVersion = 2131364164;
    public static int tvVersionTitle = 2131364165;
    public static int tvViewPlans = 2131364166;
    public static int tvVpnServers = 2131364167;
    public static int tvWatchAd = 2131364168;
    public static int tvWhatsAppDescription = 2131364169;
    public static int tvWhatsAppTitle = 2131364170;
    public static int tvYear = 2131364171;
    public static int tvYearPrice = 2131364172;
    public static int tvYearPriceBilled = 2131364173;
    public static int tvYearPricePerMonth = 2131364174;
    public static int tvYearTrialPeriod = 2131364175;
    public static int tvYearly = 2131364176;
    public static int tvYearlyPrice = 2131364177;
    public static int tvYearlyPriceCurrency = 2131364178;
    /**
     * txt_mail (2131364190) follows tvYearlyPriceCurrency after a gap of 12, ending the tv run.
     * sendEmail and etEmail are unrelated fields.
     */
    public static int txt_mail = 2131364190;
    /**
     * updProtocol is used as spelled. It holds 2131364195, while autoProtocol, riftProtocol,
     * shadowProtocol, tcpProtocol and wireguardProtocol are spread elsewhere by name.
     */
    public static int updProtocol = 2131364195;
    public static int upgrade_button = 2131364196;
    public static int use_pure_shadow = 2131364198;
    public static int usedDescriptionTextView = 2131364199;
    public static int usedPercentTextView = 2131364200;
    public static int usedTextView = 2131364201;
    public static int userIdCardView = 2131364202;
    public static int userIdTextView = 2131364203;
    public static int user_location = 2131364204;
    /**
     * The v names from vAccount (2131364206) to vYear (2131364242) are 37 consecutive values.
     * vHome and vHomeMenu, and vInfo and vInfoMenu, are adjacent pairs, each with its own number.
     */
    public static int vAccount = 2131364206;
    public static int vAccountBadge = 2131364207;
    public static int vAccountMenu = 2131364208;
    public static int vAdBlockerBanner = 2131364209;
    public static int vAmneziaBanner = 2131364210;
    public static int vAutoBackground = 2131364211;
    public static int vBackground = 2131364212;
    public static int vBackgroundMonthly = 2131364213;
    public static int vBackgroundYearly = 2131364214;
    public static int vBorder = 2131364215;
    public static int vBorderPreferences = 2131364216;
    public static int vChat = 2131364217;
    public static int vDivider = 2131364218;
    public static int vFeature = 2131364219;
    public static int vHeader = 2131364220;
    public static int vHelpCenter = 2131364221;
    public static int vHelpChat = 2131364222;
    public static int vHelpTelegram = 2131364223;
    public static int vHelpWhatsApp = 2131364224;
    public static int vHome = 2131364225;
    public static int vHomeMenu = 2131364226;
    public static int vInfo = 2131364227;
    public static int vInfoMenu = 2131364228;
    public static int vItemBackground = 2131364229;
    public static int vMonth = 2131364230;
    public static int vNavBarAccount = 2131364231;
    public static int vNavBarInfoHelp = 2131364232;
    public static int vNavBarSettings = 2131364233;
    public static int vSettingMenu = 2131364234;
    public static int vSettings = 2131364235;
    public static int vSixMonths = 2131364236;
    public static int vSortByName = 2131364237;
    public static int vSortByPing = 2131364238;
    public static int vTelegram = 2131364239;
    public static int vTwoYears = 2131364240;
    public static int vWhatsApp = 2131364241;
    public static int vYear = 2131364242;
    public static int versionTextView = 2131364244;
    public static int view = 2131364252;
    public static int viewOtherPlansButton = 2131364253;
    /**
     * vpAds through vpSettings are five consecutive values, each 386 above the tl field with the
     * same word. wContent (2131364269) then continues directly after vpSettings.
     */
    public static int vpAds = 2131364264;
    public static int vpIntro = 2131364265;
    public static int vpLocations = 2131364266;
    public static int vpOnBoarding = 2131364267;
    public static int vpSettings = 2131364268;
    public static int wContent = 2131364269;
    /**
     * welcomeMessage (2131364273) and welcomePrompt (2131364274) are adjacent; the gap of 4 after
     * wContent leaves 2131364270 to 2131364272 unused here.
     */
    public static int welcomeMessage = 2131364273;
    public static int welcomePrompt = 2131364274;
    /**
     * This is the largest value, 2131364278. It leaves 16119369 below Integer.MAX_VALUE
     * (2147483647), and every value in the class is positive, so a check such as value > 0 holds
     * for each field.
     */
    public static int wireguardProtocol = 2131364278;

}
