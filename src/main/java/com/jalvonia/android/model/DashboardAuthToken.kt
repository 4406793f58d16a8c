/*
 * Token response with an error flag, the token, an error code and a lifetime in minutes, read from
 * snake_case JSON keys.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

data class DashboardAuthToken(
    @SerializedName("error") var error: Boolean,
    @SerializedName("token") var token:String,
    @SerializedName("error_code") var errorCode: Int,
    @SerializedName("timeout_in_minutes") var timeoutInMinutes: Int
)
