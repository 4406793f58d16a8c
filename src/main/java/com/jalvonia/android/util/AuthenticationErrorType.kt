/*
 * Enumerates authentication failure kinds: bad credentials, unactivated account, login limit, or
 * generic.
 */
package com.jalvonia.android.util

enum class AuthenticationErrorType {
    INCORRECT_CREDENTIALS,
    ACCOUNT_NOT_ACTIVATED,
    LOGIN_LIMIT_EXCEEDED,
    GENERIC,
}
