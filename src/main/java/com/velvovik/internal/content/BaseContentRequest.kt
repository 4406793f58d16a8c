/*
 * Carries one ad unit request from adapter lookup and unit id resolution through adapter
 * initialization, signal collection and ad loading, and delivers every outcome to callbacks held
 * only through WeakReference. Loading begins with loadWithCallback, which stores the callback and
 * initializes the adapter config. startLoad then picks the UI or background thread and runs
 * loadAd, which builds a format-specific loader through createLoader and starts it. Results return
 * through onAdLoaded, onFailed and onSuccess, which clear the matching callback. A cleared or
 * collected callback makes later results go to the main adapter's load queue instead. extraParams
 * is read and copied only under lock.
 */
package com.velvovik.internal.content

import ads.AdError
import android.content.ActivityNotFoundException
import android.util.Log
import com.velvovik.internal.CallbackRef
import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationAdapters
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.http.HttpRequestTask
import com.velvovik.internal.http.applyUserAgent
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.api.MediationAdSignalCallback
import com.velvovik.mediation.api.MediationInitAdCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdLoaderUI
import com.velvovik.mediation.core.MediationAdLoaderWork
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationMutableAdUnitRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.MainExecutor
import okhttp3.Request
import java.lang.ref.WeakReference

/**
 * The as*Request casts and createLoader assume the subclass also implements the format-specific
 * request interface. A failed cast inside createLoader is caught by loadAd and reported through
 * onFailed.
 */
