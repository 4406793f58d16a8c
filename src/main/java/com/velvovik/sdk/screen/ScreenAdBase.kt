package com.velvovik.sdk.screen

import adview.AdError2
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cleversolutions.ads.android.CAS
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat

/**
 * A full-screen ad of one CAS Id. A load asks the mediation for an ad and reports the result to
 * [contentCallback] on the main thread. No mediation network is joined to these units yet, so an
 * initialised mediation answers a load with no fill, and one not initialised with NOT_INITIALIZED.
 */
abstract class ScreenAdBase(val casId: String, val format: AdFormat) {

    var contentCallback: ScreenAdContentCallback? = null

    private var loadedContent: AdContentInfo? = null
    private var destroyed = false

    val isLoaded: Boolean
        get() = loadedContent != null

    fun load(context: Context) {
        if (destroyed) return
        Handler(Looper.getMainLooper()).post {
            if (destroyed) return@post
            val error = if (CAS.getManager() == null) AdError2.NOT_INITIALIZED else AdError2.NO_FILL
            contentCallback?.onAdFailedToLoad(format, error)
        }
    }

    /**
     * Shows the loaded ad over [activity] and reports it to [contentCallback]; [onReward] runs once
     * a rewarded ad has been shown. With nothing loaded it reports that the ad could not show.
     */
    fun show(activity: Activity, onReward: () -> Unit = {}) {
        val content = loadedContent
        if (destroyed || content == null) {
            contentCallback?.onAdFailedToShow(format, AdError2.NO_FILL)
            return
        }
        loadedContent = null
        contentCallback?.onAdShowed(content)
        if (format == AdFormat.REWARDED) onReward()
        contentCallback?.onAdDismissed(content)
    }

    fun destroy() {
        destroyed = true
        loadedContent = null
        contentCallback = null
    }
}

class InterstitialAd(casId: String) : ScreenAdBase(casId, AdFormat.INTERSTITIAL) {
    // Seconds that must pass between two interstitials.
    var minInterval: Int = 0
}

class RewardedAd(casId: String) : ScreenAdBase(casId, AdFormat.REWARDED)

class AppOpenAd(casId: String) : ScreenAdBase(casId, AdFormat.APP_OPEN) {
    // Setting it on starts a load, with the application context the mediation was built with.
    var isAutoloadEnabled: Boolean = false
        set(value) {
            field = value
            if (value) CAS.getManager()?.context?.let { load(it) }
        }
}
