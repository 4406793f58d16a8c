/*
 * Suspending MainActivity2 extension that just passes the activity to Utils.redirectAdsPaywall.
 */
package com.jalvonia.android.activity

import com.jalvonia.android.util.Utils

suspend fun MainActivity2.redirectToAdsPaywallFromDownBanner() {
    Utils.redirectAdsPaywall(this)
}
