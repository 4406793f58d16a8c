/*
 * Polls on the main thread whether an ad view is on screen and fires one view impression once it
 * has been seen enough times. It holds the view and the ad only weakly, so it stops quietly if
 * either is collected or the ad expires; close() cancels any pending check.
 */
package com.velvovik.internal.content

import android.graphics.Rect
import android.view.View
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.sdk.base.MainExecutor
import java.io.Closeable
import java.lang.ref.WeakReference

class ImpressionTracker(view: View, adContent: MediationAdBase) : Runnable, Closeable {
    private val viewRef = WeakReference(view)
    private val contentRef = WeakReference(adContent)
    /**
     * 500 / 250 = 2 visible checks are needed.
     */
    private var checksLeft = IMPRESSION_TRACKING_DURATION_MS / CHECK_VIEWABILITY_DELAY_MS
    private val rect = Rect()

    init {
        MainExecutor.main.post(this)
    }

    override fun close() {
        // Only acts while checks remain, so closing after the impression fired does nothing.
        if (checksLeft > 0) {
            checksLeft = 0
            viewRef.clear()
            MainExecutor.main.removeCallbacks(this)
        }
    }

    override fun run() {
        val view = viewRef.get() ?: return
        val adContent = contentRef.get() ?: return
        if (adContent.isExpired()) return

        // The count goes down only on checks where the view is visible, and hidden checks don't
        // reset it. Two visible checks spaced 250 ms apart, not necessarily back to back, fire the
        // impression.
        if (view.getGlobalVisibleRect(rect) && --checksLeft <= 0) {
            adContent.onViewImpression(view)
            adContent.impressionTracker = null
        } else {
            MainExecutor.main.postDelayed(this, CHECK_VIEWABILITY_DELAY_MS)
        }
    }

    private companion object {
        private const val IMPRESSION_TRACKING_DURATION_MS = 500L
        private const val CHECK_VIEWABILITY_DELAY_MS = 250L
    }
}
