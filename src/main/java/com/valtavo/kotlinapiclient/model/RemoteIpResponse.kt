/*
 * Holds the single nullable ip field that Gson reads from an IP lookup reply.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

data class RemoteIpResponse(
    @SerializedName("ip") val ip: String?
)
