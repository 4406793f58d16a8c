/*
 * Creates an InMobi interstitial on construction and starts loading it at once, with
 * InterstitialEventListener receiving the SDK callbacks. With a bid response, it loads that
 * payload directly. For a bid request, it only preloads, so the fetch callback can report a bid,
 * and loadContent later finishes the load through the preload manager. Any other request gets a
 * plain load.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.sdk.base.MainExecutor
import com.inmobi.ads.InMobiInterstitial

class InterstitialBidAd(
    request: MediationScreenAdRequest,
    placementId: Long,
) : MediationAdBase(), MediationAdBid, MediationAdLoader {

    val eventListener = InterstitialEventListener()
    val interstitial = InMobiInterstitial(request.context, placementId, eventListener)

    init {
        // The listener needs both the request and this ad before any load starts, because its
        // callbacks read them.
        eventListener.setRequest(request)
        eventListener.setAd(this)
        interstitial.extras = InMobiHelper.buildExtras(request)

        val bidResponse = request.bidResponse
        if (bidResponse != null) {
            revenuePrecision = 1
            interstitial.load(bidResponse.toByteArray(Charsets.UTF_8))
        } else {
            if (request is MediationAdBidRequest) {
                revenuePrecision = 1
                interstitial.preloadManager.preload()
            } else {
                revenuePrecision = 2
                interstitial.load()
            }
        }
    }

    override fun getBidResponse(): String = "Not used"

    override fun loadContent(request: MediationAdContentRequest, waterfallLevel: Double, price: Int) {
        val interstitial = interstitial
        // Points the listener at the content request so that onAdLoadSucceeded reports to it; the
        // bid request was cleared once the bid was reported.
        eventListener.setRequest(request.asScreenAdRequest())
        // The final load is posted to the main executor rather than run on the calling thread.
        MainExecutor.post {
            interstitial.preloadManager.load()
        }
    }

    override fun notifyLoss(adFlags: Int, price: Double, currencyCode: Int) {
        // Nothing to do
    }
}
