/*
 * Links each app-side ad request to the Google mediation call that later serves it, and copies the
 * Google response back onto the app's ad object. putRequestInfo creates a loader under a fresh id,
 * keeps it in the shared concurrent map and attaches a cookie to the request's network extras.
 * findLoader reads that cookie back when CASBridge is asked to load. applyResponse then removes
 * the loader from the map, so a loader is reachable by id only between those two steps. Other
 * helpers turn adapter class names into source ids and credential bundles into placement ids.
 */
package com.velvovik.adapters.google.core

import android.os.Bundle
import android.util.Log

import com.velvovik.adapters.google.wrapper.GoogleAdBridge as GoogleAdWrapper
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationMutableAdUnitRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import adview.BigoErrorCodes

import org.json.JSONStringer

object AdapterRegistry {

    /**
     * Shared by all threads; incrementAndGet gives each request its own id, the first being 1.
     */
    val requestCounter = AtomicInteger()

    /**
     * Entries are added by putRequestInfo and removed by applyResponse through removeLoader.
     */
    val loaders = ConcurrentHashMap<Int, GoogleAdBridge>()

    val internalError = AdError(0, "Internal", "com.velvovik")

    var requestTimeout: Int = 1_000

    // Simple class name without the "Adapter" and "Mediation" suffixes
    fun toAdapterName(className: String): String =
        className.substringAfterLast('.').removeSuffix("Adapter").removeSuffix("Mediation")

    // 0 when no mediated adapter is reported, 33 for this bridge, 32 when the adapter is not recognized
    fun ResponseInfo.resolveSourceId(): Int {
        // Any exception while reading the response yields 32, the same result as an unmatched
        // adapter name.
        return try {
            val className = mediationAdapterClassName ?: return 0

            if (className == CASBridge::class.java.name) return 33

            val id = resolveSourceIdByName(className)
            if (id == 32) {
                Log.e("", "Loaded ad with no match name: $className")
            }

            id
        } catch (e: Throwable) {
            32
        }
    }

    /**
     * Example: "x.FyberMediationAdapter" loses "Adapter" and then "Mediation", leaving "Fyber",
     * which maps to 11; every other name goes to BigoErrorCodes.
     */
    fun resolveSourceIdByName(className: String) =
        when (val adapter = toAdapterName(className)) {
            "Fyber" -> 11
            else -> BigoErrorCodes.toErrorCode(adapter)
        }

    fun putRequestInfo(
        request: MediationAdUnitRequest,
        builder: AdRequest.Builder
    ): GoogleAdBridge {
        // Only native requests that are also banner requests pass their ad size on as a template;
        // all other requests pass null.
        val template = if (request.format == AdFormat.NATIVE) (request as? MediationBannerAdRequest)?.adSize else null
        val id = requestCounter.incrementAndGet()
        val loader = GoogleAdBridge(id, request.format, template)
        loaders[id] = loader

        val loaderExtras = Bundle()
        // The cookie carries both the id and the loader object; findLoader uses the object first
        // and falls back to the map by id.
        loaderExtras.putParcelable("", BridgeParcelable(id, loader))

        // Extras are keyed by the CASBridge class, so the Google SDK hands them to CASBridge as
        // its mediation extras when it serves this request.
        builder.addNetworkExtrasBundle(CASBridge::class.java, loaderExtras)
        return loader
    }

    fun removeLoader(id: Int) = loaders.remove(id)

    fun findLoader(configuration: MediationAdConfiguration): GoogleAdBridge? {
        // Null when the configuration carries no cookie, so CASBridge fails the load.
        val cookie = configuration.mediationExtras
            .getParcelable<BridgeParcelable>("")
            ?: return null

        // If the cookie holds no loader object, the map lookup is used, which is also null once
        // applyResponse has removed the id.
        return cookie.bridge ?: loaders[cookie.id]
    }

    fun applyNativeOptions(
        request: MediationMutableAdUnitRequest,
        config: MediationNativeAdConfiguration
    ) {
        val options = config.nativeAdOptions
        request.put("ad_choices_placement", options.adChoicesPlacement)

        options.videoOptions?.let {
            request.put("start_muted", it.startMuted)
        }
    }

