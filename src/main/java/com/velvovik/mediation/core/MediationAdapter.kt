package com.velvovik.mediation.core

import adview.AdError2
import com.velvovik.internal.content.AdapterInitRequest
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationUserPrivacy

/**
 * One ad network joined to the mediation: it initialises the network's SDK and turns requests
 * into the network's loads. A format the network does not serve fails with code 10.
 */
abstract class MediationAdapter : DebugUnit {

    /** The network's init request and settings, set when the adapter is registered. */
    internal var config: AdapterInitRequest = AdapterInitRequest()

    val initRequest: MediationInitAdRequest
        get() = config

    open val adapterVersion: String
        get() = ""

    open val minSDKVersion: String?
        get() = null

    /** The network's full-screen activity, if it has one. */
    open val activityClass: Class<*>?
        get() = null

    open fun getSDKVersion(): String = ""

    /** Bit mask of the formats the network bids on; 0 for none. */
    open fun supportBidding(): Int = 0

    open fun isInitialized(): Boolean = false

    /** Starts the network's SDK; the adapter answers [request] when it is ready. */
    open fun initAds(request: MediationInitAdRequest) {
        request.onSuccess()
    }

    open fun onUserPrivacyChanged(privacy: MediationUserPrivacy) {}

    open fun onDebugModeChanged(enabled: Boolean) {}

    open fun onMuteAdSoundsChanged(muted: Boolean) {}

    open fun collectSignals(request: MediationAdSignalRequest) {
        request.onFailure(AdError2(10, "Bidding not supported"))
    }

    open fun loadAd(request: MediationBannerAdRequest): MediationAdLoader? = unsupported(request)

    open fun loadAd(request: MediationInterstitialAdRequest): MediationAdLoader? = unsupported(request)

    open fun loadAd(request: MediationRewardedAdRequest): MediationAdLoader? = unsupported(request)

    open fun loadAd(request: MediationAppOpenAdRequest): MediationAdLoader? = unsupported(request)

    open fun loadAd(request: MediationNativeAdRequest): MediationAdLoader? = unsupported(request)

    private fun unsupported(request: MediationAdUnitRequest): MediationAdLoader? {
        request.onFailure(AdError2(10, "Format not supported"))
        return null
    }

    override val logTag: String
        get() = config.getAdapterName()
}

/**
 * An adapter whose network answers bids itself (client RTB).
 */
interface RtbAdapter {
    /** Client bidding is off once the network bids over HTTP instead. */
    var isClientRtbDisabled: Boolean

    fun fetchAdBid(request: MediationAdBidRequest): MediationAdLoader?
}

abstract class MediationBiddingAdapter : MediationAdapter(), RtbAdapter {
    override var isClientRtbDisabled = false

    override fun fetchAdBid(request: MediationAdBidRequest): MediationAdLoader? {
        request.onFailure(AdError2(10, "Bidding not supported"))
        return null
    }
}
