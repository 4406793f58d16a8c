package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.pref.field.TrialPlan
import com.jalvonia.android.JalvoNiaApp

// The debug screen's flags under the names it reads and writes. Where Preferences already keeps
// the value under another name, these read and write that one; the rest live in the same default
// shared preferences.

private val settings get() = PreferenceManager.getDefaultSharedPreferences(JalvoNiaApp.context)

private const val DISABLE_OPEN_VPN_TCP = "debug_disable_open_vpn_tcp"
private const val DISABLE_OPEN_VPN_UDP = "debug_disable_open_vpn_udp"
private const val DISABLE_SHADOW = "debug_disable_shadow"
private const val DISABLE_WIREGUARD = "debug_disable_wireguard"
private const val BLOCK_CONNECTION = "debug_block_connection"
private const val DISABLE_PLAN_TRIALS = "debug_disable_plan_trials"
private const val BILLING_COUNTRY_RESTRICTED = "debug_billing_country_restricted"
private const val OFFLINE_MODE_CONFIGS = "debug_offline_mode_configs"
private const val DISABLE_GOOGLE_ADS = "debug_disable_google_ads"
private const val REDUCE_APP_OPEN_TIME = "debug_reduce_app_open_time"
private const val REDUCE_ADS_SHOW_TIME = "debug_reduce_ads_show_time"
private const val DEBUG_DATA_USAGE_ENABLE = "debug_data_usage_enable"
private const val DEBUG_DATA_USAGE = "debug_data_usage"
private const val APP_OPEN_AD_ENABLED = "app_open_ad_enabled"

/** The manual API address and the host that answered last. */
val Preferences.isCustomApiAddress: Boolean get() = isManualApiServerAddress()

fun Preferences.getCustomApiAddress(): String = getManualApiServerAddressString()

fun Preferences.getApiAddress(): String? = getApiServer()

fun Preferences.setApiAddress(value: String?) = setApiServer(value)

val Preferences.isForceUpdateCredentials: Boolean get() = debugForceUpdateCredentials

fun Preferences.setForceUpdateCredentials(value: Boolean) { debugForceUpdateCredentials = value }

val Preferences.isEnableGoogleServices: Boolean get() = googleServicesManualAvailability

fun Preferences.setEnableGoogleServices(value: Boolean) { googleServicesManualAvailability = value }

val Preferences.isEnableTrialBefore: Boolean get() = asIfHadTrialBefore

fun Preferences.setEnableTrialBefore(value: Boolean) { asIfHadTrialBefore = value }

val Preferences.isEnableWithoutTrial: Boolean get() = asIfWithoutTrial

fun Preferences.setEnableWithoutTrial(value: Boolean) { asIfWithoutTrial = value }

val Preferences.isSetCensoredCountry: Boolean get() = isCensoredCountry()

fun Preferences.setSetCensoredCountry(value: Boolean) = setCensoredCountry(value)

val Preferences.isUsePureShadow: Boolean get() = isShadowSingleObfuscationEnabled()

fun Preferences.setUsePureShadow(value: Boolean) = setShadowSingleObfuscationEnabled(value)

val Preferences.isDisableAds: Boolean get() = debugHideAd

fun Preferences.setDisableAds(value: Boolean) { debugHideAd = value }

val Preferences.isEnableAppOpenedAd: Boolean get() = isAppOpenAdEnabled()

fun Preferences.setEnableAppOpenedAd(value: Boolean) = settings.edit { putBoolean(APP_OPEN_AD_ENABLED, value) }

/** Offline mode: the VPN runs on the configs downloaded earlier. */
fun Preferences.setVpnEnabled(value: Boolean) = setOfflineMode(value)

/** The plan the ads-flow paywalls offer. */
val Preferences.trialPlan: TrialPlan? get() = getSubscriptionPackageType()

fun Preferences.setTrialPlan(value: TrialPlan?) = setSubscriptionPackageType(value)

val Preferences.isDisableOpenVpnTcp: Boolean get() = settings.getBoolean(DISABLE_OPEN_VPN_TCP, false)

fun Preferences.setDisableOpenVpnTcp(value: Boolean) = settings.edit { putBoolean(DISABLE_OPEN_VPN_TCP, value) }

val Preferences.isDisableOpenVpnUdp: Boolean get() = settings.getBoolean(DISABLE_OPEN_VPN_UDP, false)

fun Preferences.setDisableOpenVpnUdp(value: Boolean) = settings.edit { putBoolean(DISABLE_OPEN_VPN_UDP, value) }

val Preferences.isDisableShadow: Boolean get() = settings.getBoolean(DISABLE_SHADOW, false)

fun Preferences.setDisableShadow(value: Boolean) = settings.edit { putBoolean(DISABLE_SHADOW, value) }

val Preferences.isDisableWireguard: Boolean get() = settings.getBoolean(DISABLE_WIREGUARD, false)

fun Preferences.setDisableWireguard(value: Boolean) = settings.edit { putBoolean(DISABLE_WIREGUARD, value) }

val Preferences.isBlockConnection: Boolean get() = settings.getBoolean(BLOCK_CONNECTION, false)

fun Preferences.setBlockConnection(value: Boolean) = settings.edit { putBoolean(BLOCK_CONNECTION, value) }

val Preferences.isDisablePlanTrials: Boolean get() = settings.getBoolean(DISABLE_PLAN_TRIALS, false)

fun Preferences.setDisablePlanTrials(value: Boolean) = settings.edit { putBoolean(DISABLE_PLAN_TRIALS, value) }

val Preferences.isBillingCountryRestricted: Boolean get() = settings.getBoolean(BILLING_COUNTRY_RESTRICTED, false)

fun Preferences.setBillingCountryRestricted(value: Boolean) =
    settings.edit { putBoolean(BILLING_COUNTRY_RESTRICTED, value) }

val Preferences.isOfflineModeConfigs: Boolean get() = settings.getBoolean(OFFLINE_MODE_CONFIGS, false)

fun Preferences.setOfflineModeConfigs(value: Boolean) = settings.edit { putBoolean(OFFLINE_MODE_CONFIGS, value) }

val Preferences.isDisableGoogleAds: Boolean get() = settings.getBoolean(DISABLE_GOOGLE_ADS, false)

fun Preferences.setDisableGoogleAds(value: Boolean) = settings.edit { putBoolean(DISABLE_GOOGLE_ADS, value) }

val Preferences.isReduceAppOpenTime: Boolean get() = settings.getBoolean(REDUCE_APP_OPEN_TIME, false)

fun Preferences.setReduceAppOpenTime(value: Boolean) = settings.edit { putBoolean(REDUCE_APP_OPEN_TIME, value) }

val Preferences.isReduceAdsShowTime: Boolean get() = settings.getBoolean(REDUCE_ADS_SHOW_TIME, false)

fun Preferences.setReduceAdsShowTime(value: Boolean) = settings.edit { putBoolean(REDUCE_ADS_SHOW_TIME, value) }

/** While on, the account tab shows [debugDataUsage] as the used amount. */
val Preferences.isDebugDataUsageEnable: Boolean get() = settings.getBoolean(DEBUG_DATA_USAGE_ENABLE, false)

fun Preferences.setDebugDataUsageEnable(value: Boolean) = settings.edit { putBoolean(DEBUG_DATA_USAGE_ENABLE, value) }

var Preferences.debugDataUsage: Long
    get() = settings.getLong(DEBUG_DATA_USAGE, 0L)
    set(value) = settings.edit { putLong(DEBUG_DATA_USAGE, value) }
