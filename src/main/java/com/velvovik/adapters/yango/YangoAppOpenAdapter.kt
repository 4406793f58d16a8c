/*
 * Loads a Yango app-open ad for a screen request. One loader is created per adapter instance and
 * reused. The stored request is answered once by whichever load callback fires first. That
 * callback clears the request and detaches the listener. On success the ad is wrapped in
 * YangoAppOpenAd. hasPendingRequest tells whether a load is still waiting.
 */
package com.velvovik.adapters.yango

import com.velvovik.mediation.core.MediationAdLoaderUI
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestError

internal class YangoAppOpenAdapter : MediationAdLoaderUI, AppOpenAdLoadListener {

    private var request: MediationScreenAdRequest? = null
    private var loader: AppOpenAdLoader? = null

    override fun loadAd(request: MediationAdUnitRequest) {
        // In landscape, checkOrientation has already failed the request, so nothing is stored and
        // no load starts.
        if (!YangoAdUtils.checkOrientation(request)) return

        this.request = request.asScreenAdRequest()
        // The loader is created on the first load and kept for later ones.
        val loader = loader
            ?: AppOpenAdLoader(request.context).also {
                this.loader = it
            }

        loader.setAdLoadListener(this)
        loader.loadAd(YangoAdUtils.createRequestConfig(request))
    }

    fun hasPendingRequest(): Boolean {
        return request != null
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        request?.let { YangoAdUtils.handleLoadError(it, error) }
        request = null
        // Detaching stops further callbacks until the next loadAd attaches the listener again.
        loader?.setAdLoadListener(null)
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        // A success that arrives with no pending request is dropped. The field is cleared before
        // handing off, so a callback during onScreenAdLoaded sees no request.
        val request = request
        if (request != null) {
            this.request = null
            loader?.setAdLoadListener(null)
            request.onScreenAdLoaded(YangoAppOpenAd(appOpenAd))
        }
    }
}
