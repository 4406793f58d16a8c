/*
 * Wraps a Play review manager, built from the application context, in one lazily created shared
 * instance. requestReview asks it for review info and, once that succeeds, launches the review
 * flow on the given activity.
 */
package com.jalvonia.android.util

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalvonia.android.JalvoNiaApp

class InAppReviewManager {

    companion object {

        val instance: InAppReviewManager
            get() = lazyInstance.value

        private val lazyInstance: Lazy<InAppReviewManager> = lazy { InAppReviewManager() }
    }

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(JalvoNiaApp.appContext())
    private var reviewFlowTask: Task<Void?>? = null

    fun requestReview(activity: Activity) {
        val flow = reviewManager.requestReviewFlow()
        flow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // reviewFlowTask is set once and never cleared, so only the first successful
                // request launches the flow; later requests stop here.
                if (reviewFlowTask == null && reviewInfo != null) {
                    reviewFlowTask = reviewManager.launchReviewFlow(activity, reviewInfo)
                    reviewFlowTask?.addOnCompleteListener { onReviewLaunchComplete(it) }
                }
            }
        }
    }

    private fun onReviewLaunchComplete(task: Task<Void?>) {
        // Nothing to do once the review flow has finished.
    }
}
