package com.jalvonia.android.util

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.jalvonia.android.JalvoNiaApp

// Settings that the start screen reads and writes under names Preferences does not have. Where
// Preferences already keeps the value under another name, these read and write that one; the
// rest live in the same default shared preferences.

private val settings get() = PreferenceManager.getDefaultSharedPreferences(JalvoNiaApp.context)

private const val INSTALL_TIME = "install_time"
private const val NEEDS_VERIFICATION = "needs_verification"

/** The credentials an earlier version of the app kept in the settings. */
fun Preferences.getSavedEmail(): String? = getEmail()

fun Preferences.getSavedPassword(): String? = getPassword()

fun Preferences.clearSavedCredentials() = deleteOldAccount()

/** A user who has not logged in on this device yet. */
fun Preferences.isNewUser(): Boolean = getFirstLogin()

/** When the app first started, in milliseconds; -1 before that. */
fun Preferences.getInstallTime(): Long = settings.getLong(INSTALL_TIME, -1L)

fun Preferences.setInstallTime(value: Long) = settings.edit { putLong(INSTALL_TIME, value) }

/** Whether the stored account still has to be verified with the server. */
fun Preferences.setNeedsVerification(value: Boolean) = settings.edit { putBoolean(NEEDS_VERIFICATION, value) }
