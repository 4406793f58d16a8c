/*
 * Lists the paywall variants a deep link can select, which DeeplinkManager picks from the extras
 * string.
 */
package com.jalvonia.android.util.deeplink

enum class PaywallType {
    MONTH_3_DAY_TRIAL,
    MONTH_7_DAY_TRIAL
}
