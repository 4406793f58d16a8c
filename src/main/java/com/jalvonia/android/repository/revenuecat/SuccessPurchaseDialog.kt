/*
 * Shows a purchase-success dialog that cannot be cancelled, and its OK handler decides where the
 * user goes next. An anonymous account is handed to the repository's anonymousAccountTV with this
 * activity. A signed-in account or a null account starts SplashActivity instead.
 */
package com.jalvonia.android.repository.revenuecat

import android.app.Activity
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvonia.android.R
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.util.safeShow

internal class SuccessPurchaseDialog(
    private val activity: Activity,
    private val account: Account?,
    private val repository: RevenueCatRepository,
) {
    /**
     * Since setCancelable(false) blocks back-press and outside-tap dismissal, pressing OK is the
     * only way to close the dialog and reach the follow-up step.
     */
    fun show() {
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.sucess_purchase_title))
            .setMessage(activity.getString(R.string.sucess_purchase_body))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (account != null) {
                    // Only an account that reports itself anonymous takes the repository path; a
                    // null account gets the same SplashActivity launch as a signed-in one.
                    if (account.isAnonymous()) {
                        repository.anonymousAccountTV(activity)
                    } else {
                        activity.startActivity(
                            Intent(
                                activity,
                                SplashActivity::class.java,
                            ),
                        )
                    }
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            SplashActivity::class.java,
                        ),
                    )
                }
            }.safeShow(activity)
    }
}
