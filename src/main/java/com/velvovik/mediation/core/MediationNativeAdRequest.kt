package com.velvovik.mediation.core

import com.cleversolutions.ads.android.CAS
import com.velvovik.mediation.CasNativeAd

/**
 * A request for a native ad, whose assets the app lays out itself.
 */
interface MediationNativeAdRequest : MediationAdUnitRequest {
    fun onNativeAdLoaded(ad: CasNativeAd) = onAdLoaded(ad)

    /** The corner the network puts its ad choices icon in: 0 top left, 1 top right (default), 2 bottom right, 3 bottom left. */
    fun adChoicesPlacement(): Int = getInt("ad_choices_placement", 1)

    /** A native video starts without sound when the app mutes ad sounds. */
    fun isStartMuted(): Boolean = CAS.settings.muteAdSounds
}
