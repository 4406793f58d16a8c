/*
 * Counts the seconds a rendered banner spends mostly on screen and starts a reload once the count
 * reaches the refresh interval. BannerRenderer calls scheduleRefresh after rendering, which posts
 * this job through MainExecutor with a 1000 ms delay. run checks visibility, increments
 * visibleSeconds and calls startLoad(null, 2) at the limit, and cancel removes the posted
 * callback. The scheduled flag allows only one pending schedule at a time, and the renderer is
 * held through a weak reference, so the timer does not keep it alive.
 */
package com.velvovik.internal.content.banner

import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.view.View
import com.velvovik.internal.CallbackRef
import com.velvovik.mediation.MediationLog
import com.velvovik.sdk.base.CASJob
import com.velvovik.sdk.base.MainExecutor
import com.cleversolutions.ads.android.CAS
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal class RefreshTimer(
    renderer: BannerRenderer
) : CASJob {
    /**
     * The renderer resets this on a new ad or a hidden load failure; scheduleRefresh and run
     * compare it with the interval.
     */
    @Volatile
    var visibleSeconds = 0

    val rendererRef = CallbackRef(WeakReference(renderer))
    /**
     * scheduleRefresh sets it true with getAndSet, so a second schedule does nothing. It goes
     * false at the limit, on cancel, and when the renderer is gone or loading.
     */
    val scheduled = AtomicBoolean(false)
    /**
     * Kept only so that cancel can remove the pending callback, and cleared after that.
     */
    @JvmField
    var handler: Handler? = null

    override val isActive get() = scheduled.get()

    fun scheduleRefresh(renderer: BannerRenderer) {
        // Returns without scheduling when the renderer holds no ad or is loaded or loading.
        if (renderer.ad == null || renderer.loaded || renderer.loading) return

        // Example: with refreshSec -1 and a settings interval of 30 the result is 30. With
        // refreshSec 0 the result is 0, and the check below then skips scheduling, which turns
        // refresh off.
        val refresh = if (renderer.refreshSec < 0) {
            CAS.settings.refreshInterval
        } else renderer.refreshSec

        // Also skipped when the count already exceeds the interval, for example 40 counted seconds
        // against 30.
        if (refresh < 1 || refresh < visibleSeconds
            || scheduled.getAndSet(true)) return

        MediationLog.log(renderer, "Refresh ad resumed from $visibleSeconds sec", Log.VERBOSE)
        MainExecutor.postDelayed(1000, this)
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    override fun run() {
        if (!scheduled.get()) return

        val renderer = rendererRef.ref?.get() as BannerRenderer?
        val bannerView = renderer?.bannerView
        // A collected renderer, a missing view or a load in progress stops the timer without
        // counting.
        if (renderer == null || bannerView == null || renderer.loading) {
            scheduled.set(false)
            return
        }

        if (bannerView.visibility == View.VISIBLE) {
            // Count only seconds in which more than half of the banner is visible
            val visibleRect = Rect()
            // Example: a 320x50 banner counts only when its visible rect is wider than 160 and
            // taller than 25.
            val isVisibleOnScreen = bannerView.getLocalVisibleRect(visibleRect)
                && visibleRect.width() > bannerView.width / 2
                && visibleRect.height() > bannerView.height / 2
            if (isVisibleOnScreen) {
                visibleSeconds++

                val refreshInterval = if (renderer.refreshSec < 0) {
                    CAS.settings.refreshInterval
                } else renderer.refreshSec
                // Example: an interval of 30 triggers on the run where visibleSeconds reaches 30,
                // after which the flag and count reset; an interval under 1 never triggers.
                if (refreshInterval in 1..visibleSeconds) {
                    scheduled.set(false)
                    MediationLog.log(renderer, "Refresh ad after $visibleSeconds sec", Log.VERBOSE)
                    visibleSeconds = 0
                    renderer.startLoad(null, 2)
                }
            }
        }
    }

    override fun cancel() {
        // Only a scheduled timer logs and removes its callback. visibleSeconds is not reset, so a
        // later scheduleRefresh resumes from it.
        val wasScheduled = scheduled.getAndSet(false)
        if (wasScheduled) {
            val renderer = rendererRef.ref?.get() as BannerRenderer?
            if (renderer != null) {
                MediationLog.log(
                    renderer,
                    "Refresh ad paused after $visibleSeconds sec",
                    Log.VERBOSE
                )
            }
            handler?.removeCallbacks(this)
            handler = null
        }
    }
}
