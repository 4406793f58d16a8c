/*
 * Shows user-facing feedback: a progress HUD, error toasts, and Material dialogs for the login,
 * purchase, restore-purchase and checkout flows. Most dialog methods launch on Dispatchers.Main,
 * so callers can trigger them from background work. Toasts tied to an activity go through
 * safeShow; the others use JalvoNiaApp.context. Dialog buttons either run a caller-supplied after
 * callback, start another screen (SplashActivity, StreamingPaywallTVActivity, ContactTVActivity),
 * or open an email or browser intent, with a fallback dialog when no app can handle it. Nothing is
 * stored between calls: each call builds a new HUD, toast or dialog.
 */
package com.jalvonia.android.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kaopiz.kprogresshud.KProgressHUD
import com.shashank.sony.fancytoastlib.FancyToast
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.presentation.tv.contact.ContactTVActivity
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Alerts {
    companion object {

        /**
         * Returns a configured HUD but does not show it, so the caller must call show() and later
         * dismiss it. A null activity yields null, so callers need a safe call. The HUD cannot be
         * cancelled, so the back key will not close it, and the background is dimmed to half
         * (0.5f).
         */
        fun load(activity: Activity?): KProgressHUD? {
            if (activity != null) {
                return KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
            }
            return null
        }

        /**
         * The text comes from JalvoNiaApp.context resources, while the toast itself is built on
         * and shown through the passed activity.
         */
        fun errorIncorrectCredentialToast(activity: Activity) {
            FancyToast.makeText(activity, JalvoNiaApp.context.getString(R.string.error_incorrect_credential), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).safeShow(activity)
        }

        fun errorInternetConnectionFailed(activity: Activity) {
            FancyToast.makeText(activity, JalvoNiaApp.context.getString(R.string.error_network_connection), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).safeShow(activity)
        }

        /**
         * The status code is passed as a format argument, so a 503 is substituted into the
         * placeholder of error_http_response.
         */
        fun errorHttpResponse(code: Int, activity: Activity) {
            FancyToast.makeText(activity, JalvoNiaApp.context.getString(R.string.error_http_response, code), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).safeShow(activity)
        }

        /**
         * Takes no activity and uses JalvoNiaApp.context for both the toast and its text. Unlike
         * error(text), it does not switch to Dispatchers.Main itself, so the toast is shown on the
         * caller's thread.
         */
        fun errorNoEmailFound() {
            FancyToast.makeText(JalvoNiaApp.context, JalvoNiaApp.context.getString(R.string.error_account_not_found), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show()
        }

        /**
         * Each call starts a fresh scope on Dispatchers.Main and returns no Job, so it can be
         * called from any thread but cannot be cancelled. redirectToCheckoutDialog also uses it to
         * report a failed browser launch.
         */
        fun error(text: String) {
            CoroutineScope(Dispatchers.Main).launch {
                FancyToast.makeText(JalvoNiaApp.context, text, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show()
            }
        }

        /**
         * The text is resolved with getLocaleStringResource for the locale that
         * Utils.getCurrentLocale returns, rather than with plain getString.
         */
        fun purchaseCanceled() {
            CoroutineScope(Dispatchers.Main).launch {
                FancyToast.makeText(
                    JalvoNiaApp.context, JalvoNiaApp.context.getLocaleStringResource(
                        Utils.getCurrentLocale(JalvoNiaApp.context),
                        R.string.purchase_canceled
                    ), FancyToast.LENGTH_LONG, FancyToast.ERROR, false
                )
                    .show()
            }
        }

        /**
         * Uses the same locale-specific lookup as purchaseCanceled; only the string resource
         * differs.
         */
        fun activeSubsWarning() {
            CoroutineScope(Dispatchers.Main).launch {
                FancyToast.makeText(
                    JalvoNiaApp.context, JalvoNiaApp.context.getLocaleStringResource(
                        Utils.getCurrentLocale(JalvoNiaApp.context),
                        R.string.label_subscription_warning
                    ), FancyToast.LENGTH_LONG, FancyToast.ERROR, false
                )
                    .show()
            }
        }

        /**
         * OK starts SplashActivity with a plain intent that has no flags and no finish() call, so
         * the current activity stays on the back stack.
         */
        fun purchaseErrorApi(activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.purchase_api_error)).setMessage(activity.getString(R.string.purchase_api_error_body))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        activity.startActivity(Intent(activity, SplashActivity::class.java))
                    }.safeShow(activity)
            }
        }

        /**
         * Same flow as purchaseErrorApi; only the message body resource differs.
         */
        fun purchaseAmazonErrorApi(activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity).setTitle(
                    activity.getString(R.string.purchase_api_error)
                ).setMessage(
                    activity.getString(R.string.purchase_api_amazon_error_body)
                ).setPositiveButton(android.R.string.ok) { _, _ ->
                    activity.startActivity(Intent(activity, SplashActivity::class.java))
                }.safeShow(activity)
            }
        }

        /**
         * Unlike the other dialogs, this one is not dispatched to Main, so the caller must already
         * be on the UI thread. A null s is passed straight to setMessage, and OK only closes the
         * dialog.
         */
        fun purchaseError(activity: Activity, s: String?) {
            MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.error_purchase_failed)).setMessage(s).setPositiveButton(android.R.string.ok) { _, _ -> }.safeShow(activity)
        }

        /**
         * after runs when OK is pressed on this dialog or on the no-email-app fallback. It does
         * not run when an email app opens.
         */
        fun onAccountNotActivated(after: () -> Unit, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.title_error)).setMessage(context.getString(R.string.error_login_activation_pending)).setPositiveButton(android.R.string.ok) { _, _ -> after() }
                    .setNeutralButton(R.string.open_email) { di, _ ->
                        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                        // NEW_TASK starts the email app in its own task instead of on top of this
                        // activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Checks for a handler before starting, so a device with no email app gets
                        // the fallback dialog instead of an exception.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            MaterialAlertDialogBuilder(context)
                                .setTitle(R.string.title_error)
                                .setMessage(R.string.error_no_email_app_found)
                                .setPositiveButton(android.R.string.ok) { _, _ -> after() }
                                .safeShow(context)
                        }
                        // The outer dialog is dismissed in both branches, so the fallback dialog,
                        // if shown, is the only one left on screen.
                        di.dismiss()
                    }.safeShow(context)
            }
        }

        /**
         * OK runs after. The neutral button opens an email to support, and the fallback dialog's
         * OK also runs after.
         */
        fun onLoginLimitExceeded(after: () -> Unit, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.title_error)).setMessage(context.getString(R.string.error_login_limit_exceeded))
                    .setPositiveButton(android.R.string.ok) { _, _ -> after() }
                    .setNeutralButton(R.string.contact_support) { di, _ ->
                        val intent = Intent(Intent.ACTION_SENDTO)
                        // This bare mailto intent is used only as the selector, so only email apps
                        // can resolve the launch.
                        intent.data = Uri.parse("mailto:")
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data = Uri.parse("mailto:")
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email_address)))
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.login_limit_exceeded_subject))
                        emailIntent.selector = intent
                        // Only ActivityNotFoundException is caught here. The fallback uses the
                        // AppCompat AlertDialog.Builder and calls show() directly.
                        try {
                            context.startActivity(emailIntent)
                        } catch (e: ActivityNotFoundException) {
                            AlertDialog.Builder(context)
                                .setTitle(R.string.title_error)
                                .setMessage(R.string.error_no_email_app_found)
                                .setPositiveButton(android.R.string.ok) { _, _ -> after() }
                                .show()
                        }
                        di.dismiss()
                    }.safeShow(context)
            }
        }

        /**
         * A null message becomes an empty string, so the placeholder in load_purchases_failed is
         * filled with nothing. Cancel only closes the dialog.
         */
        fun redirectToCheckoutDialog(message: String? = null, activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.title_error))
                    .setMessage(activity.getString(R.string.load_purchases_failed, message ?: ""))
                    .setNeutralButton(activity.getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(activity.getString(R.string.open_site)) { _, _ ->
                        try {
                            // Opens the checkout web page with ACTION_VIEW, which lets whichever
                            // browser handles it load the page.
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://app.vpnvendor.example/checkout?utm_source=app&utm_campaign=android_apk")
                                )
                            )
                        } catch (e: Exception) {
                            // Any launch failure is reported through error(text), which posts the
                            // toast on Main.
                            error(activity.getString(R.string.error_open_site))
                        }
                    }.safeShow(activity)
            }
        }

        /**
         * TV variant: the positive button opens StreamingPaywallTVActivity inside the app instead
         * of a browser.
         */
        fun redirectToCheckoutDialogTV(message: String? = null, activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.title_error))
                    .setMessage(activity.getString(R.string.load_purchases_failed, message ?: ""))
                    .setNeutralButton(activity.getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(activity.getString(R.string.open_site)) { _, _ ->
                        activity.startActivity(Intent(activity, StreamingPaywallTVActivity::class.java))
                    }.safeShow(activity)
            }
        }

        /**
         * Matches redirectToCheckoutDialogTV in message, buttons and target screen.
         */
        fun redirectToCheckoutAmazonDialogTV(message: String? = null, activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.title_error))
                    .setMessage(activity.getString(R.string.load_purchases_failed, message ?: ""))
                    .setNeutralButton(activity.getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(activity.getString(R.string.open_site)) { _, _ ->
                        activity.startActivity(Intent(activity, StreamingPaywallTVActivity::class.java))
                    }.safeShow(activity)
            }
        }

        /**
         * after runs only from the OK button.
         */
        fun restorePurchaseSuccess(after: () -> Unit, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.thats_all))
                    .setMessage(context.getString(R.string.your_purchases_have_been_restored)).setPositiveButton(android.R.string.ok) { _, _ -> after() }
                    .safeShow(context)
            }
        }

        /**
         * Builds the same support email as onLoginLimitExceeded, but with a restore-purchase
         * subject and no after callback. Here every Exception falls back to the no-email-app
         * dialog.
         */
        fun restorePurchaseWrongAccount(context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.error)).setMessage(context.getString(R.string.error_restore_purchases_google_id))
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .setNeutralButton(R.string.contact_support) { di, _ ->
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data = Uri.parse("mailto:")
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email_address)))
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.restore_purchase_failed_subject))
                        emailIntent.selector = intent
                        try {
                            context.startActivity(emailIntent)
                        } catch (e: Exception) {
                            AlertDialog.Builder(context)
                                .setTitle(R.string.title_error)
                                .setMessage(R.string.error_no_email_app_found)
                                .setPositiveButton(android.R.string.ok) { _, _ -> }
                                .show()
                        }
                        di.dismiss()
                    }.safeShow(context)
            }
        }

        /**
         * TV variant: contacting support opens ContactTVActivity instead of an email intent.
         */
        fun restorePurchaseWrongAccountTV(context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(R.string.error)).setMessage(context.getString(R.string.error_restore_purchases_google_id))
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .setNeutralButton(R.string.contact_support) { di, _ ->
                        context.startActivity(Intent(context, ContactTVActivity::class.java))
                        di.dismiss()
                    }.safeShow(context)
            }
        }

        /**
         * The only button opens ContactTVActivity and then dismisses this dialog.
         */
        fun restorePurchaseAmazonTV(context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(R.string.purchases_not_found))
                    .setMessage(context.getString(R.string.error_contact_support)).setPositiveButton(
                        R.string.contact_support
                    ) { di, _ ->
                        context.startActivity(Intent(context, ContactTVActivity::class.java))
                        di.dismiss()
                    }.safeShow(context)
            }
        }

        /**
         * after runs before the dialog is dismissed, so the callback executes while the dialog is
         * still on screen.
         */
        fun dialogAlert(after: () -> Unit, text: String, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.title_error)).setMessage(text)
                    .setPositiveButton(android.R.string.ok) { di, _ ->
                        after()
                        di.dismiss()
                    }.safeShow(context)
            }
        }
    }
}
