/*
 * Wraps a loaded InMobi interstitial as a screen ad. showScreen shows it only when the SDK reports
 * it ready, and otherwise reports NOT_READY to the given listener.
 */
package com.velvovik.adapters.inmobi

import adview.AdError2
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationScreenAd
import com.inmobi.ads.InMobiInterstitial

class InterstitialScreenAd(
    val interstitial: InMobiInterstitial
) : MediationAdBase(), MediationScreenAd {

    override fun showScreen(listener: MediationAdListener) {
        if (interstitial.isReady) {
            interstitial.show()
        } else {
            listener.onAdFailedToShow(this, AdError2.NOT_READY)
        }
    }
}
