package com.velvovik.adapters.ysonetwork

import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest

/**
 * A YSO banner: delivered to its banner request once loaded, then shown in a frame of the
 * request's size.
 */
internal class YsoBannerLoader(request: MediationBannerAdRequest) : YsoAdLoader(request),
    MediationBannerAd {

    override fun deliver(request: MediationAdUnitRequest) {
        request.asBannerAdRequest().onBannerAdLoaded(this)
    }

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        return FrameLayout(request.context).apply {
            layoutParams = request.createLayoutParams()
        }
    }
}
