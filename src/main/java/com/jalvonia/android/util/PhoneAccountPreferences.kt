package com.jalvonia.android.util

import app.account.repository.AccountRepository

/** An account (anonymous ones included) is signed in on this device. */
@Suppress("UnusedReceiverParameter")
fun Preferences.isLoggedIn(): Boolean = AccountRepository.getInstance().currentAccount != null
