/*
 * Wraps a loaded Yango interstitial so the mediation layer can show it. The creative id is read
 * once, at construction. showScreen attaches this adapter as the event listener and shows the ad
 * in the activity found from the given listener. SDK events are then forwarded to the listener
 * held by the base class.
 */
package com.velvovik.adapters.yango

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationScreenAd
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import adview.AdError2

internal class YangoInterstitialAdapter(
    private val interstitialAd: InterstitialAd
) : MediationAdBase(), MediationScreenAd, InterstitialAdEventListener {

    init {
        creativeId = YangoAdUtils.getCreativeId(interstitialAd.info)
    }

    override fun showScreen(listener: MediationAdListener) {
        // If no activity is found, it returns without showing, without attaching the event
        // listener and without reporting a failure.
        val activity = listener.findActivity() ?: return

        interstitialAd.setAdEventListener(this)
        interstitialAd.show(activity)
    }

    override fun onAdShown() {
        listener?.onAdShowed(this)
    }

    override fun onAdFailedToShow(adError: AdError) {
        // Show failures always use code 0 and keep the SDK's description.
        listener?.onAdFailedToShow(this, AdError2(0, adError.description))
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdImpression(data: ImpressionData?) {
        // Revenue fields are filled from the impression data before the impression is reported.
        YangoAdUtils.handleImpressionData(this, data)
    }
}
