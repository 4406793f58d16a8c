/*
 * Collects a Yango bidder token for a signal request, choosing the token configuration by ad
 * format. Every path either asks BidderTokenLoader with this object as the listener or fails the
 * request directly. The listener callbacks answer the request with the token, or with a code 0
 * error carrying the reason.
 */
package com.velvovik.adapters.yango

import adview.AdError2
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.yandex.mobile.ads.common.AdapterIdentity
import com.yandex.mobile.ads.common.BidderTokenLoadListener
import com.yandex.mobile.ads.common.BidderTokenLoader
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration

internal class YangoBidderTokenCollector(private val request: MediationAdSignalRequest) :
    BidderTokenLoadListener {

    fun requestBidderToken() {
        // Uses the same name and version as the adapter parameters in YangoAdUtils.defaultParams.
        val identity = AdapterIdentity("cas", "7.18.5.1")
        // Banner formats also need the request to be a MediationAdUnitRequest, because the banner
        // size is computed from it.
        val config = if (request.format.isBanner) {
            BidderTokenRequestConfiguration.Banner(
                identity,
                YangoAdUtils.createBannerSize((request as MediationAdUnitRequest).asBannerAdRequest())
            )
        } else when (request.format.index) {
            4 -> {
                BidderTokenRequestConfiguration.Native(identity)
            }

            3 -> {
                // App open in landscape has already been failed by checkOrientation, so no token
                // is requested.
                if (!YangoAdUtils.checkOrientation(request)) return

                BidderTokenRequestConfiguration.AppOpenAd(identity)
            }

            1 -> {
                BidderTokenRequestConfiguration.Interstitial(identity)
            }

            2 -> {
                BidderTokenRequestConfiguration.Rewarded(identity)
            }

            else -> {
                // Unsupported formats are failed through this object's own failure callback, using
                // the format's label, and no load starts.
                onBidderTokenFailedToLoad("Not supported format ${request.format.label}")
                return
            }
        }
        BidderTokenLoader.loadBidderToken(request.context, config, this)
    }

    override fun onBidderTokenLoaded(bidderToken: String) {
        request.onSuccess(bidderToken)
    }

    override fun onBidderTokenFailedToLoad(failureReason: String) {
        request.onFailure(AdError2(0, failureReason))
    }
}
