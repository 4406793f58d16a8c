/*
 * Suspending MainActivity extension that only passes the activity to Utils.redirectAdsPaywall.
 */
package com.jalvonia.android.activity

import com.jalvonia.android.util.Utils

internal suspend fun MainActivity.redirectAdsPaywallOnCreate() {
  Utils.redirectAdsPaywall(this)
}
