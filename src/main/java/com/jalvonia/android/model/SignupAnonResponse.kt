/*
 * Holds the anonymous signup reply, which Gson fills from JSON using the serialized names.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

/**
 * If the reply omits existing_account, the property reads false.
 */
data class SignupAnonResponse(
    @SerializedName("error")
    val error: Boolean,

    @SerializedName("errorCode")
    val errorCode: Int,

    @SerializedName("userId")
    val userId: Int,

    @SerializedName("signupSource")
    val signupSource: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("existing_account")
    val existingAccount: Boolean = false
)
