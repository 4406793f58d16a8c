/*
 * Wraps an ironSource demand-only interstitial or rewarded video for the mediation layer, with the
 * format chosen once from the request. loadAd must run before showScreen: it stores unitId,
 * registers IronSourceDemandListener for the matching format and starts the load. showScreen then
 * checks readiness for that same unitId. Load results are not handled in this class; the request
 * is exposed through getRequest and setRequest, and destroy calls
 * IronSourceDemandListener.removeAd for this ad.
 */
package com.velvovik.adapters.ironsource.demand

import android.app.Activity
import adview.AdError
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitBase
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.sdk.AdFormat
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource

class IronSourceDemandAd(request: MediationScreenAdRequest)
    : MediationAdUnitBase(), MediationScreenAd, MediationAdLoader {

    val rewarded = request.format == AdFormat.REWARDED

    private var request: MediationScreenAdRequest? = request

    override fun destroy() {
        super.destroy()
        IronSourceDemandListener.removeAd(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        // When an activity is available it is passed to ContextProvider before showing; a null
        // activity skips the update, but the show still goes ahead.
        val activity = listener.getContextService().getActivityOrNull()
        if (activity != null) {
            ContextProvider.getInstance().updateActivity(activity)
        }
        if (rewarded) {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(unitId)) {
                // The shared listener is set again right before showing, not only at load.
                IronSource.setISDemandOnlyRewardedVideoListener(IronSourceDemandListener)
                IronSource.showISDemandOnlyRewardedVideo(unitId)
                return
            }
        } else {
            if (IronSource.isISDemandOnlyInterstitialReady(unitId)) {
                IronSource.setISDemandOnlyInterstitialListener(IronSourceDemandListener)
                IronSource.showISDemandOnlyInterstitial(unitId)
                return
            }
        }
        // Reached when no ad for unitId is available in the chosen format; no SDK show call is
        // made in that case.
        listener.onAdFailedToShow(this, AdError.NOT_READY)
    }

    fun getRequest(): MediationScreenAdRequest? {
        return request
    }

    fun loadAd(context: Activity, unitId: String) {
        this.unitId = unitId
        if (rewarded) {
            IronSource.setISDemandOnlyRewardedVideoListener(IronSourceDemandListener)
            IronSource.loadISDemandOnlyRewardedVideo(context, unitId)
        } else {
            IronSource.setISDemandOnlyInterstitialListener(IronSourceDemandListener)
            IronSource.loadISDemandOnlyInterstitial(context, unitId)
        }
    }

    fun setRequest(request: MediationScreenAdRequest?) {
        this.request = request
    }
}
