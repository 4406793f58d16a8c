/*
 * Runs a Dravivan splash ad through static SDK calls keyed by unit id. init registers the listener
 * and then loads, with the bid response when present. showScreen shows only if the SDK reports the
 * unit ready, else it reports NOT_READY to the listener passed in. destroy frees the SDK unit
 * before the base cleanup.
 */
package com.velvovik.adapters.dravivan

import adview.AdError2

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.mediation.core.d_2
import com.dravivan.sdk.ad.splash.SplashAd

class DravivanSplashAd(request: MediationScreenAdRequest) : d_2(),
    MediationScreenAd, MediationAdLoader {

    private val splashListener = DravivanSplashAdListener(request, this)

    init {
        SplashAd.setAdListener(request.unitId, splashListener)
        if (request.bidResponse != null) {
            SplashAd.loadAd(request.unitId, request.bidResponse)
        } else {
            SplashAd.loadAd(request.unitId)
        }
    }

    override fun destroy() {
        SplashAd.destroy(unitId)
        super.destroy()
    }

    override fun showScreen(listener: MediationAdListener) {
        if (SplashAd.isReady(unitId)) {
            // Registering again just before showing keeps this unit id's callbacks on this ad's
            // listener.
            SplashAd.setAdListener(unitId, splashListener)
            SplashAd.showAd(unitId)
        } else {
            // Not ready to show
            listener.onAdFailedToShow(this, AdError2.NOT_READY)
        }
    }
}
