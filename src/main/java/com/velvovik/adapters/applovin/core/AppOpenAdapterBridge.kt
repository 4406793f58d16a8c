/*
 * Forwards app open ad events from a bound MediationAd to the MaxAppOpenAdapterListener given
 * through setListener, and every callback is dropped while no listener is set. Loading is reported
 * from bindAd only after the base class has stored the ad, and release destroys that ad before
 * clearing the listener.
 */
package com.velvovik.adapters.applovin.core

import android.os.Bundle
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.sdk.AdFormat2

internal class AppOpenAdapterBridge(price: Double) : BaseAdapterBridge(AdFormat2.APP_OPEN, price) {

    private var listener: MaxAppOpenAdapterListener? = null

    override fun bindAd(request: MediationAdUnitRequest, ad: MediationAd) {
        super.bindAd(request, ad)
        // The bundle is null when the ad has no creative id.
        listener?.onAppOpenAdLoaded(buildCreativeBundle(ad))
    }

    override fun onLoadError(error: MaxAdapterError) {
        listener?.onAppOpenAdLoadFailed(error)
    }

    override fun onDisplayError(error: MaxAdapterError, creativeInfo: Bundle?) {
        listener?.onAppOpenAdDisplayFailed(error, creativeInfo)
    }

    fun setListener(listener: MaxAppOpenAdapterListener?) {
        this.listener = listener
    }

    override fun onAdDisplayed(ad: MediationAd) {
        listener?.onAppOpenAdDisplayed(buildCreativeBundle(ad))
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onAppOpenAdClicked()
    }

    override fun onAdHidden(ad: MediationAd) {
        listener?.onAppOpenAdHidden()
    }

    override fun release() {
        super.release()
        listener = null
    }
}
