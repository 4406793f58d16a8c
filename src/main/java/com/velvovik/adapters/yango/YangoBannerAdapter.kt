/*
 * Loads a Yango banner view for a banner request. It builds an AdRequest with the same parameters,
 * bid data, theme and targeting rules that YangoAdUtils.createRequestConfig applies. The request
 * and the view are stored before loading, so the event callbacks can answer the request exactly
 * once and then clear it. createView returns the loaded view with layout params taken from the
 * request it is given. Impressions go through YangoAdUtils.handleImpressionData, and clicks go to
 * the base-class listener. destroy detaches the listener and destroys the view.
 */
package com.velvovik.adapters.yango

import android.view.View
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoaderUI
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.cleversolutions.ads.android.CAS
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import adview.AdError2

internal class YangoBannerAdapter : MediationAdBase(), MediationBannerAd,
    MediationAdLoaderUI, BannerAdEventListener {

    private var bannerView: BannerAdView? = null
    private var bannerRequest: MediationBannerAdRequest? = null

    override fun loadAd(request: MediationAdUnitRequest) {
        val bannerRequest = request.asBannerAdRequest()
        val context = request.context

        val bannerView = BannerAdView(context)
        // The view stays hidden when the system blocks ad views.
        bannerView.visibility = View.VISIBLE
        // If the value read back is not VISIBLE, the request fails with code 2. It returns before
        // anything is stored, so later calls see no view.
        val visibility = bannerView.visibility
        if (visibility != View.VISIBLE) {
            request.onFailure(
                AdError2(
                    2,
                    "Ad blocked by OS"
                )
            )
            return
        }

        // Stored before the load starts so the callbacks can find the request and the view.
        this.bannerRequest = bannerRequest
        this.bannerView = bannerView

        bannerView.setAdUnitId(bannerRequest.unitId)
        bannerView.setAdSize(YangoAdUtils.createBannerSize(bannerRequest))
        bannerView.setBannerAdEventListener(this)
        bannerView.layoutParams = bannerRequest.createLayoutParams()

        // Targeting follows the same rules as createRequestConfig: age only when positive, gender
        // only for 1 or 2, location when present, keywords only when not empty.
        val config = AdRequest.Builder()
        config.setParameters(YangoAdUtils.getRequestParams(request))

        request.bidResponse?.let {
            config.setBiddingData(it)
        }

        YangoAdUtils.getTheme()?.let {
            config.setPreferredTheme(it)
        }

        val targetingOptions = CAS.targetingOptions

        if (targetingOptions.age > 0) {
            config.setAge(targetingOptions.age.toString())
        }

        if (targetingOptions.gender == 1) {
            config.setGender("male")
        } else if (targetingOptions.gender == 2) {
            config.setGender("female")
        }

        targetingOptions.location?.let {
            config.setLocation(it)
        }

        val tags = targetingOptions.keywords
        if (!tags.isNullOrEmpty()) {
            config.setContextTags(tags.toList())
        }

        // The load starts last, after the unit id, size, listener and layout params are set.
        bannerView.loadAd(config.build())
    }

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        // Throws if no view was stored, which happens when the load was never started, was
        // blocked, or destroy has run. The layout params come from the request passed here, which
        // may differ from the one used at load time.
        val bannerView = bannerView!!
        bannerView.layoutParams = request.createLayoutParams()
        return bannerView
    }

    override fun destroy() {
        super.destroy()
        // The field is cleared first, so a repeated destroy does nothing and createView cannot
        // return a destroyed view.
        val bannerView = bannerView
        if (bannerView != null) {
            this.bannerView = null
            bannerView.setBannerAdEventListener(null)
            bannerView.destroy()
        }
    }

    override fun onAdLoaded() {
        val bannerView = bannerView
        // The creative id is null when the view is gone, it has no ad info, or no creative has an
        // id.
        creativeId = bannerView?.adInfo?.let {
            YangoAdUtils.getCreativeId(it)
        }

        // Answered once and then dropped, so a later callback reports nothing to the request.
        bannerRequest?.onBannerAdLoaded(this)
        bannerRequest = null
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        bannerRequest?.let { YangoAdUtils.handleLoadError(it, error) }
        bannerRequest = null
    }

    /**
     * Revenue is parsed from the impression data before the impression is reported to the
     * listener.
     */
    override fun onImpression(data: ImpressionData?) {
        YangoAdUtils.handleImpressionData(this, data)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    /**
     * Leaving and returning to the app are received but not forwarded.
     */
    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }
}
