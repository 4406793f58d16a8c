/*
 * Shows a loaded Pangle rewarded ad and relays its show, click, dismiss and reward callbacks to
 * the mediation listener. The interaction listener is attached in showScreen just before show, so
 * Pangle has no listener to call before a show is requested.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationScreenAd

internal class PangleRewardedAd(
    private val rewardedAd: PAGRewardedAd
) : MediationAdBase(), MediationScreenAd, PAGRewardedAdInteractionListener {

    override fun showScreen(listener: MediationAdListener) {
        rewardedAd.setAdInteractionListener(this)
        // The ad is presented in the activity obtained from the listener's context service.
        rewardedAd.show(listener.getContextService().getActivity())
    }

    override fun onAdShowed() {
        listener?.onAdShowed(this)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed(this)
    }

    override fun onUserEarnedReward(item: PAGRewardItem?) {
        // The reward item is not passed on; the mediation listener is only told that a reward was
        // earned.
        listener?.onUserEarnedReward(this)
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
    }
}
