/*
 * Translates between AppLovin MAX and CAS mediation types: it reads per-format extra-key settings,
 * works out an integer network code for a loaded MaxAd from its adapter class name, and converts
 * errors in both directions. A MAX error can go through both converters in turn, for example -5603
 * becomes code 10 and then INVALID_CONFIGURATION.
 */
package com.velvovik.adapters.applovin

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxNetworkResponseInfo
import com.applovin.mediation.adapter.MaxAdapterError
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.core.MediationAdUnitRequest
import adview.AdError2

/**
 * Maps a short network name to its code; some names share one, such as Pangle and ByteDance, both
 * 24, and any unlisted name logs a warning and gets 32.
 */
private val String.getCASNetworkFormClassName: Int
    get() = when (this) {
        "Google" -> 0
        "Vungle" -> 1
        "Chartboost" -> 3
        "UnityAds" -> 4
        "AppLovin" -> 5
        "StartApp" -> 7
        "Inneractive" -> 11
        "MyTarget" -> 12
        "IronSource" -> 14
        "Yandex" -> 15
        "HyprMX" -> 16
        "Facebook" -> 9
        "InMobi" -> 10
        "Pangle" -> 24
        "Madex" -> 21
        "Ogury", "OguryPresage" -> 20
        "Verve" -> 29
        "MDBigoAds", "BigoAds" -> 19
        "Dravivan" -> 27
        "Mintegral" -> 23
        "Smaato" -> 18
        "ALYsoNetwork", "YsoNetwork" -> 25
        "GoogleAdManager" -> 30
        "PubMatic" -> 33
        "ByteDance" -> 24
        else -> {
            Log.w("CAS.AI_C", "Loaded custom network: $this")
            32
        }
    }

/**
 * Null when the setting is absent; an empty setting splits into a list holding one empty string.
 */
val MediationAdUnitRequest.extraKeysTrue: List<String>?
    get() = getSetting(format.key + "_extra_keys_true")?.split(";")

val MediationAdUnitRequest.extraKeysFalse: List<String>?
    get() = getSetting(format.key + "_extra_keys_false")?.split(";")

fun MaxAdWaterfallInfo.checkWaterfall(request: MediationAdUnitRequest) {
}

val MaxAd.networkCode: Int
    get() {
        // Tries the AppLovin ad's adapter class first, then the first waterfall response in state
        // AD_LOADED; with neither, the getter returns 5, the code the table gives AppLovin.
        var name: String = asAppLovinAd()?.adapterClassName
            ?: waterfall?.networkResponses
                ?.firstOrNull { it.adLoadState == MaxNetworkResponseInfo.AdLoadState.AD_LOADED }
                ?.mediatedNetwork?.adapterClassName
            ?: run {
                if (MediationAdContentFactory.isLoggable()) {
                    Log.w(
                        "CAS.AI_C",
                        "(D) Not found adapter for loaded ad: $networkName"
                    )
                }
                return 5
            }

        // Strip the package and the 16-character "MediationAdapter" suffix
        name = name.substring(name.lastIndexOf('.') + 1, name.length - 16)


        if (MediationAdContentFactory.isLoggable()) {
            Log.d(
                "CAS.AI_C",
                "(D) Found network: $name"
            )
        }
        // Example: a name ending in .GoogleMediationAdapter keeps the 22 characters after the dot,
        // drops the last 16 to leave Google, and maps to 0.
        return name.getCASNetworkFormClassName
    }

// Maps AppLovin MAX error codes to CAS errors
fun MaxError.toCasError(): AdError2 {
    // For -5001 only a message containing MAX counts as no fill, and for -1 a Disabled ad format
    // message yields code 10; where a message is kept, the mediated network's message is used
    // unless it is empty.
    return when (code) {
        -5603 -> AdError2(10, "Ad Unit ID is invalid or disabled")
        -5602 -> AdError2(1, message)
        -5214 -> AdError2.REACHED_CAP
        -5213 -> AdError2.NOT_READY
        -5205 -> AdError2.NOT_READY
        -5001 -> if (message.contains("MAX")) AdError2.NO_FILL else AdError2(0, message)
        -1009 -> AdError2.NO_CONNECTION
        -1 -> AdError2(
            if (message.contains("Disabled ad format")) 10 else 0,
            mediatedNetworkErrorMessage.ifEmpty { message }
        )
        204 -> AdError2.NO_FILL
        -1001 -> AdError2.TIMEOUT
        -1000 -> AdError2.NO_CONNECTION
        -24 -> AdError2.NOT_READY
        -23 -> AdError2(12)
        else -> AdError2(0, mediatedNetworkErrorMessage.ifEmpty { message })
    }
}

// Maps CAS error codes to AppLovin MAX adapter errors
fun AdError2.toMaxAdapterError(): MaxAdapterError {
    // Codes 10 and any other unlisted code keep the CAS code and message inside the
    // MaxAdapterError.
    return when (code) {
        1 -> MaxAdapterError.AD_EXPIRED
        3 -> MaxAdapterError.NO_FILL
        8 -> MaxAdapterError.TIMEOUT
        9 -> MaxAdapterError.NO_CONNECTION
        10 -> MaxAdapterError(
            MaxAdapterError.INVALID_CONFIGURATION,
            code,
            message
        )
        else -> MaxAdapterError(MaxAdapterError.INTERNAL_ERROR, code, message)
    }
}
