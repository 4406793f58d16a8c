/*
 * Wraps a loaded Pangle app-open ad as a mediation screen ad. It forwards the ad's click, dismiss
 * and show callbacks to the mediation listener, reporting a show as an impression.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.a_2
import com.velvovik.mediation.core.MediationScreenAd

internal class PangleAppOpenAd(
    val appOpenAd: PAGAppOpenAd
) : a_2(), MediationScreenAd, PAGAppOpenAdInteractionListener {

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdShowed() {
        listener?.onAdImpression(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        appOpenAd.setAdInteractionListener(this)
        // The wrapper is registered for callbacks just before showing, and the ad is shown on
        // whichever activity the listener's context service reports as current.
        appOpenAd.show(listener.getContextService().currentActivity())
    }

}
