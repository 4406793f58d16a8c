package com.jalvonia.android.util

import app.archive.LocationsRepository
import app.auth.AuthenticationRepository
import com.jalvonia.android.JalvoNiaApp

/**
 * The signed-in account's standing, read from the last authentication: in a trial, paid (a plan
 * that is not free, outside a trial), and whether its locations cover a country.
 */
class AccountManager {

    private val authentication get() = AuthenticationRepository.getInstance().authentication

    fun isTrialUser(): Boolean = authentication?.trialNow == true

    fun isPaidUser(): Boolean = authentication?.let { it.isPro() && it.trialNow != true } == true

    fun isCountryAvailable(isoCountryCode: String): Boolean =
        LocationsRepository.getInstance().getEnabledLocations().any { it.countryCode.equals(isoCountryCode, ignoreCase = true) }
}

private val accountManager by lazy { AccountManager() }

fun JalvoNiaApp.getAccountManager(): AccountManager = accountManager
