/*
 * Describes one location parsed from JSON by Gson: name, address, IP, country, optional
 * coordinates, and lists of type strings and Protocol entries.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName

/**
 * Only city, searchKeywords, types, protocols and the coordinates have defaults, so Kotlin callers
 * may omit just those; supportedServices is one string, not a list.
 */
data class LocationsDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("ip")
    val ip: String,

    @SerializedName("country_code")
    val countryCode: String,

    @SerializedName("city")
    val city: String = "",

    @SerializedName("search_keywords")
    val searchKeywords: String? = "",

    @SerializedName("types")
    val types: List<String> = emptyList(),

    @SerializedName("protocols")
    val protocols: List<Protocol> = emptyList(),

    @SerializedName("supported_services")
    val supportedServices: String,

    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
)
