package com.valtavo.kotlinapiclient.model.api

import com.google.gson.annotations.SerializedName
import com.valtavo.kotlinapiclient.model.LocationsDto

/**
 * The server list (servers_v2) as the API client reads it; LocationMapper turns each entry into
 * the stored Locations.
 */
data class ServerApiModel(
    @SerializedName("error")
    val error: Boolean,

    @SerializedName("servers")
    val servers: List<LocationsDto> = ArrayList()
)
