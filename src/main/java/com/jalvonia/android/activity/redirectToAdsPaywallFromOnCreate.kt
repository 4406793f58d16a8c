/*
 * Suspending MainActivity2 extension that passes the activity to Utils.redirectAdsPaywall, like
 * the banner variant.
 */
package com.jalvonia.android.activity

import com.jalvonia.android.util.Utils

suspend fun MainActivity2.redirectToAdsPaywallFromOnCreate() {
    Utils.redirectAdsPaywall(this)
}
