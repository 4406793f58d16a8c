package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.SortLocationsType

// Settings that the phone screens read and write and that Preferences has no member for. They
// live in the same default shared preferences as the Preferences members.

private val settings get() = PreferenceManager.getDefaultSharedPreferences(JalvoNiaApp.context)

private const val SPLIT_TUNNEL = "split_tunneling_enabled"
private const val OFFLINE_MODE = "offline_mode"

/** The split-tunnelling switch of the network settings. */
fun Preferences.isBririRaEnabled(): Boolean = settings.getBoolean(SPLIT_TUNNEL, false)

fun Preferences.setBririRaEnabled(value: Boolean) = settings.edit { putBoolean(SPLIT_TUNNEL, value) }

/** Double obfuscation is the shadow obfuscation without its single variant. */
fun Preferences.isDoubleObfuscationShadow(): Boolean =
    isShadowObfuscationEnabled() && !isShadowSingleObfuscationEnabled()

fun Preferences.isOfflineMode(): Boolean = settings.getBoolean(OFFLINE_MODE, false)

fun Preferences.setOfflineMode(value: Boolean) = settings.edit { putBoolean(OFFLINE_MODE, value) }

private const val REFRESH_DATA = "refresh_data"

/** Whether the next start should refresh the account data (cleared once a login went through). */
fun Preferences.setRefreshData(value: Boolean) = settings.edit { putBoolean(REFRESH_DATA, value) }

private const val VALID_USER_ID = "valid_user_id"
private const val BRAND_SWITCHED = "brand_switched"

/** The user id of the last login that went through; 0 while a login is pending or failed. */
fun Preferences.setValidUserId(value: Long) = settings.edit { putLong(VALID_USER_ID, value) }

fun Preferences.setBrandSwitched(value: Boolean) = settings.edit { putBoolean(BRAND_SWITCHED, value) }

private const val FEATURES_ENABLED = "features_enabled"

/** The hidden debug entry of help and support, switched on by ten taps on its toolbar. */
fun Preferences.isFeaturesEnabled(): Boolean = settings.getBoolean(FEATURES_ENABLED, false)

fun Preferences.setFeaturesEnabled(value: Boolean) = settings.edit { putBoolean(FEATURES_ENABLED, value) }

private const val SELECTED_LOCATION_IDS = "selected_location_ids"
private const val FAVORITE_LOCATION_IDS = "favorite_location_ids"
private const val SORT_TYPE = "locations_sort_type"
private const val CONFIG_UPDATE_TIME = "config_update_time"
private const val LOCATION_COUNT = "location_count"
private const val LOCATION_PAYWALL = "location_paywall_enabled"
private const val RANDOM_LOCATION = "random_location"
private const val RECENT_LOCATION = "recent_location"

fun Preferences.getSelectedLocationIds(): Set<String> = settings.getStringSet(SELECTED_LOCATION_IDS, null)?.toSet() ?: emptySet()

fun Preferences.setSelectedLocationIds(ids: Set<String>) = settings.edit { putStringSet(SELECTED_LOCATION_IDS, ids) }

fun Preferences.getFavoriteLocationIds(): Set<String> = settings.getStringSet(FAVORITE_LOCATION_IDS, null)?.toSet() ?: emptySet()

fun Preferences.setFavoriteLocationIds(ids: Set<String>) = settings.edit { putStringSet(FAVORITE_LOCATION_IDS, ids) }

fun Preferences.getSortType(): SortLocationsType =
    SortLocationsType.values().firstOrNull { it.name == settings.getString(SORT_TYPE, null) } ?: SortLocationsType.BY_NAME

fun Preferences.setSortType(type: SortLocationsType) = settings.edit { putString(SORT_TYPE, type.name) }

/** When the server configs were last downloaded. */
fun Preferences.getLastUpdateTime(): Long = settings.getLong(CONFIG_UPDATE_TIME, 0L)

fun Preferences.setConfigUpdateTime(value: Long) = settings.edit { putLong(CONFIG_UPDATE_TIME, value) }

/** How many locations were chosen with a rewarded ad this month. */
fun Preferences.getLocationCount(): Int = settings.getInt(LOCATION_COUNT, 0)

fun Preferences.isLocationPaywallEnabled(): Boolean = settings.getBoolean(LOCATION_PAYWALL, false)

fun Preferences.setRandomLocation(value: Boolean) = settings.edit { putBoolean(RANDOM_LOCATION, value) }

fun Preferences.setRecentLocation(value: Boolean) = settings.edit { putBoolean(RECENT_LOCATION, value) }

private const val ZOOG_AI_DISABLED = "zoog_ai_disabled"

/** The AI assistant promo was removed from the home and settings screens. */
fun Preferences.isZoogAiDisabled(): Boolean = settings.getBoolean(ZOOG_AI_DISABLED, false)

fun Preferences.setZoogAiDisabled(value: Boolean) = settings.edit { putBoolean(ZOOG_AI_DISABLED, value) }

private const val WEB_CHECKOUT_ENABLED = "web_checkout_enabled"

/** Plans are bought through the web checkout rather than the store. */
fun Preferences.isWebCheckoutEnabled(): Boolean = settings.getBoolean(WEB_CHECKOUT_ENABLED, false)

/** The protocol picked by its place in the protocol list. */
fun Preferences.setVpnProtocol(index: Int) = setProtocolIndex(index)
