package com.velvovik.adapters.ysonetwork

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.ysocorp.ysonetwork.YsoNetwork

/**
 * A YSO rewarded ad: delivered to its screen request once loaded, shown by the SDK on the
 * listener's activity.
 */
internal class YsoRewardedLoader(request: MediationRewardedAdRequest) : YsoAdLoader(request),
    MediationScreenAd {

    override fun deliver(request: MediationAdUnitRequest) {
        request.asScreenAdRequest().onScreenAdLoaded(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        val activity = listener.getActivity(this) ?: return
        YsoNetwork.show(unitId, activity, this)
    }
}
