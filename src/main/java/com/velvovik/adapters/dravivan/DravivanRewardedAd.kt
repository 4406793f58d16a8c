/*
 * Drives a Dravivan rewarded video through static SDK calls keyed by unit id. init registers the
 * listener and then loads, using the bid response when one exists. showScreen shows only when the
 * SDK reports the unit ready, and otherwise reports NOT_READY to the listener passed in. destroy
 * frees the SDK unit before the base cleanup.
 */
package com.velvovik.adapters.dravivan

import adview.AdError2

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.mediation.core.d_2
import com.dravivan.sdk.ad.video.RewardedVideoAd

class DravivanRewardedAd(request: MediationScreenAdRequest) : d_2(),
    MediationScreenAd, MediationAdLoader {

    private val rewardedListener = DravivanRewardedAdListener(request, this)

    init {
        RewardedVideoAd.setAdListener(request.unitId, rewardedListener)
        if (request.bidResponse != null) {
            RewardedVideoAd.loadAd(request.unitId, request.bidResponse)
        } else {
            RewardedVideoAd.loadAd(request.unitId)
        }
    }

    override fun destroy() {
        RewardedVideoAd.destroy(unitId)
        super.destroy()
    }

    override fun showScreen(listener: MediationAdListener) {
        if (RewardedVideoAd.isReady(unitId)) {
            // The listener is set again because registration is per unit id, and another
            // registration for the same id could have replaced it.
            RewardedVideoAd.setAdListener(unitId, rewardedListener)
            RewardedVideoAd.showAd(unitId)
        } else {
            // Not ready to show
            listener.onAdFailedToShow(this, AdError2.NOT_READY)
        }
    }
}
