package com.velvovik.adapters.dravivan

import com.velvovik.mediation.core.MediationScreenAdRequest
import com.dravivan.sdk.ad.utils.error.Error
import com.dravivan.sdk.ad.video.RewardedVideoListener

/**
 * Forwards Dravivan rewarded video callbacks. The first load success or failure answers the
 * nullable request, which is then cleared, so later load events go nowhere. Impression, click,
 * close, show-failure and reward events go to ad.listener and are dropped while it is null. SDK
 * errors are converted with mapError, and every callback ignores its placement id.
 */
class DravivanRewardedAdListener(private var request: MediationScreenAdRequest?, private val ad: DravivanRewardedAd) : RewardedVideoListener() {

    // The load request is answered once and then released
    override fun onRewardedVideoAdLoadSuccess(placementId: String) {
        request?.onScreenAdLoaded(ad)
        request = null
    }

    override fun onRewardedVideoAdLoadFailed(placementId: String, error: Error) {
        request?.onFailure(mapError(error))
        request = null
    }

    override fun onRewardedVideoAdShowed(placementId: String) {
         ad.listener?.onAdImpression(ad)
    }

    override fun onRewardedVideoAdClicked(placementId: String) {
         ad.listener?.onAdClicked(ad)
    }

    override fun onRewardedVideoAdClosed(placementId: String) {
         ad.listener?.onAdDismissed(ad)
    }

    override fun onRewardedVideoAdShowFailed(placementId: String, error: Error) {
         ad.listener?.onAdFailedToShow(ad, mapError(error))
    }

    override fun onRewardedVideoAdRewarded(placementId: String) {
         ad.listener?.onUserEarnedReward(ad)
    }
}
