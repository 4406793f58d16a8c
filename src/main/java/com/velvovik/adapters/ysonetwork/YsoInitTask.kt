package com.velvovik.adapters.ysonetwork

import adview.AdError2
import com.velvovik.mediation.core.MediationInitAdRequest
import com.velvovik.sdk.base.MainExecutor
import com.ysocorp.ysonetwork.YsoNetwork

/**
 * Answers the init request once the SDK reports itself initialised, checking every half second
 * and failing after ten seconds.
 */
internal class YsoInitTask(private val request: MediationInitAdRequest) : Runnable {

    private var attempts = 0

    override fun run() {
        if (YsoNetwork.isInitialized()) {
            request.onSuccess()
            return
        }
        if (++attempts > 20) {
            request.onFailure(AdError2(0, "Initialization timed out"))
            return
        }
        MainExecutor.postDelayed(500, this)
    }
}
