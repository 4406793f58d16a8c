package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.jalvonia.android.JalvoNiaApp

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
