/*
 * Converts the Gson-parsed authentication response into the Authentication model, copying fields
 * by name; credentials is the only field not passed on.
 */
package com.jalvonia.android.mapper

import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.AuthenticationTv

/**
 * Nullable values such as the dates, expiryDateInDays and trialNow go through unchanged, with no
 * defaults filled in.
 */
fun AuthenticationTv.toEntity():Authentication{
    return Authentication(
        error = this.error,
        errorCode = this.errorCode,
        signupDateString = this.signupDateString,
        expiryDateString = this.expiryDateString,
        expiryDateInDays = this.expiryDateInDays,
        planName = this.planName,
        planKey = this.planKey,
        userId = this.userId,
        signupSource = this.signupSource,
        trialNow = this.trialNow,
        ipstackKey = ipstackKey
    )
}
