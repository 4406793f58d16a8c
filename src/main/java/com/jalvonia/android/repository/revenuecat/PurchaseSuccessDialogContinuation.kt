/*
 * Shows a non-cancellable purchase success dialog, and its OK button sends the user on. Anonymous
 * accounts go to SignUpAfterPaymentActivity with no_back set. Registered and null accounts restart
 * SplashActivity with refresh_data set.
 */
package com.jalvonia.android.repository.revenuecat

import dialog.AlertDialogBuilder
import android.app.Activity
import android.content.Intent
import app.res.StringResources
import com.jalvonia.android.activity.SignUpAfterPaymentActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.util.showDialogSafely

fun showPurchaseSuccessDialog(activity: Activity, account: Account?) {
    // With cancel turned off, OK is the only way to close the dialog, so the navigation in
    // onSuccessDialogConfirmed runs when it is closed.
    val builder = AlertDialogBuilder(activity)
        .setTitle(activity.getString(StringResources.sucess_purchase_title))
        .setMessage(activity.getString(StringResources.sucess_purchase_body))
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            onSuccessDialogConfirmed(account, activity)
        }

    showDialogSafely(builder, activity)
}

/**
 * A null account takes the same path as a registered one, starting SplashActivity with
 * refresh_data.
 */
private fun onSuccessDialogConfirmed(account: Account?, activity: Activity) {
    if (account !== null) {
        if (account.isAnonymous()) {
            val intent = Intent(activity, SignUpAfterPaymentActivity::class.java)
            intent.putExtra("no_back", true)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra("refresh_data", true)
            activity.startActivity(intent)
        }
    } else {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.putExtra("refresh_data", true)
        activity.startActivity(intent)
    }
}
