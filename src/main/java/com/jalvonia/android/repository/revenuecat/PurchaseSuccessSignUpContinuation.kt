package com.jalvonia.android.repository.revenuecat

import dialog.AlertDialogBuilder
import android.app.Activity
import android.content.Intent
import app.res.StringResources
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.util.showDialogSafely

/**
 * Same non-cancellable dialog as showPurchaseSuccessDialog, but anonymous accounts go through
 * anonymousAccount instead.
 */
fun RevenueCatRepository.showPurchaseSuccessDialogWithSignUp(activity: Activity, account: Account?) {
    val builder = AlertDialogBuilder(activity)
        .setTitle(activity.getString(StringResources.sucess_purchase_title))
        .setMessage(activity.getString(StringResources.sucess_purchase_body))
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            onSuccessDialogWithSignUpConfirmed(account, activity)
        }

    showDialogSafely(builder, activity)
}

/**
 * An anonymous account goes to anonymousAccount. A registered account, or a null account, restarts
 * SplashActivity with "refresh_data" so the account data is loaded again.
 */
private fun RevenueCatRepository.onSuccessDialogWithSignUpConfirmed(account: Account?, activity: Activity) {
    if (account !== null) {
        if (account.isAnonymous()) {
            anonymousAccount(activity)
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
