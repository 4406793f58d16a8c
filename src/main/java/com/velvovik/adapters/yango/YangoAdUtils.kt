/*
 * Holds helpers shared by the Yango adapters: request parameters, request configuration with
 * targeting, banner sizes, mapping of load errors, parsing of impression revenue, and an
 * orientation check. The object keeps one mutable theme for the whole process. Every configuration
 * reads that theme when it is built, so setTheme affects only requests made after it. Each helper
 * that fails a request does so through the request's own onFailure.
 */
package com.velvovik.adapters.yango

import adview.AdError2
import android.content.res.Configuration
import android.util.Log
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdRequest
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.cleversolutions.ads.android.CAS
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdInfo
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject

internal object YangoAdUtils {

    /**
     * Sent as request parameters whenever a request carries no map under the mediation key. The
     * SDK version is read once, when the object is first used.
     */
    val defaultParams: HashMap<String, String> = hashMapOf(
        "adapter_network_name" to "cas",
        "adapter_version" to "7.18.5.1",
        "adapter_network_sdk_version" to CAS.getSDKVersion()
    )

    /**
     * Null means no preferred theme is set on requests.
     */
    private var theme: AdTheme? = null

    fun setTheme(adTheme: AdTheme?) {
        theme = adTheme
    }

    fun getTheme(): AdTheme? {
        return theme
    }

    /**
     * Returns the first non-null creative id in list order, or null when the list is empty or
     * every id is null.
     */
    fun getCreativeId(info: AdInfo): String? {
        for (creative in info.creatives) {
            val id = creative.creativeId
            if (id != null) return id
        }
        return null
    }

    /**
     * Does nothing, and reports no impression, when the ad has no listener.
     */
    fun handleImpressionData(ad: MediationAd, data: ImpressionData?) {
        val listener = ad.listener ?: return
        try {
            if (data != null && data.rawData.isNotEmpty()) {
                val json = JSONObject(data.rawData)
                // optDouble gives NaN when the key is missing or not a number, and then the
                // revenue fields are left as they were. A revenueUSD of 0.0025 gives a
                // costPerMille of 2.5.
                val revenue = json.optDouble("revenueUSD")
                if (!revenue.isNaN()) {
                    ad.costPerMille = revenue * 1000.0
                    // A precision of "estimated" is recorded as 3; any other value, including a
                    // missing one, is recorded as 2.
                    ad.revenuePrecision = if (json.optString("precision") == "estimated") {
                        3
                    } else {
                        2
                    }
                }
            }
        } catch (t: Throwable) {
            if (MediationLog.isLoggable(listener, Log.ERROR)) {
                MediationLog.log(
                    listener,
                    ad.sourceName + ": Impression data error " + Log.getStackTraceString(t),
                    Log.ERROR
                )
            }
        }
        // The impression is reported even when parsing the JSON threw and was logged.
        listener.onAdImpression(ad)
    }

    /**
     * A landscape context fails the request with code 2 and returns false, so callers must stop
     * when this returns false. Portrait and undefined orientations pass.
     */
    fun checkOrientation(request: MediationAdSignalRequest): Boolean {
        if (request.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            request.onFailure(AdError2(2, "Yandex Ads support Portrait orientation only"))
            return false
        }
        return true
    }

    fun handleLoadError(request: MediationAdSignalRequest, error: AdRequestError) {
        // SDK code 2 becomes code 10 and keeps the description. 3 becomes no connection, 4 becomes
        // no fill, and any other code becomes code 0 with the description.
        val adError = when (error.code) {
            2 -> AdError2(10, error.description)
            3 -> AdError2.NO_CONNECTION
            4 -> AdError2.NO_FILL
            else -> AdError2(0, error.description)
        }
        request.onFailure(adError)
    }

    fun createBannerSize(request: MediationBannerAdRequest): BannerAdSize {
        // Adaptive or inline requests get an inline size and all others a fixed size; both use the
        // request's width and height.
        val adSize = if (request.adSize.isAdaptive ||
            request.adSize.isInline
        ) {
            BannerAdSize.inlineSize(
                request.context,
                request.adSize.width,
                request.adSize.height
            )
        } else {
            BannerAdSize.fixedSize(
                request.context,
                request.adSize.width,
                request.adSize.height
            )
        }
        return adSize
    }

    @Suppress("UNCHECKED_CAST")
    fun getRequestParams(request: MediationAdRequest): Map<String, String> {
        // Falls back to defaultParams when the value is absent or is not a Map.
        return request.get("cas_mediation_obj") as? Map<String, String> ?: defaultParams
    }

    /**
     * Builds a new configuration on each call, using the unit id, parameters, bid data, theme and
     * global targeting options.
     */
    fun createRequestConfig(request: MediationAdUnitRequest): AdRequestConfiguration {
        val builder = AdRequestConfiguration.Builder(request.unitId)
        builder.setParameters(getRequestParams(request))

        request.bidResponse?.let {
            builder.setBiddingData(it)
        }

        getTheme()?.let {
            builder.setPreferredTheme(it)
        }

        val targetingOptions = CAS.targetingOptions

        // Age is sent only when it is positive. Gender 1 is sent as male, 2 as female, and any
        // other value sends no gender.
        if (targetingOptions.age > 0) {
            builder.setAge(targetingOptions.age.toString())
        }

        if (targetingOptions.gender == 1) {
            builder.setGender("male")
        } else if (targetingOptions.gender == 2) {
            builder.setGender("female")
        }

        targetingOptions.location?.let {
            builder.setLocation(it)
        }

        val tags = targetingOptions.keywords
        // Keywords are sent only when the set is neither null nor empty, and they are copied into
        // a list.
        if (!tags.isNullOrEmpty()) {
            builder.setContextTags(tags.toList())
        }

        return builder.build()
    }
}
