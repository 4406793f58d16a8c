/*
 * Wraps a loaded Google interstitial so the mediation layer can show and destroy it. The wrapper
 * set by the loader is passed into the callback that each show creates.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.wrapper.GoogleAdBridge
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationScreenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class GoogleInterstitialAd(val interstitialAd: InterstitialAd) : MediationAdBase(), MediationScreenAd {

    private var wrapper: GoogleAdBridge? = null

    override fun destroy() {
        super.destroy()
        // Detaching the callback stops full-screen events from reaching this destroyed ad.
        interstitialAd.fullScreenContentCallback = null
        wrapper?.destroy()
        wrapper = null
    }

    override fun showScreen(listener: MediationAdListener) {
        // Without an activity from the listener, nothing is shown and no callback is attached.
        val activity = listener.findActivity() ?: return
        val callback = FullScreenCallback(this, wrapper)
        interstitialAd.fullScreenContentCallback = callback
        interstitialAd.onPaidEventListener = callback
        @Suppress("DEPRECATION")
        interstitialAd.setImmersiveMode(true)
        interstitialAd.show(activity)
    }

    fun setWrapper(wrapper: GoogleAdBridge?) {
        this.wrapper = wrapper
    }
}
