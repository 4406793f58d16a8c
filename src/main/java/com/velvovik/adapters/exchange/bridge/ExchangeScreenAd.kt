/*
 * Shows an exchange-won interstitial or rewarded ad through ExchangeInterstitialView. The
 * constructor builds the renderer and a config from the request format and the bid's video flag.
 * loadAd must come first: it stores the pending request and starts the render load, and the first
 * onAdLoaded or onAdError answers that request. showScreen then gets an activity from the listener
 * and picks video or interstitial display. Renderer start, impression, click and close callbacks
 * go to the base class's listener.
 */
package com.velvovik.adapters.exchange.bridge

import com.velvovik.adapters.exchange.api.data.ExchangeAdType
import com.velvovik.adapters.exchange.api.exceptions.ExchangeException
import com.velvovik.adapters.exchange.api.rendering.ExchangeInterstitialView
import com.velvovik.adapters.exchange.configuration.ExchangeConfig
import com.velvovik.adapters.exchange.rendering.bidding.ExchangeBid
import com.velvovik.adapters.exchange.rendering.bidding.ExchangeRenderListener
import com.velvovik.adapters.exchange.rendering.models.ExchangeRenderError
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoaderUI
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.sdk.AdFormat
import kotlin.jvm.Throws

internal class ExchangeScreenAd @Throws(ExchangeException::class) constructor(
    request: MediationScreenAdRequest,
    val bid: ExchangeBid
) : MediationAdBase(), MediationScreenAd, MediationAdLoaderUI, ExchangeRenderListener {

    private val renderer = ExchangeInterstitialView(request.context)
    private val config = ExchangeConfig().also {
        // The rewarded flag is set only for the REWARDED format.
        it.setRewarded(request.format == AdFormat.REWARDED)
        it.setAdFormat(if (bid.isVideo) ExchangeAdType.VAST else ExchangeAdType.INTERSTITIAL)
        it.screenOptions = request.screenOptions()
    }

    /**
     * Holds the request between loadAd and the first load callback, then is cleared so later
     * callbacks report nothing.
     */
    private var screenRequest: MediationScreenAdRequest? = null

    override fun onAdImpression(view: ExchangeInterstitialView) {
        listener?.onAdImpression(this)
    }

    override fun onAdClicked(view: ExchangeInterstitialView) {
        listener?.onAdClicked(this)
    }

    override fun destroy() {
        super.destroy()
        renderer.destroy()
    }

    override fun onAdStarted(view: ExchangeInterstitialView) {
        listener?.onAdShowed(this)
    }

    override fun onAdClosed(view: ExchangeInterstitialView) {
        // Each close reports completion first, then dismissal.
        listener?.onAdCompleted(this)
        listener?.onAdDismissed(this)
    }

    override fun onAdLoaded(renderer: ExchangeInterstitialView, error: ExchangeRenderError) {
        screenRequest?.onScreenAdLoaded(this)
        screenRequest = null
    }

    override fun onAdError(renderer: ExchangeInterstitialView, error: ExchangeException) {
        screenRequest?.let { ScreenAdErrorReporter.notifyLoadFailed(it, error) }
        screenRequest = null
    }

    override fun onAdExpanded(renderer: ExchangeInterstitialView) {}

    override fun loadAd(request: MediationAdUnitRequest) {
        // Stored before loading starts, so a load callback always finds the request.
        screenRequest = request.forScreenAd()
        renderer.setInterstitialViewListener(this)
        renderer.setPubBackGroundOpacity(1f)
        renderer.load(config, bid)
    }

    override fun showScreen(listener: MediationAdListener) {
        // Without an activity it returns without showing anything or reporting.
        val activity = listener.getActivityToShow(this) ?: return
        renderer.viewManager.setActivity(activity)
        // Set before display, so the renderer shows using the bid's video flag and the config's
        // screen options.
        renderer.interstitialManager.displayProperties.also {
            it.isVideo = bid.isVideo
            it.screenOptions = config.screenOptions
        }

        // The same bid flag earlier chose the VAST or interstitial ad type in the config.
        if (bid.isVideo) {
            renderer.showVideo(activity, config)
        } else {
            renderer.showInterstitial(activity)
        }
    }
}
