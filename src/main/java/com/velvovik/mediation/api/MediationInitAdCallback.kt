package com.velvovik.mediation.api

import adview.AdError2

/**
 * Who waits for a network's initialisation: on success the request goes on to its signals or
 * its load.
 */
interface MediationInitAdCallback {
    fun requestSignals()

    fun onInitError(error: AdError2)
}
