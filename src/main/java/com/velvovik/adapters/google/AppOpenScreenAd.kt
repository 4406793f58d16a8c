/*
 * Shows a loaded Google app open ad and routes its events through FullScreenCallback, carrying the
 * GoogleAdBridge set by the loader.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.wrapper.GoogleAdBridge
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.a_2
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenScreenAd(
    @JvmField var appOpenAd: AppOpenAd
) : a_2(), MediationScreenAd {

    @JvmField
    var wrapper: GoogleAdBridge? = null

    override fun destroy() {
        super.destroy()
        // Detaching the callback stops further events from reaching the destroyed ad.
        appOpenAd.fullScreenContentCallback = null
        wrapper?.destroy()
        wrapper = null
    }

    fun setWrapper(wrapper: GoogleAdBridge?) {
        this.wrapper = wrapper
    }

    override fun showScreen(listener: MediationAdListener) {
        val activity = listener.getActivity(this) ?: return
        // The bridge is captured now, so setWrapper must run before showScreen; with no activity
        // nothing is shown.
        val callback = FullScreenCallback(this, wrapper)
        appOpenAd.apply {
            fullScreenContentCallback = callback
            onPaidEventListener = callback
            setImmersiveMode(true)
            show(activity)
        }
    }
}
