/*
 * Gives the debug screen its own names for Preferences values. Each getter and setter here except
 * setEnableAppOpenedAd calls a Preferences member or property directly, so both names read and
 * write one stored value. setEnableAppOpenedAd writes the default shared preferences under
 * APP_OPEN_AD_ENABLED, while its getter reads through isAppOpenAdEnabled.
 */
package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.pref.field.TrialPlan
import com.jalvonia.android.JalvoNiaApp

// The debug screen's flags under the names it reads and writes, where Preferences keeps the value
// under another name.

private val settings get() = PreferenceManager.getDefaultSharedPreferences(JalvoNiaApp.context)

private const val APP_OPEN_AD_ENABLED = "app_open_ad_enabled"

/** The manual API address and the host that answered last. */
val Preferences.isCustomApiAddress: Boolean get() = isManualApiServerAddress()

/**
 * The address typed on the debug screen; getApiAddress and setApiAddress below handle the server
 * in use, which can be null.
 */
fun Preferences.getCustomApiAddress(): String = getManualApiServerAddressString()

fun Preferences.getApiAddress(): String? = getApiServer()

fun Preferences.setApiAddress(value: String?) = setApiServer(value)

val Preferences.isForceUpdateCredentials: Boolean get() = debugForceUpdateCredentials

fun Preferences.setForceUpdateCredentials(value: Boolean) { debugForceUpdateCredentials = value }

/**
 * A manual override kept in Preferences, separate from the installed-package check in
 * DeviceChecks.
 */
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

/**
 * androidx edit applies the change without committing, so the new value is in memory at once and
 * is written to disk later.
 */
fun Preferences.setEnableAppOpenedAd(value: Boolean) = settings.edit { putBoolean(APP_OPEN_AD_ENABLED, value) }

/** The plan the ads-flow paywalls offer. */
val Preferences.trialPlan: TrialPlan? get() = getSubscriptionPackageType()

fun Preferences.setTrialPlan(value: TrialPlan?) = setSubscriptionPackageType(value)
