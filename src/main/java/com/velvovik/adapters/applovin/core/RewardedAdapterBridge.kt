/*
 * Forwards rewarded ad events from a bound MediationAd to the MaxRewardedAdapterListener given
 * through setListener. A reward earned during the show is only remembered, then reported to MAX
 * when the ad is hidden, just before the hidden callback. release destroys the stored ad and
 * clears the listener.
 */
package com.velvovik.adapters.applovin.core

import android.os.Bundle
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.sdk.AdFormat2

internal class RewardedAdapterBridge(price: Double) : BaseAdapterBridge(AdFormat2.REWARDED, price) {

    private var listener: MaxRewardedAdapterListener? = null
    private var rewardGranted = false

    override fun bindAd(request: MediationAdUnitRequest, ad: MediationAd) {
        super.bindAd(request, ad)
        // Reset for each bound ad so a reward earned on an earlier ad is not reported again.
        rewardGranted = false
        listener?.onRewardedAdLoaded(buildCreativeBundle(ad))
    }

    override fun onLoadError(error: MaxAdapterError) {
        listener?.onRewardedAdLoadFailed(error)
    }

    override fun onDisplayError(error: MaxAdapterError, creativeInfo: Bundle?) {
        listener?.onRewardedAdDisplayFailed(error, creativeInfo)
    }

    fun setListener(listener: MaxRewardedAdapterListener?) {
        this.listener = listener
    }

    override fun onAdDisplayed(ad: MediationAd) {
        listener?.onRewardedAdDisplayed(buildCreativeBundle(ad))
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onRewardedAdClicked()
    }

    override fun onRewardEarned(ad: MediationAd) {
        rewardGranted = true
    }

    override fun onAdHidden(ad: MediationAd) {
        listener?.let {
            // The reward is reported before the hidden event, and only if onRewardEarned was
            // called since the last bind.
            if (rewardGranted) {
                it.onUserRewarded(AdapterUtils.getDefaultReward())
            }
            it.onRewardedAdHidden()
        }
    }

    override fun release() {
        super.release()
        listener = null
    }
}
