package model

/**
 * What a connect is followed by: nothing, an interstitial ad or the paywall.
 */
enum class NextAdType {
    REGULAR,
    ADS,
    PAYWALL
}
