package com.velvovik.adapters.ironsource.core

import adview.AdError2
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.AdFormat2

/**
 * Answers one LevelPlay instance load with the core ad of its bridge, or with why there is none.
 * An instance load is answered once; [floorPrice] is the least price it takes.
 */
internal class AdTranslator(
    private val adFormat: AdFormat2,
    private val floorCPM: Double,
    private var listener: AdapterAdListener?
) : DebugUnit {

    @Volatile
    private var finished = false

    /** The ad was also given to a load that ranked before this one. */
    private var secondPlace = false

    var ad: MediationAd? = null
        private set

    override val logTag: String
        get() = adFormat.label + " > Floor $floorCPM"

    fun setListener(listener: AdapterAdListener?) {
        this.listener = listener
    }

    fun isFinished(): Boolean = finished

    fun floorPrice(): Double = floorCPM

    fun setSecondPlace(loss: Boolean) {
        secondPlace = loss
    }

    fun onLoadFailed(error: AdError2) {
        if (finished) return
        finished = true
        val type = if (error.code == AdError2.CODE_NO_FILL) {
            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
        } else {
            AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        listener?.onAdLoadFailed(type, error.code, error.message)
    }

    fun onAdLoaded(ad: MediationAd) {
        if (finished) return
        finished = true
        this.ad = ad
        listener?.onAdLoadSuccess()
    }

    fun onAdViewLoaded(ad: MediationAd, request: MediationBannerAdRequest) {
        onAdLoaded(ad)
    }
}
