package com.velvovik.sdk

import com.cleversolutions.ads.AdStatusHandler

/**
 * Told of each ad impression, with the ad's details and revenue.
 */
fun interface OnAdImpressionListener {
    fun onAdImpression(ad: AdStatusHandler)
}