    @JvmName("applyResponseTo")
    fun applyResponse(ad: MediationAdBase, loader: AdLoadTracker, info: ResponseInfo, request: MediationAdUnitRequest) =
        ad.applyResponse(loader, info, request)

    fun MediationAdBase.applyResponse(
        loader: AdLoadTracker,
        info: ResponseInfo,
        request: MediationAdUnitRequest
    ): GoogleAdWrapper? {
        // A null pending loader means this bridge did not serve the ad; precision becomes 1 when
        // there is a bid response and 2 otherwise.
        val bridge = loader.pendingLoader
        if (bridge == null) {
            creativeId = info.responseId
            // Ad unit ids starting with '/' belong to source 30
            sourceId = if (request.unitId.startsWith('/')) 30 else 0
            unitId = request.unitId
            revenuePrecision = if (request.bidResponse != null) 1 else 2
            return null
        } else {
            onResponse(info, request)
            // Cleared first, so a repeated call for the same tracker takes the branch above.
            loader.pendingLoader = null
            val sourceId = info.resolveSourceId()
            this.sourceId = sourceId

            removeLoader(bridge.adId)
            // A loaded ad found in the bridge supplies the extras and is returned to the caller.
            val taken = bridge.takeLoadedAd(sourceId)
            if (taken != null) {
                extras = taken.getAd().extras

                // Debug only: logs when the price is below the "label" credential parsed as a
                // number, e.g. 0.5 against "1.2".
                if (MediationAdContentFactory.isDebugMode()) {
                    info.getLoadedAdapterResponseInfo()?.let { response ->
                        response.credentials?.let { extras ->
                            extras.getString("label")?.toDoubleOrNull()?.let { floor ->
                                if (costPerMille < floor) {
                                    Log.e("", "Invalid Mediation logic. Ad loaded price $costPerMille bellow the floor $floor")
                                }
                            }
                        }
                    }
                }

                return taken
            }

            // No loaded ad was taken, so the bridge's adjusted price is used at precision 3.
            costPerMille = bridge.adjustedPrice
            revenuePrecision = 3
            if (sourceId == 0) {
                unitId = request.unitId
                creativeId = info.responseId
            } else {
                unitId = info.getPlacementId(sourceId)
            }
        }
        // Reached only from the pending-loader branch when no ad was taken; existing extras are
        // kept, and new ones name the request source for 0 and "Lost" otherwise.
        if (extras == null) {
            extras = MediationAdContentFactory.createExtras(
                sourceId, if (sourceId == 0) request.sourceName else "Lost", ""
            )
        }
        return null
    }

    fun onResponse(
        info: ResponseInfo,
        request: MediationAdUnitRequest
    ) {
        // Nothing to handle for the loaded response.
    }

    /**
     * Writes one JSON key per bundle key, passing each value straight to JSONStringer.
     */
    fun bundleToJson(bundle: Bundle): String {
        val s = JSONStringer()
        s.`object`()
        for (key in bundle.keySet()) {
            s.key(key).value(bundle.get(key))
        }
        s.endObject()
        return s.toString()
    }

    // Placement id of the mediated network, read from the loaded adapter credentials
    fun ResponseInfo.getPlacementId(sourceId: Int): String {
        // Returns the text "null" both when credentials are missing and when the key is absent;
        // for source 9, "placement_id" is tried before "pubid".
        val extras = getLoadedAdapterResponseInfo()?.credentials ?: return "null"

        return when (sourceId) {
            3 -> extras.getString("adLocation")
            4 -> extras.getString("zoneId")
            5 -> extras.getString("zone_id")
            9 -> extras.getString("placement_id") ?: extras.getString("pubid")
            10 -> extras.getString("placementid")
            11 -> extras.getString("spotId")
            1 -> extras.getString("placementID")
            14 -> extras.getString("instanceId")
            23 -> extras.getString("ad_unit_id")
            24 -> extras.getString("placementid")
            else -> null
        }?: "null"

    }
}
