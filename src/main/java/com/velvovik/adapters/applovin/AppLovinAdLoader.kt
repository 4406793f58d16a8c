package com.velvovik.adapters.applovin

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.velvovik.adapters.applovin.core.AdapterUtils
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoaderWork
import com.velvovik.mediation.core.MediationAdUnitRequest

abstract class AppLovinAdLoader : MediationAdBase(), MediationAdLoaderWork, MaxAdListener,
    MaxAdRevenueListener {

    private var request: MediationAdUnitRequest? = null

    private var ad: MediationAd? = null

    override fun destroy() {
        super.destroy()
        request = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        val request = request
        if (request == null) {
            Log.e("CAS.AI_C", "Invalid load state. Ad loaded but not request found")
            return
        }

        this.ad = AdapterUtils.handleWinnerAd(ad)
        AdapterUtils.fillAdRecord(this, ad, this.ad, request)
        if (this.ad != null) {
            ad.asAppLovinAd()?.let {
                AdapterUtils.getSdk()?.removeWinningAd(it)
            }
        }
        ad.waterfall?.let {
            checkWaterfall(it, request)
        }
    }

    final override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val request = request
        if (request != null) {
            request.fail(error.toCasError())
            error.waterfall?.let {
                checkWaterfall(it, request)
            }
            this.request = null
        } else {
            notifyError(error)
        }
    }

    final override fun onAdClicked(ad: MaxAd) {
        listener?.onAdClicked(this)
    }

    final override fun onAdDisplayed(ad: MaxAd) {
    }

    final override fun onAdHidden(ad: MaxAd) {
        listener?.onAdHidden(this)
    }

    final override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        notifyError(error)
    }

    final override fun onAdRevenuePaid(ad: MaxAd) {
        AdapterUtils.fillAdRecord(this, ad, this.ad, null)
        listener?.onAdRevenuePaid(this)
    }

    fun getRequest(): MediationAdUnitRequest? {
        return request
    }

    fun setRequest(request: MediationAdUnitRequest?) {
        this.request = request
    }

    fun notifyError(error: MaxError) {
        listener?.onAdError(this, error.toCasError())
    }
}
