/*
 * Links MAX to the mediation loader for one ad unit. startLoad attaches a translator
 * (BaseAdapterBridge) and either reuses an ad or request already in flight, or starts a new
 * request with this bridge as callback. onAdLoaded sorts the results: ads below the translator's
 * price fail with NO_FILL, bids go on to load content, and other ads are bound to the translator.
 * applyWinnerAd runs when MAX picks a winner and hands over the translator's ad or handles the
 * losing one. The lock guards swaps of translator, request and loaded ad, and calls to the
 * translator happen after it is released.
 */
package com.velvovik.adapters.applovin.core

import android.content.Context
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.velvovik.adapters.applovin.getNetworkCode
import com.velvovik.adapters.applovin.toMaxAdapterError
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.sdk.AdFormat
import admodel.AdError
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max

internal class MaxAdBridge : MediationAdLoadCallback {

    /**
     * Non-null while a load is in flight; startLoad joins that load instead of starting another.
     */
    @Volatile
    var currentRequest: MediationAdUnitRequest? = null
    var adLoader: MediationAdLoader? = null

    /**
     * The getter reads under the lock, so it sees the value written together with the cleared
     * request in onLoadFailed.
     */
    @Volatile
    var lastError: MaxAdapterError? = null
        get() {
            lock.withLock {
                return field
            }
        }

    private val lock = ReentrantLock()

    @Volatile
    private var translator: BaseAdapterBridge? = null

    @Volatile
    private var loadedAd: MediationAd? = null

    /**
     * Records whether the loaded ad was already kept once for a next request; the next loss after
     * that destroys it.
     */
    private var adKept = false

    /**
     * The translator's current ad wins if present. Otherwise a bid gets a loss notice with the
     * winner's price per mille, an ad kept before is destroyed, and a fresh loser is kept for the
     * next request.
     */
    fun applyWinnerAd(unitId: String, winnerAd: MaxAd): MediationAd? {
        val selectedAd = translator?.getCurrentAd()

        translator = null
        currentRequest = null
        if (selectedAd != null) {
            if (MediationAdContentFactory.isDebugMode()) {
                MediationLog.log(this, "(D) Core adapter applied loaded ad to MAX for $unitId", 3)
            }
            return selectedAd
        }

        val loser = loadedAd
        if (loser == null) {
            if (MediationAdContentFactory.isDebugMode()) {
                MediationLog.log(this, "(D) Core adapter have no loaded ad for " + unitId, 3)
            }

            return null
        }
        if (loser is MediationAdBid) {
            loadedAd = null
            try {
                loser.notifyLoss(
                    102,
                    max(winnerAd.revenue * 1000.0, 0.0),
                    winnerAd.getNetworkCode()
                )
            } catch (e: Throwable) {
                MediationLog.log(this, "Notice loss " + Log.getStackTraceString(e), 6)
            }
        } else if (adKept) {
            loadedAd = null
            adKept = false
            try {
                loser.destroy()
            } catch (e: Throwable) {
                MediationLog.log(this, "Destroy ad " + Log.getStackTraceString(e), 6)
            }
        } else {
            adKept = true
            AdapterUtils.keepAdForNextRequest(unitId, this, loser)
        }

        if (MediationAdContentFactory.isDebugMode()) {
            MediationLog.log(this, "(D) Core adapter loss in MAX for $unitId", 3)
        }
        translator = null
        return null
    }

    /**
     * Tries plain parsing first, then again with commas as decimal points, e.g. "1,25" becomes
     * 1.25. Returns null when both fail.
     */
    fun parseFloor(params: MaxAdapterResponseParameters): Double? {
        val floorString = params.thirdPartyAdPlacementId
        var floor: Double? = null
        try {
            floor = floorString.toDouble()
        } catch (e: Throwable) {
            try {
                floor = floorString.replace(',', '.').toDouble()
            } catch (e2: Throwable) {
                MediationLog.log(this, "Skip load with invalid floor: $floorString", 5)
            }
        }
        return floor
    }

    override fun onLoadFailed(request: MediationAdUnitRequest, error: AdError) {
        val errorTypeMax = error.toMaxAdapterError()

        // Clearing the request, loader and translator together lets the next startLoad begin a new
        // request.
        lock.withLock {
            lastError = errorTypeMax
            currentRequest = null
            adLoader = null

            val adapter = translator
            translator = null

            // Callback to adapter outside All locks.
            adapter
        }?.onLoadError(errorTypeMax)
    }

