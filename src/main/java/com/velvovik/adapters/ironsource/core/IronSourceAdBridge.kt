/*
 * Merges ironSource adapter load calls for one format into a single shared mediation request. Each
 * loadAd queues an AdTranslator with a floor parsed from the instance name, and the first queued
 * load creates the request, with this bridge as its callback. On load, queued translators priced
 * above the ad get no fill and the first one at or below it is served. A bid ad first has its
 * content loaded, and that translator waits at the head of the queue. A plain ad is marked applied
 * and delivered to the chosen translator, then to the rest as second place. A failure is kept in
 * lastError and fails every later load, as does any load after an ad was applied. The lock guards
 * the queue and request state and is released before results are reported.
 */
package com.velvovik.adapters.ironsource.core

import adview.AdError2
import adview.AdTemplateConfig
import android.util.Log
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.AdFormat2
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import java.util.concurrent.locks.ReentrantLock

internal class IronSourceAdBridge(
    private val adFormat: AdFormat2,
    private val requestInfo: AdTemplateConfig?
) : MediationAdLoadCallback {

    private val lock = ReentrantLock()
    /**
     * A FIFO of translators waiting for a result. It is replaced wholesale when results are
     * delivered, so delivery iterates a detached snapshot.
     */
    private var pendingLoads = ArrayDeque<AdTranslator>(2)

    override val logTag: String
        get() = adFormat.label + " > Bridge"

    /**
     * Non-null while a request is in flight or holds an unclaimed ad; new loads join it instead of
     * starting another.
     */
    @Volatile
    private var adUnitRequest: MediationAdUnitRequest? = null

    private var adLoader: MediationAdLoader? = null

    /**
     * Never cleared here, so once a request fails every later loadAd fails with the same code and
     * message.
     */
    @Volatile
    private var lastError: AdError2? = null

    @Volatile
    private var loadedAd: MediationAd? = null

    /**
     * Set when a plain ad is delivered; it blocks further loads and turns reportLoss into a no-op.
     */
    @Volatile
    private var adApplied = false

    val ad: MediationAd? get() = loadedAd

    fun loadAd(data: AdData, loader: IronSourceLoader, listener: AdapterAdListener) {
        lock.lock()

        // Remove oldest load if exceeded capacity
        val capacity = if (adFormat.isAdView) 1 else 2
        // Capacity is 1 for view formats and 2 otherwise. The oldest entries are evicted with
        // their listener cleared, so their late results go nowhere. For example, a third
        // full-screen load evicts the first queued one.
        while (pendingLoads.size >= capacity) {
            val removed = pendingLoads.removeFirst()
            removed.setListener(null)
            if (MediationAdContentFactory.isDebug()) {
                MediationLog.log(removed, "(D) Removed with timeout", 2)
            }
        }

        // Refusals are checked in this order: an ad already applied, a remembered error, then an
        // unreadable floor.
        if (adApplied) {
            lock.unlock()
            MediationLog.log(this, "Invalid load state. Skip load with ad already applied", 6)
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                3, AdError2.NO_FILL.message
            )
            return
        }

        lastError?.let {
            lock.unlock()
            listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, it.code, it.message)
            return
        }

        // Parse floor price
        val name = with(IronSourceAdRegistry) { data.getInstanceName2() }
        // The floor comes from the instance name, so "1.5" and "1,5" both give 1.5, while "abc"
        // fails with code 10.
        val floorCPM = parsePrice(name)
        if (floorCPM == null) {
            lock.unlock()
            MediationLog.log(this, "Skip load with invalid floor: $name", 5)
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                10, "Invalid floor: $name"
            )
            return
        }

        // Add new ad translator to pending loads
        val adBridge = AdTranslator(adFormat, floorCPM, listener).apply {
            // Binds the ironSource loader to this translator so results reach its listener.
            loader.setTranslator(this)
        }
        pendingLoads.add(adBridge)

        // A load that joins a request holding an ad replays it through onAdLoaded at once, so the
        // new floor is tested; otherwise it waits for the response.
        adUnitRequest?.let {
            val loadedAd = this.loadedAd
            lock.unlock()
            if (loadedAd != null) {
                onAdLoaded(it, loadedAd)
            } else if (MediationAdContentFactory.isDebug()) {
                MediationLog.log(adBridge, "(D) Wait to load response", 2)
            }
            return
        }

        // Create new ad request
        val request = try {
            MediationAdContentFactory.createAdUnitRequest(adFormat)
        } catch (e: Throwable) {
            lock.unlock()
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                0, e.message
            )
            return
        }
        // Stored before unlocking, so a concurrent load joins this request rather than creating a
        // second one.
        adUnitRequest = request
        lock.unlock()

        // Set config info if provided
        requestInfo?.let {
            (request as? MediationBannerAdRequest)?.bannerSize = it
        }

        // Load new ad
        if (MediationAdContentFactory.isDebug()) {
            MediationLog.log(adBridge, "(D) Init and load core ad (size $requestInfo)", 3)
        }
        request.setSourceId(33)
        request.loadWithCallback(this)
    }

    /**
     * Called when another source won. A bid ad is told of the loss with the winner's price and
     * network, and any other ad is destroyed. Clearing loadedAd hands the ad back only once, and
     * failures are only logged.
     */
    fun reportLoss(cpm: Double, networkId: Int) {
        if (adApplied) {
            MediationLog.log(this, "Loaded not core ad, but core applied to second place", 3)
            return
        }
        val ad = loadedAd
        loadedAd = null
        if (ad == null) {
            if (MediationAdContentFactory.isDebug()) {
                MediationLog.log(this, "(D) Core adapter failed ${lastError?.message}", 3)
            }
            return
        }
        runCatching {
            if (ad is MediationAdBid) {
                ad.notifyLoss(102, cpm, networkId)
            } else {
                ad.destroy()
            }
        }.onFailure {
            MediationLog.log(this, "Notice loss ${Log.getStackTraceString(it)}", 6)
        }
        if (MediationAdContentFactory.isDebug()) {
            MediationLog.log(this, "(D) Core adapter loss", 2)
        }
    }

    /**
     * The first attempt parses as is, and the second treats a comma as the decimal point. A return
     * inside runCatching leaves the whole function, so the first parse that succeeds wins, and
     * null or unparsable text gives null.
     */
    private fun parsePrice(text: String?): Double? {
        if (text != null) {
            runCatching {
                return text.toDouble()
            }
            runCatching {
                return text.replace(',', '.').toDouble()
            }
        }
        return null
    }

    private fun notifyNoFill(list: List<AdTranslator>) {
        for (translator in list) {
            translator.onLoadFailed(AdError2.NO_FILL)
        }
    }

    /**
     * Walks the queue from its head and drops finished translators. Those with a floor above the
     * ad's price are collected for no fill, and the first at or below it is chosen. For example,
     * with an ad at 1.0 and floors [2.0, 0.5], the first gets no fill and the second is chosen.
     */
    override fun onAdLoaded(request: MediationAdUnitRequest, ad: MediationAd) {
        lock.lock()
        adLoader = null
        loadedAd = ad

        // Skip all pending loads below the floor CPM
        val floodSkipped = ArrayList<AdTranslator>(pendingLoads.size)
        var foundAdTranslator: AdTranslator? = null
        while (pendingLoads.isNotEmpty()) {
            val translator = pendingLoads.removeFirst()
            if (translator.isFinished()) {
                continue
            }
            if (ad.costPerMille < translator.floorPrice()) {
                if (MediationAdContentFactory.isDebug()) {
                    MediationLog.log(translator, "(D) Skip load ad bellow floor", 2)
                }
                floodSkipped.add(translator)
            } else {
                foundAdTranslator = translator
                break
            }
        }

        // With no match, loadedAd and adUnitRequest stay set, so later loads replay this ad
        // against their own floors.
        if (foundAdTranslator == null) {
            lock.unlock()
            notifyNoFill(floodSkipped)
            return
        }

        // Load content of a bid ad first, otherwise deliver the loaded ad
        if (ad is MediationAdBid) {
            // Cleared so loads that join during the content load wait instead of replaying the
            // bid.
            loadedAd = null
            // Put back at the head so the content result is matched to it first.
            pendingLoads.addFirst(foundAdTranslator)
            val bidRequest = MediationAdContentFactory.createContentRequest(ad, this, request)
            adUnitRequest = bidRequest
            lock.unlock()

            if (MediationAdContentFactory.isDebug()
                && MediationLog.isLoggable(foundAdTranslator, Log.DEBUG)) {
                MediationLog.log(
                    foundAdTranslator,
                    ad.sourceName + ": (D) Select loaded bid and try load ad content",
                    Log.DEBUG
                )
            }

            runCatching {
                ad.loadContent(bidRequest, 0.001, 14)
            }.onFailure { error ->
                onAdFailedToLoad(request, AdError2(error.message))
            }
        } else {
            // Marked applied, and the queue detached, under the lock before delivery.
            adApplied = true
            adUnitRequest = null
            val remaining = pendingLoads
            pendingLoads = ArrayDeque(2)
            lock.unlock()
            deliverAd(foundAdTranslator, ad, false, request)

            // Deliver this ad to all pending loads
            while (remaining.isNotEmpty()) {
                val translator = remaining.removeFirst()
                if (!translator.isFinished()) {
                    deliverAd(translator, ad, true, request)
                }
            }
        }
        // Below-floor translators hear of no fill only after the winner is handled, in both
        // branches.
        notifyNoFill(floodSkipped)
    }

    private fun deliverAd(translator: AdTranslator, ad: MediationAd, loss: Boolean, request: MediationAdUnitRequest) {
        if (MediationAdContentFactory.isDebug()
            && MediationLog.isLoggable(translator, Log.DEBUG)) {
            MediationLog.log(
                translator,
                ad.sourceName + ": (D) Loaded ad content",
                Log.DEBUG
            )
        }
        translator.setSecondPlace(loss)

        // View formats also get the request as a banner request.
        if (adFormat.isAdView) {
            val info = request.asBannerAdRequest()
            translator.onAdViewLoaded(ad, info)
        } else {
            translator.onAdLoaded(ad)
        }
    }

    override fun onAdFailedToLoad(request: MediationAdUnitRequest, error: AdError2) {
        lock.lock()
        // The error is recorded and the request cleared under the lock, then every queued load is
        // failed.
        lastError = error
        adUnitRequest = null
        adLoader = null
        val oldList = pendingLoads
        pendingLoads = ArrayDeque(2)
        lock.unlock()

        notifyNoFill(oldList)
    }

    override fun onLoaderCreated(request: MediationAdUnitRequest, loader: MediationAdLoader?) {
        adLoader = loader
    }
}
