/*
 * Gson maps a response's "error" flag and "servers" list of Locations into this data class.
 */
package com.jalvonia.android.api.model

import com.google.gson.annotations.SerializedName
import com.jalvonia.android.model.Locations

data class ServerApiModel(
    @SerializedName("error")
    val error: Boolean,

    @SerializedName("servers")
    val servers: List<Locations> = ArrayList()
)
