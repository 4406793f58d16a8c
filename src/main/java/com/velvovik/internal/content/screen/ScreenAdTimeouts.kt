/*
 * Detects when a full-screen ad's activity is left without a dismiss callback and fails the ad
 * after a delay. onActivityResumed cancels any pending job and compares the resumed activity with
 * the ad's recorded classes. It then schedules a timer through startImpressionTimeout for a
 * launcher single-task restart, or for a return to the ad's activity class when config enables
 * that. ScreenAd.showTimeoutJob holds at most one pending timer. The timer keeps only a weak
 * reference and fails the ad only if it is still ScreenAd.currentAd.
 */
package com.velvovik.internal.content.screen

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.util.Log
import com.velvovik.internal.getActivityInfo
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLog
import com.velvovik.sdk.base.MainExecutor
import adview.AdError
import java.lang.ref.WeakReference

internal object ScreenAdTimeouts {
    /**
     * A timeout of 0 or less only logs; otherwise the new timer replaces any pending one.
     */
    fun startImpressionTimeout(timeout: Int, accidentType: Int, ad: ScreenAd) {
        if (AdServices.isDebugMode()) {
            MediationLog.log(
                ad,
                "(D) Impression ad timeout #$accidentType " + if (timeout <= 0)
                    "disabled by remote config" else "began $timeout ms",
                Log.VERBOSE
            )
        }
        if (timeout <= 0) return
        // A weak reference, so the pending job does not keep the ad reachable.
        val weakRef = WeakReference(ad)
        ScreenAd.showTimeoutJob?.cancel()
        ScreenAd.showTimeoutJob = MainExecutor.schedule(timeout) {
            onTimeoutFired(weakRef, accidentType)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun onActivityResumed(activity: Activity) {
        ScreenAd.showTimeoutJob?.cancel()
        ScreenAd.showTimeoutJob = null

        val screenAd = ScreenAd.currentAd
        if (screenAd == null) return
        val content = screenAd.tracker
        if (content == null) return
        val activityClass = activity.javaClass
        val areEqual = activityClass == screenAd.activityClass

        val lastClass = screenAd.lastActivityClass
        // On the first resume with no recorded class, the class is stored only if it differs from
        // the ad's activity class, and no timer starts.
        if (lastClass == null) {
            if (!areEqual) screenAd.lastActivityClass = activityClass
            return
        }
        // Resuming the same class as the last recorded one is ignored.
        if (activityClass == lastClass) return

        val mediationInfo = screenAd.request.mediationUnit
        // Mediation units whose label contains "Core" are skipped.
        if (mediationInfo != null && mediationInfo.label.contains("Core")) return

        // True only when single-task support is on, the intent has the LAUNCHER category and the
        // manifest launchMode is singleTask; a null intent gives false. getActivityInfo can throw
        // the declared NameNotFoundException.
        val singleTask = AdServices.isSingleTaskEnabled() && activity
            .intent?.let {
                it.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && getActivityInfo(activity, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            } == true

        if (singleTask) {
            MediationLog.log(screenAd, "Launch single task ${activityClass.name}", Log.WARN)
            if (content.adapterGroup.config.isEnabled("no_reward_abuse_restart")) {
                MediationLog.log(
                    screenAd,
                    "Block user reward for Restart Single task activity abuse",
                    Log.WARN
                )
                // The return value is ignored; setting flag 4 makes rewardUser return early.
                content.checkAndSetFlag(4)
            }
        } else {
            if (!areEqual || !content.adapterGroup.config.isEnabled("screenad_break_osaa"))
                return
        }
        // When bit 0x10 of stateFlags is set, no timer starts.
        if ((content.stateFlags and 0x10) == 0x10)
            return
        // The default is 1500 ms; accident type 1 marks a single-task restart and 2 the other
        // case.
        val timeout = content.adapterGroup.config.getInt("screenad_break_dfc", 1500)
        startImpressionTimeout(timeout, if (singleTask) 1 else 2, screenAd)
    }

    private fun onTimeoutFired(ref: WeakReference<ScreenAd>, accidentType: Int) {
        val ad = ref.get() ?: return
        // A timer left over from an earlier ad does nothing.
        if (ad !== ScreenAd.currentAd) return

        val mediationAd = ad.ad ?: return
        // Type 1 maps to error code 13, types 2 and 3 map to code 0, and any other type returns
        // without failing the ad.
        val error = when (accidentType) {
            1 -> AdError(13, "Ad Activity destroyed due to launcher activity restart")
            2 -> AdError(
                0,
                "Ad Activity was destroyed, but the dismiss callback was not triggered"
            )
            3 -> AdError(
                0,
                "An unhandled error occurred, please check the logs for details"
            )
            else -> return
        }
        ad.onAdFailed(mediationAd, error)
    }
}
