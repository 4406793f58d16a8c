/*
 * Creates an InMobi banner for one banner request and places it in a FrameLayout sized from the
 * request's layout params. Its InMobiBannerListener gets the ad and the request before any load
 * starts. init picks one of three load paths. On the bid-request path it only preloads, and
 * loadContent later supplies the content request and finishes the preloaded load.
 */
package com.velvovik.adapters.inmobi

import android.widget.FrameLayout
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.base.MainExecutor
import com.inmobi.ads.InMobiBanner

internal class InMobiBannerAd(
    request: MediationBannerAdRequest,
    placementId: Long
) : MediationAdBase(), MediationAdBid, MediationAdLoader {

    private val bannerListener = InMobiBannerListener()
    private val banner: InMobiBanner = InMobiBanner(request.context, placementId)
    private val container: FrameLayout
    
    override fun getBidResponse(): String {
        return "Not used"
    }

    init {
        bannerListener.setAd(this)
        bannerListener.setRequest(request)
        banner.setExtras(InMobiHelper.buildExtras(request))
        // With auto refresh off, the banner shows only what this instance loads, with no
        // animation.
        banner.setEnableAutoRefresh(false)
        banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
        banner.setListener(bannerListener)

        container = FrameLayout(request.context)
        val size = request.createLayoutParams()
        container.layoutParams = size
        // The banner takes the same width and height as the container's layout params.
        container.addView(banner, FrameLayout.LayoutParams(size.width, size.height))
        val bidID = request.bidResponse
        // The bid response is checked first. With a bid response, the banner loads from its bytes
        // at precision 1; a bid request without one only preloads, also at precision 1; any other
        // request loads directly at precision 2.
        if (bidID != null) {
            revenuePrecision = 1
            banner.load(bidID.toByteArray())
        } else if (request is MediationAdBidRequest) {
            revenuePrecision = 1
            banner.preloadManager.preload()
        } else {
            revenuePrecision = 2
            banner.load()
        }
    }

    override fun loadContent(request: MediationAdContentRequest, price: Double, identifier: Int) {
        val banner = banner
        // The listener clears its request after the first result, so the content request must be
        // set before the preloaded load is finished.
        bannerListener.setRequest(request.asBannerAdRequest())
        // The banner is captured in a local, so the posted companion helper does not hold this
        // instance.
        MainExecutor.post { loadPreloaded(banner) }
    }

    override fun notifyLoss(remoteId: Int, price: Double, reason: Int) {
    }

    companion object {
        private fun loadPreloaded(banner: InMobiBanner) {
            banner.preloadManager.load()
        }
    }
}
