/*
 * Adapts the mediation SDK's ad loading to the Google Mobile Ads mediation callback for one ad id
 * and format. load checks the bridge state and the floor from the server parameters, then starts a
 * unit request with this object as its result callback. onAdLoaded and onAdFailedToLoad then
 * settle the stored Google callback. An ad priced at or above the floor is wrapped, marked as
 * applied and delivered through deliverAd on the main executor, while bids first go through a
 * content request. takeLoadedAd later returns the applied wrapper or disposes of an unused pending
 * ad, and one lock guards all mutable state.
 */
package com.velvovik.adapters.google.core

import android.util.Log
import android.view.View
import com.velvovik.adapters.google.wrapper.GoogleAdBridge as GoogleAdWrapper
import com.velvovik.adapters.google.wrapper.NativeAdContentMapper
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationMutableAdUnitRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.MainExecutor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import adview.AdError2
import adview.AdTemplateConfig
import org.json.JSONObject
import java.io.Serializable
import java.util.concurrent.locks.ReentrantLock

class GoogleAdBridge(
    val adId: Int,
    val adFormat: AdFormat,
    var loadListener: AdTemplateConfig?
) : MediationAdLoadCallback, Serializable {

    /**
     * The log tag is the format label followed by " > Bridge".
     */
    override val logTag: String
        get() = "${adFormat.label} > Bridge"

    /**
     * The lock is taken and released by hand, so every early return must unlock first; each path
     * releases it before calling callbacks or ad methods.
     */
    private val lock = ReentrantLock()

    /**
     * Holds the Google callback of the current load; it is set only after a valid floor and
     * cleared when a result is reported to it.
     */
    private var loadCallback: com.google.android.gms.ads.mediation.MediationAdLoadCallback<Any, MediationAdCallback>? = null
    /**
     * Parsed from the "label" server parameter; ads priced below it are rejected, and it is passed
     * on when a bid loses.
     */
    private var floor: Double? = null

    /**
     * While non-null, a repeated load reuses this request instead of starting another.
     */
    private var adUnitRequest: MediationAdUnitRequest? = null
    private var loader: MediationAdLoader? = null
    private var loadError: AdError? = null
    /**
     * Holds a loaded ad not yet handed out; it is kept even when no callback is waiting, so a
     * later load can deliver it.
     */
    private var pendingAd: MediationAd? = null
    /**
     * Once set, load rejects every new load and takeLoadedAd returns this wrapper.
     */
    private var appliedAd: GoogleAdWrapper? = null

    /**
     * Returns the applied wrapper without clearing it, so repeated calls yield the same one.
     * Otherwise a pending ad that never reached Google is dropped: a bid gets notifyLoss with the
     * floor (0.0 if none was parsed), any other ad is destroyed, and null is returned. Errors from
     * either call are logged, not thrown.
     */
    @Suppress("ReturnCount")
    fun takeLoadedAd(nativeHashCode: Int): GoogleAdWrapper? {
        lock.lock()
        appliedAd?.let {
            lock.unlock()
            if (MediationAdContentFactory.isDebugEnabled) {
                Log.i("CAS.AI_C", "(D) Core adapter applied ad to GAD")
            }
            return it
        }
        val pending = pendingAd
        if (pending == null) {
            lock.unlock()
            if (MediationAdContentFactory.isDebugEnabled) {
                Log.d("CAS.AI_C", "(D) Core adapter no fill")
            }
            return null
        }
        if (pending is MediationAdBid) {
            // The field is cleared before unlocking, so a second caller cannot release the same ad
            // again.
            pendingAd = null
            lock.unlock()
            try {
                val floor = floor ?: 0.0
                pending.notifyLoss(102, floor, nativeHashCode)
            } catch (e: Throwable) {
                MediationLog.log(this, "Notice loss ${Log.getStackTraceString(e)}", Log.ERROR)
            }
        } else {
            pendingAd = null
            lock.unlock()
            try {
                pending.destroy()
            } catch (e: Throwable) {
                Log.w("CAS.AI_C", "Destroy ad failed", e)
            }
        }
        if (MediationAdContentFactory.isDebugEnabled) {
            Log.d("CAS.AI_C", "(D) Core adapter loss in GAD")
        }
        return null
    }

    /**
     * Accepts either decimal separator: "1.5" parses directly, while "1,5" throws and is retried
     * as 1.5. Null text gives null, and text such as "abc" also gives null.
     */
    private fun parseFloor(text: String?): Double? = try {
        text?.toDouble()
    } catch (e: Throwable) {
        try {
            text?.replace(',', '.')?.toDouble()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * The floor lowered by 0.5 and kept at or above 0.01: a floor of 2.0 gives 1.5, 0.3 gives
     * 0.01, and no floor gives 0.0.
     */
    val adjustedPrice: Double
        get() = floor?.let { (it - 0.5).coerceAtLeast(0.01) } ?: 0.0

    override fun onLoaderCreated(request: MediationAdUnitRequest, loader: MediationAdLoader?) {
        this.loader = loader
    }

    /**
     * The checks run in a set order: an applied ad or a stored error rejects the load before the
     * floor is read, and only a valid floor stores the callback. When a request already exists,
     * the call only re-sends a pending ad.
     */
    @Suppress("SwallowedException")
    fun load(
        request: MediationAdConfiguration,
        callback: com.google.android.gms.ads.mediation.MediationAdLoadCallback<Any, MediationAdCallback>
    ) {
        lock.lock()
        if (appliedAd != null) {
            lock.unlock()
            if (MediationAdContentFactory.isDebugEnabled) {
                MediationLog.log(this, "(D) Skip load with ad already applied in bridge", Log.DEBUG)
            }
            callback.onFailure(AdapterRegistry.internalError)
            return
        }
        val loadError = loadError
        if (loadError != null) {
            lock.unlock()
            if (MediationAdContentFactory.isDebugEnabled) {
                MediationLog.log(this, "(D) Skip load with error", Log.DEBUG)
            }
            callback.onFailure(loadError)
            return
        }
        val floorText = request.serverParameters.getString("label")
        val floor = parseFloor(floorText)
        if (floor == null) {
            lock.unlock()
            if (MediationAdContentFactory.isDebugEnabled) {
                MediationLog.log(this, "(D) Skip load with invalid floor: $floorText", Log.DEBUG)
            }
            callback.onFailure(AdError(10, "Invalid floor: $floorText", "com.velvovik"))
            return
        }
        this.floor = floor
        this.loadCallback = callback
        // If no ad is pending yet, the request already running will reach onAdLoaded later and
        // find the callback stored just above.
        adUnitRequest?.let { adUnitRequest ->
            val ad = pendingAd
            lock.unlock()
            if (ad != null) {
                onAdLoaded(adUnitRequest, ad)
            }
            return
        }

        val mediationManager = MediationAdContentFactory
        // If the request cannot be created, internalError is reported, and no request is recorded,
        // so a later load tries again.
        val adUnitRequest: MediationMutableAdUnitRequest = try {
            mediationManager.createAdUnitRequest(adFormat)
        } catch (e: Throwable) {
            lock.unlock()
            loadCallback?.onFailure(AdapterRegistry.internalError)
            return
        }
        this.adUnitRequest = adUnitRequest
        // The lock is released before request setup and loading, because both call into the SDK.
        lock.unlock()

        if (mediationManager.isDebugEnabled) {
            Log.v("CAS.AI_C", "(D) Load ad: ${AdapterRegistry.bundleToJson(request.serverParameters)}")
        }

        try {
            // A "with_waterfall" value other than 1 in the JSON "parameter" string makes the
            // request bid only. A missing key counts as 1, and malformed JSON is only logged.
            request.serverParameters.getString("parameter")?.let { parameters ->
                if (JSONObject(parameters).optInt("with_waterfall", 1) != 1) {
                    adUnitRequest.put("cas_mediation_bid_only", true)
                }
            }
        } catch (e: Throwable) {
            Log.e("CAS.AI_C", "Parse parameters failed", e)
        }

        // loadListener becomes the banner size only when the request is a banner request.
        loadListener?.let {
            (adUnitRequest as? MediationBannerAdRequest)?.bannerSize = it
        }
        if (request is MediationNativeAdConfiguration) {
            AdapterRegistry.applyNativeOptions(adUnitRequest, request)
        }

        adUnitRequest.setSourceId(33)
        // Because this object is the callback, results come back through onLoaderCreated,
        // onAdLoaded and onAdFailedToLoad.
        adUnitRequest.loadWithCallback(this)
    }

    /**
     * Stores the ad as pending first, so it survives when no load callback is waiting yet. If a
     * callback is waiting, an ad priced below the floor fails the load, for example costPerMille
     * 1.2 against a floor of 1.5, but it stays pending until takeLoadedAd releases it. A bid is
     * turned into a content request, and any other ad is wrapped and delivered.
     */
    override fun onAdLoaded(request: MediationAdUnitRequest, ad: MediationAd) {
        lock.lock()
        loader = null
        pendingAd = ad

        val loadCallback = loadCallback
        if (loadCallback == null) {
            lock.unlock()
            if (MediationAdContentFactory.isDebugEnabled) {
                MediationLog.log(this, "(D) Ad loaded but load callback is null", Log.WARN)
            }
            return
        }
        val floor = floor
        if (floor == null) {
            this.loadCallback = null
            lock.unlock()
            loadCallback.onFailure(AdapterRegistry.internalError)
            return
        }
        val price = ad.costPerMille
        if (price < floor) {
            this.loadCallback = null
            lock.unlock()
            if (MediationAdContentFactory.isDebugEnabled) {
                MediationLog.log(this, "(D) Skip load ad bellow floor: $floor", Log.VERBOSE)
            }
            loadCallback.onFailure(AdapterRegistry.internalError)
            return
        }

        if (ad is MediationAdBid) {
            // The bid itself is never delivered. A content request built with this bridge replaces
            // adUnitRequest, and the callback stays stored.
            pendingAd = null
            val adContentFactory = MediationAdContentFactory
            if (adContentFactory.isDebugEnabled) {
                MediationLog.log(this, "(D) Select loaded bid and try load ad content", Log.DEBUG)
            }

            val contentRequest = adContentFactory.createContentRequest(ad, this, request)
            adUnitRequest = contentRequest

            lock.unlock()
            try {
                val fixedPrice = 0.001
                val contentFloor = 0
                ad.loadContent(contentRequest, fixedPrice, contentFloor)
            } catch (e: Throwable) {
                // On failure the callback is told once and the request is dropped, so a later load
                // starts a fresh request.
                MediationLog.log(this, "Load ad content failed ${Log.getStackTraceString(e)}", Log.WARN)
                loadCallback.onFailure(AdapterRegistry.internalError)
                adUnitRequest = null
                this.loadCallback = null
            }
        } else {
            // The wrapper becomes both the ad's listener and the applied ad. All load state is
            // cleared under the lock before delivery, so any further load is rejected.
            val bridge = GoogleAdWrapper(adFormat, ad)
            ad.listener = bridge
            appliedAd = bridge
            this.loadCallback = null
            pendingAd = null
            adUnitRequest = null
            lock.unlock()

            // Delivery, including creation of the banner view, runs through MainExecutor after the
            // lock is released.
            MainExecutor.execute {
                deliverAd(request, bridge, loadCallback)
            }
        }
    }

    /**
     * Chooses what Google receives. Banner formats get a view created from the ad with the wrapper
     * as its listener, made visible and attached to the wrapper; native gets a
     * NativeAdContentMapper; every other format gets the wrapper itself. The object returned by
     * onSuccess is then handed to the wrapper.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun deliverAd(
        request: MediationAdUnitRequest,
        bridge: GoogleAdWrapper,
        callback: com.google.android.gms.ads.mediation.MediationAdLoadCallback<Any, MediationAdCallback>
    ) {
        if (MediationAdContentFactory.isDebugEnabled) {
            val ad = bridge.getAd()
            if (MediationLog.isLoggable(this, Log.DEBUG)) {
                MediationLog.log(this, "${ad.sourceName}: (D) Loaded ad content", Log.DEBUG)
            }
        }
        try {
            val adInterface = if (adFormat.isBanner) {
                val bannerView = (bridge.getAd() as MediationBannerAd)
                    .createView(request.asBannerAdRequest(), bridge)
                if (bannerView.visibility != View.VISIBLE) {
                    bannerView.visibility = View.VISIBLE
                }
                bridge.setView(bannerView)
                callback.onSuccess(bridge)
            } else if (request.format == AdFormat.NATIVE) {
                callback.onSuccess(NativeAdContentMapper(request.context, bridge))
            } else {
                callback.onSuccess(bridge)
            }
            bridge.setCallback(adInterface!!)
        } catch (e: Throwable) {
            // Any exception here, including a failed cast when a banner format holds a non-banner
            // ad, undoes the applied state and records internalError. Failure is then reported and
            // the ad is destroyed.
            val ad = bridge.getAd()
            if (MediationLog.isLoggable(this, Log.ERROR)) {
                MediationLog.log(
                    this,
                    "${ad.sourceName}: Create ad wrapper failed ${Log.getStackTraceString(e)}",
                    Log.ERROR
                )
            }
            lock.lock()
            appliedAd = null
            loadError = AdapterRegistry.internalError
            lock.unlock()
            callback.onFailure(AdapterRegistry.internalError)
            // The stored error after this failure makes later load calls fail immediately.
            bridge.getAd().destroy()
        }
    }

    /**
     * Converts the SDK error into a Google AdError with the same code and message and stores it,
     * so later loads fail at once. The request, loader and callback are cleared before reporting,
     * so the current callback is told only once.
     */
    override fun onAdFailedToLoad(request: MediationAdUnitRequest, error: AdError2) {
        val loadError = AdError(error.code, error.message, "com.velvovik")
        // The state is updated while holding the lock.
        lock.lock()
        this.loadError = loadError
        adUnitRequest = null
        loader = null

        val loadCallback = loadCallback
        this.loadCallback = null
        lock.unlock()
        loadCallback?.onFailure(loadError)
    }
}
