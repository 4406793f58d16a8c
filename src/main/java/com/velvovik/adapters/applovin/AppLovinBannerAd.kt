package com.velvovik.adapters.applovin

import android.graphics.Color
import android.view.View
import adview.AdError2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.velvovik.adapters.applovin.core.AdapterUtils
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.AdFormat2
import com.velvovik.sdk.base.MainExecutor
import com.cleversolutions.ads.android.CAS

class AppLovinBannerAd : AppLovinAdLoader(), MediationBannerAd, MaxAdViewAdListener {

    private var adView: MaxAdView? = null

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        return adView!!
    }

    override fun destroy() {
        super.destroy()
        adView?.let {
            adView = null
            MainExecutor.execute {
                destroyView(it)
            }
        }
    }

    override fun load(request: MediationAdUnitRequest) {
        setRequest(request)
        val bannerRequest = request.bannerRequest
        val adFormat: MaxAdFormat = when (bannerRequest.sizeId) {
            0 -> MaxAdFormat.BANNER
            1 -> MaxAdFormat.LEADER
            2 -> MaxAdFormat.MREC
            else -> {
                request.fail(AdError2(10, "Not supported ad size ${bannerRequest.adSize}"))
                return
            }
        }
        val bannerSize = bannerRequest.adSize
        val isInline = bannerSize.isInline
        val adViewConfig = if (bannerSize.isAdaptive || isInline) {
            MaxAdViewConfiguration.builder()
                .setAdaptiveType(if (isInline) MaxAdViewConfiguration.AdaptiveType.INLINE else MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                .setAdaptiveWidth(bannerSize.adaptiveWidth)
                .setInlineMaximumHeight(if (isInline) bannerSize.inlineMaxHeight else -1)
                .build()
        } else null
        val adView = MaxAdView(request.unitId, adFormat, adViewConfig)
        request.placement?.let { adView.setPlacement(it) }
        adView.setListener(this)
        adView.setRevenueListener(this)
        adView.setBackgroundColor(Color.TRANSPARENT)
        adView.layoutParams = bannerRequest.layoutParams
        adView.setLocalExtraParameter("cas_banner_size_id", bannerRequest.sizeId)

        adView.setExtraParameter("force_banner", "true")
        adView.setExtraParameter("disable_auto_retries", "true")
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView.setExtraParameter("disable_precache", "true")
        CAS.targetingOptions.contentUrl?.let { adView.setExtraParameter("content_url", it) }
        AdapterUtils.getMediationUserId()?.let { adView.setExtraParameter("dark_mode", it) }
        getExtraKeysTrue(request)?.forEach {
            adView.setExtraParameter(it, "true")
        }
        getExtraKeysFalse(request)?.forEach {
            adView.setExtraParameter(it, "false")
        }

        this.adView = adView

        adView.stopAutoRefresh()
        adView.loadAd()
    }

    override fun onAdExpanded(ad: MaxAd) {
        listener?.onAdShown(this)
    }

    override fun onAdCollapsed(ad: MaxAd) {
        listener?.onAdHidden(this)
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        val request = getRequest() ?: return
        setRequest(null)

        // The loaded format must match whether a medium rectangle was requested
        val format = ad.format
        val refreshAllowed = format == MaxAdFormat.MREC
        val requestedRefresh = request.format == AdFormat2.MEDIUM_RECTANGLE
        if (refreshAllowed != requestedRefresh) {
            AdapterUtils.failAd(
                request, ad,
                AdError2(
                    10,
                    "Incorrect format (${format.label}) loaded for " +
                            "(${request.format.name}) ad. Please verify if the ad unit ID " +
                            "(${ad.adUnitId}) is assigned to the correct ad format."
                )
            )
            destroy()
            return
        }

        val adView = adView
        if (adView == null) {
            AdapterUtils.failAd(
                request,
                ad,
                AdError2(0, "Ad loaded after View was destroyed")
            )
            destroy()
            return
        }

        val size = ad.size
        val adViewLayoutParams = adView.layoutParams
        adViewLayoutParams.width = AppLovinSdkUtils.dpToPx(adView.context, size.width)
        adViewLayoutParams.height = AppLovinSdkUtils.dpToPx(adView.context, size.height)
        adView.layoutParams = adViewLayoutParams

        val appLovinAd = ad.asAppLovinAd()
        if (appLovinAd != null) {
            val view = appLovinAd.getAdView()
            if (view == null || view.parent == null) {
                appLovinAd.setInternalAdValue("ad_view_width", size.width)
                appLovinAd.setInternalAdValue("ad_view_height", size.height)
            } else {
                val width = adViewLayoutParams.width
                val height = adViewLayoutParams.height
                val currentLayoutParams = view.layoutParams
                currentLayoutParams.width = width
                currentLayoutParams.height = height
                view.layoutParams = currentLayoutParams
            }
        }
        request.bannerRequest.attachAd(this)
    }

    companion object {

        @JvmStatic
        private fun destroyView(adView: MaxAdView) {
            adView.destroy()
        }
    }
}
