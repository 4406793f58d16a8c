package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.SettingsType

// Settings that the TV screens read and write under names Preferences does not have. Where
// Preferences already keeps the value under another name, these read and write that one; the
// rest live in the same default shared preferences.

private val settings get() = PreferenceManager.getDefaultSharedPreferences(JalvoNiaApp.context)

private const val FAVORITE_IDS = "tv_favorite_server_ids"
private const val PINNED_IDS = "tv_pinned_server_ids"
private const val CONNECTION_START_ELAPSED = "connection_start_elapsed_realtime"
private const val REFRESH_LOCATION = "refresh_location_flag"

fun Preferences.savedProtocol(): String = getProtocol()

fun Preferences.saveProtocol(value: String) = setProtocol(value)

fun Preferences.isAutoConnectEnabled(): Boolean = getAutoConnect()

/** WireGuard obfuscation is the AmneziaWG tunnel. */
fun Preferences.isWireguardObfuscationEnabled(): Boolean = isAmneziaEnabled()

fun Preferences.setWireguardObfuscationEnabled(value: Boolean) = setAmneziaEnabled(value)

fun Preferences.isOfflineModeEnabled(): Boolean = isOfflineMode()

/** WireGuard is not offered where the connection is censored. */
fun Preferences.isPrivacyEnabled(): Boolean = isCensoredCountry()

fun Preferences.settingsType(): SettingsType = getAlreTiaType()

fun Preferences.isAdsFlowDisabled(): Boolean = isAdsFlowDisable()

fun Preferences.savedEmail(): String? = getEmail()

/** The address the device had before the tunnel, shown while disconnected. */
fun Preferences.lastIpAddress(): String? = getOriginalIpAddress().ifEmpty { null }

/** When the account data was last fetched after a login; -1 when never. */
fun Preferences.lastLoginTime(): Long = getUpdateUserDataTimeStamp()

fun Preferences.getFavoriteIds(): Set<String> = settings.getStringSet(FAVORITE_IDS, null)?.toSet() ?: emptySet()

fun Preferences.saveFavoriteIds(ids: Set<String>) = settings.edit { putStringSet(FAVORITE_IDS, ids.toSet()) }

fun Preferences.getPinnedIds(): Set<String> = settings.getStringSet(PINNED_IDS, null)?.toSet() ?: emptySet()

fun Preferences.savePinnedIds(ids: Set<String>) = settings.edit { putStringSet(PINNED_IDS, ids.toSet()) }

/** SystemClock.elapsedRealtime() when the running session started; 0 when none runs. */
fun Preferences.connectionStartTime(): Long = settings.getLong(CONNECTION_START_ELAPSED, 0L)

fun Preferences.setConnectionStartTime(value: Long) = settings.edit { putLong(CONNECTION_START_ELAPSED, value) }

/** Set when the selected location should be loaded again after the next disconnect. */
fun Preferences.shouldRefreshLocation(): Boolean = settings.getInt(REFRESH_LOCATION, 0) != 0

fun Preferences.setRefreshLocationFlag(value: Int) = settings.edit { putInt(REFRESH_LOCATION, value) }

fun Preferences.isManualIpActive(): Boolean = isManualApiServerAddress()

fun Preferences.setManualIpActive(value: Boolean) = setManualApiServerAddress(value)

fun Preferences.getManualApiServerAddress(): String? = getManualApiServerAddressString()

fun Preferences.isRateDialogShown(): Boolean = settings.getBoolean("rate_dialog_shown", false)

fun Preferences.isPromoShown(): Boolean = settings.getBoolean("promo_shown", false)

fun Preferences.isOnboardingShown(): Boolean = settings.getBoolean("onboarding_shown", false)

// The TV settings switches, by the names SettingsTvViewModel gives them: the "WireGuard flag" is
// the auto-connect switch, the "auto-start flag" the exclude-home-country switch and the
// "Amnezia flag" the save-last-server switch.

fun Preferences.isWireguardFlagEnabled(): Boolean = getAutoConnect()

fun Preferences.setWireguardFlagEnabled(value: Boolean) = setAutoConnect(value)

fun Preferences.isAutoStartEnabled(): Boolean = isExcludeHomeCountryEnable()

fun Preferences.setAutoStartEnabled(value: Boolean) = setExcludeHomeCountryEnable(value)

fun Preferences.isAmneziaFlagEnabled(): Boolean = settings.getBoolean("save_last_server", false)

fun Preferences.setAmneziaFlagEnabled(value: Boolean) = settings.edit { putBoolean("save_last_server", value) }

/** The default (single) shadow obfuscation; off together with shadow obfuscation on is the double one. */
fun Preferences.setDefaultObfuscationEnabled(value: Boolean) = setShadowSingleObfuscationEnabled(value)
