package com.velvovik.internal.main

import adview.AdError2
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.content.LoadQueue
import com.velvovik.internal.content.banner.BannerAdRequest2
import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.mediation.AdLoadController
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationUnit
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationInitAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.velvovik.sdk.AdFormat

/**
 * The mediation of one CAS Id as an adapter (source 33): a load given to it runs the configured
 * units of the format, through their networks' adapters, and answers with the best ad.
 */
internal class MainAdAdapter(@JvmField val casId: String) : com.velvovik.mediation.core.MediationAdapter() {

    @JvmField
    val mainMediator = MainMediator(casId, AdConfig.createDefault(casId))

    init {
        config.network = network()
        config.adapterRef.ref = java.lang.ref.WeakReference(this)
    }

    /** Per format index (all ad view formats share 0), the queue of the unit loads. */
    @JvmField
    val loadSlots = arrayOfNulls<LoadQueue>(AdFormat.entries.size)

    /** Per format index, the running waterfall and bidding of the format. */
    @JvmField
    val loadControllers = arrayOfNulls<AdLoadController>(AdFormat.entries.size)

    /** The init request, once the app has started the mediation. */
    @JvmField
    var initializer: MediationInitAdRequest? = null

    @Volatile
    private var initialized = false

    override val adapterVersion: String
        get() = "1.0"

    override fun isInitialized(): Boolean = initialized

    /** The mediation is ready once its configuration is there. */
    override fun initAds(request: MediationInitAdRequest) {
        initializer = request
        initialized = true
        request.onSuccess()
    }

    private fun load(request: Any, format: AdFormat): MediationAdLoader? {
        val content = request as? BaseContentRequest ?: return null
        val controller = synchronized(loadControllers) {
            loadControllers[format.index] ?: createController(format, content).also {
                loadControllers[format.index] = it
            }
        }
        controller.start(content)
        return controller
    }

    private fun createController(format: AdFormat, request: BaseContentRequest): AdLoadController {
        val units = mainMediator.config.unitsFor(format).map { info ->
            val unitRequest = when {
                format.isAdView -> BannerAdRequest2(format, request.casId)
                format == AdFormat.NATIVE -> AdRequestBase(format, request.casId)
                else -> ScreenAdRequest(format, request.casId)
            }
            MediationUnit(info, unitRequest)
        }
        return AdLoadController(this, format, units)
    }

    override fun loadAd(request: MediationBannerAdRequest): MediationAdLoader? = load(request, request.format)

    override fun loadAd(request: MediationInterstitialAdRequest): MediationAdLoader? = load(request, AdFormat.INTERSTITIAL)

    override fun loadAd(request: MediationRewardedAdRequest): MediationAdLoader? = load(request, AdFormat.REWARDED)

    override fun loadAd(request: MediationAppOpenAdRequest): MediationAdLoader? = load(request, AdFormat.APP_OPEN)

    override fun loadAd(request: MediationNativeAdRequest): MediationAdLoader? = load(request, AdFormat.NATIVE)

    override val logTag: String
        get() = "Main"

    companion object {
        fun network(): AdNetwork = AdNetwork.getNetworkById(AdNetwork.MAIN_ID)

        val internalError = AdError2(0, "Internal")
    }
}
