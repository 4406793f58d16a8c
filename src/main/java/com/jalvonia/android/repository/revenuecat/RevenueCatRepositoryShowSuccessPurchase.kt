/*
 * Shows a single-button confirmation after a purchase and, once it is acknowledged, sends the user
 * to the next step based on the account. Anonymous accounts go to the anonymous-account flow, and
 * everyone else is sent through the splash screen.
 */
package com.jalvonia.android.repository.revenuecat

import android.app.Activity
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvonia.android.R
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.util.safeShow

/**
 * Shows a success dialog after a completed purchase.
 *
 * - Anonymous account → [RevenueCatRepository.anonymousAccount]
 * - Registered account or no account → restarts through [SplashActivity]
 */
internal fun RevenueCatRepository.showSuccessPurchase(activity: Activity, account: Account?) {
    // The dialog cannot be cancelled, so back presses and outside taps don't dismiss it, and the
    // next step runs only from the OK button.
    MaterialAlertDialogBuilder(activity)
        .setTitle(activity.getString(R.string.sucess_purchase_title))
        .setMessage(activity.getString(R.string.sucess_purchase_body))
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            if (account != null) {
                // A null account takes the same splash restart as a registered account.
                if (account.isAnonymous()) {
                    anonymousAccount(activity)
                } else {
                    activity.startActivity(
                        Intent(activity, SplashActivity::class.java),
                    )
                }
            } else {
                activity.startActivity(
                    Intent(activity, SplashActivity::class.java),
                )
            }
        }
        .safeShow(activity)
}
