package com.velvovik.mediation.api

import adview.AdError2

/**
 * Who waits for a network's bidding signal.
 */
interface MediationAdSignalCallback {
    fun onSignalsCollected(signalsData: String)

    fun onSignalsFailed(error: AdError2)
}
