package com.velvovik.sdk.screen

import adview.AdError2
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat

/**
 * Lifecycle of a full-screen ad, called on the main thread.
 */
interface ScreenAdContentCallback {
    fun onAdLoaded(content: AdContentInfo) {}

    fun onAdFailedToLoad(format: AdFormat, error: AdError2) {}

    fun onAdShowed(content: AdContentInfo) {}

    fun onAdFailedToShow(format: AdFormat, error: AdError2) {}

    fun onAdDismissed(content: AdContentInfo) {}

    fun onAdClicked(content: AdContentInfo) {}
}
