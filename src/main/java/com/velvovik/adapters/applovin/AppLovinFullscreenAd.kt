package com.velvovik.adapters.applovin

import adview.AdError2
import android.app.Activity
import android.content.Context
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.core.AdapterUtils
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.cleversolutions.ads.android.CAS

open class AppLovinFullscreenAd(
    val format: MaxAdFormat,
) : AppLovinAdLoader(), MediationScreenAd, MaxFullscreenAdImpl.a_2, MaxRewardedAdListener {

    private var fullscreenAd: MaxFullscreenAdImpl? = null

    final override fun getActivity(): Activity? {
        return listener?.contextService?.getActivity()
    }

    override fun destroy() {
        super.destroy()
        fullscreenAd?.destroy()
        fullscreenAd = null
    }

    final override fun load(request: MediationAdUnitRequest) {
        setRequest(request)
        val fullscreenAd = createFullscreenAd(request.context, request.unitId)
        fullscreenAd.setListener(this)
        fullscreenAd.setRevenueListener(this)

        fullscreenAd.setExtraParameter("disable_auto_retries", "true")
        CAS.targetingOptions.contentUrl?.let { fullscreenAd.setExtraParameter("content_url", it) }
        AdapterUtils.getMediationUserId()?.let { fullscreenAd.setExtraParameter("dark_mode", it) }
        getExtraKeysTrue(request)?.forEach {
            fullscreenAd.setExtraParameter(it, "true")
        }
        getExtraKeysFalse(request)?.forEach {
            fullscreenAd.setExtraParameter(it, "false")
        }

        this.fullscreenAd = fullscreenAd
        fullscreenAd.loadAd()
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        val request = getRequest() ?: return
        setRequest(null)

        ad.asAppLovinAd()?.clearAdValue()

        request.slot.attachAd(this)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        listener?.onRewarded(this)
    }

    final override fun showScreen(listener: MediationAdListener) {
        val fullscreenAd = this.fullscreenAd
        if (fullscreenAd == null) {
            listener.onAdError(this, AdError2.NOT_READY)
            return
        }
        val placement = try {
            listener.placement
        } catch (_: Throwable) {
            null
        }
        fullscreenAd.showAd(placement, null, listener.contextService.getActivity())
        listener.onAdShown(this)
    }

    open fun createFullscreenAd(context: Context, adUnitId: String): MaxFullscreenAdImpl {
        return MaxFullscreenAdImpl(adUnitId, format, this, format.label,
            AppLovinSdk.getInstance(context).getCoreSdk(), context)
    }
}
