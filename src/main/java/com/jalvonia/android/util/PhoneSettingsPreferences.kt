package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.jalvonia.android.JalvoNiaApp

// Settings that the phone screens read and write and that Preferences has no member for. They
// live in the same default shared preferences as the Preferences members.

private val settings get() = PreferenceManager.getDefaultSharedPreferences(JalvoNiaApp.context)

private const val KILL_SWITCH = "kill_switch_enabled"
private const val LOCAL_NETWORK = "local_network_allowed"
private const val AMNEZIA = "amnezia_enabled"
private const val SPLIT_TUNNEL = "split_tunneling_enabled"
private const val SHADOW_OBFUSCATION = "shadow_obfuscation_enabled"
private const val SHADOW_SINGLE_OBFUSCATION = "shadow_single_obfuscation_enabled"
private const val OFFLINE_MODE = "offline_mode"

fun Preferences.isKillSwitchEnabled(): Boolean = settings.getBoolean(KILL_SWITCH, false)

fun Preferences.setKillSwitchEnabled(value: Boolean) = settings.edit { putBoolean(KILL_SWITCH, value) }

fun Preferences.isLocalNetworkAllowed(): Boolean = settings.getBoolean(LOCAL_NETWORK, false)

fun Preferences.setLocalNetworkAllowed(value: Boolean) = settings.edit { putBoolean(LOCAL_NETWORK, value) }

fun Preferences.isAmneziaEnabled(): Boolean = settings.getBoolean(AMNEZIA, false)

fun Preferences.setAmneziaEnabled(value: Boolean) = settings.edit { putBoolean(AMNEZIA, value) }

/** The split-tunnelling switch of the network settings. */
fun Preferences.isBririRaEnabled(): Boolean = settings.getBoolean(SPLIT_TUNNEL, false)

fun Preferences.setBririRaEnabled(value: Boolean) = settings.edit { putBoolean(SPLIT_TUNNEL, value) }

/** Double obfuscation is the shadow obfuscation without its single variant. */
fun Preferences.isDoubleObfuscationShadow(): Boolean =
    settings.getBoolean(SHADOW_OBFUSCATION, false) && !settings.getBoolean(SHADOW_SINGLE_OBFUSCATION, false)

fun Preferences.setShadowObfuscationEnabled(value: Boolean) = settings.edit { putBoolean(SHADOW_OBFUSCATION, value) }

fun Preferences.setShadowSingleObfuscationEnabled(value: Boolean) =
    settings.edit { putBoolean(SHADOW_SINGLE_OBFUSCATION, value) }

fun Preferences.isOfflineMode(): Boolean = settings.getBoolean(OFFLINE_MODE, false)

fun Preferences.setOfflineMode(value: Boolean) = settings.edit { putBoolean(OFFLINE_MODE, value) }
