/*
 * Converts mediation requests and Google Mobile Ads results into each other's terms.
 * buildAdRequest turns a MediationAdUnitRequest into an AdRequest for both loading and signal
 * generation. toMediationError maps load failures to AdError2. reportImpression, applyRevenue and
 * reportDelayedImpression decide how an impression and its revenue reach the ad's listener: from a
 * GoogleAdBridge when one exists, else from a paid event, else after a delay with no revenue.
 */
package com.velvovik.adapters.google

import adview.AdError2

import android.os.Bundle
import com.velvovik.adapters.google.core.AdLoadTracker
import com.velvovik.adapters.google.core.AdapterRegistry
import com.velvovik.adapters.google.wrapper.GoogleAdBridge
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.base.MainExecutor
import com.cleversolutions.ads.android.CAS
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import java.lang.ref.WeakReference

fun MediationAdUnitRequest.buildAdRequest(tracker: AdLoadTracker?): AdRequest {
    val requestBuilder = AdRequest.Builder()
    // Extras go to AdMobAdapter only if at least one key is set; see the size check below.
    val extras = Bundle(6)

    val adString = bidResponse
    // Bidding extras are added when generating signals (no tracker) or when loading a bid
    // response; a plain load with a tracker skips them.
    if (tracker == null || adString != null) {
        getString("query_info_type")?.let {
            extras.putString("query_info_type", it)
        }

        if (format.isBanner && this is MediationBannerAdRequest) {
            val size = adSize
            if (size.isAdaptive) {
                extras.putInt("adaptive_banner_w", size.width())
                extras.putInt("adaptive_banner_h", size.height())
            } else if (size.isInline) {
                extras.putInt("inlined_adaptive_banner_w", size.width())
                extras.putInt("inlined_adaptive_banner_h", size.height())
            }
        }

        // An empty bid string is treated like none.
        if (!adString.isNullOrEmpty()) {
            requestBuilder.setAdString(adString)
        }
    }

    getString("gad_request_agent")?.let {
        requestBuilder.setRequestAgent(it)
    }
    getString("placement_req_id")?.let {
        extras.putString("placement_req_id", it)
    }

    // Comparing with false and true means an unknown (null) privacy state adds neither flag.
    if (privacy.getSubjectToGDPR(0) == false) {
        extras.putString("npa", "1")
    }
    if (privacy.getDoNotSell() == true) {
        extras.putInt("rdp", 1)
    }

    CAS.targetingOptions.keywords?.let { keywords ->
        for (key in keywords) {
            requestBuilder.addKeyword(key)
        }
    }
    CAS.targetingOptions.contentUrl?.let { contentUrl ->
        if (contentUrl.isNotEmpty() && contentUrl.length < AdRequest.MAX_CONTENT_URL_LENGTH) {
            requestBuilder.setContentUrl(contentUrl)
        }
    }

    if (extras.size() > 0) {
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
    }
    // Core sources register the builder with AdapterRegistry and keep the result on the tracker;
    // every other case gets a fixed 15-second HTTP timeout instead.
    if (sourceName.contains("Core") && tracker != null) {
        tracker.pendingLoader = AdapterRegistry.putRequestInfo(this, requestBuilder)
    } else {
        requestBuilder.setHttpTimeoutMillis(15000)
    }
    return requestBuilder.build()
}

fun LoadAdError.toMediationError(): AdError2 {
    val cause = cause
    // Errors from the com.velvovik domain map by the cause code: 3 gives NO_FILL and 9 gives
    // NO_CONNECTION, while others keep the outer code and message.
    return if (cause != null && cause.domain == "com.velvovik") {
        when (cause.code) {
            3 -> AdError2.NO_FILL
            9 -> AdError2.NO_CONNECTION
            else -> AdError2(code, message)
        }
    } else when (code) {
        2 -> AdError2.NO_CONNECTION
        3, 9 -> AdError2.NO_FILL
        1, 8, 10, 11 -> AdError2(10, message)
        else -> AdError2(0, message)
    }
}

fun MediationAd.reportImpression(wrapper: GoogleAdBridge?) {
    // Precise revenue already known, or a bridge present, lets revenue be applied at once, which
    // also fires onAdImpression.
    if (revenuePrecision == 1 || wrapper != null) {
        applyRevenue(null, wrapper)
        return
    }
    if (listener == null) return

    // Report the impression after a delay.
    val adRef = WeakReference(this)
    MainExecutor.postDelayed(AdapterRegistry.requestTimeout) {
        reportDelayedImpression(adRef)
    }
}

fun MediationAd.applyRevenue(value: AdValue?, wrapper: GoogleAdBridge?) {
    // Bridge values take precedence over any paid-event value.
    if (wrapper != null) {
        val external = wrapper.getAd()
        revenuePrecision = external.revenuePrecision
        costPerMille = external.costPerMille
        creativeId = external.creativeId
    } else if (value != null) {
        val precision = when (value.precisionType) {
            AdValue.PrecisionType.ESTIMATED -> 3
            AdValue.PrecisionType.PRECISE -> 1
            else -> 0
        }
        if (value.currencyCode == "USD" && precision != 0) {
            revenuePrecision = precision
            // Converts micros per impression to CPM: 2500 micros gives 2.5.
            costPerMille = value.valueMicros / 1000.0
            if (com.velvovik.mediation.MediationLog.isEnabled) {
                listener?.let {
                    com.velvovik.mediation.MediationLog.log(
                        it,
                        "(D) Refresh revenue ${value.valueMicros}",
                        android.util.Log.VERBOSE
                    )
                }
            }
        } else {
            listener?.let {
                com.velvovik.mediation.MediationLog.log(
                    it,
                    "Invalid Ad value ${value.currencyCode} precision code $precision",
                    android.util.Log.WARN
                )
            }
        }
    } else {
        listener?.let {
            com.velvovik.mediation.MediationLog.log(
                it,
                "Invalid internal logic: Ad value cannot be null",
                android.util.Log.WARN
            )
        }
    }
    // Fires in every branch, including rejected or missing values.
    listener?.onAdImpression(this)
}

fun reportDelayedImpression(adRef: WeakReference<MediationAd>) {
    adRef.get()?.let { ad ->
        ad.listener?.let {
            if (com.velvovik.mediation.MediationLog.isEnabled) {
                com.velvovik.mediation.MediationLog.log(it, "(D) Auto impression after delay", android.util.Log.VERBOSE)
            }
            it.onAdImpression(ad)
        }
    }
}
