/*
 * Base of the YSO loaders: it takes the bid price from the request, turns the SDK's load result
 * into either the subclass's deliver call or a mapped failure, and turns the SDK's show callbacks
 * into mediation listener events.
 */
package com.velvovik.adapters.ysonetwork

import adview.AdError2
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.ysocorp.ysonetwork.YsoNetwork

/**
 * The load and show callbacks the YSO loaders share. The request is answered once: the first
 * load result clears it.
 */
internal abstract class YsoAdLoader(request: MediationAdUnitRequest) : MediationAdBase(),
    MediationAdLoader, YsoNetwork.LoadListener, YsoNetwork.ShowListener {

    private var request: MediationAdUnitRequest? = request

    init {
        unitId = request.unitId
        // Only bid requests reach the loaders, so the price is the bid's.
        costPerMille = request.costPerMille
        revenuePrecision = 1
    }

    abstract fun deliver(request: MediationAdUnitRequest)

    override fun onLoad(key: String) {
        // The request is cleared before deliver, so a second onLoad, or a load result after
        // destroy, does nothing.
        val request = request ?: return
        this.request = null
        deliver(request)
    }

    override fun onLoadFailed(key: String, code: Int, message: String) {
        request?.onFailure(
            when (code) {
                // No-fill and not-initialised codes map to shared errors; other codes keep the SDK
                // message under code 0.
                YsoNetwork.ERROR_NO_FILL -> AdError2.NO_FILL
                YsoNetwork.ERROR_NOT_INITIALIZED -> AdError2.NOT_INITIALIZED
                else -> AdError2(0, message)
            }
        )
        request = null
    }

    override fun onDisplay() {
        listener?.onAdShowed(this)
        listener?.onAdImpression(this)
    }

    override fun onClick() {
        listener?.onAdClicked(this)
    }

    override fun onClose(display: Boolean, complete: Boolean) {
        val listener = listener ?: return
        // A close without a display counts as a failed show, so neither a reward nor a dismissal
        // is reported.
        if (!display) {
            listener.onAdFailedToShow(this, AdError2(0, "Ad was not displayed"))
            return
        }
        if (complete) listener.onUserEarnedReward(this)
        listener.onAdDismissed(this)
    }

    override fun destroy() {
        super.destroy()
        request = null
    }
}
