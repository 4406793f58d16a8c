/*
 * A rewarded screen ad that can fall back to loading an interstitial and decides at dismissal
 * whether the user earns the reward. adMode records what is loaded: onLoadFailed switches to
 * Interstitial and reloads, onAdReady settles the mode, and deliverResult reports the result under
 * the matching format. onAdShown sets rewardGranted, and handleDismissed consumes it before the
 * base dismissal handling runs. rewardUser returns early once checkAndSetFlag(4) is true, and
 * ScreenAdTimeouts sets the same flag.
 */
package com.velvovik.internal.content.screen

import android.content.Context
import android.util.Log
import com.velvovik.internal.content.CasAdContent
import com.velvovik.internal.content.ContentRequest
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.MainExecutor
import com.velvovik.sdk.screen.OnRewardEarnedListener
import com.cleversolutions.ads.android.CAS
import adview.AdError
import java.util.concurrent.atomic.AtomicBoolean

internal class RewardedAdUnit(context: Context?, casId: String) :
    ScreenAd(context, casId, AdFormat.REWARDED) {

    var rewardListener: OnRewardEarnedListener? = null

    private var adMode = AdMode.Rewarded
    private var extraFillEnabled: Boolean? = null
    /**
     * Set by onAdShown and cleared by getAndSet in handleDismissed, so one display counts toward
     * at most one reward decision.
     */
    private val rewardGranted = AtomicBoolean()

    /**
     * Rewarded ads report no hold-back interval.
     */
    override val uptime: Int
        get() = 0

    override fun onAdShown(ad: MediationAd) {
        rewardGranted.set(true)
    }

    fun rewardUser(content: CasAdContent, ad: MediationAd) {
        if (content.checkAndSetFlag(4)) return
        if (MediationLog.isLoggable(this, Log.VERBOSE)) {
            MediationLog.log(this, "${ad.sourceName}: User Earned Reward", Log.VERBOSE)
        }
        // Event 5 is posted to the main executor only when the adapter group creates one.
        content.adapterGroup.createEvent(5)?.let {
            it.setImpression(content, null)
            MainExecutor.post(it)
        }
        // Errors from the listener or the callback are logged and not rethrown, so the dismissal
        // handling that follows still runs.
        try {
            rewardListener?.onRewardEarned(content)
            val callback = getCallback() ?: return
            callback.onComplete()
        } catch (e: Throwable) {
            MediationLog.log(this, "On User earned reward ${Log.getStackTraceString(e)}", Log.ERROR)
        }
    }

    override fun onAdReady(ad: MediationAd) {
        // Options maps to REWARDED and Interstitial to INTERSTITIAL; Rewarded keeps the request's
        // format. The next line narrows the mode to Interstitial or Rewarded, so Options does not
        // survive a load.
        var loadedFormat = request.format
        when (adMode) {
            AdMode.Options -> loadedFormat = AdFormat.REWARDED
            AdMode.Interstitial -> loadedFormat = AdFormat.INTERSTITIAL
            else -> {}
        }
        adMode = if (loadedFormat == AdFormat.INTERSTITIAL) AdMode.Interstitial else AdMode.Rewarded
        super.onAdReady(ad)
    }

    override fun selectLoader(mainAdapter: MainAdAdapter) {
        super.selectLoader(mainAdapter)

        if (!mainAdapter.isInitialized()) return
        // A missing key leaves extraFillEnabled null, and onLoadFailed then uses the CAS settings
        // value.
        mainAdapter.config.getBooleanOrNull("rewarded_extra_fill")?.let {
            extraFillEnabled = it
            MediationLog.log(
                this,
                "Extra fill interstitial ad enabled = $it by remote configuration",
                Log.DEBUG
            )
        }
    }

    override fun deliverResult(error: AdError?) {
        // In Options mode the request format is switched to INTERSTITIAL only for the notification
        // and then set back to REWARDED.
        if (adMode == AdMode.Options) {
            request.format = AdFormat.INTERSTITIAL
            request.notifyAdapterResult(this, error)
            request.format = AdFormat.REWARDED
        } else request.notifyAdapterResult(this, error)
    }

    override fun onLoadFailed(error: AdError) {
        // The fallback applies only in Rewarded mode and only when the error code is not 9.
        // Because the mode then becomes Interstitial, a second failure goes to super.
        if (adMode == AdMode.Rewarded && error.code != 9) {
            // Try load Interstitial if Rewarded ad failed to load
            if (extraFillEnabled ?: CAS.settings.isExtraFillEnabled) {
                MediationLog.log(this, "Try load Interstitial Ad for Rewarded", Log.INFO)
                adMode = AdMode.Interstitial
                // loadMode is set to 3 before the interstitial reload starts.
                loadMode = 3
                loadAd(AdFormat.INTERSTITIAL)
                return
            }
        }
        super.onLoadFailed(error)
    }

    override fun clearAd(clearRequest: Boolean) {
        super.clearAd(clearRequest)
        // The listener is dropped after the base class has cleared the ad.
        rewardListener = null
    }

    override fun handleDismissed(ad: MediationAd) {
        val content = tracker
        if (content != null) {
            // The user is rewarded if the ad was shown or the mode is Options; otherwise only a
            // per-source remote setting can grant the reward.
            if (rewardGranted.getAndSet(false) || adMode == AdMode.Options) {
                rewardUser(content, ad)
            } else {
                // If extras is not a ContentRequest, the per-source check is skipped and no reward
                // is given.
                val adapter = ad.extras as? ContentRequest
                val sourceAdapter = adapter?.source?.config
                // If remote config allows to reward user for this ad source
                if (sourceAdapter != null && sourceAdapter.getInt("always_reward_user", 0) == 1) {
                    if (MediationLog.isLoggable(this, Log.DEBUG)) {
                        MediationLog.log(
                            this,
                            "${ad.sourceName}: Remote config allows rewarding the user",
                            Log.DEBUG
                        )
                    }
                    rewardUser(content, ad)
                }
            }
        }
        // The reward is decided before the base dismissal runs.
        super.handleDismissed(ad)
    }

    /**
     * The modes are plain int constants, not an enum.
     */
    private object AdMode {
        const val Rewarded = 2
        const val Options = 1 // Reward User and show Interstitial
        const val Interstitial = 7
    }
}
