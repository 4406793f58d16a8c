package com.jalvonia.android.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.kaopiz.kprogresshud.KProgressHUD

/**
 * Dialogs, HUDs and toasts may only be shown or dismissed while their activity still has a
 * window: not once it is finishing or destroyed. A context that is not an activity counts as alive.
 */
private fun Context?.canShowUi(): Boolean {
    val activity = this as? Activity ?: return this != null
    return !activity.isFinishing && !activity.isDestroyed
}

/** Shows the HUD unless it is already showing or [activity] is gone. */
fun KProgressHUD?.showHudSafely(activity: Context?) {
    if (this != null && !isShowing && activity.canShowUi()) {
        show()
    }
}

/** Dismisses the HUD if it is showing and [activity] still has its window. */
fun KProgressHUD?.dismissHudSafely(activity: Context?) {
    if (this != null && isShowing && activity.canShowUi()) {
        dismiss()
    }
}

fun KProgressHUD?.safeShow(activity: Context?) = showHudSafely(activity)

fun KProgressHUD?.safeDismiss(activity: Context?) = dismissHudSafely(activity)

/** Builds and shows the dialog if [activity] is alive; returns the dialog, or null when not shown. */
fun AlertDialog.Builder.safeShow(activity: Context?): AlertDialog? =
    if (activity.canShowUi()) show() else null

fun AlertDialog.Builder.showSafely(activity: Context?): AlertDialog? = safeShow(activity)

fun android.app.AlertDialog.Builder.safeShow(activity: Context?): android.app.AlertDialog? =
    if (activity.canShowUi()) show() else null

fun android.app.AlertDialog.Builder.showSafely(activity: Context?): android.app.AlertDialog? = safeShow(activity)

/** Shows the toast unless [activity] is finishing or destroyed. */
fun Toast.safeShow(activity: Context?) {
    if (activity.canShowUi()) show()
}

fun Toast.showToastSafely(activity: Context?) = safeShow(activity)

@JvmName("showHudSafelyOf")
fun showHudSafely(hud: KProgressHUD?, activity: Context?) = hud.showHudSafely(activity)

@JvmName("dismissHudSafelyOf")
fun dismissHudSafely(hud: KProgressHUD?, activity: Context?) = hud.dismissHudSafely(activity)

@JvmName("showDialogSafelyOf")
fun showDialogSafely(builder: AlertDialog.Builder, activity: Context?): AlertDialog? = builder.safeShow(activity)
