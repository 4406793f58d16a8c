/*
 * Maps each failure's error type to a dialog by picking a localized string resource and passing
 * it, with the `after` callback, to UiFeedback. The account-not-activated case opens a dedicated
 * activation-pending dialog instead of a message. Any type without a branch falls through to a
 * message built from the failure's numeric error code.
 */
package com.jalvonia.android.util

import android.app.Activity
import com.jalvonia.android.R
import errors.ApiResult
import errors.ErrorType

/**
 * Shows a localized error dialog for an [ApiResult.Failure].
 */
object AuthErrorHandler {

    /**
     * `after` defaults to a no-op and is forwarded unchanged to whichever UiFeedback call the
     * branch makes.
     */
    fun showAuthError(activity: Activity, error: ApiResult.Failure, after: () -> Unit = {}) {
        when (error.errorType) {
            ErrorType.USER_ALREADY_EXISTS -> UiFeedback.showErrorDialog(after, activity.getString(R.string.error_email_exist), activity)
            ErrorType.TIME_OUT -> UiFeedback.showErrorDialog(after, activity.getString(R.string.error_time_out), activity)
            ErrorType.NO_INTERNET_CONNECTION -> UiFeedback.showErrorDialog(after, activity.getString(R.string.no_internet_connecetion), activity)
            ErrorType.INCORRECT_CREDENTIALS -> UiFeedback.showErrorDialog(after, activity.getString(R.string.error_incorrect_credential), activity)
            ErrorType.LOGIN_LIMIT_EXCEEDED -> UiFeedback.showErrorDialog(after, activity.getString(R.string.error_login_limit_exceeded), activity)
            ErrorType.ACCOUNT_NOT_ACTIVATED -> UiFeedback.showActivationPendingDialog(after, activity)
            ErrorType.GENERIC -> UiFeedback.showErrorDialog(after, activity.getString(R.string.error_general), activity)
            ErrorType.RESPONSE -> UiFeedback.showErrorDialog(after, activity.getString(R.string.error_decode), activity)
            ErrorType.AUTO_USER_WRONG_EMAIL -> UiFeedback.showErrorDialog(after, activity.getString(R.string.error_account_not_found), activity)
            else -> {
                // Types not matched above land here, and the failure's errorCode fills the format
                // argument of error_http_response.
                val msg = activity.getString(R.string.error_http_response, error.errorCode)
                UiFeedback.showErrorDialog(after, msg, activity)
            }
        }
    }
}
