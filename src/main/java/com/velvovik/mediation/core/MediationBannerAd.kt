package com.velvovik.mediation.core

import android.view.View
import com.velvovik.mediation.api.MediationAdListener

/**
 * An ad shown in a view of the app's layout.
 */
interface MediationBannerAd : MediationAd {
    fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View
}
