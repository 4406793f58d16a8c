/*
 * Receives the result of authentication: the Authentication object, or an error type with an
 * optional message.
 */
package com.jalvonia.android.util

import com.jalvonia.android.model.Authentication

interface AuthenticationCallback {
    fun onSuccess(authentication: Authentication)
    fun onError(errorType: AuthenticationErrorType, errorMessage: String?)
}
