package com.velvovik.mediation.core

import com.velvovik.mediation.api.MediationAdListener

/**
 * A full-screen ad (interstitial, rewarded, app open); its show events go to [listener].
 */
interface MediationScreenAd : MediationAd {
    fun showScreen(listener: MediationAdListener)
}
