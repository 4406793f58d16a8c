/*
 * Persists the app's settings, flags and counters in the default SharedPreferences and gives each
 * one a typed getter and setter over a fixed key string. Keys come from four places: the
 * PreferencesType enum, the private AdKeys object, the companion constants and inline literals.
 * Every write opens an editor and calls apply, so the new value is visible to the next read in the
 * same process while the disk write runs in the background. Lists and maps are stored as Gson JSON
 * text and enums by constant name. Many later functions only forward to the interface methods, so
 * several names read one key. deleteAll, deleteAllDebugMode and deleteOldAccount each remove a
 * fixed set of keys and leave all others in place.
 */
package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.model.RegionType
import com.jalvonia.android.model.SettingsType
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * Implements PreferenceInterface on a single SharedPreferences handle and keeps no mutable state
 * of its own, so separate instances read and write the same stored values.
 */
class Preferences : PreferenceInterface {
    /**
     * Reads JalvoNiaApp.context when the object is built, so that context must already be set by
     * then.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(JalvoNiaApp.context)

    /**
     * Keys that deleteAll removes. Several keys are not in it, and so survive deleteAll: the API
     * server settings, the original IP address, the first-login and popup flags, the
     * split-tunnelling lists, the deep-link and region types, and every key defined outside
     * PreferencesType, such as the ad counters and the debug switches.
     */
    private val deleteList = listOf(
        PreferencesType.EMAIl.rawValue,
        PreferencesType.PASSWORD.rawValue,
        PreferencesType.AUTO_CONNECT.rawValue,
        PreferencesType.ZOOG_VPN_SHADOWING.rawValue,
        PreferencesType.PROTOCOL.rawValue,
        PreferencesType.CONNECTED_PROTOCOL.rawValue,
        PreferencesType.CONNECTION_START_DATE.rawValue,
        PreferencesType.RECONNECTING.rawValue,
        PreferencesType.MANUAL_DISCONNECT.rawValue,
        PreferencesType.SELECTED_SERVER.rawValue,
        PreferencesType.RECENT_SERVER_IDS.rawValue,
        PreferencesType.CONNECTION_POPUP_INDEX.rawValue,
        PreferencesType.SERVER_SECTION_STREAMING.rawValue,
        PreferencesType.CENSORED_COUNTRY.rawValue,
        PreferencesType.IS_EXCLUDE_HOME_COUNTY.rawValue,
        PreferencesType.ADS_POPUP_INDEX.rawValue,
        PreferencesType.SHOULD_SHOW_FEEDBACK.rawValue,
        PreferencesType.TRIAL_FEEDBACK_SHOWN.rawValue,
        PreferencesType.UPDATE_USER_DATA_TIMESTAMP.rawValue,
        PreferencesType.LIMIT_OFF_MONTH_INDEX.rawValue,
        PreferencesType.DATA_2GB_MONTH_INDEX.rawValue,
        PreferencesType.DATA_4GB_MONTH_INDEX.rawValue,
        PreferencesType.DATA_6GB_MONTH_INDEX.rawValue,
        PreferencesType.DATA_8GB_MONTH_INDEX.rawValue
    )

    /**
     * Keys that deleteAllDebugMode removes. Compared with deleteList, it adds the API server
     * settings, the original IP, the first-login and popup flags, the split-tunnelling, deep-link
     * and region keys, and the trial and hide-ad switches. It drops the home-country exclusion,
     * both feedback flags, the user-data timestamp and the month indexes, which therefore survive
     * it.
     */
    private val debugModeDeleteList = listOf(
        PreferencesType.EMAIl.rawValue,
        PreferencesType.PASSWORD.rawValue,
        PreferencesType.AUTO_CONNECT.rawValue,
        PreferencesType.ZOOG_VPN_SHADOWING.rawValue,
        PreferencesType.PROTOCOL.rawValue,
        PreferencesType.CONNECTED_PROTOCOL.rawValue,
        PreferencesType.CONNECTION_START_DATE.rawValue,
        PreferencesType.RECONNECTING.rawValue,
        PreferencesType.MANUAL_DISCONNECT.rawValue,
        PreferencesType.API_SERVER_ADDRESS.rawValue,
        PreferencesType.IS_MANUAL_API_SERVER_ADDRESS.rawValue,
        PreferencesType.SELECTED_SERVER.rawValue,
        PreferencesType.RECENT_SERVER_IDS.rawValue,
        PreferencesType.ORIGINAL_IP_ADDRESS.rawValue,
        PreferencesType.INDEX_API_SERVER_ADDRESS.rawValue,
        PreferencesType.FIRST_LOGIN.rawValue,
        PreferencesType.SHOW_CONNECTION_POPUP.rawValue,
        PreferencesType.CONNECTION_POPUP_INDEX.rawValue,
        PreferencesType.SHOW_DATE_POPUP.rawValue,
        PreferencesType.IS_STABLE_CONNECTION.rawValue,
        PreferencesType.SPLIT_TUNNELING_TYPE_KEY.rawValue,
        PreferencesType.SPLIT_TUNNELING_ALLOWED_KEY.rawValue,
        PreferencesType.SPLIT_TUNNELING_NOT_ALLOWED_KEY.rawValue,
        PreferencesType.DEEP_LINK_TYPE_KEY.rawValue,
        PreferencesType.FORCE_UPDATE_CREDENTIALS_KEY.rawValue,
        PreferencesType.NEW_VERSION_AVAILABLE_KEY.rawValue,
        PreferencesType.REGION_TYPE_KEY.rawValue,
        PreferencesType.GOOGLE_SERVICES_MANUAL_AVAILABILITY.rawValue,
        PreferencesType.AS_IF_HAD_TRIAL_BEFORE_KEY.rawValue,
        PreferencesType.AS_IF_WITHOUT_TRIAL_KEY.rawValue,
        PreferencesType.SERVER_SECTION_STREAMING.rawValue,
        PreferencesType.CENSORED_COUNTRY.rawValue,
        PreferencesType.ADS_POPUP_INDEX.rawValue,
        PreferencesType.DEBUG_HIDE_AD.rawValue
    )