    override fun getLogTag(): String {
        // Falls back to a fixed tag when no translator is attached.
        return translator?.getLogTag() ?: "Bridge"
    }

    fun startLoad(
        context: Context,
        translator: BaseAdapterBridge,
        params: MaxAdapterResponseParameters
    ) {
        // The lock is handled by hand because each branch must release it before calling into the
        // translator, and every return path unlocks.
        lock.lock()
        val oldLoader = this.translator
        this.translator = translator

        val request = currentRequest
        // While a request is in flight, an ad held by the previous translator moves to the new one
        // and is cleared on the old so it is bound only once. Otherwise a pending loaded ad is
        // replayed through onAdLoaded. If there is none, the new translator waits for the result
        // already in flight.
        if (request != null) {
            if (oldLoader != null) {
                val oldAd = oldLoader.getCurrentAd()
                if (oldAd != null) {
                    oldLoader.setCurrentAd(null)
                    lock.unlock()
                    translator.bindAd(request, oldAd)
                    return
                }
            }

            val ad = loadedAd
            lock.unlock()
            if (ad != null) onAdLoaded(request, ad)
            return
        }

        // Stored before unlocking so that a concurrent startLoad joins this request.
        val newRequest = MediationAdContentFactory.createAdUnitRequest(translator.getFormat())
        currentRequest = newRequest
        lock.unlock()

        newRequest.apply {
            setSourceId(33)
            // with_waterfall defaults to 1, and any other value marks the request as bid-only.
            if (params.customParameters.getInt("with_waterfall", 1) != 1) {
                putExtra("cas_mediation_bid_only", true)
            }
            val format = translator.getFormat()
            if (format.isAdView()) {
                AdapterUtils.applyBannerSize(this, params, context)
            } else if (format == AdFormat.NATIVE) {
                AdapterUtils.applyNativeExtras(this, params)
            }
            load(this@MaxAdBridge)
        }
    }

    override fun onAdLoaded(request: MediationAdUnitRequest, ad: MediationAd) {
        lock.lock()
        adLoader = null
        loadedAd = ad

        val adapter = translator
        if (adapter == null) {
            lock.unlock()
            if (MediationAdContentFactory.isDebugMode()) {
                MediationLog.log(this, "(D) Ad loaded but translator is null", 5)
            }
            return
        }

        // Below the translator's price the load fails with NO_FILL, but loadedAd stays set so
        // applyWinnerAd can still handle it as a loser.
        if (ad.costPerMille < adapter.getPrice()) {
            lock.unlock()

            if (MediationAdContentFactory.isDebugMode()) {
                MediationLog.log(adapter, "(D) Skip load ad bellow floor: " + adapter.getPrice(), 2)
            }
            adapter.onLoadError(MaxAdapterError.NO_FILL)
            translator = null

        } else if (ad is MediationAdBid) {

            // The content request, built from the bid, this bridge and the original request,
            // replaces currentRequest so a later startLoad joins it.
            loadedAd = null
            val contentRequest = MediationAdContentFactory.createContentRequest(ad, this, request)
            currentRequest = contentRequest
            lock.unlock()

            if (MediationAdContentFactory.isDebugMode()) {
                MediationLog.log(adapter, "(D) Select loaded bid and try load ad content", 3)
            }
            try {
                ad.loadContent(contentRequest, 0.001, 5)
            } catch (e: Throwable) {
                // If the translator was cleared in the meantime, the failure is dropped without
                // reporting.
                val adapterOnFail = translator ?: return

                MediationLog.log(
                    adapterOnFail,
                    "Load ad content failed " + Log.getStackTraceString(e),
                    5
                )
                adapterOnFail.onLoadError(MaxAdapterError.INTERNAL_ERROR)
                currentRequest = null
                translator = null
            }
        } else {
            // Once a plain ad is handed to the translator, loadedAd is cleared, and applyWinnerAd
            // returns it through getCurrentAd.
            adapter.setCurrentAd(ad)
            loadedAd = null
            lock.unlock()

            if (MediationAdContentFactory.isDebugMode() && MediationLog.isLoggable(adapter, 3)) {
                MediationLog.log(adapter, ad.sourceName + ": (D) Loaded ad content", 3)
            }
            adapter.bindAd(request, ad)
        }
    }

    override fun onLoaderCreated(request: MediationAdUnitRequest, loader: MediationAdLoader?) {
        adLoader = loader
    }
}
