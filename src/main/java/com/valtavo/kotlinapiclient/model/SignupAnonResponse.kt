/*
 * Models the Gson-parsed reply to an anonymous signup: error status and code, the new user's id,
 * signup source, username and password, and whether the account already existed.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

data class SignupAnonResponse(
    @SerializedName("error") val error: Boolean,
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("userId") val userId: Int,
    @SerializedName("signupSource") val signupSource: String,
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("existing_account") val existingAccount: Boolean = false
)
