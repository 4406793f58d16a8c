/*
 * Wraps a Dravivan BannerAd view as a mediation banner. The constructor itself makes the load
 * request: it builds the view with auto-refresh off, attaches the listener, then loads the bid
 * response. DravivanBannerAdListener reports the outcome back to the request. createView hands
 * back that same view, and destroy runs the base cleanup before the SDK view's.
 */
package com.velvovik.adapters.dravivan

import android.view.View
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.a_2
import com.dravivan.sdk.ad.banner.BannerAd
import com.dravivan.sdk.ad.banner.BannerAdOptions

class DravivanBannerAd(request: MediationBannerAdRequest,
                      localExtras: Map<*, *>) : a_2(),
    MediationAdLoader, MediationBannerAd {

    private val bannerView: BannerAd
    private val bannerListener = DravivanBannerAdListener(request, this)

    init {
        val options = BannerAdOptions.Builder(request.unitId)
        options.setAutoRefresh(false)

        bannerView = BannerAd(request.context, options.build())
        bannerView.layoutParams = request.createLayoutParams()
        bannerView.setLocalExtra(localExtras)
        bannerView.setAdListener(bannerListener)

        // Loading comes after setAdListener, so a ready or failed callback has a listener to
        // reach.
        bannerView.loadAd(request.bidResponse)
    }

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        // Both arguments are ignored and the view built in init is returned. Later events reach
        // ad.listener through DravivanBannerAdListener.
        return bannerView
    }

    override fun destroy() {
        super.destroy()
        bannerView.destroy()
    }
}
