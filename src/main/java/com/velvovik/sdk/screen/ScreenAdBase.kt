package com.velvovik.sdk.screen

import android.app.Activity
import android.content.Context
import com.cleversolutions.ads.android.CAS
import com.velvovik.internal.content.screen.AppOpenScreenAd
import com.velvovik.internal.content.screen.InterstitialAdUnit
import com.velvovik.internal.content.screen.RewardedAdUnit
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.sdk.AdFormat

/**
 * A full-screen ad of one CAS Id, as the app holds it. A load goes to the mediation of the CAS Id,
 * which runs its units through the networks' adapters; the result and the show events reach
 * [contentCallback] on the main thread.
 */
abstract class ScreenAdBase internal constructor(val casId: String, val format: AdFormat) {

    internal abstract val unit: ScreenAd

    var contentCallback: ScreenAdContentCallback?
        get() = (unit.request as ScreenAdRequest).screenListener
        set(value) {
            (unit.request as ScreenAdRequest).screenListener = value
        }

    val isLoaded: Boolean
        get() = unit.ad?.isExpired() == false

    fun load(context: Context) {
        unit.startLoad(context, 0)
    }

    /**
     * Shows the loaded ad over [activity]; the callback hears how it went (with nothing loaded,
     * that it could not show). [onReward] runs once the user has earned a rewarded ad's reward.
     */
    fun show(activity: Activity, onReward: () -> Unit = {}) {
        (unit as? RewardedAdUnit)?.rewardListener = OnRewardEarnedListener { onReward() }
        unit.showFromActivity(activity, false)
    }

    fun destroy() {
        unit.reset()
        contentCallback = null
    }
}

class InterstitialAd(casId: String) : ScreenAdBase(casId, AdFormat.INTERSTITIAL) {
    override val unit = InterstitialAdUnit(null, casId)

    // Seconds that must pass between two interstitials.
    var minInterval: Int
        get() = unit.configMinInterval
        set(value) {
            unit.configMinInterval = value
        }
}

class RewardedAd(casId: String) : ScreenAdBase(casId, AdFormat.REWARDED) {
    override val unit = RewardedAdUnit(null, casId)
}

class AppOpenAd(casId: String) : ScreenAdBase(casId, AdFormat.APP_OPEN) {
    override val unit = AppOpenScreenAd(null, casId)

    // Setting it on starts a load, and loads again after each show or failure.
    var isAutoloadEnabled: Boolean = false
        set(value) {
            field = value
            if (value) CAS.getManager()?.context?.let { AdServices.attachContext(it) }
            unit.setActive(value)
        }
}
