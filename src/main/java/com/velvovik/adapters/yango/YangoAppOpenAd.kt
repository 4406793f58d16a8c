/*
 * Wraps a loaded Yandex app-open ad so the mediation can show it: Yandex show, failure, click and
 * dismiss events go on to the mediation listener, and impression data goes to YangoAdUtils.
 */
package com.velvovik.adapters.yango

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationScreenAd
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import adview.AdError2

/**
 * A loaded Yandex app-open ad, shown the same way as YangoInterstitialAdapter shows an
 * interstitial.
 */
internal class YangoAppOpenAd(
    private val appOpenAd: AppOpenAd
) : MediationAdBase(), MediationScreenAd, AppOpenAdEventListener {

    init {
        creativeId = YangoAdUtils.getCreativeId(appOpenAd.info)
    }

    override fun showScreen(listener: MediationAdListener) {
        // With no activity the show is dropped silently, and the listener gets no callback.
        val activity = listener.findActivity() ?: return

        // This object is registered as the event listener right before the show, so that show's
        // events come back here.
        appOpenAd.setAdEventListener(this)
        appOpenAd.show(activity)
    }

    override fun onAdShown() {
        listener?.onAdShowed(this)
    }

    override fun onAdFailedToShow(adError: AdError) {
        // Every show failure carries code 0 with the Yandex description.
        listener?.onAdFailedToShow(this, AdError2(0, adError.description))
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdImpression(data: ImpressionData?) {
        YangoAdUtils.handleImpressionData(this, data)
    }
}
