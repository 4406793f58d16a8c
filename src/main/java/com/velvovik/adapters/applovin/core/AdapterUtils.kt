/*
 * Keeps one MaxAdBridge per MAX ad unit id in a shared concurrent map, and holds helpers that turn
 * MAX formats and parameters into SDK requests and ad records. A bridge is registered through
 * getOrCreateAdapter. When MAX reports a winner, handleWinnerAd removes the bridge and asks it for
 * the ad to apply. keepAdForNextRequest puts a bridge back so its losing ad can serve the next
 * request for that unit. failAd combines that winner handling with error reporting on the request.
 */
package com.velvovik.adapters.applovin.core

import android.content.Context
import android.util.Log
import com.applovin.impl.mediation.MaxRewardImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.checkWaterfall
import com.velvovik.adapters.applovin.getNetworkCode
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationMutableAdUnitRequest
import com.velvovik.sdk.AdFormat
import admodel.AdError
import admodel.AdTemplateConfig
import java.util.concurrent.ConcurrentHashMap

internal object AdapterUtils {

    /**
     * Created once, so every getDefaultReward call returns the same instance.
     */
    private val defaultReward: MaxReward = MaxRewardImpl.createDefault()
    /**
     * Holds at most one bridge per ad unit id, and can be read and changed from different threads.
     */
    private val adapters = ConcurrentHashMap<String, MaxAdBridge>()

    var mediationUserId: String? = null
    var sdk: AppLovinSdk? = null

    fun getDefaultReward(): MaxReward = defaultReward

    /**
     * Two threads may both build a bridge here, but putIfAbsent keeps only the first one stored
     * and the other caller switches to it, so both get the same instance.
     */
    fun getOrCreateAdapter(params: MaxAdapterResponseParameters): MaxAdBridge {
        val unitId = params.adUnitId
        var loader = adapters[unitId]
        if (loader == null) {
            if (MediationAdContentFactory.isDebugMode()) {
                Log.i("CAS.AI_C", "(D) Core adapter create new for $unitId")
            }
            loader = MaxAdBridge()
            adapters.putIfAbsent(unitId, loader)?.let {
                loader = it
            }
        }
        return loader!!
    }

    /**
     * The caller takes over the removed bridge, and a later getOrCreateAdapter for the same unit
     * builds a fresh one.
     */
    fun removeAdapter(unitId: String): MaxAdBridge? {
        return adapters.remove(unitId)
    }

    /**
     * The winner notice consumes the bridge: a second call for the same unit returns null unless
     * keepAdForNextRequest registered it again.
     */
    fun handleWinnerAd(winnerAd: MaxAd): MediationAd? {
        val unitId = winnerAd.adUnitId
        val loader = removeAdapter(unitId)
        if (loader == null) {
            if (MediationAdContentFactory.isDebugMode()) {
                Log.w("CAS.AI_C", "(D) Core adapter not found for $unitId")
            }
            return null
        }

        return loader.applyWinnerAd(unitId, winnerAd)
    }

    /**
     * The is_native server flag is checked first, so a BANNER with is_native true maps to NATIVE.
     * LEADER folds into BANNER and REWARDED_INTERSTITIAL into INTERSTITIAL, and any other format
     * throws.
     */
    fun toSdkFormat(adFormat: MaxAdFormat, parameters: MaxAdapterParameters): AdFormat {
        return if (adFormat == MaxAdFormat.NATIVE || parameters.serverParameters.getBoolean("is_native")) {
            AdFormat.NATIVE
        } else if (adFormat == MaxAdFormat.MREC) {
            AdFormat.MEDIUM_RECTANGLE
        } else if (adFormat == MaxAdFormat.BANNER || adFormat == MaxAdFormat.LEADER) {
            AdFormat.BANNER
        } else if (adFormat == MaxAdFormat.INTERSTITIAL || adFormat == MaxAdFormat.REWARDED_INTERSTITIAL) {
            AdFormat.INTERSTITIAL
        } else if (adFormat == MaxAdFormat.REWARDED) {
            AdFormat.REWARDED
        } else if (adFormat == MaxAdFormat.APP_OPEN) {
            AdFormat.APP_OPEN
        } else {
            throw IllegalArgumentException("Unsupported ad format: $adFormat")
        }
    }

