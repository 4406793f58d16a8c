package com.velvovik.sdk.nativead

/**
 * What holds native ad views for the app (a screen or a list) and lets them go again.
 */
interface NativeAdHost {
    fun onNativeAdViewReset(view: NativeAdView) {}
}
