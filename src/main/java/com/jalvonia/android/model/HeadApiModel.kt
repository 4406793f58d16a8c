/*
 * Smallest response shape: an error flag plus an error_code that may be absent.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

data class HeadApiModel(
    var error:Boolean,
    @SerializedName("error_code") var errorCode:Int?
)
