/*
 * Forwards full-screen, paid-event and reward callbacks from Google ads to the wrapped ad's
 * listener, sending impressions and revenue through reportImpression and applyRevenue with the
 * bridge given at show time.
 */
package com.velvovik.adapters.google

import adview.AdError2

import com.velvovik.adapters.google.wrapper.GoogleAdBridge
import com.velvovik.mediation.core.a_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class FullScreenCallback(
    @JvmField val ad: a_2,
    @JvmField val wrapper: GoogleAdBridge?
) : FullScreenContentCallback(), OnPaidEventListener, OnUserEarnedRewardListener {

    override fun onAdClicked() {
        ad.listener?.onAdClicked(ad)
    }

    override fun onAdDismissedFullScreenContent() {
        ad.listener?.onAdDismissed(ad)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // com.velvovik errors keep their code and message; for others, codes 1 and 2 become
        // NOT_READY, 3 becomes AdError2(13), and the rest AdError2(0, message).
        val cas = if (error.domain == "com.velvovik") {
            AdError2(error.code, error.message)
        } else when (error.code) {
            1, 2 -> AdError2.NOT_READY
            3 -> AdError2(13)
            else -> AdError2(0, error.message)
        }
        ad.listener?.onAdFailedToShow(ad, cas)
    }

    override fun onAdImpression() {
        // With a bridge this reports at once, otherwise it may wait a delay.
        ad.reportImpression(wrapper)
    }

    override fun onAdShowedFullScreenContent() {
        ad.listener?.onAdShowed(ad)
    }

    override fun onPaidEvent(value: AdValue) {
        ad.applyRevenue(value, wrapper)
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        ad.listener?.onUserEarnedReward(ad)
    }
}
