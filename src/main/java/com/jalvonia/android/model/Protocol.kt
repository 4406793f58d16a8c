/*
 * Holds one JSON-mapped protocol entry of a location: its name, an optional port, and nullable
 * configName and groupId.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

data class Protocol(
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("port")
    val port: Int? = null,
    @SerializedName("configName")
    val configName: String?,
    @SerializedName("groupId")
    val groupId: String?

)
