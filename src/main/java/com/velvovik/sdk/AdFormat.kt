package com.velvovik.sdk

/**
 * The ad formats the mediation loads. [index] is the slot of the format in the mediation's
 * per-format tables, [flag] its bit in format masks, [configKey] its prefix in unit settings.
 */
enum class AdFormat(val label: String, val configKey: String) {
    BANNER("Banner", "banner"),
    INTERSTITIAL("Interstitial", "inter"),
    REWARDED("Rewarded", "reward"),
    APP_OPEN("AppOpen", "appopen"),
    NATIVE("Native", "native"),
    MEDIUM_RECTANGLE("MREC", "mrec"),
    INLINE_BANNER("Inline", "inline");

    val index: Int
        get() = ordinal

    val flag: Int
        get() = 1 shl ordinal

    /** Shown in a view of the app's layout. */
    val isAdView: Boolean
        get() = this == BANNER || this == MEDIUM_RECTANGLE || this == INLINE_BANNER

    val isBanner: Boolean
        get() = isAdView
}

// The name the screen-ad units import the formats under.
typealias AdFormat2 = AdFormat
