package com.velvovik.sdk

/**
 * The ad formats the mediation loads.
 */
enum class AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    APP_OPEN,
    NATIVE
}
