/*
 * Carries one connection protocol from JSON, where port, configName and groupId may be null.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

data class Protocol(
    @SerializedName("protocol") val protocol: String,
    @SerializedName("port") val port: Int? = null,
    @SerializedName("configName") val configName: String?,
    @SerializedName("groupId") val groupId: String?
)
