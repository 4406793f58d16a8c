/*
 * Loads a Vungle banner for a mediation request, picks its size, and reports the result back to
 * that request. loadAd stores the banner request, builds a VungleBannerView with this adapter as
 * its listener, and starts the load. onAdLoaded and onAdFailedToLoad each answer the stored
 * request once and then clear it. createView hands out the same view, so it only works after
 * loadAd. destroy detaches the listener and finishes the ad on the main executor.
 */
package com.velvovik.adapters.vungle

import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoaderUI
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.base.MainExecutor
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError

internal class VungleBannerAdapter : MediationAdBase(), BannerAdListener,
    MediationBannerAd, MediationAdLoaderUI {

    private var bannerView: VungleBannerView? = null
    private var bannerRequest: MediationBannerAdRequest? = null

    override fun loadAd(request: MediationAdUnitRequest) {
        val bannerRequest = request.asBannerAdRequest()
        this.bannerRequest = bannerRequest

        val config = bannerRequest.adSize
        val layoutParams: ViewGroup.LayoutParams
        val size: VungleAdSize
        // The flexible size is used only when both are true: the request asks for an adaptive or
        // inline banner, and VungleAds reports the placement as inline. Otherwise a fixed size is
        // picked from bannerSizeType. For example, type 1 gives a leaderboard, 2 gives an MREC,
        // and 0 or any other value gives a standard banner.
        if ((config.isAdaptive || config.isInline) && VungleAds.isInline(request.unitId)) {
            layoutParams = bannerRequest.createLayoutParams()
            size = VungleAdSize.getAdSizeWithWidthAndHeight(config.width, config.height)
        } else {
            layoutParams = bannerRequest.createLayoutParams()
            size = when (bannerRequest.bannerSizeType) {
                1 -> {
                    VungleAdSize.BANNER_LEADERBOARD
                }

                2 -> {
                    VungleAdSize.MREC
                }

                else -> {
                    VungleAdSize.BANNER
                }
            }
        }

        val bannerView = VungleBannerView(request.context, request.unitId, size)
        bannerView.setAdListener(this)
        bannerView.layoutParams = layoutParams

        // The request's bid response is passed straight to load, and the outcome arrives later
        // through the BannerAdListener callbacks below.
        bannerView.load(request.bidResponse)
        // Stored only after the load has started; createView and destroy both read this field.
        this.bannerView = bannerView
    }

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        // Throws if loadAd was never called or destroy has already cleared the view.
        return bannerView!!
    }

    override fun destroy() {
        super.destroy()
        // Clearing the field first makes a second destroy return at once and makes createView fail
        // instead of returning a finished view.
        val bannerView = bannerView ?: return
        this.bannerView = null
        // With no listener, late SDK callbacks cannot reach this destroyed adapter; finishAd is
        // then posted to the main executor.
        bannerView.adListener = null
        MainExecutor.post {
            bannerView.finishAd()
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        this.creativeId = baseAd.creativeId
        // The request is answered once and then dropped, so any later load callback reports
        // nothing.
        bannerRequest?.onBannerAdLoaded(this)
        bannerRequest = null
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        bannerRequest?.onFailure(adError.toMediationError())
        bannerRequest = null
    }

    /**
     * Events after loading go to the listener kept by the base class; nothing is sent while it is
     * null.
     */
    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdImpression(this)
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        listener?.onAdFailedToShow(this, adError.toMediationError())
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    /**
     * Leaving the app, start and end events are received but not forwarded.
     */
    override fun onAdLeftApplication(baseAd: BaseAd) {
    }

    override fun onAdStart(baseAd: BaseAd) {
    }

    override fun onAdEnd(baseAd: BaseAd) {
    }
}
