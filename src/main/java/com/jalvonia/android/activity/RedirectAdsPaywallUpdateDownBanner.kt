/*
 * A second suspending MainActivity extension with the same single call to
 * Utils.redirectAdsPaywall.
 */
package com.jalvonia.android.activity

import com.jalvonia.android.util.Utils

internal suspend fun MainActivity.redirectAdsPaywallUpdateDownBanner() {
  Utils.redirectAdsPaywall(this)
}
