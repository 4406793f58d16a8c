/*
 * Exposes an existing InMobi banner view to the mediation layer as a banner ad.
 */
package com.velvovik.adapters.inmobi

import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.inmobi.ads.InMobiBanner

class BannerScreenAd(val banner: InMobiBanner) : MediationAdBase(),
    MediationBannerAd {

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        (banner.parent as? FrameLayout)?.removeView(banner)
        return banner
    }
}
