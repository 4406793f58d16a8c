/*
 * Remote-address response with error status, address, country code, censorship flag and
 * zoogAddress, able to turn the country code into an English name.
 */
package com.jalvonia.android.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class RemoteAddress(
    var error:Boolean,
    @SerializedName("error_code") var errorCode:Int?,
    @SerializedName("remote_address") val remoteAddress:String?,
    @SerializedName("country") val country:String?,
    @SerializedName("is_censored_country") var isCensoredCountry: Boolean? = false,
    @SerializedName("zoog_address") val zoogAddress: String?
){
    /**
     * Uses the country as a Locale region with no language and names it in English, so "DE" gives
     * "Germany"; a null country returns null and an unknown code comes back as is.
     */
    fun getCountryName(): String? {
        return country?.let {
            val loc = Locale("", it)
            loc.getDisplayCountry(Locale("en"))
        }
    }
}
