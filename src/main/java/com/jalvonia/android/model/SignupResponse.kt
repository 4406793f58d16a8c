/*
 * The signup reply as Gson reads it: an error flag and code, plus a user id and signup source that
 * may be null.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

data class SignupResponse(
    @SerializedName("error") val error: Boolean,
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("signup_source") val signupSource: String?
)
