/*
 * Models a Gson-parsed remote address reply, with an error flag and code, the address, a country
 * code, a censorship flag and optional coordinates.
 */
package com.valtavo.kotlinapiclient.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class RemoteAddress(
    @SerializedName("error") var error: Boolean,
    @SerializedName("error_code") var errorCode: Int?,
    @SerializedName("remote_address") val remoteAddress: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("is_censored_country") var isCensoredCountry: Boolean? = false,
    @SerializedName("zoog_address") val zoogAddress: String?,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
) {
    /**
     * Treats country as a region code in a Locale with an empty language and returns its English
     * display name, or null when country is null.
     */
    val countryName: String?
        get() = country?.let { countryCode -> Locale("", countryCode).getDisplayCountry(Locale("en")) }
}