internal abstract class BaseContentRequest(
    final override var format: AdFormat, casId: String
) : BaseAdRequest(casId), MediationAdUnitRequest, MediationInitAdCallback, MediationAdSignalRequest,
    MediationMutableAdUnitRequest, MediationAdContentRequest {

    /**
     * Cached by resolveAdapter and replaced by setSourceId.
     */
    var adapter: MediationAdapter? = null
    /**
     * Copied into a loaded ad whose own price is zero. It is also printed in the load debug line.
     */
    final override var costPerMille: Double = 0.0
    /**
     * Whether this is null decides the revenuePrecision (2 or 1) given to an ad that had no price.
     */
    final override var bidResponse: String? = null
    /**
     * Holds a WeakReference. A null result from getLoadCallback is treated on every path as
     * "request already finished or abandoned".
     */
    val loadCallbackRef = CallbackRef<Any>(null)
    /**
     * A live entry here means the request is in signal mode. onFailed and onSuccess serve this
     * callback before the load callback.
     */
    val signalCallbackRef = CallbackRef<Any>(null)
    /**
     * Empty means not yet resolved. checkUnitId fills it in, and loadAd and runUiLoader do nothing
     * while it stays empty.
     */
    final override var unitId: String = ""

    /**
     * The unit label wins, then the adapter tag, else an empty string. reportMissingUnitId looks
     * for the suffix "Bid" here.
     */
    override val sourceName: String
        get() = mediationUnit?.label ?: adapter?.logTag ?: ""

    open fun isRequestAllowed(request: BaseContentRequest): Boolean {
        return true
    }

    /**
     * performLoad runs on the new native content with this request as its argument, before the
     * unit, adapter, bid and price fields are copied across.
     */
    fun createNativeAdContent(): AdRequestBase {
        val content = AdRequestBase(AdFormat.NATIVE, casId)
        content.performLoad(this)
        content.unitId = unitId
        content.mediationUnit = mediationUnit
        content.adapter = adapter
        content.bidResponse = bidResponse
        content.costPerMille = costPerMille
        synchronized(lock) { content.extraParams = this.extraParams }
        return content
    }

    /**
     * Lookup order with format key B, native key N and key "id": first "B_N_id", then "B_Nid" for
     * ad views only, and finally "B_id", or "B_idmrec" when unique MREC is on. A hit on either
     * native key also turns this request into NATIVE.
     */
    fun loadUnitIdFromConfig(sourceConfig: AdapterInitRequest, key: String): Boolean {
        var value: Any? = null
        if (format != AdFormat.NATIVE) {
            val keyPrefix = "${format.configKey}_${AdFormat.NATIVE.configKey}"
            value = get("${keyPrefix}_${key}")
            if (value == null && format.isAdView && key == "id") {
                value = get("${keyPrefix}${key}")
            }
            // A native unit id configured for this format switches the request to native
            if (value != null) {
                format = AdFormat.NATIVE
            }
        }
        if (value == null) {
            var postfix = ""
            // The listed source ids default to 1 and all others to 0. A "uniq_mrec" value in the
            // config overrides that default, and the registry flag turns the feature off entirely.
            if (!AdapterRegistry.disableUniqueMrec && format == AdFormat.MEDIUM_RECTANGLE) {
                val isUniq = sourceConfig.getInt(
                    "uniq_mrec", when (sourceConfig.sourceId) {
                        1,
                        5,
                        11,
                        14,
                        16,
                        19,
                        20,
                        24,
                        27,
                        28,
                        29,
                        73 -> 1
                        else -> 0
                    }
                ) == 1

                if (isUniq) postfix = "mrec"
            }
            // get checks the mediation unit's info before the base request values.
            value = get("${format.configKey}_${key}${postfix}")
        }
        // On a miss, unitId is left as it was.
        if (value == null) return false
        unitId = value.toString()
        return true
    }

    /**
     * An already-set unitId returns at once. Sources that need no key take sourceName as their
     * unit id. Otherwise the network-specific key is tried first, then "id", and failure reports
     * through onFailed.
     */
    fun checkUnitId(sourceConfig: AdapterInitRequest): Boolean {
        if (unitId.isNotEmpty()) return true

        val sourceId = sourceConfig.sourceId
        // takeUnless yields null for the listed source ids, marking them as needing no configured
        // key.
        val requiredKey = "id".takeUnless {
            sourceId == 2 || sourceId == 7 || sourceId == 13 || sourceId == 26 || sourceId == 31 || sourceId == 33
        }
        if (requiredKey == null) {
            unitId = sourceName
            return true
        }

        // Network specific key of the unit id
        val marketKey = when (sourceId) {
            0 -> "AdUnit"
            1, 4, 10 -> "PlacementID"
            5 -> "zoneID"
            else -> null
        }
        // This return leaves checkUnitId itself, not just the lambda.
        marketKey?.let { if (loadUnitIdFromConfig(sourceConfig, it)) return true }

        if (loadUnitIdFromConfig(sourceConfig, requiredKey)) return true

        // When a network key exists, the error names it even though "id" was tried as well.
        reportMissingUnitId(marketKey ?: requiredKey)
        return false
    }

    /**
     * If the signal callback is still set after adapter.collectSignals returns, the adapter has
     * not answered synchronously. A timeout is then armed, because onSuccess and onFailed both
     * clear the callback.
     */
    private fun collectSignals(adapter: MediationAdapter, callback: MediationAdSignalCallback) {
        setSignalCallback(callback)
        timestamp = System.currentTimeMillis()
        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            MediationLog.log(
                this,
                "Collect signals [$unitId; ${if (MainExecutor.isMainThread()) "UI" else "BG"}]",
                Log.DEBUG
            )
        }

        try {
            adapter.collectSignals(this)
            if (signalCallbackRef.ref?.get() as MediationAdSignalCallback? != null) {
                // The config value is in seconds. The default 3 becomes 3000 ms, and a value of 5
                // becomes 5000 ms.
                val timeout = adapter.config.getInt("signal_timeout", 3).times(1000)
                // Cancels any earlier timeout first, so only one is pending.
                cancelTimeout()
                MainExecutor.schedule(timeout, this)
            }
        } catch (e: ActivityNotFoundException) {
            onFailed(AdError(0, "Required context (Activity) not found"))
        } catch (t: Throwable) {
            onFailed(ContentLoadException("Collect signals exception", t))
        }
    }

    /**
     * A live signal callback selects signal collection. Without one, the call falls through to a
     * normal load.
     */
    final override fun requestSignals() {
        val callback = signalCallbackRef.ref?.get() as MediationAdSignalCallback?
        if (callback != null) {
            startSignalCollection(callback)
            return
        }
        startLoad()
    }

    fun startSignalCollection(callback: MediationAdSignalCallback) {
        setSignalCallback(callback)
        val adapter = resolveAdapter() ?: return
        val work = Runnable { collectSignals(adapter, callback) }
        val config = adapter.config
        // "in_ui_signals" defaults to 1 only for source 10. A value of 1 runs collection on the
        // main thread, and anything else runs it on the background executor.
        if (config.getInt("in_ui_signals", if (config.sourceId == 10) 1 else 0) == 1) {
            MainExecutor.runOnMain(work)
        } else {
            MainExecutor.execute(work)
        }
    }

    final override fun asBannerAdRequest(): MediationBannerAdRequest {
        return this as MediationBannerAdRequest
    }

    final override fun asNativeAdRequest(): MediationNativeAdRequest {
        return this as MediationNativeAdRequest
    }

    final override fun asScreenAdRequest(): MediationScreenAdRequest {
        return this as MediationScreenAdRequest
    }

    /**
     * A lost callback is not treated as an error: the result goes to the load queue with no loader
     * and no error.
     */
    final override fun startLoad() {
        val callback = getLoadCallback()
        if (callback == null) {
            MediationLog.log(this, "Callback lost due loading process", Log.ERROR)
            notifyAdapterResult(null, null)
            return
        }
        val adapter = resolveAdapter() ?: return
        if (!checkUnitId(adapter.config)) return
        // When the main adapter finishes while an AdsLoader is still waiting for init, the loader
        // is reselected, the callback re-registered and the adapter re-initialized on the
        // executor.
        if (adapter is MainAdAdapter && callback is AdsLoader && callback.initPending) {
            MediationLog.log(callback, "Restart load process after Main adapter initialized", Log.VERBOSE)
            MainExecutor.execute {
                callback.selectLoader(adapter)
                setLoadCallback(callback)
                initializeAdapter()
            }
            return
        }

        val work = Runnable { loadSourceAd() }

        val format = format
        // "in_ui_load" is a bitmask of format flags, and the current format loads on UI only if
        // its flag bit is set. With source 10 the default is format.flag, so the test gives true.
        // For source 0 with NATIVE the default is 0, giving false.
        val isUILoad = with(adapter.config) {
            (getInt(
                "in_ui_load", when (sourceId) {
                    0, 28 -> if (format != AdFormat.NATIVE) format.flag else 0
                    2, 26 -> if (!format.isAdView) format.flag else 0
                    10 -> format.flag
                    else -> 0
                }
            ) and format.flag) == format.flag
        }

        if (isUILoad) {
            MainExecutor.runOnMain(work)
        } else {
            MainExecutor.execute(work)
        }
    }

    final override fun loadWithCallback(callback: MediationAdLoadCallback) {
        setLoadCallback(callback)
        initializeAdapter()
    }

    /**
     * Indexes 0, 5 and 6 all go through the banner request. Unknown indexes report an unsupported
     * format and return null.
     */
    open fun createLoader(adapter: MediationAdapter): MediationAdLoader? {
        return when (format.index) {
            0, 5, 6 -> adapter.loadAd(this as MediationBannerAdRequest)
            1 -> adapter.loadAd(this as MediationInterstitialAdRequest)
            2 -> adapter.loadAd(this as MediationRewardedAdRequest)
            3 -> adapter.loadAd(this as MediationAppOpenAdRequest)
            4 -> adapter.loadAd(this as MediationNativeAdRequest)
            else -> {
                reportUnsupportedFormat()
                null
            }
        }
    }

    /**
     * Runs on the main thread and converts loader exceptions into onFailed. Nothing is loaded
     * while unitId is empty.
     */
    private fun runUiLoader(request: BaseContentRequest, loader: MediationAdLoader) {
        try {
            if (request.unitId.length > 0) {
                (loader as MediationAdLoaderUI).loadAd(request)
            }
        } catch (e: ActivityNotFoundException) {
            request.onFailed(AdError(0, "Required context (Activity) not found"))
        } catch (t: Throwable) {
            request.onFailed(ContentLoadException("Loader UI exception", t))
        }
    }

    /**
     * Any throw from loadAd reaches onFailed instead of the executor.
     */
    private fun loadSourceAd() {
        try {
            loadAd(null)
        } catch (t: Throwable) {
            onFailed(ContentLoadException("Load source ad failed", t))
        }
    }

    /**
     * Re-checks the callback because it may have been collected while the work was queued.
     */
    fun loadAd(options: Any?) {
        if (unitId.isEmpty()) return
        if (getLoadCallback() == null) {
            MediationLog.log(this, "Callback lost due loading process", Log.ERROR)
            notifyAdapterResult(null, null)
            return
        }
        val adapter = resolveAdapter() ?: return
        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            val price = AdServices.priceFormat.format(costPerMille)
            val thread = if (MainExecutor.isMainThread()) "UI" else "BG"
            // Shows at most 40 characters of the bid, with newlines removed and "..." appended.
            val bid = bidResponse?.let { it.take(40).replace("\n", "") + "..." } ?: ""
            MediationLog.log(this, "Load Ad [$unitId; \$$price; $thread; $bid]", Log.DEBUG)
        }
        // Starting point for getElapsedTime in the loaded and signal logs.
        timestamp = System.currentTimeMillis()
        val loader = try {
            createLoader(adapter)
        } catch (e: ActivityNotFoundException) {
            onFailed(AdError(0, "Required context (Activity) not found"))
            return
        } catch (t: Throwable) {
            onFailed(ContentLoadException("Adapter loader exception", t))
            return
        }
        // The callback hears about the loader even when it is null, before the early return.
        getLoadCallback()?.onLoaderCreated(this, loader)
        if (loader == null) return
        // A loader may match several of these checks. Work loading runs inline, while UI loading
        // is posted to the main thread.
        if (loader is MediationAd) {
            applyAdInfo(loader)
        }
        if (loader is MediationAdLoaderWork) {
            try {
                loader.load(this)
            } catch (e: ActivityNotFoundException) {
                onFailed(AdError(0, "Required context (Activity) not found"))
                return
            } catch (t: Throwable) {
                onFailed(ContentLoadException("Loader Work exception", t))
                return
            }
        }
        if (loader is MediationAdLoaderUI) {
            MainExecutor.runOnMain { runUiLoader(this, loader) }
        }
    }

    abstract fun performLoad(request: BaseContentRequest)

    fun reportUnsupportedFormat() {
        // Code 10 is one onFailed may rewrite into an "Invalid configuration" message.
        onFailed(AdError(10, "Format not implemented"))
    }

    final override fun onInitError(error: AdError) {
        onFailed(error)
    }

    /**
     * Fills a missing unit id on the ad. An ad tagged with source 33 gets the unit's source id
     * instead, or the adapter config's id when there is no unit.
     */
    fun applyAdInfo(ad: MediationAd) {
        ad.apply {
            if (unitId.isEmpty()) {
                unitId = this@BaseContentRequest.unitId
            }
            if (sourceId == 33) {
                val unit = mediationUnit
                if (unit != null) {
                    sourceId = unit.source.id
                } else {
                    adapter?.let { sourceId = it.config.sourceId }
                }
            }
        }
    }

    /**
     * Does nothing without a main adapter. Ad view formats share slot 0, and every other format
     * uses its own index. The LoadQueue is created on first use.
     */
    fun notifyAdapterResult(loader: AdsLoader?, error: AdError?) {
        val mainAdapter = AdapterRegistry.getMainAdapter(context) ?: return
        // All ad view formats share one tracker
        val index = if (format.isAdView) 0 else format.index
        var tracker = mainAdapter.loadSlots[index]
        if (tracker == null) {
            tracker = LoadQueue()
            mainAdapter.loadSlots[index] = tracker
        }
        tracker.onRequestCompleted(this, error, loader)
    }

    // Nothing to release here
    protected fun finalize() {}

    /**
     * The callback's tag wins. Otherwise the tag reads like "<format label> > <adapter tag>".
     */
    final override val logTag: String
        get() {
            val tag = getLoadCallback()?.logTag
            if (tag != null) {
                return tag
            }
            return format.label + " > " + (adapter?.logTag ?: "(Adapter not set)")
        }

    final override fun getPlacement(): String? {
        return getString("cas_placement")
    }

    fun getLoadCallback() = loadCallbackRef.ref?.get() as MediationAdLoadCallback?

    fun setLoadCallback(callback: MediationAdLoadCallback?) {
        // Passing null clears the reference, which later paths read as a finished request.
        loadCallbackRef.ref = if (callback != null) WeakReference(callback) else null
    }

    final override fun setSourceId(sourceId: Int) {
        // The main adapter serves source 33
        if (sourceId == 33) {
            mediationUnit = AdapterRegistry.mainInfo
            adapter = AdapterRegistry.getMainAdapter(context)
            unitId = "Core"
            return
        }
        // Keeps the current adapter and unit when the source is unchanged.
        if (adapter?.config?.sourceId == sourceId) return
        // With the unit cleared, get falls back to the base request values.
        mediationUnit = null
        adapter = AdNetwork.getNetworkById(sourceId).getAdapter(true)
    }

    /**
     * A null from withCasId ends the call with no error report. extraParams is copied into the
     * init request under lock before retryInit.
     */
    fun initializeAdapter() {
        val adapter = resolveAdapter() ?: return

        if (!checkUnitId(adapter.config)) return

        try {
            val initRequest = adapter.config.withCasId(casId, this) ?: return

            // Only fills in a unit that is missing, never replacing an existing one.
            if (adapter.config.sourceUnit == null) {
                adapter.config.sourceUnit = mediationUnit
            }

            synchronized(lock) {
                extraParams?.forEach { param -> initRequest.put(param.key, param.value) }
            }

            initRequest.retryInit()
        } catch (t: Throwable) {
            onFailed(ContentLoadException("Initialize adapter exception", t))
        }
    }

    fun reportMissingUnitId(requiredField: String) {
        // A source whose name ends in "Bid" gets a distinct message. Both messages use code 10.
        val error = if (sourceName.endsWith("Bid")) {
            "${format.label} Unit for Bidding Ad not supported"
        } else {
            "Required ${format.label} Unit Id not set for key '$requiredField'"
        }
        onFailed(AdError(10, error))
    }

    /**
     * In signal mode the signal callback is cleared before it is called, and anything it throws is
     * logged only. In load mode a missing callback sends the result to the load queue instead.
     */
    final override fun onFailed(error: AdError) {
        val signalCallback = signalCallbackRef.ref?.get() as MediationAdSignalCallback?
        if (signalCallback != null) {
            super.onFailed(error)
            setSignalCallback(null)
            try {
                signalCallback.onSignalsFailed(error)
            } catch (t: Throwable) {
                MediationLog.log(this, "Signal failure " + Log.getStackTraceString(t), Log.ERROR)
            }
            return
        }

        super.onFailed(error)

        val callback = getLoadCallback()
        if (callback == null) {
            MediationLog.log(this, "Ad load failure after request completed", Log.ERROR)
            notifyAdapterResult(null, null)
            return
        }
        // Code 8 keeps the load callback registered. Every other code clears it.
        if (error.code != 8) {
            setLoadCallback(null)
        }

        // The loss notice is sent only when the auction macro was resolved
        getExtraValue("cas_loss_url")?.toString()?.takeIf { !it.contains("\${AUCTION_LOSS}") }?.let { url ->
            MediationLog.log(this, "Loss notice on load content failed", Log.VERBOSE)
            HttpRequestTask(
                Request.Builder().url(url).applyUserAgent(), this
            ).run()
        }

        try {
            var failure = error
            val unit = mediationUnit
            // Code 10 errors from a unit whose source is not 33 and whose label does not start
            // with "Core" are reworded to name the source's display name.
            if (unit != null && error.code == 10 && unit.source.id != 33
                && !unit.label.startsWith("Core")
            ) {
                val source = unit.source.displayName
                failure = AdError(
                    10,
                    "Invalid configuration $source: ${error.message}" +
                            " Please contact support with CAS ID for assistance."
                )
            }
            callback.onAdFailedToLoad(this, failure)
        } catch (t: Throwable) {
            MediationLog.log(this, "Load failure " + Log.getStackTraceString(t), Log.ERROR)
        }
    }

    final override fun onSuccess(signal: String) {
        // Cancelled before anything else, so a late timeout cannot fire after success.
        cancelTimeout()
        val signalCallback = signalCallbackRef.ref?.get() as MediationAdSignalCallback?
        if (signalCallback != null) {
            // Cleared before the callback runs, so a reentrant failure or result finds no signal
            // callback.
            setSignalCallback(null)

            if (MediationLog.isLoggable(this, Log.DEBUG)) {
                MediationLog.log(
                    this,
                    "Signals [${getElapsedTime()} ms]: ${signal.replace('\n', ' ')}",
                    Log.DEBUG
                )
            }
            try {
                signalCallback.onSignalsCollected(signal)
            } catch (t: Throwable) {
                MediationLog.log(this, "Signal success " + Log.getStackTraceString(t), Log.ERROR)
            }
        } else {
            MediationLog.log(this, "Collect signals success but callback is lost", Log.WARN)
        }
    }

    fun setSignalCallback(callback: MediationAdSignalCallback?) {
        signalCallbackRef.ref = if (callback != null) WeakReference(callback) else null
    }

    final override fun get(key: String): Any? {
        // A null from the unit's info falls through to the base lookup.
        return mediationUnit?.getInfo(key) ?: super.get(key)
    }

    /**
     * Returns the cached adapter or takes one from the unit's source. No adapter, or the
     * unavailable sentinel, reports through onFailed (code 7 for the sentinel) and returns null.
     */
    fun resolveAdapter(): MediationAdapter? {
        adapter?.let { return it }
        val resolved = mediationUnit?.source?.getAdapter(true)
        if (resolved == null) {
            onFailed(ContentLoadException("Not set required info to load ad", Error()))
            return null
        }
        if (resolved === MediationAdapters.unavailable) {
            onFailed(AdError(7))
            return null
        }
        adapter = resolved
        return resolved
    }

    final override fun onAdLoaded(ad: MediationAd, request: MediationAdUnitRequest?) {
        cancelTimeout()
        applyAdInfo(ad)

        val callback = getLoadCallback()
        if (callback == null) {
            // An empty unitId logs at DEBUG as an already destroyed loader. Otherwise it logs at
            // ERROR as a lost instance. Either way the ad is destroyed and the load queue
            // notified.
            val logLevel = if (this.unitId == "") {
                Log.DEBUG
            } else {
                Log.ERROR
            }
            val reason = if (logLevel == Log.DEBUG) {
                "The request was successful, but the loader has already been destroyed."
            } else "The ad content has been loaded, but the ad instance has been lost." +
                    " Please make sure that destroy() is called for each created ad instance."

            if (MediationLog.isLoggable(this, logLevel)) {
                val adName = ad.sourceName
                MediationLog.log(this, "$adName: $reason", logLevel)
            }

            try {
                ad.destroy()
            } catch (t: Throwable) {
                MediationLog.log(this, "On Destroy ad " + Log.getStackTraceString(t), Log.ERROR)
            }
            notifyAdapterResult(null, null)
            return
        }

        (getExtraValue("cas_bid_crid") as? String)?.let {
            // A creative id from the bid extras is used only when the ad has none.
            if (ad.creativeId == null) {
                ad.creativeId = it
            }
        }

        synchronized(lock) {
            val extraParams = extraParams
            // Extra params are merged into existing ad extras under the same lock.
            if (!extraParams.isNullOrEmpty()) {
                ad.extras?.let { content ->
                    for ((key, value) in extraParams) {
                        content.put(key, value)
                    }
                }
            }

            mediationUnit?.let { unit ->
                if (ad.extras == null && ad !is MediationAdBid) {
                    val mutations = extraParams?.takeIf { it.isNotEmpty() }?.let { HashMap(it) }
                    ad.extras = if (unit.source.id == ad.sourceId) {
                        ContentRequest(
                            mutations, unit.label, "cas", unit.source
                        )
                    } else {
                        // The ad was served by another source than the mediation unit
                        val lostNetwork = AdNetwork.getNetworkById(ad.sourceId)
                        ContentRequest(mutations, "Lost", "cas", lostNetwork)
                    }
                }
            }
        }

        // The request price is used only for a non-bid ad reporting 0.0 with nonzero precision.
        // Precision is then 2 without a bid response and 1 with one.
        if (ad.costPerMille == 0.0 && ad.revenuePrecision != 0
            && ad !is MediationAdBid
        ) {
            ad.costPerMille = costPerMille
            ad.revenuePrecision = if (bidResponse == null) 2 else 1
        }

        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            val elapsed = getElapsedTime()
            // A negative elapsed time is printed as "After timeout".
            val time = if (elapsed < 0L) "After timeout" else "$elapsed ms"
            val note = if (ad is MediationAdBid) "Bid " else "Content loaded "
            val income = AdServices.priceFormat.format(ad.costPerMille)
            MediationLog.log(
                this,
                "${ad.sourceName}: $note\$$income [$time]",
                Log.DEBUG
            )
        }

        // Cleared before notifying, so later results for this request find no callback. The given
        // request is forwarded when present, else this request.
        setLoadCallback(null)
        callback.onAdLoaded(request ?: this, ad)
    }
}
