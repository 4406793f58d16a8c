/*
 * Loads a bidding rewarded ad through the ironSource ads loader from the constructor and shows it
 * through the mediation screen-ad contract. The load outcome reaches the pending request at most
 * once, and then the request is dropped. showScreen checks readiness, attaches this object as the
 * ad listener, shows the ad on the listener's activity and reports onAdShowed. Reward, impression,
 * click, dismiss and show-failure events from the SDK are passed to the inherited listener, and
 * isExpired also depends on whether the SDK ad is ready.
 */
package com.velvovik.adapters.ironsource.demand

import adview.AdError
import com.velvovik.adapters.ironsource.IronSourceAdMapper
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.rewarded.RewardedAd
import com.unity3d.ironsourceads.rewarded.RewardedAdListener
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader
import com.unity3d.ironsourceads.rewarded.RewardedAdLoaderListener
import com.unity3d.ironsourceads.rewarded.RewardedAdRequest

class IronSourceRewardedAd(
    request: MediationScreenAdRequest,
    bidResponse: String
) : MediationAdBase(), MediationScreenAd, MediationAdLoader,
    RewardedAdLoaderListener, RewardedAdListener {

    /**
     * Cleared on the first load callback, so the request hears about success or failure at most
     * once.
     */
    private var rewardedRequest: MediationScreenAdRequest? = request
    private var rewardedAd: RewardedAd? = null

    init {
        RewardedAdLoader.loadAd(
            RewardedAdRequest.Builder(request.unitId, bidResponse).build(),
            this
        )
    }

    override fun destroy() {
        super.destroy()
        rewardedAd?.let {
            // Nulling the field first makes isExpired return true and showScreen report NOT_READY
            // after destroy.
            rewardedAd = null
            it.setListener(null)
            it.destroy()
        }
    }

    override fun isExpired(): Boolean {
        // super<MediationAdBase> picks the base implementation among the supertypes. Before load,
        // rewardedAd is null, so null != true and the ad counts as expired. A loaded, ready ad
        // whose base check is unexpired gives false.
        return super<MediationAdBase>.isExpired() || rewardedAd?.isReadyToShow != true
    }

    override fun onRewardedAdLoaded(rewardedAd: RewardedAd) {
        this.rewardedAd = rewardedAd
        creativeId = rewardedAd.adInfo.adId
        rewardedRequest?.onScreenAdLoaded(this)
        rewardedRequest = null
    }

    override fun onRewardedAdLoadFailed(error: IronSourceError) {
        rewardedRequest?.onFailure(IronSourceAdMapper.createAdError(error.errorCode, error.errorMessage))
        rewardedRequest = null
    }

    override fun onRewardedAdShown(rewardedAd: RewardedAd) {
        listener?.onAdImpression(this)
    }

    override fun onRewardedAdFailedToShow(rewardedAd: RewardedAd, error: IronSourceError) {
        listener?.onAdFailedToShow(this, IronSourceAdMapper.createAdError(error.errorCode, error.errorMessage))
    }

    override fun onRewardedAdClicked(rewardedAd: RewardedAd) {
        listener?.onAdClicked(this)
    }

    override fun onRewardedAdDismissed(rewardedAd: RewardedAd) {
        listener?.onAdDismissed(this)
    }

    /**
     * Rewards reach the listener only through this SDK callback, which needs the ad listener that
     * showScreen attaches.
     */
    override fun onUserEarnedReward(rewardedAd: RewardedAd) {
        listener?.onUserEarnedReward(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        val ad = this.rewardedAd
        if (ad == null || !ad.isReadyToShow) {
            listener.onAdFailedToShow(this, AdError.NOT_READY)
            return
        }
        // A missing activity ends the call with no callback to the listener.
        val context = listener.findActivity() ?: return
        ad.setListener(this)
        ad.show(context)
        listener.onAdShowed(this)
    }
}