    /**
     * Each rawValue is the literal key in the store. Changing a string leaves the value saved
     * under the old string unreachable, and two entries given the same string would share one
     * stored value.
     */
    enum class PreferencesType(val rawValue: String) {
        EMAIl("email"),
        PASSWORD("password"),
        AUTO_CONNECT("auto_connect"),
        ZOOG_VPN_SHADOWING("jalvonia_shadowing"),
        PROTOCOL("protocol"),
        CONNECTED_PROTOCOL("connected_protocol"),
        CONNECTION_START_DATE("connection_start_date"),
        RECONNECTING("reconnecting"),
        MANUAL_DISCONNECT("manual_disconnect"),
        API_SERVER_ADDRESS("api_server_address"),
        IS_MANUAL_API_SERVER_ADDRESS("custom_api_server_address"),
        SELECTED_SERVER("selected_server_"),
        RECENT_SERVER_IDS("recent_server_ids"),
        ORIGINAL_IP_ADDRESS("original_ip_address"),
        INDEX_API_SERVER_ADDRESS("index_api_server_address"),
        FIRST_LOGIN("first_login"),
        SHOW_CONNECTION_POPUP("show_connection_popup"),
        CONNECTION_POPUP_INDEX("connection_popup_index"),
        SHOW_DATE_POPUP("show_date_popup"),
        IS_STABLE_CONNECTION("stable_connection"),
        SPLIT_TUNNELING_TYPE_KEY("split_tunneling_type"),
        SPLIT_TUNNELING_ALLOWED_KEY("split_tunneling_allowed"),
        SPLIT_TUNNELING_NOT_ALLOWED_KEY("split_tunneling_not_allowed"),
        DEEP_LINK_TYPE_KEY("deep_link_type"),
        FORCE_UPDATE_CREDENTIALS_KEY("force_update_credentials"),
        NEW_VERSION_AVAILABLE_KEY("new_version_available"),
        REGION_TYPE_KEY("region_type"),
        GOOGLE_SERVICES_MANUAL_AVAILABILITY("google_services_availability"),
        AS_IF_HAD_TRIAL_BEFORE_KEY("had_trial_before"),
        AS_IF_WITHOUT_TRIAL_KEY("without_trial"),
        SERVER_SECTION_STREAMING("section_streaming"),
        AMAZON_SERVERS_TIMESTAMP("amazon_servers_timestamp"),
        ALT_SERVERS_LIST("alternative_servers_list"),
        CHINA_SERVERS_TIMESTAMP("china_servers_timestamp"),
        CHINA_SERVERS_LIST("china_servers_list"),
        CENSORED_COUNTRY("censored_country"),
        IS_RC_GOOGLE_PLAY_STORE("rc_google_play_store"),
        IS_EXCLUDE_HOME_COUNTY("exclude_home_country"),
        ORIGINAL_COUNTRY_CODE("original_country_code"),
        ADS_POPUP_INDEX("ads_popup_index"),
        REVIEW_TIME_STAMP("review_time_stamp"),
        SHOULD_SHOW_FEEDBACK("show_feedback"),
        TRIAL_FEEDBACK_SHOWN("feedback_shown"),
        UPDATE_USER_DATA_TIMESTAMP("update_user_data_timestamp"),
        DEBUG_HIDE_AD("debug_hide_ad"),
        LIMIT_OFF_MONTH_INDEX("limit_off_month_index"),
        DATA_2GB_MONTH_INDEX("data_2gb_month_index"),
        DATA_4GB_MONTH_INDEX("data_4gb_month_index"),
        DATA_6GB_MONTH_INDEX("data_6gb_month_index"),
        DATA_8GB_MONTH_INDEX("data_8gb_month_index"),
        PROTOCOL_INDEX("protocol_index"),
        AMNEZIA_ENABLED("amnezia_enabled"),
        SHADOW_OBFUSCATION("shadow_obfuscation"),
        SHADOW_SINGLE_OBFUSCATION("shadow_single_obfuscation"),
        KILL_SWITCH("kill_switch"),
        LOCAL_NETWORK_ALLOWED("local_network_allowed"),
        VPN_CONNECTED("vpn_connected"),
        READY("ready")
    }

    override fun getAutoConnect(): Boolean {
        return preferences.getBoolean(PreferencesType.AUTO_CONNECT.rawValue, false)
    }

