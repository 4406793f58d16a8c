package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

/**
 * A server as the legacy server list stores it (Gson, under the selected-server preference).
 */
data class Server(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String
)
