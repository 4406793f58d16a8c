/*
 * Loads a bidding banner through the ironSource ads loader as soon as the object is constructed,
 * then hands the loaded view to the mediation layer. The constructor picks an AdSize and starts
 * the load with this object as loader listener. The result reaches the pending request at most
 * once, through onBannerAdLoaded or onBannerAdLoadFailed. After a successful load, createView
 * returns the stored view, view events go to the inherited listener, and destroy detaches and
 * releases the view.
 */
package com.velvovik.adapters.ironsource.demand

import android.view.View
import com.velvovik.adapters.ironsource.IronSourceAdMapper
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.AdSize
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.unity3d.ironsourceads.banner.BannerAdLoaderListener
import com.unity3d.ironsourceads.banner.BannerAdRequest
import com.unity3d.ironsourceads.banner.BannerAdView
import com.unity3d.ironsourceads.banner.BannerAdViewListener

class IronSourceBannerAd(
    bannerRequest: MediationBannerAdRequest,
    bidResponse: String
) : MediationAdBase(), MediationBannerAd, MediationAdLoader, BannerAdLoaderListener, BannerAdViewListener {

    /**
     * Held only until the first load callback; clearing it afterwards turns any later load
     * callback into a no-op.
     */
    private var bannerRequest: MediationBannerAdRequest? = bannerRequest
    private var bannerAd: BannerAdView? = null

    init {
        // Size type of the request: 1 maps to the large banner, 2 to the medium rectangle
        val size = when(bannerRequest.getSizeType()) {
            1 -> AdSize.large()
            2 -> AdSize.mediumRectangle()
            else -> AdSize.banner()
        }

        // The load starts during construction with this object as loader listener; any size type
        // other than 1 or 2, such as 0, yields AdSize.banner().
        BannerAdLoader.loadAd(
            BannerAdRequest.Builder(
                bannerRequest.getContext(),
                bannerRequest.unitId,
                bidResponse,
                size
            ).build(), this
        )
    }

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        // Throws NullPointerException if called before onBannerAdLoaded or after destroy, since
        // bannerAd is null then.
        return bannerAd!!
    }

    override fun destroy() {
        super.destroy()
        // Clearing the field first and unsetting the view listener stop further click and shown
        // events; a second destroy finds null and does nothing.
        bannerAd?.let {
            bannerAd = null
            it.setListener(null)
            it.destroy()
        }
    }

    override fun onBannerAdLoaded(bannerAd: BannerAdView) {
        this.bannerAd = bannerAd
        // The view listener is attached only once the view exists, so clicks and impressions come
        // only from a loaded view.
        bannerAd.setListener(this)
        creativeId = bannerAd.adInfo.adId
        bannerRequest?.onBannerAdLoaded(this)
        bannerRequest = null
    }

    override fun onBannerAdLoadFailed(error: IronSourceError) {
        bannerRequest?.onFailure(IronSourceAdMapper.createAdError(error.errorCode, error.errorMessage))
        bannerRequest = null
    }

    override fun onBannerAdClicked(bannerAd: BannerAdView) {
        listener?.onAdClicked(this)
    }

    /**
     * The view's shown event counts as the impression; both view callbacks drop the event when no
     * listener is set.
     */
    override fun onBannerAdShown(bannerAd: BannerAdView) {
        listener?.onAdImpression(this)
    }
}
