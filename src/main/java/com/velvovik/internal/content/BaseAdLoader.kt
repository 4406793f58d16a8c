/*
 * Drives one ad request from a load call to a loaded ad or a reported failure, for any ad format.
 * loadAd checks state, records the format and banner flags, picks a network through selectLoader
 * and hands itself to the adapter's LoadQueue slot. Results come back through onAdLoaded and
 * onAdFailedToLoad, which update the loaded, loading, adLoader and loadTask fields and then either
 * deliver the outcome or schedule a retry. Delivery goes through deliverResult to the request and
 * through MainExecutor to the subclass's onAdReady and onLoadFailed. startLoad, scheduleLoad and
 * scheduleReload are the entry points for manual, queued and timed reloads.
 */
package com.velvovik.internal.content

import android.content.Context
import android.util.Log
import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.internal.main.AdConfig
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.EmptyMediationLoader
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.internal.services.AdEvent
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.services.PrefsHelper
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.CASJob
import com.velvovik.sdk.base.MainExecutor
import com.cleversolutions.ads.android.CAS
import ads.AdError
import java.lang.ref.WeakReference

internal abstract class BaseAdLoader(context: Context?, val request: AdRequestBase)
    : MediationAdLoadCallback {

    // Load mode: 0 - manual, 1 - auto, 2 - reload, 3 - retry after failure, 5 - inside the failure callback
    var loadMode = 0
    /**
     * Holds the caller's context only until the next loadAd, which passes it to AdServices and
     * then clears it.
     */
    protected var context: Context? = context

    var loaded = false
        private set
    var loading = false
    var initPending = true
    var loadTask: CASJob? = null
    var adLoader: MediationAdLoader? = null
    private var retryCount = 0
    /**
     * Banners reload automatically unless the tagged audience setting equals 5; other formats
     * start with auto reload off.
     */
    var autoReload = request.format.isBanner
            && CAS.settings.getTaggedAudience() != 5

    open val uptime: Int get() = AdServices.uptime()

    abstract fun onLoadFailed(error: AdError)

    abstract fun onAdReady(ad: MediationAd)

    open fun loadAd(format: AdFormat) {
        // A second call while a load is pending or an ad is already held is ignored, so each
        // loader tracks at most one ad.
        if (loading || loaded) {
            log("Loading Ad in progress, please wait for the load response", Log.DEBUG)
            return
        }

        if (request.casId.isEmpty()) {
            onAdFailedToLoad(request, AdError(
                10,
                "The CAS ID cannot be empty. You can use" +
                        " `BuildConfig.APPLICATION_ID` to set CAS ID for your application" +
                        " or `CAS.TEST_ID` to test integration."
            ))
            return
        }

        loadTask?.cancel()
        loadTask = null
        loading = true
        // Switching formats clears the chosen unit and source name, so the branch below runs
        // selectLoader again for the new format.
        if (request.format !== format) {
            request.mediationUnit = null
            request.sourceName = ""
            request.format = format
        }

        // The context is attached only while init is still pending, and the field is cleared
        // afterwards so the loader keeps no reference to it.
        if (initPending) context?.let { AdServices.attachContext(it) }
        context = null

        if (AdServices.contextService.application() == null) {
            onAdFailedToLoad(request, AdError("Application context not found"))
            return
        }
        val adapter = AdapterRegistry.getOrCreate(request.casId)
        // A network is chosen again while the SDK is uninitialized or no unit is set, so a request
        // first sent before init moves off the main fallback once init completes.
        if (initPending || request.mediationUnit == null) {
            val bannerRequest = request as? MediationBannerAdRequest
            if (format.isBanner && bannerRequest != null) {
                val template = bannerRequest.getBannerSize()
                val bannerSize = bannerRequest.getBannerSizeType()
                // The flags combine a shape part and a size part with OR. For example, a compact
                // template with size type 0 gives 8 or 1 = 9, and a wide template with size type 3
                // gives 48 or 0 = 48.
                PrefsHelper.saveBannerFlags(AdServices.prefs(), when {
                    template.isCompact -> 8
                    template.isWide -> {
                        when (bannerSize) {
                            3 -> 48
                            else -> 32
                        }
                    }

                    else -> 0
                } or when (bannerSize) {
                    0 -> 1
                    1 -> 2
                    2 -> 4
                    else -> 0
                }, request.casId)
            } else {
                PrefsHelper.saveFormat(
                    AdServices.prefs(), format.name,
                    request.casId
                )
            }
            selectLoader(adapter)
        }
        if (adapter.initializer == null) {
            AdServices.log("Ad load was called before CAS SDK initialization started", Log.WARN)
        }
        // All banner sizes share slot 0, and other formats use their own index, so loads in the
        // same slot go through one LoadQueue.
        val i = if (format.isBanner) 0 else format.index
        var loadSlot = adapter.loadSlots[i]
        if (loadSlot == null) {
            loadSlot = LoadQueue()
            adapter.loadSlots[i] = loadSlot
        }
        loadSlot.startLoad(this, adapter)
    }

    fun scheduleLoad() {
        MainExecutor.post { runLoad(this@BaseAdLoader) }
    }

    /**
     * Reads the format when the posted task runs, not when it was posted, so a format change made
     * in between is used.
     */
    private fun runLoad(loader: BaseAdLoader) {
        loader.loadAd(loader.request.format)
    }

    open fun startLoad(context: Context?, mode: Int) {
        // loadMode is 5 only while deliverFailure is running the failure callback, so a load
        // started from inside onLoadFailed is refused.
        if (loadMode == 5) {
            log(
                "Loading a new ad directly from the onAdFailedToLoad() callback is not supported." +
                        " Please implement controlled retry logic to prevent continuous failed ad requests," +
                        " especially in cases of poor or limited network connectivity.", Log.ERROR
            )
            return
        }

        loadMode = mode
        var delay = uptime
        // When uptime is over 60000 ms, the excess is the wait. For example, an uptime of 90000
        // waits 30000 ms for an auto reload. Without auto reload it fails with code 11, and the
        // logged minutes use integer division, so 30000 ms shows as 0.
        if (delay > 60000) {
            if (autoReload) {
                delay -= 60000
                if (!loaded) {
                    log("Wait of automatic load ad after $delay ms", Log.DEBUG)
                    loadTask?.cancel()
                    loadTask = MainExecutor.schedule(delay, ReloadTask(WeakReference(this)))
                }
            } else {
                log(
                    "Load ad will be available in ${(delay - 60000) / 60000} minutes",
                    Log.DEBUG
                )
                scheduleFailure(AdError(11))
            }
            return
        }

        // A null context leaves any previously stored context in place.
        if (context != null) {
            this.context = context
        }
        log("Load ad instance [Mode $mode]", Log.DEBUG)
        scheduleLoad()
    }

    open fun selectLoader(mainAdapter: MainAdAdapter) {
        // Until the main adapter reports it is initialized, every request goes through the main
        // adapter under the source name "Main".
        initPending = !mainAdapter.isInitialized()
        if (initPending) {
            log("Ads has not been initialized yet", Log.DEBUG)
            request.mediationUnit = AdapterRegistry.mainInfo
            request.adapter = mainAdapter
            request.sourceName = "Main"
            return
        }
        // The loop repeats only when the first cached core unit has no integrated adapter. That
        // unit is passed to handleMediationInfo, and the cache is read again. It ends when a
        // usable adapter is found or no unit is left.
        while (true) {

            val mainMediator = mainAdapter.mainMediator
            val format = request.format
            // The per-format unit list is read and filled under the mediator lock. The first
            // request stores the list even when it is empty, so later calls see a cached empty
            // list and get null.
            val waterfall: MediationInfoData? = synchronized(mainMediator.lock) {
                val cached = mainMediator.selectedUnits[format.index]
                if (cached != null) {
                    cached.firstOrNull()
                } else {
                    // First request for this format: keep only weighted core units
                    val units = ArrayList<MediationInfoData>()
                    mainMediator.selectedUnits[format.index] = units
                    val weights = mainMediator.config.prices[format.index]
                    if (weights != null && weights.isNotEmpty()) {
                        weights.forEachIndexed { index, weight ->
                            if (weight > 0f) {
                                val unit = mainMediator.config.units.getOrNull(index)
                                if (unit != null && unit.label.contains("Core")) {
                                    units.add(unit)
                                }
                            }
                        }
                        units.firstOrNull()
                    } else {
                        null
                    }
                }
            }

            // With no core unit, a subclass's findMediationUnit can pick a direct network.
            // Otherwise the request falls back to the main adapter.
            if (waterfall == null) {
                val unit = findMediationUnit(mainAdapter.mainMediator.config)
                if (unit != null) {
                    request.mediationUnit = unit
                    request.adapter = unit.network.getAdapter(true)
                    log(
                        "Select direct ${unit.network.name} loader",
                        Log.VERBOSE
                    )
                    return
                }

                request.mediationUnit = AdapterRegistry.mainInfo
                request.adapter = mainAdapter
                request.sourceName = "Main"
                return
            }
            val network = waterfall.network
            val adapter = network.getAdapter(true)
            if (adapter !== EmptyMediationLoader) {
                log(
                    "Select core ${waterfall.network.name} loader",
                    Log.DEBUG
                )
                AdapterRegistry.currentCAS = request.casId
                request.mediationUnit = waterfall
                request.adapter = adapter
                request.sourceName = ""
                                return
            }
            log(
                "Ads configuration requires integration of ${network.name} adapter version ${network.version}." +
                        " Please contact your account manager for support.", Log.WARN
            )
            mainMediator.handleMediationInfo(request.format, waterfall)
        }
    }

    /**
     * The base loader has no direct unit, so only subclasses that override this bypass the main
     * adapter.
     */
    open fun findMediationUnit(config: AdConfig): MediationInfoData? {
        return null
    }

    open fun deliverResult(error: AdError?) {
        request.notifyAdapterResult(this, error)
    }

    fun deliverFailure(error: AdError) {
        // Marks the failure callback as running, so startLoad rejects reentry. Afterwards the mode
        // returns to 0 unless the callback changed it.
        loadMode = 5
        try {
            // Exceptions from the subclass callback are logged and swallowed, so the mode reset
            // below still runs.
            onLoadFailed(error)
        } catch (ex: Throwable) {
            log("On Ad Failed " + Log.getStackTraceString(ex), Log.ERROR)
        }
        if (loadMode == 5) loadMode = 0
    }

    fun scheduleFailure(error: AdError) {
        MainExecutor.runOnMain { deliverFailure(error) }
    }

    override fun onAdLoaded(unitRequest: MediationAdUnitRequest, ad: MediationAd) {
        loadTask?.cancel()
        // A bid is not a finished ad. Its content is loaded next, and that content load calls back
        // into this loader as the callback.
        if (ad is MediationAdBid) {
            if (isLoggable(Log.VERBOSE)) {
                log(
                    "${ad.sourceName}: Loaded bid, init load ad content",
                    Log.VERBOSE
                )
            }
            (unitRequest as BaseContentRequest).performLoad(request)
            // This local shadows the request property, so the catch below reports the failure
            // against the content request.
            val request = MediationAdContentFactory.create(ad, this, unitRequest)
            try {
                ad.loadContent(request, 0.0, 33)
            } catch (ex: Throwable) {
                onAdFailedToLoad(request, ContentLoadException("Load ad content", ex))
            }
            return
        }

        // Only a real content ad reaches here. It marks the loader loaded, clears loading, and
        // notifies the request before the delayed ready callback.
        adLoader = null
        loaded = true
        loading = false
        deliverResult(null)

        val showDelay = uptime
        if (showDelay > 0) {
            log("Wait of loaded callback after $showDelay ms", Log.DEBUG)
        }
        // LoadedTask holds the loader weakly and runs after the current uptime delay, stored in
        // loadTask so a later failure or load can cancel it.
        loadTask = MainExecutor.postDelayed(showDelay, LoadedTask(WeakReference(this), ad))
    }

    final override fun onAdFailedToLoad(unitRequest: MediationAdUnitRequest, error: AdError) {
        log("Failed: $error", Log.WARN)
        loading = false
        // With error code 8 the current adLoader is kept. For any other code it is destroyed and
        // cleared.
        if (error.code != 8) {
            try {
                (adLoader as? MediationAd)?.destroy()
            } catch (ex: Throwable) {
                log("On Destroy ad " + Log.getStackTraceString(ex), Log.ERROR)
            }
            adLoader = null
        }
        loadTask?.cancel()
        loadTask = null

        val request = request
        val adapter = AdapterRegistry.find(unitRequest.getCasId())

        // Analytics
        adapter?.mainMediator?.createEvent(1)?.let { event ->
            event.setFormat(request.format)
            event.params.writeKey("error_code")
            event.params.writeInt(error.code)

            val elapsed = request.getElapsedTime()
            event.params.writeKey("latency")
            event.params.writeLong(elapsed)
            // Only modes 0 to 3 are reported, as M, A, R and I. Other modes write no load_mode
            // key.
            when (loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }?.let { mode ->
                event.params.writeKey("load_mode")
                event.params.writeString(mode)
            }

            MainExecutor.sendEvent(event)
        }

        val errorCode = error.code
        var failureEventID = 0
        when (errorCode) {
            // For codes 2 and 6, when the content request has a unit, the selection is cleared and
            // the retry is posted to fallbackFailure. The subclass is not told about this failure.
            2, 6 -> {
                val unit = (unitRequest as? BaseContentRequest)?.mediationUnit
                if (unit != null) {
                    request.mediationUnit = null
                    request.adapter = null
                    request.bidResponse = null

                    val format = request.format
                    MainExecutor.post {
                        fallbackFailure(unit, adapter, format, error, this)
                    }
                    return
                }
            }

            // These codes reset the auto reload backoff, so the next scheduleReload starts again
            // at its base delay.
            1, 7 -> retryCount = 0

            8, 9 -> {}

            10 -> {
                if (unitRequest.sourceName.contains("Core")) {
                    failureEventID = 4
                }
            }

            else -> {
                // Any other code gives event 8 if a bid response was present, or 16 for a content
                // load exception. Otherwise no failure event is sent.
                failureEventID = if (unitRequest.bidResponse != null) {
                    8
                } else if (error is ContentLoadException) {
                    16
                } else 0
            }
        }

        // With a failure event and a known unit, the event is sent, the selection is cleared and a
        // retry load is queued. The caller does not see this failure.
        if (failureEventID != 0) {
            val contentRequest = unitRequest as? BaseContentRequest
            val unit = contentRequest?.mediationUnit
            if (contentRequest != null && unit != null) {
                val event = AdEvent(
                    failureEventID,
                    contentRequest.casId,
                    request.format,
                    unit,
                    error
                )
                MainExecutor.sendEvent(event)
                request.mediationUnit = null
                request.adapter = null
                request.bidResponse = null
                loadMode = 3
                scheduleLoad()
                return
            }
        }
        // Otherwise the failure is final: a backoff reload is scheduled if enabled, then the
        // request and the subclass callback are notified.
        if (autoReload) scheduleReload()
        deliverResult(error)
        scheduleFailure(error)
    }

    final override fun onLoaderCreated(request: MediationAdUnitRequest, adLoader: MediationAdLoader?) {
        this.adLoader = adLoader
    }

    fun scheduleReload() {
        // Stops after retryCount passes 50 or once an ad is loaded.
        if (retryCount > 50 || loaded) return
        val mediation = AdapterRegistry.find(request.casId)
        // The delay grows linearly with each retry. With the default reload_delay_sec of 6, the
        // first retry waits 6000 ms, the second 12000 ms and the tenth 60000 ms.
        val offset = (mediation?.config?.getInt("reload_delay_sec", 6) ?: 6) *
                1000 * (++retryCount)
        if (!loaded) {
            log("Wait of automatic load ad after $offset ms", Log.DEBUG)
            loadTask?.cancel()
            loadTask = MainExecutor.schedule(
                offset, ReloadTask(WeakReference(this))
            )
        }
    }

    override val logTag: String
        get() = request.format.label

    private fun fallbackFailure(
        info: MediationInfoData, adapter: MainAdAdapter?,
        format: AdFormat, error: AdError, loader: BaseAdLoader
    ) {
        // A failed core unit goes back to the mediator. For other units, the format's controller
        // penalizes both its waterfall and bidding lists by the network's penaltyUnits, unless
        // that is 0.
        if (info.label.contains("Core")) {
            adapter?.mainMediator?.handleMediationInfo(format, info)
        } else if (adapter != null) {
            adapter.loadControllers[format.index]?.let { controller ->
                val units = info.network.penaltyUnits
                if (units != 0) {
                    controller.penalizeUnits(controller.waterfall, units, error)
                    controller.penalizeUnits(controller.bidding, units, error)
                }
            }
        }
        // The retry runs in mode 3 with the format captured at failure time.
        loader.loadMode = 3
        loader.loadAd(format)
    }
}
