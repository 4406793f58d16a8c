package com.velvovik.adapters.ysonetwork

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.ysocorp.ysonetwork.YsoNetwork

/**
 * A YSO interstitial ad: delivered to its screen request once loaded, shown by the SDK on the
 * listener's activity.
 */
internal class YsoInterstitialLoader(request: MediationInterstitialAdRequest) : YsoAdLoader(request),
    MediationScreenAd {

    override fun deliver(request: MediationAdUnitRequest) {
        request.asScreenAdRequest().onScreenAdLoaded(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        val activity = listener.getActivity(this) ?: return
        YsoNetwork.show(unitId, activity, this)
    }
}
