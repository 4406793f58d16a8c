/*
 * Loads and shows one LevelPlay rewarded ad for a CAS screen-ad request, relaying LevelPlay
 * events, including the reward, to the CAS listener. The constructor registers the request and
 * starts loading at once; pendingRequest is answered by whichever load callback arrives first,
 * with success resolving the served ad through IronSourceAdRegistry into loadedAd. auctionId
 * follows load and info-change callbacks so that applyImpressionData accepts only impressions of
 * the current auction, and the impression listener is attached in showScreen and detached in
 * destroy.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.adapters.ironsource.IronSourceAdMapper.applyAdInfo
import com.velvovik.adapters.ironsource.IronSourceAdMapper.applyImpressionData
import com.velvovik.adapters.ironsource.IronSourceAdMapper.fromLevelPlayAdError
import com.velvovik.adapters.ironsource.core.IronSourceAdRegistry
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

class IronSourceRewardedAd(request: MediationScreenAdRequest)
    : MediationAdBase(), MediationAdLoader, MediationScreenAd,
    LevelPlayRewardedAdListener, LevelPlayImpressionDataListener {

    private val rewardedAd: LevelPlayRewardedAd
    /**
     * Set only until the first of onAdLoaded or onAdLoadFailed consumes it; any later load
     * callback finds null and does nothing.
     */
    private var pendingRequest: MediationScreenAdRequest? = request
    private var loadedAd: MediationAd? = null
    private var auctionId: String? = ""

    init {
        // Registering first guarantees the registry holds the request before any load result can
        // be handled.
        IronSourceAdRegistry.registerAdapter(request)
        // Only a positive costPerMille adds a bid-floor config; otherwise the ad is built from the
        // unit id alone.
        rewardedAd = if (request.costPerMille > 0.0) {
            LevelPlayRewardedAd(
                request.unitId,
                LevelPlayRewardedAd.Config.Builder()
                    .setBidFloor(request.costPerMille)
                    .build()
            )
        } else {
            LevelPlayRewardedAd(request.unitId)
        }
        rewardedAd.setListener(this)
        rewardedAd.loadAd()
    }

    override fun destroy() {
        super.destroy()
        // Removes the LevelPlay impression listener added in showScreen, so onImpressionSuccess is
        // no longer called after destroy.
        LevelPlay.removeImpressionDataListener(this)
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        listener?.onAdClicked(this)
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        listener?.onAdDismissed(this)
    }

    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        listener?.onAdFailedToShow(this, error.fromLevelPlayAdError())
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
    }

    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        // Updating auctionId here keeps impression matching aligned with the auction LevelPlay now
        // reports.
        auctionId = adInfo.auctionId
        applyAdInfo(adInfo, loadedAd)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        val request = pendingRequest ?: return
        pendingRequest = null
        // The unit is unregistered before the request learns of the failure.
        IronSourceAdRegistry.removeAdapter(request.unitId)
        request.onFailure(error.fromLevelPlayAdError())
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        // Stored ahead of the pendingRequest check, so a repeated load still moves auctionId
        // forward.
        auctionId = adInfo.auctionId
        val request = pendingRequest ?: return
        pendingRequest = null
        loadedAd = IronSourceAdRegistry.resolveAd(this, request, adInfo)
        request.onScreenAdLoaded(this)
    }

    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
        // Reward amount and name are not forwarded; the listener only learns that a reward was
        // earned.
        listener?.onUserEarnedReward(this)
    }

    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        applyImpressionData(impressionData, auctionId, loadedAd)
    }

    override fun showScreen(listener: MediationAdListener) {
        // If no activity is found the call returns silently, with no show or failure callback.
        val activity = listener.findActivity() ?: return
        // Attached before showAd so the impression for this show is delivered to
        // onImpressionSuccess.
        LevelPlay.addImpressionDataListener(this)
        listener.onAdWillShow(this)
        // Any Throwable thrown while reading placement is caught, and showAd then gets a null
        // placement.
        rewardedAd.showAd(activity, try {
            listener.placement
        } catch (e: Throwable) {
            null
        })
    }
}
