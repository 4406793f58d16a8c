package advertising

/**
 * The kinds of shown ads that AdUsageTracker counts, one set of counters each.
 */
enum class AdType {
    BANNER,
    REWARDED,
    INTERSTITIAL_CONNECT,
    INTERSTITIAL_DISCONNECT,
    APP_OPEN
}