    override fun setAutoConnect(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.AUTO_CONNECT.rawValue, value).apply()
    }

    /**
     * The setter writes the same key that this getter reads, and both delete lists remove it.
     */
    override fun getJalvoniaShadowing(): Boolean {
        return preferences.getBoolean(PreferencesType.ZOOG_VPN_SHADOWING.rawValue, false)
    }

    override fun setJalvoniaShadowing(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.ZOOG_VPN_SHADOWING.rawValue, value).apply()
    }

    /**
     * Falls back to "Auto" when nothing is saved. protocolPreference, getSelectedProtocol and
     * getProtocolSetting all return this same value.
     */
    override fun getProtocol(): String {
        return preferences.getString(PreferencesType.PROTOCOL.rawValue, "Auto").toString()
    }

    override fun setProtocol(value: String) {
        preferences.edit().putString(PreferencesType.PROTOCOL.rawValue, value).apply()
    }

    override fun getConnectedProtocol(): String {
        return preferences.getString(PreferencesType.CONNECTED_PROTOCOL.rawValue, null).toString()
    }

    override fun setConnectedProtocol(value: String?) {
        preferences.edit().putString(PreferencesType.CONNECTED_PROTOCOL.rawValue, value).apply()
    }

    /**
     * Dates are kept as text: the setter writes toDateString and this getter parses with toDate,
     * so those two helpers must agree on a format. Writing null through putString removes the key,
     * which then reads back as null here.
     */
    override fun getConnectionStartDate(): Date? {
        return preferences.getString(PreferencesType.CONNECTION_START_DATE.rawValue, null)?.toDate()
    }

    override fun setConnectionStartDate(value: Date?) {
        preferences.edit().putString(PreferencesType.CONNECTION_START_DATE.rawValue, value?.toDateString()).apply()
    }

    /**
     * Both delete lists remove this flag, as they do the manual-disconnect flag below.
     */
    override fun getReconnecting(): Boolean {
        return preferences.getBoolean(PreferencesType.RECONNECTING.rawValue, false)
    }

    override fun setReconnecting(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.RECONNECTING.rawValue, value).apply()
    }

    /**
     * setVpnStopped writes this same key, so either setter changes what this returns.
     */
    override fun getManualDisconnect(): Boolean {
        return preferences.getBoolean(PreferencesType.MANUAL_DISCONNECT.rawValue, false)
    }

    override fun setManualDisconnect(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.MANUAL_DISCONNECT.rawValue, value).apply()
    }

    /**
     * Written by setUserEmail. deleteOldAccount, deleteAll and deleteAllDebugMode all remove it.
     */
    override fun getEmail(): String? {
        return preferences.getString(PreferencesType.EMAIl.rawValue, null)
    }

    override fun getPassword(): String? {
        return preferences.getString(PreferencesType.PASSWORD.rawValue, null)
    }

    override fun getManualApiServerAddressString(): String {
        return preferences.getString(PreferencesType.API_SERVER_ADDRESS.rawValue, null).toString()
    }

    override fun setManualApiServerAddressString(value: String?) {
        preferences.edit().putString(PreferencesType.API_SERVER_ADDRESS.rawValue, value).apply()
    }

    /**
     * The address and this flag are separate keys, so setting one does not change the other.
     * deleteAllDebugMode clears both, and deleteAll clears neither.
     */
    override fun isManualApiServerAddress(): Boolean {
        return preferences.getBoolean(PreferencesType.IS_MANUAL_API_SERVER_ADDRESS.rawValue, false)
    }

    override fun setManualApiServerAddress(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.IS_MANUAL_API_SERVER_ADDRESS.rawValue, value).apply()
    }

    /**
     * Reads 0 when no index was stored. Only deleteAllDebugMode removes this key.
     */
    override fun getIndexApiServerAddress(): Int {
        return preferences.getInt(PreferencesType.INDEX_API_SERVER_ADDRESS.rawValue, 0)
    }

    override fun setIndexApiServerAddress(value: Int) {
        preferences.edit().putInt(PreferencesType.INDEX_API_SERVER_ADDRESS.rawValue, value).apply()
    }

    /**
     * Reads 0 when no server was saved. getSelectedLocationId returns this same value.
     */
    override fun getSelectedServer(): Int {
        return preferences.getInt(PreferencesType.SELECTED_SERVER.rawValue, 0)
    }

    override fun setSelectedServer(value: Int) {
        preferences.edit().putInt(PreferencesType.SELECTED_SERVER.rawValue, value).apply()
    }

    /**
     * The ids are comma-separated, newest first, in the form setRecentServerIds builds.
     */
    override fun getRecentServerIds(): String? {
        return preferences.getString(PreferencesType.RECENT_SERVER_IDS.rawValue, null)
    }

    /**
     * Reads the stored list first, so the value written depends on what is already saved, not only
     * on the argument.
     */
    override fun setRecentServerIds(value: String?) {
        val ids = getRecentServerIds()

        // Puts the new id in front and keeps at most the three latest entries
        if (ids != null && value != null) {
            // split on "," turns an empty stored string into a single empty element. dropLastWhile
            // removes trailing empty pieces, so "" becomes an empty list and "5,7," becomes [5,
            // 7].
            val list = ids.split(",").dropLastWhile { it.isEmpty() }.toMutableList()
            list.add(0, value)

            // take runs before the set removes duplicates, and the set keeps first-seen order. For
            // example, stored "5,7,9" with value "7" gives [7,5,7,9]; take(3) gives [7,5,7]; the
            // set is {7,5}; and "7,5" is written. A repeated id can therefore leave fewer than
            // three entries.
            val set = list.take(3).toMutableSet()
            preferences.edit().putString(PreferencesType.RECENT_SERVER_IDS.rawValue, set.joinToString(",")).apply()
        } else {
            // Reached when nothing is stored yet or when value is null. In the first case value is
            // stored as is. In the second, putString with null removes the key and empties the
            // list.
            preferences.edit().putString(PreferencesType.RECENT_SERVER_IDS.rawValue, value).apply()
        }
    }

    /**
     * Returns the empty default when nothing is stored. The ipAddress property reads this same
     * key.
     */
    override fun getOriginalIpAddress(): String {
        return preferences.getString(PreferencesType.ORIGINAL_IP_ADDRESS.rawValue, "").toString()
    }

    override fun setOriginalIpAddress(value: String?) {
        preferences.edit().putString(PreferencesType.ORIGINAL_IP_ADDRESS.rawValue, value).apply()
    }

    /**
     * Reads true until something stores false, so a fresh install reports true. Only
     * deleteAllDebugMode resets it.
     */
    override fun getFirstLogin(): Boolean {
        return preferences.getBoolean(PreferencesType.FIRST_LOGIN.rawValue, true)
    }

    override fun setFirstLogin(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.FIRST_LOGIN.rawValue, value).apply()
    }

    /**
     * Defaults to true, like the first-login flag. deleteAll keeps it, and deleteAllDebugMode
     * removes it.
     */
    override fun getShowConnectionPopup(): Boolean {
        return preferences.getBoolean(PreferencesType.SHOW_CONNECTION_POPUP.rawValue, true)
    }

    override fun setShowConnectionPopup(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.SHOW_CONNECTION_POPUP.rawValue, value).apply()
    }

    /**
     * Reads 0 when unset. Both delete lists reset it.
     */
    override fun getConnectionPopupIndex(): Int {
        return preferences.getInt(PreferencesType.CONNECTION_POPUP_INDEX.rawValue, 0)
    }

    override fun setConnectionPopupIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.CONNECTION_POPUP_INDEX.rawValue, value).apply()
    }

    /**
     * Uses the same text round-trip through toDateString and toDate as the connection start date.
     */
    override fun getShowDatePopup(): Date? {
        return preferences.getString(PreferencesType.SHOW_DATE_POPUP.rawValue, null)?.toDate()
    }

    override fun setShowDatePopup(value: Date?) {
        preferences.edit().putString(PreferencesType.SHOW_DATE_POPUP.rawValue, value?.toDateString()).apply()
    }

    /**
     * Defaults to false. Only deleteAllDebugMode clears it.
     */
    override fun isStableConnectionEnable(): Boolean {
        return preferences.getBoolean(PreferencesType.IS_STABLE_CONNECTION.rawValue, false)
    }

    override fun setStableConnectionEnable(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.IS_STABLE_CONNECTION.rawValue, value).apply()
    }

    /**
     * Stored by constant name, with ALL_APPS as the fallback when nothing is saved. valueOf throws
     * IllegalArgumentException if the stored text matches no SettingsType constant, for example
     * after a constant is renamed. getServiceExtras, settingsType, getServiceOptions and
     * isAlreTiaEnabled all go through this method.
     */
    override fun getAlreTiaType(): SettingsType {
        return SettingsType.valueOf(preferences.getString(PreferencesType.SPLIT_TUNNELING_TYPE_KEY.rawValue, null) ?: "ALL_APPS")
    }

    override fun setAlreTiaType(value: SettingsType) {
        preferences.edit().putString(PreferencesType.SPLIT_TUNNELING_TYPE_KEY.rawValue, value.name).apply()
    }

    /**
     * Stored as JSON text. With nothing saved, Gson receives null and returns null, so callers get
     * null rather than an empty list. A new Gson instance is built on every call.
     */
    override fun getAllowedAlreTiaPackages(): List<String>? {
        val string = preferences.getString(PreferencesType.SPLIT_TUNNELING_ALLOWED_KEY.rawValue, null)
        val listType = object : TypeToken<List<String>?>() {}.type
        return Gson().fromJson(string, listType)
    }

    /**
     * The androidx edit block applies its change when the block ends. Gson writes a null list as
     * the JSON literal null, which the getter reads back as null.
     */
    override fun setAllowedAlreTiaPackages(value: List<String>?) {
        preferences.edit {
            putString(PreferencesType.SPLIT_TUNNELING_ALLOWED_KEY.rawValue, Gson().toJson(value))
        }
    }

    /**
     * Same JSON round-trip as the allowed list, but under its own key. getServiceOptions uses this
     * list for DO_NOT_ALLOW_SELECTED_APPS.
     */
    override fun getNotAllowedAlreTiaPackages(): List<String>? {
        val string = preferences.getString(PreferencesType.SPLIT_TUNNELING_NOT_ALLOWED_KEY.rawValue, null)
        val listType = object : TypeToken<List<String>?>() {}.type
        return Gson().fromJson(string, listType)
    }

    override fun setNotAllowedAlreTiaPackages(value: List<String>?) {
        preferences.edit {
            putString(PreferencesType.SPLIT_TUNNELING_NOT_ALLOWED_KEY.rawValue, Gson().toJson(value))
        }
    }

    /**
     * Defaults to REGULAR_FLOW when unset. It has the same valueOf rule as getAlreTiaType: an
     * unknown stored name throws.
     */
    override fun getDeepLinkType(): DeepLinkType {
        return DeepLinkType.valueOf(preferences.getString(PreferencesType.DEEP_LINK_TYPE_KEY.rawValue, null) ?: "REGULAR_FLOW")
    }

    override fun setDeepLinkType(value: DeepLinkType) {
        preferences.edit().putString(PreferencesType.DEEP_LINK_TYPE_KEY.rawValue, value.name).apply()
    }

    override fun getDebugForceUpdateCredentials(): Boolean {
        return preferences.getBoolean(PreferencesType.FORCE_UPDATE_CREDENTIALS_KEY.rawValue, false)
    }

    override fun setDebugForceUpdateCredentials(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.FORCE_UPDATE_CREDENTIALS_KEY.rawValue, value).apply()
    }

    override fun getDebugNewVersionAvailable(): Boolean {
        return preferences.getBoolean(PreferencesType.NEW_VERSION_AVAILABLE_KEY.rawValue, false)
    }

    override fun setDebugNewVersionAvailable(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.NEW_VERSION_AVAILABLE_KEY.rawValue, value).apply()
    }

    /**
     * Defaults to AUTO when unset. regionType returns the same value.
     */
    override fun getRegionType(): RegionType {
        return RegionType.valueOf(preferences.getString(PreferencesType.REGION_TYPE_KEY.rawValue, null) ?: "AUTO")
    }

    override fun setRegionType(value: RegionType) {
        preferences.edit().putString(PreferencesType.REGION_TYPE_KEY.rawValue, value.name).apply()
    }

    /**
     * Defaults to true, so it reports available until false is stored.
     */
    override fun getGoogleServicesManualAvailability(): Boolean {
        return preferences.getBoolean(PreferencesType.GOOGLE_SERVICES_MANUAL_AVAILABILITY.rawValue, true)
    }

    override fun setGoogleServicesManualAvailability(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.GOOGLE_SERVICES_MANUAL_AVAILABILITY.rawValue, value).apply()
    }

    /**
     * Not stored; it is derived on each call. It is true exactly when the deep-link type is
     * REGULAR_FLOW, which includes a fresh install because REGULAR_FLOW is getDeepLinkType's
     * default.
     */
    override fun isAdsFlowDisable(): Boolean {
        return getDeepLinkType() == DeepLinkType.REGULAR_FLOW
    }

    override fun getAsIfHadTrialBefore(): Boolean {
        return preferences.getBoolean(PreferencesType.AS_IF_HAD_TRIAL_BEFORE_KEY.rawValue, false)
    }

    override fun setAsIfHadTrialBefore(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.AS_IF_HAD_TRIAL_BEFORE_KEY.rawValue, value).apply()
    }

    override fun getAsIfWithoutTrial(): Boolean {
        return preferences.getBoolean(PreferencesType.AS_IF_WITHOUT_TRIAL_KEY.rawValue, false)
    }

    override fun setAsIfWithoutTrial(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.AS_IF_WITHOUT_TRIAL_KEY.rawValue, value).apply()
    }

    override fun isServerSectionStreaming(): Boolean {
        return preferences.getBoolean(PreferencesType.SERVER_SECTION_STREAMING.rawValue, false)
    }

    override fun setServerSectionStreaming(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.SERVER_SECTION_STREAMING.rawValue, value).apply()
    }

    /**
     * With no stamp saved, returns the current time in milliseconds, so an unset stamp reads as
     * "just now" and a later read returns a larger value.
     */
    override fun getAmazonServersTimeStamp(): Long {
        return preferences.getLong(
            PreferencesType.AMAZON_SERVERS_TIMESTAMP.rawValue, Calendar.getInstance().time.time
        )
    }

    override fun setAmazonServersTimeStamp(value: Long) {
        preferences.edit().putLong(PreferencesType.AMAZON_SERVERS_TIMESTAMP.rawValue, value).apply()
    }

    /**
     * Same JSON storage as the package lists. Returns null when nothing is stored, and no delete
     * list removes the key.
     */
    override fun getAltServersList(): List<String>? {
        val string = preferences.getString(PreferencesType.ALT_SERVERS_LIST.rawValue, null)
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(string, listType)
    }

    override fun setAltServersList(value: List<String>?) {
        preferences.edit {
            putString(PreferencesType.ALT_SERVERS_LIST.rawValue, Gson().toJson(value))
        }
    }

    /**
     * Uses the same "now" default as getAmazonServersTimeStamp when no stamp is saved.
     */
    override fun getChinaServersTimeStamp(): Long {
        return preferences.getLong(
            PreferencesType.CHINA_SERVERS_TIMESTAMP.rawValue, Calendar.getInstance().time.time
        )
    }

    override fun setChinaServersTimeStamp(value: Long) {
        preferences.edit().putLong(PreferencesType.CHINA_SERVERS_TIMESTAMP.rawValue, value).apply()
    }

    /**
     * Same JSON round-trip as getAltServersList, under its own key.
     */
    override fun getChinaServersList(): List<String>? {
        val string = preferences.getString(PreferencesType.CHINA_SERVERS_LIST.rawValue, null)
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(string, listType)
    }

    override fun setChinaServersList(value: List<String>?) {
        preferences.edit {
            putString(PreferencesType.CHINA_SERVERS_LIST.rawValue, Gson().toJson(value))
        }
    }

    /**
     * censorshipEnabled returns this same flag. Both delete lists clear it.
     */
    override fun isCensoredCountry(): Boolean {
        return preferences.getBoolean(PreferencesType.CENSORED_COUNTRY.rawValue, false)
    }

    override fun setCensoredCountry(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.CENSORED_COUNTRY.rawValue, value).apply()
    }

    /**
     * Defaults to true, and neither delete list removes it.
     */
    override fun isRCGooglePlayStore(): Boolean {
        return preferences.getBoolean(PreferencesType.IS_RC_GOOGLE_PLAY_STORE.rawValue, true)
    }

    override fun setRCGooglePlayStore(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.IS_RC_GOOGLE_PLAY_STORE.rawValue, value).apply()
    }

    /**
     * Defaults to true. isCurrentCountryHidden forwards here. deleteAll resets it, but
     * deleteAllDebugMode does not.
     */
    override fun isExcludeHomeCountryEnable(): Boolean {
        return preferences.getBoolean(PreferencesType.IS_EXCLUDE_HOME_COUNTY.rawValue, true)
    }

    override fun setExcludeHomeCountryEnable(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.IS_EXCLUDE_HOME_COUNTY.rawValue, value).apply()
    }

    /**
     * Falls back to the empty default. getCurrentCountryCode returns this same value.
     */
    override fun getOriginalCountryCode(): String {
        return preferences.getString(PreferencesType.ORIGINAL_COUNTRY_CODE.rawValue, "").toString()
    }

    override fun setOriginalCountryCode(value: String?) {
        preferences.edit().putString(PreferencesType.ORIGINAL_COUNTRY_CODE.rawValue, value).apply()
    }

    override fun getAdsPopupIndex(): Int {
        return preferences.getInt(PreferencesType.ADS_POPUP_INDEX.rawValue, 0)
    }

    override fun setAdsPopupIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.ADS_POPUP_INDEX.rawValue, value).apply()
    }

    /**
     * Returns -1 when no stamp was stored, which no real millisecond time can equal.
     */
    override fun getReviewTimeStamp(): Long {
        return preferences.getLong(PreferencesType.REVIEW_TIME_STAMP.rawValue, -1L)
    }

    override fun setReviewTimeStamp(value: Long) {
        preferences.edit().putLong(PreferencesType.REVIEW_TIME_STAMP.rawValue, value).apply()
    }

    override fun getShouldShowFeedback(): Boolean {
        return preferences.getBoolean(PreferencesType.SHOULD_SHOW_FEEDBACK.rawValue, false)
    }

    override fun setShouldShowFeedback(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.SHOULD_SHOW_FEEDBACK.rawValue, value).apply()
    }

    /**
     * Both feedback flags are in deleteList only, so deleteAllDebugMode keeps them.
     */
    override fun getTrialFeedbackShown(): Boolean {
        return preferences.getBoolean(PreferencesType.TRIAL_FEEDBACK_SHOWN.rawValue, false)
    }

    override fun setTrialFeedbackShown(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.TRIAL_FEEDBACK_SHOWN.rawValue, value).apply()
    }

    /**
     * Returns -1 when unset, as getReviewTimeStamp does.
     */
    override fun getUpdateUserDataTimeStamp(): Long {
        return preferences.getLong(
            PreferencesType.UPDATE_USER_DATA_TIMESTAMP.rawValue, -1L
        )
    }

    override fun setUpdateUserDataTimeStamp(value: Long) {
        preferences.edit().putLong(PreferencesType.UPDATE_USER_DATA_TIMESTAMP.rawValue, value).apply()
    }

    /**
     * isAdsDisabled returns this flag, so the debug switch also acts as the ad-off setting.
     * deleteAllDebugMode clears it.
     */
    override fun getDebugHideAd(): Boolean {
        return preferences.getBoolean(PreferencesType.DEBUG_HIDE_AD.rawValue, false)
    }

    override fun setDebugHideAd(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.DEBUG_HIDE_AD.rawValue, value).apply()
    }

    /**
     * This index and the four data-usage month indexes below default to 0. deleteAll resets all
     * five, and deleteAllDebugMode keeps them.
     */
    override fun getLimitOffCurrentMonthIndex(): Int {
        return preferences.getInt(PreferencesType.LIMIT_OFF_MONTH_INDEX.rawValue, 0)
    }

    override fun setLimitOffCurrentMonthIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.LIMIT_OFF_MONTH_INDEX.rawValue, value).apply()
    }

    override fun getDataUsed2GbMonthIndex(): Int {
        return preferences.getInt(PreferencesType.DATA_2GB_MONTH_INDEX.rawValue, 0)
    }

    override fun setDataUsed2GbMonthIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.DATA_2GB_MONTH_INDEX.rawValue, value).apply()
    }

    override fun getDataUsed4GbMonthIndex(): Int {
        return preferences.getInt(PreferencesType.DATA_4GB_MONTH_INDEX.rawValue, 0)
    }

    override fun setDataUsed4GbMonthIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.DATA_4GB_MONTH_INDEX.rawValue, value).apply()
    }

    override fun getDataUsed6GbMonthIndex(): Int {
        return preferences.getInt(PreferencesType.DATA_6GB_MONTH_INDEX.rawValue, 0)
    }

    override fun setDataUsed6GbMonthIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.DATA_6GB_MONTH_INDEX.rawValue, value).apply()
    }

    override fun getDataUsed8GbMonthIndex(): Int {
        return preferences.getInt(PreferencesType.DATA_8GB_MONTH_INDEX.rawValue, 0)
    }

    override fun setDataUsed8GbMonthIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.DATA_8GB_MONTH_INDEX.rawValue, value).apply()
    }

    /**
     * Removes each key in deleteList with its own editor and apply, which makes one write per key.
     * Timber logs the start and the end at error level. Keys not in the list stay.
     */
    override fun deleteAll() {
        Timber.e("Preferences delete all start")
        deleteList.forEach { preferences.edit().remove(it).apply() }
        Timber.e("Preferences delete all end")
    }

    /**
     * Removes only the email and password keys and leaves every other setting as it is.
     */
    override fun deleteOldAccount() {
        preferences.edit().remove(PreferencesType.EMAIl.rawValue).apply()
        preferences.edit().remove(PreferencesType.PASSWORD.rawValue).apply()
    }

    /**
     * Same loop as deleteAll, over debugModeDeleteList and without the log lines.
     */
    override fun deleteAllDebugMode() {
        debugModeDeleteList.forEach { preferences.edit().remove(it).apply() }
    }

    // VPN connection settings, under the names the protocol and connection code reads them by.

    fun protocolPreference(): String = getProtocol()

    /**
     * setProtocolValue and setSelectedProtocol both write the PROTOCOL key through setProtocol.
     */
    fun setProtocolValue(value: String) = setProtocol(value)

    fun getSelectedProtocol(): String = getProtocol()

    fun setSelectedProtocol(value: String) = setProtocol(value)

    fun getProtocolSetting(): String = getProtocol()

    /** Position in the auto-mode protocol list of the protocol to try next. */
    fun protocolIndex(): Int = preferences.getInt(PreferencesType.PROTOCOL_INDEX.rawValue, 0)

    /**
     * PROTOCOL_INDEX is in neither delete list, so the stored position survives deleteAll.
     */
    fun setProtocolIndex(value: Int) {
        preferences.edit().putInt(PreferencesType.PROTOCOL_INDEX.rawValue, value).apply()
    }

    /**
     * Reads the CENSORED_COUNTRY flag through isCensoredCountry.
     */
    fun censorshipEnabled(): Boolean = isCensoredCountry()

    fun regionType(): RegionType = getRegionType()

    /**
     * isAmneziaEnabled and amneziaEnabled read one key, which defaults to false.
     */
    fun isAmneziaEnabled(): Boolean = preferences.getBoolean(PreferencesType.AMNEZIA_ENABLED.rawValue, false)

    fun amneziaEnabled(): Boolean = isAmneziaEnabled()

    fun setAmneziaEnabled(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.AMNEZIA_ENABLED.rawValue, value).apply()
    }

    fun isShadowObfuscationEnabled(): Boolean =
        preferences.getBoolean(PreferencesType.SHADOW_OBFUSCATION.rawValue, false)

    fun setShadowObfuscationEnabled(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.SHADOW_OBFUSCATION.rawValue, value).apply()
    }

    /** Shadowsocks alone (V2Ray carries all traffic) rather than OpenVPN through it. */
    fun isShadowSingleObfuscationEnabled(): Boolean =
        preferences.getBoolean(PreferencesType.SHADOW_SINGLE_OBFUSCATION.rawValue, false)

    fun pureShadowEnabled(): Boolean = isShadowSingleObfuscationEnabled()

    fun setShadowSingleObfuscationEnabled(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.SHADOW_SINGLE_OBFUSCATION.rawValue, value).apply()
    }

    /**
     * Defaults to false. This key and the local-network key below are in neither delete list.
     */
    fun isKillSwitchEnabled(): Boolean = preferences.getBoolean(PreferencesType.KILL_SWITCH.rawValue, false)

    fun setKillSwitchEnabled(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.KILL_SWITCH.rawValue, value).apply()
    }

    fun isLocalNetworkAllowed(): Boolean =
        preferences.getBoolean(PreferencesType.LOCAL_NETWORK_ALLOWED.rawValue, false)

    fun setLocalNetworkAllowed(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.LOCAL_NETWORK_ALLOWED.rawValue, value).apply()
    }

    /** The mode the OpenVPN service runs in: "kill_switch", "lan" or "normal". */
    fun getServiceMode(): String = when {
        // The kill switch is checked first. With both switches on, the mode is "kill_switch", and
        // "lan" is reported only when the kill switch is off.
        isKillSwitchEnabled() -> "kill_switch"
        isLocalNetworkAllowed() -> "lan"
        else -> "normal"
    }

    /** The split-tunnelling apps the service applies, for [getServiceExtras]' mode. */
    fun getServiceOptions(): List<String> = when (getAlreTiaType()) {
        // orEmpty turns an unset list into an empty one, so the service always receives a list.
        SettingsType.ALLOW_SELECTED_APPS -> allowedApps.orEmpty()
        SettingsType.DO_NOT_ALLOW_SELECTED_APPS -> disallowedApps.orEmpty()
        // ALL_APPS ignores both stored lists, even if they still hold packages.
        SettingsType.ALL_APPS -> emptyList()
    }

    /**
     * Returns the same value as the settingsType property.
     */
    fun getServiceExtras(): SettingsType = getAlreTiaType()

    /**
     * This getter and the two list properties below re-read the store on every access; nothing is
     * cached.
     */
    val settingsType: SettingsType
        get() = getAlreTiaType()

    val allowedApps: List<String>?
        get() = getAllowedAlreTiaPackages()

    val disallowedApps: List<String>?
        get() = getNotAllowedAlreTiaPackages()

    /** The address the device has without the VPN, compared with the one seen through it. */
    val ipAddress: String
        get() = getOriginalIpAddress()

    /**
     * Defaults to false, and neither delete list removes it.
     */
    fun isVpnConnected(): Boolean = preferences.getBoolean(PreferencesType.VPN_CONNECTED.rawValue, false)

    fun setVpnConnected(value: Boolean) {
        preferences.edit().putBoolean(PreferencesType.VPN_CONNECTED.rawValue, value).apply()
    }

    /**
     * Writes MANUAL_DISCONNECT, so getManualDisconnect reflects this call.
     */
    fun setVpnStopped(value: Boolean) = setManualDisconnect(value)

    val isReadyStored: Boolean
        get() = preferences.getBoolean(PreferencesType.READY.rawValue, false)

    /**
     * Returns the SELECTED_SERVER value, which defaults to 0.
     */
    fun getSelectedLocationId(): Int = getSelectedServer()

    fun isCurrentCountryHidden(): Boolean = isExcludeHomeCountryEnable()

    fun getCurrentCountryCode(): String = getOriginalCountryCode()
    // Attribution: the ads flow (subscription package type) a deep link selected, and whether the
    // install attribution was handled.
    fun getSubscriptionPackageType(): billing.RevenueCatSubscriptionPackageType? =
        preferences.getString(SUBSCRIPTION_PACKAGE_TYPE_KEY, null)
            ?.let { name -> billing.RevenueCatSubscriptionPackageType.values().find { it.name == name } }

    /**
     * Stores the constant's name; null removes the key. getSubscriptionPackageType maps the name
     * back with find, so an unknown name yields null rather than throwing as the valueOf getters
     * do. trialType and getTrialExtension match that name against their own enums and fall back to
     * YEAR_MONTH_3D_TRIAL and YEAR_3D_TRIAL_EXTENDED when no constant shares it.
     */
    fun setSubscriptionPackageType(value: billing.RevenueCatSubscriptionPackageType?) {
        preferences.edit().putString(SUBSCRIPTION_PACKAGE_TYPE_KEY, value?.name).apply()
    }

    /** The trial pair the ads-flow paywall offers, named by the stored package type. */
    val trialType: trial.TrialType
        get() = trial.TrialType.values().find { it.name == getSubscriptionPackageType()?.name }
            ?: trial.TrialType.YEAR_MONTH_3D_TRIAL

    /** The extended trial the third ads-flow paywall offers, named by the stored package type. */
    fun getTrialExtension(): trial.TrialExtension =
        trial.TrialExtension.values().find { it.name == getSubscriptionPackageType()?.name }
            ?: trial.TrialExtension.YEAR_3D_TRIAL_EXTENDED

    /**
     * Forwards to setSubscriptionPackageType, the key that trialType and getTrialExtension read.
     */
    fun setAdsFlow(value: ads.AdsFlow) = setSubscriptionPackageType(value)

    /**
     * Defaults to false. The key lives in the companion, not the enum, so neither delete list
     * clears it.
     */
    fun isInstallAttributionHandled(): Boolean =
        preferences.getBoolean(INSTALL_ATTRIBUTION_HANDLED_KEY, false)

    fun setInstallAttributionHandled(value: Boolean) {
        preferences.edit().putBoolean(INSTALL_ATTRIBUTION_HANDLED_KEY, value).apply()
    }

    // Ads: the switch that keeps ads off, the app open ad's interval, the connect cycle that picks
    // the next ad, and the shown-ad counters AdUsageTracker keeps per month.
    fun isAdsDisabled(): Boolean = getDebugHideAd()

    /**
     * Defaults to true when nothing is stored.
     */
    fun isAppOpenAdEnabled(): Boolean = preferences.getBoolean(AdKeys.APP_OPEN_AD_ENABLED, true)

    /**
     * Returns -1 when no app open ad time has been stored.
     */
    fun getLastAppOpenAdTime(): Long = preferences.getLong(AdKeys.LAST_APP_OPEN_AD_TIME, -1L)

    fun setLastAppOpenAdTime(value: Long) {
        preferences.edit().putLong(AdKeys.LAST_APP_OPEN_AD_TIME, value).apply()
    }

    // Milliseconds between two app open ads.
    fun getAppOpenAdInterval(): Long = preferences.getLong(AdKeys.APP_OPEN_AD_INTERVAL, 4 * 60 * 60 * 1000L)

    /**
     * Defaults to 0, and neither delete list resets it.
     */
    fun getConnectCount(): Int = preferences.getInt(AdKeys.CONNECT_COUNT, 0)

    fun setConnectCount(value: Int) {
        preferences.edit().putInt(AdKeys.CONNECT_COUNT, value).apply()
    }

    /**
     * Three states: null when the key was never written, otherwise the stored boolean. contains is
     * checked first because getBoolean alone cannot tell a stored false from a missing key.
     */
    fun getAdShownOnLastConnect(): Boolean? =
        if (preferences.contains(AdKeys.AD_SHOWN_ON_LAST_CONNECT)) preferences.getBoolean(AdKeys.AD_SHOWN_ON_LAST_CONNECT, false) else null

    fun setAdShownOnLastConnect(value: Boolean) {
        preferences.edit().putBoolean(AdKeys.AD_SHOWN_ON_LAST_CONNECT, value).apply()
    }

    // Calendar.MONTH of the this-month counters, -1 before the first count.
    fun getAdStatsMonth(): Int = preferences.getInt(AdKeys.AD_STATS_MONTH, -1)

    /**
     * Calendar.MONTH runs from 0 for January to 11 for December, so the -1 default cannot match a
     * real month.
     */
    fun setAdStatsMonth(value: Int) {
        preferences.edit().putInt(AdKeys.AD_STATS_MONTH, value).apply()
    }

    /**
     * A Long that defaults to 0. It is not in either delete list.
     */
    fun getRewardedTraffic(): Long = preferences.getLong(AdKeys.REWARDED_TRAFFIC, 0L)

    fun setRewardedTraffic(value: Long) {
        preferences.edit().putLong(AdKeys.REWARDED_TRAFFIC, value).apply()
    }

    /**
     * The banner counters use inline keys that are in neither delete list. Each ad kind has total,
     * this-month and last-month values, which the setters overwrite directly; nothing here moves
     * counts between months.
     */
    fun getBannersShowedTotal(): Int = preferences.getInt("banners_showed_total", 0)

    fun setBannersShowedTotal(value: Int) {
        preferences.edit().putInt("banners_showed_total", value).apply()
    }

    fun getBannersShowedThisMonth(): Int = preferences.getInt("banners_showed_this_mo", 0)

    fun setBannersShowedThisMonth(value: Int) {
        preferences.edit().putInt("banners_showed_this_mo", value).apply()
    }

    fun getBannersShowedLastMonth(): Int = preferences.getInt("banners_showed_last_mo", 0)

    fun setBannersShowedLastMonth(value: Int) {
        preferences.edit().putInt("banners_showed_last_mo", value).apply()
    }

    /**
     * Connect-interstitial counters, stored like the banner ones.
     */
    fun getInterstitialsConnectShowedTotal(): Int = preferences.getInt("interstitials_connect_showed_total", 0)

    fun setInterstitialsConnectShowedTotal(value: Int) {
        preferences.edit().putInt("interstitials_connect_showed_total", value).apply()
    }

    fun getInterstitialsConnectShowedThisMonth(): Int = preferences.getInt("interstitials_connect_showed_this_mo", 0)

    fun setInterstitialsConnectShowedThisMonth(value: Int) {
        preferences.edit().putInt("interstitials_connect_showed_this_mo", value).apply()
    }

    fun getInterstitialsConnectShowedLastMonth(): Int = preferences.getInt("interstitials_connect_showed_last_mo", 0)

    fun setInterstitialsConnectShowedLastMonth(value: Int) {
        preferences.edit().putInt("interstitials_connect_showed_last_mo", value).apply()
    }

    /**
     * Disconnect-interstitial counters, with the same three-value layout.
     */
    fun getInterstitialsDisconnectShowedTotal(): Int = preferences.getInt("interstitials_disconnect_showed_total", 0)

    fun setInterstitialsDisconnectShowedTotal(value: Int) {
        preferences.edit().putInt("interstitials_disconnect_showed_total", value).apply()
    }

    fun getInterstitialsDisconnectShowedThisMonth(): Int = preferences.getInt("interstitials_disconnect_showed_this_mo", 0)

    fun setInterstitialsDisconnectShowedThisMonth(value: Int) {
        preferences.edit().putInt("interstitials_disconnect_showed_this_mo", value).apply()
    }

    fun getInterstitialsDisconnectShowedLastMonth(): Int = preferences.getInt("interstitials_disconnect_showed_last_mo", 0)

    fun setInterstitialsDisconnectShowedLastMonth(value: Int) {
        preferences.edit().putInt("interstitials_disconnect_showed_last_mo", value).apply()
    }

    /**
     * Rewarded-video counters, with the same three-value layout.
     */
    fun getRewardedVideoShowedTotal(): Int = preferences.getInt("rewarded_video_showed_total", 0)

    fun setRewardedVideoShowedTotal(value: Int) {
        preferences.edit().putInt("rewarded_video_showed_total", value).apply()
    }

    fun getRewardedVideoShowedThisMonth(): Int = preferences.getInt("rewarded_video_showed_this_mo", 0)

    fun setRewardedVideoShowedThisMonth(value: Int) {
        preferences.edit().putInt("rewarded_video_showed_this_mo", value).apply()
    }

    fun getRewardedVideoShowedLastMonth(): Int = preferences.getInt("rewarded_video_showed_last_mo", 0)

    fun setRewardedVideoShowedLastMonth(value: Int) {
        preferences.edit().putInt("rewarded_video_showed_last_mo", value).apply()
    }

    /**
     * App-open counters, with the same three-value layout.
     */
    fun getAppOpenVideoShowedTotal(): Int = preferences.getInt("app_open_video_showed_total", 0)

    fun setAppOpenVideoShowedTotal(value: Int) {
        preferences.edit().putInt("app_open_video_showed_total", value).apply()
    }

    fun getAppOpenVideoShowedThisMonth(): Int = preferences.getInt("app_open_video_showed_this_mo", 0)

    fun setAppOpenVideoShowedThisMonth(value: Int) {
        preferences.edit().putInt("app_open_video_showed_this_mo", value).apply()
    }

    fun getAppOpenVideoShowedLastMonth(): Int = preferences.getInt("app_open_video_showed_last_mo", 0)

    fun setAppOpenVideoShowedLastMonth(value: Int) {
        preferences.edit().putInt("app_open_video_showed_last_mo", value).apply()
    }

    /**
     * Key strings for the ad settings. The object is private, so only this class reads them, and
     * no delete list contains any of them.
     */
    private object AdKeys {
        const val APP_OPEN_AD_ENABLED = "app_open_ad_enabled"
        const val LAST_APP_OPEN_AD_TIME = "last_app_open_ad_time"
        const val APP_OPEN_AD_INTERVAL = "app_open_ad_interval"
        const val CONNECT_COUNT = "connect_count"
        const val AD_SHOWN_ON_LAST_CONNECT = "ad_shown_on_last_connect"
        const val AD_STATS_MONTH = "ad_stats_month"
        const val REWARDED_TRAFFIC = "rewarded_traffic"
    }

    /**
     * Key strings for attribution. Like AdKeys, they sit outside PreferencesType.
     */
    private companion object {
        const val SUBSCRIPTION_PACKAGE_TYPE_KEY = "subscription_package_type"
        const val INSTALL_ATTRIBUTION_HANDLED_KEY = "install_attribution_handled"
    }

    /** The API host that answered last; null clears it so the next call starts from the host list. */
    fun getApiServer(): String? = preferences.getString("last_api_server", null)

    /**
     * null removes the key, and getApiServer then reports null.
     */
    fun setApiServer(value: String?) {
        preferences.edit().putString("last_api_server", value).apply()
    }

    /**
     * Reads the same key as getApiServer.
     */
    fun getLastSuccessfulApiAddress(): String? = getApiServer()

    /** How long after a successful user-data refresh the next one runs; one hour, as the refresh timer. */
    fun getRetryDelayMillis(): Long = preferences.getLong("retry_delay_millis", 60L * 60L * 1000L)

    // Debug-mode switches (DebugModeActivity).
    override fun isDisableOpenVpnTcp(): Boolean = preferences.getBoolean("debug_disable_open_vpn_tcp", false)

    /**
     * The debug switches use inline keys prefixed "debug_" with false defaults. Neither delete
     * list names them, so they stay set after deleteAllDebugMode.
     */
    override fun setDisableOpenVpnTcp(value: Boolean) {
        preferences.edit().putBoolean("debug_disable_open_vpn_tcp", value).apply()
    }

    override fun isDisableOpenVpnUdp(): Boolean = preferences.getBoolean("debug_disable_open_vpn_udp", false)

    override fun setDisableOpenVpnUdp(value: Boolean) {
        preferences.edit().putBoolean("debug_disable_open_vpn_udp", value).apply()
    }

    override fun isDisableShadow(): Boolean = preferences.getBoolean("debug_disable_shadow", false)

    override fun setDisableShadow(value: Boolean) {
        preferences.edit().putBoolean("debug_disable_shadow", value).apply()
    }

    override fun isDisableWireguard(): Boolean = preferences.getBoolean("debug_disable_wireguard", false)

    override fun setDisableWireguard(value: Boolean) {
        preferences.edit().putBoolean("debug_disable_wireguard", value).apply()
    }

    override fun isBlockConnection(): Boolean = preferences.getBoolean("debug_block_connection", false)

    override fun setBlockConnection(value: Boolean) {
        preferences.edit().putBoolean("debug_block_connection", value).apply()
    }

    override fun isDisablePlanTrials(): Boolean = preferences.getBoolean("debug_disable_plan_trials", false)

    override fun setDisablePlanTrials(value: Boolean) {
        preferences.edit().putBoolean("debug_disable_plan_trials", value).apply()
    }

    override fun isBillingCountryRestricted(): Boolean = preferences.getBoolean("debug_billing_country_restricted", false)

    override fun setBillingCountryRestricted(value: Boolean) {
        preferences.edit().putBoolean("debug_billing_country_restricted", value).apply()
    }

    override fun isOfflineModeConfigs(): Boolean = preferences.getBoolean("debug_offline_mode_configs", false)

    override fun setOfflineModeConfigs(value: Boolean) {
        preferences.edit().putBoolean("debug_offline_mode_configs", value).apply()
    }

    override fun isDisableGoogleAds(): Boolean = preferences.getBoolean("debug_disable_google_ads", false)

    override fun setDisableGoogleAds(value: Boolean) {
        preferences.edit().putBoolean("debug_disable_google_ads", value).apply()
    }

    override fun isReduceAppOpenTime(): Boolean = preferences.getBoolean("debug_reduce_app_open_time", false)

    override fun setReduceAppOpenTime(value: Boolean) {
        preferences.edit().putBoolean("debug_reduce_app_open_time", value).apply()
    }

    override fun isReduceAdsShowTime(): Boolean = preferences.getBoolean("debug_reduce_ads_show_time", false)

    override fun setReduceAdsShowTime(value: Boolean) {
        preferences.edit().putBoolean("debug_reduce_ads_show_time", value).apply()
    }

    override fun isDebugDataUsageEnable(): Boolean = preferences.getBoolean("debug_debug_data_usage_enable", false)

    override fun setDebugDataUsageEnable(value: Boolean) {
        preferences.edit().putBoolean("debug_debug_data_usage_enable", value).apply()
    }

    /**
     * A Long that defaults to 0, separate from the boolean switch above.
     */
    override fun getDebugDataUsage(): Long = preferences.getLong("debug_data_usage", 0L)

    override fun setDebugDataUsage(value: Long) {
        preferences.edit().putLong("debug_data_usage", value).apply()
    }

    /** Stored under the key getEmail reads. */
    fun setUserEmail(value: String?) {
        // null removes the email, as deleteOldAccount does for this key.
        preferences.edit().putString(PreferencesType.EMAIl.rawValue, value).apply()
    }

    fun setSubscriptionCancelled(value: Boolean) {
        preferences.edit().putBoolean("subscription_cancelled", value).apply()
    }

    fun setCancelTrialHandled(value: Boolean) {
        preferences.edit().putBoolean("cancel_trial_handled", value).apply()
    }

    /** When the TV sign-in code was last requested, in milliseconds; 0 clears it. */
    fun setCodeRequestTime(value: Long) {
        preferences.edit().putLong("code_request_time", value).apply()
    }

    /**
     * Defaults to false when unset.
     */
    fun isRemoteAddressFetchDisabled(): Boolean = preferences.getBoolean("remote_address_fetch_disabled", false)

    fun isDeferredPurchaseSync(): Boolean = preferences.getBoolean("deferred_purchase_sync", false)

    /** The debug screen's offline-mode switch: stored where isOfflineMode reads it. */
    fun setVpnEnabled(value: Boolean) = setOfflineMode(value)

    /**
     * Defaults to true when unset.
     */
    fun isPingEnabled(): Boolean = preferences.getBoolean("ping_enabled", true)

    /** Split tunnelling is on unless every app goes through the VPN. */
    fun isAlreTiaEnabled(): Boolean = getAlreTiaType() != SettingsType.ALL_APPS

    fun setAutoProtocol(value: Boolean) {
        preferences.edit().putBoolean("auto_protocol", value).apply()
    }

    fun setProtocolChanged(value: Boolean) {
        preferences.edit().putBoolean("protocol_changed", value).apply()
    }

    fun setStreamingServerId(value: Int) {
        preferences.edit().putInt("streaming_server_id", value).apply()
    }

    fun setStreamingServerSelected(value: Boolean) {
        preferences.edit().putBoolean("streaming_server_selected", value).apply()
    }

    fun setFastestServerSelected(value: Boolean) {
        preferences.edit().putBoolean("fastest_server_selected", value).apply()
    }

    /** Last ping per location id, in milliseconds. */
    fun setCachedPings(value: Map<Int, Float>) {
        // Gson writes the Int map keys as JSON object names, which are strings. For example, {3:
        // 42.5} is stored as {"3":42.5}.
        preferences.edit().putString("cached_pings", Gson().toJson(value)).apply()
    }

    fun getCachedPings(): Map<Int, Float>? {
        // Returns null before Gson runs when nothing is stored. Otherwise the TypeToken tells Gson
        // to turn the string names back into Int keys.
        val string = preferences.getString("cached_pings", null) ?: return null
        return Gson().fromJson(string, object : TypeToken<Map<Int, Float>>() {}.type)
    }
}
