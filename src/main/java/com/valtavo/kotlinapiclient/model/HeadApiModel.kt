/*
 * Carries a response's error flag and an optional numeric error code.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

data class HeadApiModel(
    @SerializedName("error")
    var error: Boolean,
    @SerializedName("error_code")
    var errorCode: Int?
)
