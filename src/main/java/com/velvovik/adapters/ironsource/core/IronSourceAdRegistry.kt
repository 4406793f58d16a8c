/*
 * Maps ad unit ids to IronSourceAdBridge instances, so the LevelPlay ads that create bridges and
 * the ironSource loaders that use them meet on the same bridge. registerAdapter creates one for
 * "Core" requests, and loadAdAsync posts to the main executor before dispatchLoad forwards the
 * load to the bridge for the AdData's unit id. When a LevelPlay ad loads, resolveAd removes the
 * bridge. It either returns the bridge's ad when the network passes isCasNetwork, or applies the
 * network info and reports a loss. removeAdapter removes the bridge and reports a zero-price loss
 * after a failed load.
 */
package com.velvovik.adapters.ironsource.core

import android.util.Log
import com.velvovik.adapters.ironsource.IronSourceAdMapper
import com.velvovik.adapters.ironsource.IronSourceAdMapper.applyNetworkInfo
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.sdk.base.MainExecutor
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.unity3d.mediation.LevelPlayAdInfo
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

internal object IronSourceAdRegistry {

    /**
     * A later registration for the same unit id replaces the earlier bridge.
     */
    private var adapters = ConcurrentHashMap<String, IronSourceAdBridge>()

    private fun getAdUnitId(data: AdData): String {
        // When the unit data is missing, Kotlin's nullable toString yields "null", which normally
        // matches no registered bridge.
        return data.getAdUnitData()?.get("adUnitId").toString()
    }

    fun AdData.getInstanceName2(): String {
        return getString("instanceName")
    }

    fun isCasNetwork(sourceName: String?): Boolean {
        // A missing network name counts as a match.
        return sourceName == null
                || sourceName.lowercase(Locale.ROOT) == "cas.ai"
    }

    private inline fun formatMessage(st: String) = "(D) $st"

    fun registerAdapter(request: MediationAdUnitRequest) {
        if (request.sourceName.contains("Core")) {
            if (MediationAdContentFactory.isDebug()) {
                Log.d("CAS.AI_C", formatMessage("Created adapter ${request.unitId}"))
            }
            // View formats pass their banner size so the bridge's request is created with it.
            val info = if (request.format.isAdView) {
                request.asBannerAdRequest().bannerSize
            } else null
            val adapter = IronSourceAdBridge(request.format, info)
            adapters[request.unitId] = adapter
        }
    }

    fun loadAdAsync(data: AdData, adapter: IronSourceLoader, listener: AdapterAdListener) {
        // Posted rather than run inline, so the lookup happens after the calling adapter code
        // returns.
        MainExecutor.post {
            dispatchLoad(data, adapter, listener)
        }
    }

    private fun dispatchLoad(data: AdData, adapter: IronSourceLoader, listener: AdapterAdListener) {
        val id = getAdUnitId(data)
        val coreAdapter = adapters[id]
        if (coreAdapter != null) {
            coreAdapter.loadAd(data, adapter, listener)
        } else {
            // No bridge registered for this ad unit
            if (MediationAdContentFactory.isDebug()) {
                val name = data.getInstanceName2()
                Log.v(
                    "CAS.AI_C",
                    formatMessage("${data.getAdUnitData()["adUnit"]} load floor $name but adapter not found")
                )
            }
            // An unknown unit fails immediately with code 0.
            listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, "Invalid state")
        }
    }

    fun resolveAd(
        adBase: MediationAdBase,
        request: MediationAdUnitRequest,
        info: LevelPlayAdInfo
    ): MediationAd? {
        // Removed whatever the outcome, so a bridge is resolved at most once.
        val adBridge = adapters.remove(request.unitId)

        val sourceName = info.adNetwork

        if (isCasNetwork(sourceName)) {
            // Resolve core adapter ad if exist otherwise invalid state
            val ad = adBridge?.ad
            if (ad != null) {
                with(IronSourceAdMapper) { adBase.setInformation(ad) }
                if (MediationAdContentFactory.isDebug()) {
                    if (MediationLog.isLoggable(request, Log.VERBOSE)) {
                        MediationLog.log(
                            request,
                            adBase.sourceName + ": " + formatMessage("Applied Core Ad"),
                            Log.VERBOSE
                        )
                    }
                    // Debug-only check: a numeric instance name is treated as the floor, and a
                    // price below it is only logged.
                    val trueCpm = info.instanceName.toDoubleOrNull()
                    if (trueCpm != null && adBase.costPerMille < trueCpm) {
                        MediationLog.log(
                            request,
                            formatMessage(
                                "Invalid Mediation logic." +
                                    " Ad loaded price ${adBase.costPerMille}" +
                                    " bellow the floor $trueCpm"
                            ),
                            Log.ERROR
                        )
                    }
                }
                return ad
            }
            MediationLog.log(
                request,
                "Invalid state. Loaded Core ad without Core adapter",
                Log.ERROR
            )
        }

        // Reached when the network does not match or the bridge holds no ad.
        adBase.applyNetworkInfo(info, sourceName, request.sourceName)
        adBridge?.reportLoss(adBase.costPerMille, adBase.sourceId)
        // reportLoss clears the bridge's ad unless it was already applied, so this returns
        // non-null only in that applied case.
        return adBridge?.ad
    }

    fun removeAdapter(adUnitId: String) {
        // Reports a zero-price loss, so a bid ad is notified and any other loaded ad is destroyed.
        adapters.remove(adUnitId)?.reportLoss(0.0, 33)
    }
}
