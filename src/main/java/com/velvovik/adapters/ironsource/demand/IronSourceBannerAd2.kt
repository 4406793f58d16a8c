/*
 * Shows a demand-only banner for one instance ID. Construction creates the layout in a size chosen
 * from the request, attaches this object as its listener and starts the load. Every SDK callback
 * is checked against unitId, so events for other instances are ignored. The load outcome goes to
 * the request once, after which the request is cleared. Shown and click events go to the current
 * mediation listener.
 */
package com.velvovik.adapters.ironsource.demand

import android.app.Activity
import android.view.View
import com.velvovik.adapters.ironsource.IronSourceAdMapper
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.BaseMediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError
import errors.AdError

internal class IronSourceBannerAd2(
    request: MediationBannerAdRequest,
    activity: Activity
): BaseMediationAd(),
    MediationBannerAd,
    ISDemandOnlyBannerListener
{

    private var request: MediationBannerAdRequest? = request

    // sizeType 1 maps to LARGE and 2 to RECTANGLE; any other value, for example 0, gives the
    // standard BANNER size.
    private val bannerLayout: ISDemandOnlyBannerLayout = IronSource.createBannerForDemandOnly(
        activity,
        when (request.sizeType) {
            1 -> ISBannerSize.LARGE
            2 -> ISBannerSize.RECTANGLE
            else -> ISBannerSize.BANNER
        }
    )

    init {
        bannerLayout.layoutParams = request.createLayoutParams()
        bannerLayout.setBannerDemandOnlyListener(this)

        // Set before the load starts because every callback compares its instanceId against this
        // value.
        unitId = request.unitId
        IronSource.loadISDemandOnlyBanner(
            /* activity = */ activity,
            /* banner = */ bannerLayout,
            /* instanceId = */ request.unitId
        )
    }

    override fun createView(
        request: MediationBannerAdRequest,
        listener: MediationAdListener
    ): View = bannerLayout

    override fun destroy() {
        super.destroy()
        // The SDK destroy is called only while the layout is not already destroyed and still holds
        // a banner view.
        if (!bannerLayout.isDestroyed && bannerLayout.bannerView != null) {
            IronSource.destroyISDemandOnlyBanner(unitId)
        }
    }

    override fun onBannerAdLoaded(instanceId: String) {
        if (instanceId == unitId) {
            request?.onBannerAdLoaded(this)
            request = null
        }
    }

    override fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError?) {
        if (instanceId == unitId) {
            // A null error falls back to AdError(0); otherwise its code and message go through the
            // mapper.
            request?.onFailure(error?.let {
                IronSourceAdMapper.createAdError(it.errorCode, it.errorMessage)
            } ?: AdError(0))
            request = null
        }
    }

    override fun onBannerAdShown(instanceId: String) {
        if (instanceId == unitId) listener?.onAdShowed(this)
    }

    override fun onBannerAdLeftApplication(instanceId: String) {}

    override fun onBannerAdClicked(instanceId: String) {
        if (instanceId == unitId) listener?.onAdClicked(this)
    }
}
