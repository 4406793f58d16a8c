/*
 * Describes one server location, read from JSON through Gson's SerializedName keys and also stored
 * as a Room entity, so the same class serves both roles. Only latency is mutable, which lets it be
 * updated after the object is built; it defaults to 0f.
 */
package com.jalvonia.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may leave out the fields that have defaults (city, searchKeywords, types,
 * protocols, latency, latitude and longitude), but supportedServices has none and must always be
 * given.
 */
@Entity
data class Locations(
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
    @ColumnInfo
    @SerializedName("country_code")
    val countryCode: String,
    @ColumnInfo
    @SerializedName("city")
    val city: String = "",
    @ColumnInfo
    @SerializedName("search_keywords")
    val searchKeywords: String? = "",
    @SerializedName("types")
    val types: List<String> = emptyList(),
    @SerializedName("protocols")
    val protocols: List<Protocol> = emptyList(),
    var latency: Float = 0f,

    @ColumnInfo
    @SerializedName("supported_services")
    val supportedServices: String,

    @ColumnInfo
    @SerializedName("latitude")
    val latitude: Double? = null,

    @ColumnInfo
    @SerializedName("longitude")
    val longitude: Double? = null
)