    /**
     * With a mediation ad, the record copies its information and returns. Without one, it is
     * filled from the MAX ad's revenue, network and placement fields.
     */
    fun MediationAdBase.fillAdRecord(maxAd: MaxAd, ad: MediationAd?, request: MediationAdUnitRequest?) {
        if (ad != null) {
            setInformation(ad)
            if (MediationAdContentFactory.isDebugMode()) {
                // A non-numeric placement parses to null, which skips the floor check.
                val networkPlacement = maxAd.networkPlacement.toDoubleOrNull()
                if (networkPlacement != null && costPerMille < networkPlacement) {
                    Log.e(
                        "CAS.AI_C",
                        "(D) Invalid Mediation logic. Ad loaded price $costPerMille bellow the floor $networkPlacement"
                    )
                }
            }
            return
        }

        // Unknown precision strings are logged and stored as 0 rather than rejected.
        val precision = when (maxAd.revenuePrecision) {
            "exact" -> 1
            "publisher_defined" -> 2
            "estimated" -> 3
            else -> {
                Log.w("CAS.AI_C", "Undefined revenue: " + maxAd.revenuePrecision)
                0
            }
        }
        revenuePrecision = precision
        val sourceId = maxAd.getNetworkCode()
        // Without a request the record already has a source. If MAX now reports a different
        // network, only revenuePrecision is updated and the other fields keep their old values.
        if (request == null && sourceId != this.sourceId) {
            Log.e("CAS.AI_C", "(D) Invalid Mediation logic. Ad impression source changed to " + maxAd.networkName)
            return
        }
        this.sourceId = sourceId
        // Turns the per-impression revenue into cost per mille and clamps negatives to zero, e.g.
        // 0.0025 becomes 2.5.
        costPerMille = Math.max(maxAd.revenue * 1000.0, 0.0)
        creativeId = maxAd.creativeId
        val unitId: String
        // Source 5 is the MAX network itself
        if (this.sourceId == 5) {
            // Extras are only created when a request exists and none are set yet, and they take
            // the request's label.
            if (request != null && extras == null) {
                extras =
                    MediationAdContentFactory.createExtras(this.sourceId, request.getLabel(), "max")
            }
            unitId = maxAd.adUnitId
        } else {
            // For other networks the extras are labelled "Lost" unless they were already set, and
            // the unit id comes from the network placement.
            if (extras == null) {
                extras = MediationAdContentFactory.createExtras(this.sourceId, "Lost", "max")
            }
            unitId = maxAd.networkPlacement
        }
        this.unitId = unitId
    }

    /**
     * Destroy failures are only logged, so the error still reaches the request. Without a request,
     * the ad is released and nothing is reported.
     */
    fun failAd(request: MediationAdUnitRequest?, ad: MaxAd, error: AdError) {
        try {
            handleWinnerAd(ad)?.destroy()
        } catch (e: Throwable) {
            Log.w("CAS.AI_C", "Destroy ad failed", e)
        }
        if (request != null) {
            ad.waterfall?.let {
                it.checkWaterfall(request)
            }
            request.reportError(error)
        }
    }

    /**
     * Only values of exactly Int and Boolean type are applied; missing or differently typed values
     * leave the request unchanged.
     */
    fun applyNativeExtras(request: MediationMutableAdUnitRequest, params: MaxAdapterParameters) {
        val choicesPlacement = params.localExtraParameters?.get("admob_ad_choices_placement") as? Int
        if (choicesPlacement != null) {
            request.setAdChoicesPlacement(choicesPlacement)
        }
        val cas_mute = params.localExtraParameters?.get("cas_mute") as? Boolean
        if (cas_mute != null) {
            request.setMuted(cas_mute)
        }
    }

    /**
     * An adaptive width above 0 wins. With a positive max height the banner is inline adaptive,
     * otherwise adaptive for the context. With no width, size id 2 gives SMART_BANNER, 1 gives
     * MEDIUM_RECTANGLE, and any other or missing id gives BANNER.
     */
    fun applyBannerSize(request: MediationMutableAdUnitRequest, params: MaxAdapterParameters, context: Context) {
        val adaptiveWidth = params.localExtraParameters?.get("adaptive_banner_width") as? Int
                ?: 0
        if (adaptiveWidth > 0) {
            val adaptiveHeight = params.localExtraParameters?.get("inline_adaptive_banner_max_height") as? Int
            if (adaptiveHeight != null && adaptiveHeight > 0) {
                request.setAdSize(AdTemplateConfig.inlineAdaptive(adaptiveWidth, adaptiveHeight))
            } else
                request.setAdSize(AdTemplateConfig.adaptive(context, adaptiveWidth))
        } else {
            val sizeId = params.localExtraParameters?.get("cas_banner_size_id") as? Int ?: 0
            request.setAdSize(
                when (sizeId) {
                    2 -> AdTemplateConfig.SMART_BANNER
                    1 -> AdTemplateConfig.MEDIUM_RECTANGLE
                    else -> AdTemplateConfig.BANNER
                }
            )
        }
    }

    /**
     * Registers the bridge again so the next getOrCreateAdapter for this unit returns it together
     * with its loaded ad.
     */
    fun keepAdForNextRequest(unitId: String, adapter: MaxAdBridge, ad: MediationAd) {
        if (MediationAdContentFactory.isDebugMode()) {
            Log.i("CAS.AI_C", "(D) Core adapter keep loaded ad for next request in MAX for " + unitId)
        }

        // Another bridge already waits for this unit, so the kept ad is dropped.
        if (adapters.putIfAbsent(unitId, adapter) != null) {
            // Errors while destroying are swallowed, because the ad is being dropped anyway.
            try {
                ad.destroy()
            } catch (ignore: Throwable) {
            }
        }
    }
}
