/*
 * Wraps one nullable value read from the JSON key ip.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

data class RemoteIpResponse(
    @SerializedName("ip") val ip:String?
)
