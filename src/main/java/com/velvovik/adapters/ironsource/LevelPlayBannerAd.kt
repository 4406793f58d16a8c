/*
 * Wraps a LevelPlay banner view as a mediation banner ad that starts loading as soon as it is
 * constructed. Construction registers a bridge for the request's unit, builds the view config from
 * the request's size, floor and placement, then calls loadAd. The first load result consumes
 * adRequest, so the request is told of success or failure once. A success resolves the mediation
 * ad through IronSourceAdRegistry, and that ad is later combined with the latest auction id when
 * impression data arrives. Clicks and display failures go to the base-class listener, and destroy
 * detaches the impression listener and the view.
 */
package com.velvovik.adapters.ironsource

import android.content.Context
import com.velvovik.adapters.ironsource.IronSourceAdMapper.applyImpressionData
import com.velvovik.adapters.ironsource.IronSourceAdMapper.fromLevelPlayAdError
import android.view.View
import com.velvovik.adapters.ironsource.core.IronSourceAdRegistry
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener

internal class LevelPlayBannerAd(request: MediationBannerAdRequest) : MediationAdBase(),
    MediationBannerAd, MediationAdLoader, LevelPlayBannerAdViewListener,
    LevelPlayImpressionDataListener {

    /**
     * Built once in init; createView hands out this same instance and destroy releases it.
     */
    private val bannerView: LevelPlayBannerAdView
    /**
     * Updated on every successful load, even after the request was consumed, so impressions use
     * the newest auction.
     */
    private var auctionId = ""
    /**
     * Non-null until the first load result; clearing it makes the success and failure reports to
     * the request one-shot.
     */
    private var adRequest: MediationBannerAdRequest? = request
    private var ad: MediationAd? = null

    init {
        // Registration happens before the view starts loading; registerAdapter only creates a
        // bridge when the request's source name contains "Core".
        IronSourceAdRegistry.registerAdapter(request)

        val unitConfig = request.bannerSize
        // sizeType 2 maps to MEDIUM_RECTANGLE, 1 to LARGE, and any other value to BANNER.
        val baseAdSize = when (request.sizeType) {
            2 -> LevelPlayAdSize.MEDIUM_RECTANGLE
            1 -> LevelPlayAdSize.LARGE
            else -> LevelPlayAdSize.BANNER
        }

        // Adaptive or inline configs get a custom size from the config's width and height, with
        // the fixed size as base; medium rectangles stay fixed. For example, an adaptive config
        // with sizeType 0 becomes a custom size based on BANNER.
        val adSize = if ((unitConfig.isAdaptive() || unitConfig.isInline())
            && request.sizeType != 2)
        LevelPlayAdSize(unitConfig.width(), unitConfig.height(), "CUSTOM", true, baseAdSize)
        else baseAdSize

        val context: Context = request.context
        val config = LevelPlayBannerAdView.Config.Builder().apply {
            setAdSize(adSize)
            // A zero or negative price sets no bid floor.
            if (request.costPerMille > 0.0) {
                setBidFloor(request.costPerMille)
            }
            request.getPlacement()?.let { setPlacementName(it) }
        }.build()
        // The listeners are attached before loadAd, so the first callbacks are not missed.
        bannerView = LevelPlayBannerAdView(context, request.unitId, config).apply {
            setBannerListener(this@LevelPlayBannerAd)
            LevelPlay.addImpressionDataListener(this@LevelPlayBannerAd)

            loadAd()
            // Auto refresh is paused so the view does not reload on its own.
            pauseAutoRefresh()
        }
    }

    override fun createView(
        request: MediationBannerAdRequest,
        listener: MediationAdListener
    ): View = bannerView

    override fun destroy() {
        super.destroy()
        ad = null
        // The impression listener is global to LevelPlay and must be removed, or this ad keeps
        // receiving impressions after destruction.
        LevelPlay.removeImpressionDataListener(this)
        bannerView.destroy()
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        // Only the first failure is reported; the bridge is dropped from the registry, which also
        // reports a loss to it.
        val request = adRequest ?: return
        adRequest = null
        IronSourceAdRegistry.removeAdapter(request.unitId)
        request.onFailure(error.fromLevelPlayAdError())
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        // Stored before the guard, so later loads still refresh the auction id.
        auctionId = adInfo.auctionId
        val request = adRequest ?: return
        adRequest = null

        // Removes this unit's bridge and returns the bridge's ad or null, depending on the winning
        // network.
        ad = IronSourceAdRegistry.resolveAd(this, request, adInfo)

        request.onBannerAdLoaded(this)
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        // Not used
    }

    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        listener?.onAdFailedToShow(this, error.fromLevelPlayAdError())
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        listener?.onAdClicked(this)
    }

    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        // The ad may be null when no bridge ad was resolved.
        applyImpressionData(impressionData, auctionId, ad)
    }
}
