/*
 * Shows the app's user feedback: error toasts, spinner progress HUDs, and error or result dialogs,
 * mostly around login and purchases. Every member sits in the companion object of an abstract
 * class, so callers use them as static helpers through the class name. Most methods that build a
 * toast or dialog themselves first launch a new coroutine on the main dispatcher, then use
 * FancyToast or MaterialAlertDialogBuilder. Many purchase-error helpers are thin names over
 * showGenericErrorDialog, which calls showErrorDialog. Button handlers run caller callbacks or
 * start other screens, an email app or a web page.
 */
package com.jalvonia.android.util

import app.res.StringResources
import commonres.CommonStrings
import com.kaopiz.kprogresshud.KProgressHUD
import com.shashank.sony.fancytoastlib.FancyToast
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.presentation.tv.contact.ContactTVActivity
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every member is in the companion object, so calls read like UiFeedback.showToast(text).
 */
abstract class UiFeedback {

    companion object {

        /**
         * Returns the companion object itself, so UiFeedback.instance.showToast(t) and
         * UiFeedback.showToast(t) reach the same method.
         */
        val instance get() = this

        /**
         * Shows a long error-styled toast with the subscription warning, resolved by
         * getLocalizedString in the locale that AppLogger.getLocale returns for the application
         * context.
         */
        fun showSubscriptionWarning() {
            // A fresh scope on the main dispatcher lets any thread call this; the toast appears
            // later, when the main thread runs the coroutine, and no screen's lifecycle cancels
            // it.
            CoroutineScope(Dispatchers.Main).launch {
                // with makes getAppContext and getLocalizedString resolve against the application
                // object, so no activity is needed.
                with(JalvoNiaApp) {
                    FancyToast
                        .makeText(
                            getAppContext(),
                            getLocalizedString(
                                getAppContext(),
                                AppLogger.getLocale(getAppContext()),
                                StringResources.label_subscription_warning
                            ),
                            FancyToast.LENGTH_LONG,
                            FancyToast.ERROR,
                            false
                        ).show()
                }
            }
        }

        /**
         * Shows a dialog titled with the error string and the caller's text; OK runs after first
         * and only then dismisses, so after runs while the dialog is still on screen.
         */
        fun showErrorDialog(after: () -> Unit, text: String, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                context.getString(StringResources.title_error).let { title ->
                    MaterialAlertDialogBuilder(context)
                        .setTitle(title)
                        .setMessage(text)
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            after()
                            dialog.dismiss()
                        }
                        .showSafely(context)
                }
            }
        }

        /**
         * The error dialog the paywalls and popups show when a plan, product or purchase is missing.
         */
        fun showGenericError(activity: Activity) =
            showErrorDialog({}, activity.getString(com.jalvonia.android.R.string.something_went_wrong), activity)

        /**
         * Long error-styled toast with the caller's text on the application context, posted to the
         * main thread; the top-level showToast forwards here.
         */
        fun showToast(text: String) {
            CoroutineScope(Dispatchers.Main).launch {
                with(JalvoNiaApp) {
                    FancyToast
                        .makeText(
                            getAppContext(),
                            text,
                            FancyToast.LENGTH_LONG,
                            FancyToast.ERROR,
                            false
                        ).show()
                }
            }
        }

        /**
         * Formats code into the error_http_response string, so 404 fills its format argument; the
         * text comes from the application context, the toast is tied to activity and goes through
         * showToastSafely, built on the calling thread with no dispatch.
         */
        fun showHttpErrorToast(code: Int, activity: Activity) {
            FancyToast.makeText(
                activity,
                with(JalvoNiaApp) {
                    getAppContext().getString(StringResources.error_http_response, code)
                },
                FancyToast.LENGTH_LONG,
                FancyToast.ERROR,
                false
            ).showToastSafely(activity)
        }

        /**
         * Same pattern as showHttpErrorToast, with a fixed message and no format argument.
         */
        fun showIncorrectCredentialToast(activity: Activity) {
            FancyToast.makeText(
                activity,
                with(JalvoNiaApp) {
                    getAppContext().getString(StringResources.error_incorrect_credential)
                },
                FancyToast.LENGTH_LONG,
                FancyToast.ERROR,
                false
            ).showToastSafely(activity)
        }

        /**
         * Needs no screen, as it uses only the application context; like the two above, it builds
         * and shows the toast on the calling thread.
         */
        fun showAccountNotFoundToast() {
            with(JalvoNiaApp) {
                FancyToast.makeText(
                    getAppContext(),
                    getAppContext().getString(StringResources.error_account_not_found),
                    FancyToast.LENGTH_LONG,
                    FancyToast.ERROR,
                    false
                ).show()
            }
        }

        /**
         * Short-duration error toast on the given context; the Context and Fragment extensions at
         * the end of the file forward here.
         */
        fun showQuickToast(context: Context, text: String) {
            CoroutineScope(Dispatchers.Main).launch {
                FancyToast
                    .makeText(
                        context,
                        text,
                        FancyToast.LENGTH_SHORT,
                        FancyToast.ERROR,
                        false
                    ).show()
            }
        }

        /**
         * This returns null when the activity is null. It differs from createHud only in the value
         * 0.5f passed to setDimAmount.
         */
        fun createDimmedHud(activity: Activity?): KProgressHUD? {
            return activity?.let {
                KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
            }
        }

        /**
         * Returns a configured spinner HUD that is not yet shown, or null for a null activity; the
         * caller must call show() and later dismiss(), as setCancellable(false) stops the user
         * from closing it. Its 0.2f dim is lighter than createDimmedHud's.
         */
        fun createHud(activity: Activity?): KProgressHUD? {
            return activity?.let {
                KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.2f)
            }
        }

        /** Like [createHud], for a screen that always has its activity. */
        fun createProgressHud(activity: Activity): KProgressHUD =
            KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.2f)

        /**
         * The plain error dialog of a purchase screen whose plan or product is missing. Callers name
         * their screen either [activity] or [context].
         */
        fun showGenericErrorDialog(activity: Activity? = null, context: Activity? = activity) {
            // context defaults to activity, so showGenericErrorDialog(a) and
            // showGenericErrorDialog(context = a) both use a; a null context, passed or defaulted,
            // returns without a dialog.
            val host = context ?: return
            // Uses error_general, not the something_went_wrong text of the one-argument
            // showGenericError.
            showErrorDialog({}, host.getString(StringResources.error_general), host)
        }

        /**
         * A call like showGenericError(a) with one non-null Activity resolves to the non-null
         * overload above, since Kotlin prefers the candidate needing no defaults; this one is
         * reached with named or nullable arguments and forwards context, which took activity's
         * value when left out.
         */
        fun showGenericError(activity: Activity? = null, context: Activity? = activity) =
            showGenericErrorDialog(context = context)

        /**
         * Each parameter defaults to the one before it, so the last one given wins:
         * showError(activity = a) ends with host = a, showError(activity = a, context = b) with
         * host = b. Only host is forwarded.
         */
        fun showError(activity: Activity? = null, context: Activity? = activity, activityContext: Activity? = context, host: Activity? = activityContext) =
            showGenericErrorDialog(context = host)

        /**
         * This and the aliases below pass one non-null activity as showGenericErrorDialog's first
         * parameter, which becomes the host through the context default; all show the same
         * error_general dialog.
         */
        fun showPlanErrorDialog(activity: Activity) = showGenericErrorDialog(activity)

        fun showNoPlanDialog(activity: Activity) = showGenericErrorDialog(activity)

        fun showNoPlanSelectedError(activity: Activity) = showGenericErrorDialog(activity)

        fun showPurchaseFailedDialog(activity: Activity) = showGenericErrorDialog(activity)

        fun showFailureDialog(activity: Activity) = showGenericErrorDialog(activity)

        fun showGenericDialog(context: Activity) = showGenericErrorDialog(context)

        fun showRetryDialog(context: Activity) = showGenericErrorDialog(context)

        fun showErrorWithRetry(context: Activity) = showGenericErrorDialog(context)

        fun showNoPlanSelected(context: Activity) = showGenericErrorDialog(context)

        fun showErrorM(context: Activity) = showGenericErrorDialog(context)

        fun showDefaultError(context: Activity) = showGenericErrorDialog(context)

        /** The error dialog of a screen whose store products could not be loaded. */
        fun showProductsLoadError(activity: Activity) =
            showErrorDialog({}, activity.getString(StringResources.error_get_available_products), activity)

        /**
         * Forwards to showProductsLoadError, whose text is error_get_available_products rather
         * than error_general.
         */
        fun showProductError(activity: Activity) = showProductsLoadError(activity)

        /**
         * OK runs after; the neutral button tries to open the device's email app.
         */
        fun showActivationPendingDialog(after: () -> Unit, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(StringResources.title_error))
                    .setMessage(context.getString(StringResources.error_login_activation_pending))
                    .setPositiveButton(android.R.string.ok) { _, _ -> after() }
                    .setNeutralButton(StringResources.open_email) { dialog, _ ->
                        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                        // makeMainSelectorActivity builds an intent whose selector asks for the
                        // main screen of an app in the email category, not a compose screen;
                        // NEW_TASK starts it in a task of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // resolveActivity returns null when no installed app matches, so checking
                        // first avoids an ActivityNotFoundException from startActivity and leads
                        // to the fallback dialog.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            // message holds a resource id, not text; the builder's int overloads
                            // of setTitle and setMessage load the strings. Only this fallback's OK
                            // runs after; a successful launch does not.
                            val message = StringResources.error_no_email_app_found
                            MaterialAlertDialogBuilder(context)
                                .setTitle(StringResources.title_error)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok) { _, _ ->
                                    after()
                                }
                                .showSafely(context)
                        }
                        // Runs on both branches, so the first dialog closes whether the email app
                        // opened or the fallback took its place.
                        dialog.dismiss()
                    }
                    .showSafely(context)
            }
        }

        /** The limit dialog with the caller's own message, e.g. the ad blocker's device limit. */
        fun showLoginLimitDialog(onDismiss: () -> Unit, message: String, activity: Activity) {
            // onDismiss runs only from OK; closing the dialog any other way does not call it.
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(StringResources.title_error))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss() }
                    .showSafely(activity)
            }
        }

        /**
         * Overload with the fixed login-limit text plus a contact-support button that composes an
         * email to the support address.
         */
        fun showLoginLimitDialog(after: () -> Unit, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(StringResources.title_error))
                    .setMessage(context.getString(StringResources.error_login_limit_exceeded))
                    .setPositiveButton(android.R.string.ok) { _, _ -> after() }
                    .setNeutralButton(StringResources.contact_support) { dialog, _ ->
                        // Launch email intent directly
                        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO).apply {
                            // This bare mailto intent becomes the selector: the system resolves
                            // the launch against it, so only apps handling mailto are offered,
                            // while emailIntent carries recipient and subject extras.
                            data = Uri.parse("mailto:")
                        }

                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            // EXTRA_EMAIL takes an array of addresses, hence arrayOf around the
                            // single support address.
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(StringResources.support_email_address)))
                            putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResources.login_limit_exceeded_subject))
                            selector = emailSelectorIntent
                        }
                        // With no matching app startActivity throws ActivityNotFoundException; the
                        // catch shows a plain AlertDialog whose OK runs after.
                        try {
                            context.startActivity(emailIntent)
                        } catch (_: ActivityNotFoundException) {
                            AlertDialog.Builder(context)
                                .setTitle(StringResources.title_error)
                                .setMessage(StringResources.error_no_email_app_found)
                                .setPositiveButton(android.R.string.ok) { _, _ ->
                                    after()
                                }
                                .show()
                        }
                        // Dismisses the first dialog after either outcome.
                        dialog.dismiss()
                    }
                    .showSafely(context)
            }
        }

        /**
         * OK starts SplashActivity from this activity; unlike showPurchaseError, the intent
         * carries no extra.
         */
        fun showAmazonPurchaseError(activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(StringResources.purchase_api_error))
                    .setMessage(activity.getString(StringResources.purchase_api_amazon_error_body))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        activity.startActivity(Intent(activity, SplashActivity::class.java))
                    }
                    .showSafely(activity)
            }
        }

        fun showPurchaseError(activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(StringResources.purchase_api_error))
                    .setMessage(activity.getString(StringResources.purchase_api_error_body))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        activity.startActivity(Intent(activity, SplashActivity::class.java).apply {
                            // This flag is the only difference from the intent above; what it
                            // changes lies with SplashActivity.
                            putExtra("refresh_data", true)
                        })
                    }
                    .showSafely(activity)
            }
        }

        /**
         * restoreErrorCode fills the load_purchases_failed format argument, with null turned into
         * an empty string, so "E42" appears in the text and null leaves that spot blank. Cancel
         * only lets the dialog close; the positive button opens the streaming paywall screen.
         */
        fun showLoadPurchasesFailedForStreaming(restoreErrorCode: String? = null, activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(StringResources.title_error))
                    .setMessage(activity.getString(StringResources.load_purchases_failed, restoreErrorCode ?: ""))
                    .setNeutralButton(activity.getString(StringResources.cancel)) { _, _ -> }
                    .setPositiveButton(activity.getString(StringResources.open_site)) { _, _ ->
                        activity.startActivity(Intent(activity, StreamingPaywallTVActivity::class.java))
                    }
                    .showSafely(activity)
            }
        }

        /**
         * Same dialog as showLoadPurchasesFailedForStreaming, but the positive button opens a
         * checkout web page through ACTION_VIEW instead of a screen of the app.
         */
        fun showLoadPurchasesFailedCheckout(restoreErrorCode: String? = null, activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(StringResources.title_error))
                    .setMessage(activity.getString(StringResources.load_purchases_failed, restoreErrorCode ?: ""))
                    .setNeutralButton(activity.getString(StringResources.cancel)) { _, _ -> }
                    .setPositiveButton(activity.getString(StringResources.open_site)) { _, _ ->
                        try {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://app.service.example/checkout?utm_source=app&utm_campaign=android_apk")
                                )
                            )
                        } catch (_: Exception) {
                            // Any exception from startActivity, such as ActivityNotFoundException
                            // when no app handles the link, ends in the error_open_site toast;
                            // showToast posts it to the main thread itself.
                            val message = activity.getString(StringResources.error_open_site)
                            showToast(message)
                        }
                    }
                    .showSafely(activity)
            }
        }

        /**
         * Same text and buttons as showLoadPurchasesFailedForStreaming, including the same paywall
         * target.
         */
        fun showLoadPurchasesFailedSite(restoreErrorCode: String? = null, activity: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(StringResources.title_error))
                    .setMessage(activity.getString(StringResources.load_purchases_failed, restoreErrorCode ?: ""))
                    .setNeutralButton(activity.getString(StringResources.cancel)) { _, _ -> }
                    .setPositiveButton(activity.getString(StringResources.open_site)) { _, _ ->
                        activity.startActivity(Intent(activity, StreamingPaywallTVActivity::class.java))
                    }
                    .showSafely(activity)
            }
        }

        /**
         * The only button opens ContactTVActivity and closes the dialog; otherwise the user leaves
         * it by back or an outside touch.
         */
        fun showPurchasesNotFound(context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(StringResources.purchases_not_found))
                    .setMessage(context.getString(StringResources.error_contact_support))
                    .setPositiveButton(StringResources.contact_support) { dialog, which ->
                        context.startActivity(Intent(context, ContactTVActivity::class.java))
                        dialog.dismiss()
                    }
                    .showSafely(context)
            }
        }

        /**
         * after runs only from OK, once the dialog has been shown later on the main thread, so a
         * caller that must wait for the user passes its next step as after instead of running it
         * once this call returns.
         */
        fun showPurchasesRestored(after: () -> Unit, context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(StringResources.thats_all))
                    .setMessage(context.getString(StringResources.your_purchases_have_been_restored))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        after()
                    }
                    .showSafely(context)
            }
        }

        /**
         * Title comes from CommonStrings rather than StringResources and OK only closes; the
         * neutral button composes a support email with the restore_purchase_failed_subject
         * subject, using the same selector pattern as showLoginLimitDialog.
         */
        fun showRestoreFailedEmail(context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(CommonStrings.error))
                    .setMessage(context.getString(StringResources.error_restore_purchases_google_id))
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .setNeutralButton(StringResources.contact_support) { dialog, _ ->
                        // Launch email intent directly
                        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                        }

                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(StringResources.support_email_address)))
                            putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResources.restore_purchase_failed_subject))
                            selector = emailSelectorIntent
                        }

                        // Catches any Exception, wider than showLoginLimitDialog's
                        // ActivityNotFoundException, and the fallback dialog's OK runs no
                        // callback.
                        try {
                            context.startActivity(emailIntent)
                        } catch (_: Exception) {
                            AlertDialog.Builder(context)
                                .setTitle(StringResources.title_error)
                                .setMessage(StringResources.error_no_email_app_found)
                                .setPositiveButton(android.R.string.ok) { _, _ ->
                                }
                                .show()
                        }
                        dialog.dismiss()
                    }
                    .showSafely(context)
            }
        }

        /**
         * Same message as showRestoreFailedEmail, but the neutral button opens ContactTVActivity
         * instead of an email app.
         */
        fun showRestoreFailedContact(context: Activity) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(context)
                    .setTitle(context.getString(CommonStrings.error))
                    .setMessage(context.getString(StringResources.error_restore_purchases_google_id))
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .setNeutralButton(StringResources.contact_support) { dialog, which ->
                        context.startActivity(Intent(context, ContactTVActivity::class.java))
                        dialog.dismiss()
                    }
                    .showSafely(context)
            }
        }
    }
}

/** The app's error toast (see [UiFeedback.showToast]). */
fun showToast(text: String) = UiFeedback.showToast(text)

/**
 * Lets any Context call showQuickToast(text) directly, passing itself as the toast context.
 */
fun Context.showQuickToast(text: String) = UiFeedback.showQuickToast(this, text)

/**
 * A Fragment's context is null while it is not attached to a host, and then no toast is shown.
 */
fun Fragment.showQuickToast(text: String) {
    context?.let { UiFeedback.showQuickToast(it, text) }
}
