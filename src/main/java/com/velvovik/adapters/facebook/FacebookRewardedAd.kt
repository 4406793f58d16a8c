/*
 * Adapts a Facebook Audience Network rewarded video to the mediation screen-ad contract, following
 * the same flow as the interstitial. The load starts in the constructor with the bid response. The
 * request gets the first load result and is then cleared. showScreen refuses an invalidated ad
 * with EXPIRED. Video completion is reported as an earned reward and closing as a dismissal, both
 * through the inherited listener.
 */
package com.velvovik.adapters.facebook

import adview.AdError2
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

internal class FacebookRewardedAd(request: MediationScreenAdRequest) : MediationAdBase(),
    MediationScreenAd, MediationAdLoader, RewardedVideoAdListener {

    val rewardedAd = RewardedVideoAd(request.context, request.unitId)

    /**
     * Set to null by onError or onAdLoaded, whichever fires first, so only that outcome reaches
     * the request.
     */
    private var request: MediationScreenAdRequest? = request

    init {
        FacebookUtils.applyExtraHints(rewardedAd, request)
        rewardedAd.loadAd(
            rewardedAd.buildLoadAdConfig()
                .withAdListener(this)
                .withBid(request.bidResponse)
                .build()
        )
    }

    override fun showScreen(listener: MediationAdListener) {
        // The expiry check happens at show time, so an ad that loaded but was invalidated later
        // reports failure to the passed listener instead of showing.
        if (rewardedAd.isAdInvalidated) {
            listener.onAdFailedToShow(this, AdError2.EXPIRED)
        } else {
            rewardedAd.show()
        }
    }

    override fun destroy() {
        super.destroy()
        rewardedAd.destroy()
    }

    override fun onRewardedVideoClosed() {
        listener?.onAdDismissed(this)
    }

    override fun onRewardedVideoCompleted() {
        // The reward is tied to this completion callback, not to onRewardedVideoClosed.
        listener?.onUserEarnedReward(this)
    }

    override fun onError(ad: Ad, adError: AdError) {
        request?.onFailure(FacebookUtils.toMediationError(adError))
        request = null
    }

    override fun onAdLoaded(ad: Ad) {
        request?.onScreenAdLoaded(this)
        request = null
    }

    override fun onLoggingImpression(ad: Ad) {
        listener?.onAdImpression(this)
    }

    override fun onAdClicked(ad: Ad) {
        listener?.onAdClicked(this)
    }
}
