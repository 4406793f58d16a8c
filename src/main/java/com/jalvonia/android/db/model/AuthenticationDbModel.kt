package com.jalvonia.android.db.model

import com.jalvonia.android.model.Authentication

/**
 * Arguments are positional, so their order must match Authentication's constructor parameters.
 */
fun AuthenticationDbModel.toModel(): Authentication {
    return Authentication(
        error, errorCode, signupDateString, expiryDateString, expiryDateInDays, planName, planKey, userId, signupSource
    )
}
