/*
 * Keeps one process-wide map from instance ID to IronSourceDemandAd and serves as the shared SDK
 * listener for demand-only interstitial and rewarded ads. loadAd registers a new ad before
 * starting its load, so callbacks for that ID can find it. Rewarded callbacks are passed to the
 * matching interstitial handlers, except the reward itself. Load failure, show failure and close
 * remove the entry and free the ID; ready, opened and click only look it up.
 */
package com.velvovik.adapters.ironsource.demand

import com.velvovik.adapters.ironsource.IronSourceAdMapper
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import errors.AdError
import java.util.concurrent.ConcurrentHashMap

internal object IronSourceDemandListener: ISDemandOnlyInterstitialListener, ISDemandOnlyRewardedVideoListener {

    /**
     * Holds at most one ad per instance ID; ConcurrentHashMap allows reads and changes without
     * external locking.
     */
    private val adsByUnitId = ConcurrentHashMap<String, IronSourceDemandAd>()

    fun loadAd(request: MediationScreenAdRequest): MediationAdLoader? {
        // A second load for an ID still in the map fails at once, because callbacks are routed
        // only by ID and could not tell two ads apart.
        if (adsByUnitId[request.unitId] != null) {
            request.onFailure(AdError("The instance ID is already used"))
            return null
        }

        val activity = request.findActivity() ?: run {
            request.onFailure(AdError("No activity is available to load the ad"))
            return null
        }
        return IronSourceDemandAd(request).apply {
            adsByUnitId[request.unitId] = this
            loadAd(activity, request.unitId)
        }
    }

    fun removeAd(ad: IronSourceDemandAd): Boolean {
        // Removes the entry only if it still maps to this exact ad, so a stale ad cannot remove a
        // newer one registered under the same ID.
        return adsByUnitId.remove(ad.unitId, ad)
    }

    // Rewarded Video listeners
    
    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        onInterstitialAdReady(instanceId)
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError?) {
        onInterstitialAdLoadFailed(instanceId, error)
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        onInterstitialAdOpened(instanceId)
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        adsByUnitId[instanceId]?.apply {
            listener?.onUserEarnedReward(this)
        }
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError?) {
        onInterstitialAdShowFailed(instanceId, error)
    }

    override fun onRewardedVideoAdClicked(instanceId: String) {
        onInterstitialAdClicked(instanceId)
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        onInterstitialAdClosed(instanceId)
    }

    // Interstitial listeners

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError?) {
        val ad = adsByUnitId.remove(instanceId) ?: return
        ad.listener?.onAdFailedToShow(ad,
            error?.let { IronSourceAdMapper.createAdError(it.errorCode, it.errorMessage) }
                ?: AdError.NOT_READY
        )
    }

    override fun onInterstitialAdClosed(s: String) {
        val ad = adsByUnitId.remove(s) ?: return
        ad.listener?.onAdDismissed(ad)
    }

    override fun onInterstitialAdOpened(s: String) {
        val ad = adsByUnitId[s] ?: return
        ad.listener?.onAdShowed(ad)
    }

    override fun onInterstitialAdReady(s: String) {
        val ad = adsByUnitId[s] ?: return
        // The entry stays in the map after ready because open, click and close callbacks still
        // need it; the request is reported once and then cleared.
        ad.getRequest()?.onScreenAdLoaded(ad)
        ad.setRequest(null)
    }

    override fun onInterstitialAdLoadFailed(s: String, error: IronSourceError?) {
        val ad = adsByUnitId.remove(s) ?: return
        ad.getRequest()?.onFailure(error?.let {
                IronSourceAdMapper.createAdError(it.errorCode, it.errorMessage)
            } ?: AdError(0)
        )
        ad.setRequest(null)
    }

    override fun onInterstitialAdClicked(s: String) {
        val ad = adsByUnitId[s] ?: return
        ad.listener?.onAdClicked(ad)
    }
}
