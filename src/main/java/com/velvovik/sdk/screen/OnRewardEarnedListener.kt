package com.velvovik.sdk.screen

import com.velvovik.sdk.AdContentInfo

/**
 * Told when the user has earned the reward of a rewarded ad.
 */
fun interface OnRewardEarnedListener {
    fun onRewardEarned(ad: AdContentInfo)
}
