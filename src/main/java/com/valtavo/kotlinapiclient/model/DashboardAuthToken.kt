/*
 * Gson-mapped response that carries a dashboard token, an error flag and code, and a timeout in
 * minutes, all as mutable non-null properties.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

data class DashboardAuthToken(
    @SerializedName("error")
    var error: Boolean,

    @SerializedName("token")
    var token: String,

    @SerializedName("error_code")
    var errorCode: Int,

    @SerializedName("timeout_in_minutes")
    var timeoutInMinutes: Int,
)
