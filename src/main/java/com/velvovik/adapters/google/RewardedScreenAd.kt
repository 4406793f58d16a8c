/*
 * Shows a loaded Google rewarded ad, using one FullScreenCallback for content, paid and reward
 * events together with the bridge set by the loader.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.wrapper.GoogleAdBridge
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.a_2
import com.google.android.gms.ads.rewarded.RewardedAd

internal class RewardedScreenAd(
    @JvmField var rewardedAd: RewardedAd
) : a_2(), MediationScreenAd {

    @JvmField
    var wrapper: GoogleAdBridge? = null

    override fun destroy() {
        super.destroy()
        // Detaching the callback keeps events from reaching the destroyed ad.
        rewardedAd.fullScreenContentCallback = null
        wrapper?.destroy()
        wrapper = null
    }

    fun setWrapper(wrapper: GoogleAdBridge?) {
        this.wrapper = wrapper
    }

    override fun showScreen(listener: MediationAdListener) {
        // With no activity nothing is shown and no callback is sent.
        val activity = listener.getActivity(this) ?: return
        val callback = FullScreenCallback(this, wrapper)
        rewardedAd.apply {
            fullScreenContentCallback = callback
            onPaidEventListener = callback
            setImmersiveMode(true)
            // The callback is also the reward listener, so onUserEarnedReward reaches the
            // listener.
            show(activity, callback)
        }
    }
}
