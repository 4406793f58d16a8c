/*
 * Wraps the Play In-App Review API behind one lazily built shared instance: show asks for review
 * info asynchronously and, only when that request succeeds with a result, launches the review flow
 * in the given activity.
 */
package com.jalvonia.android.util

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalvonia.android.JalvoNiaApp

class AppRating {

    private val manager = ReviewManagerFactory.create(JalvoNiaApp.context)
    /**
     * Holds the launch task; it is set once and never reset, so later show calls on the same
     * instance still request info but launch nothing.
     */
    private var flow: Task<Void>? = null

    fun show(activity: Activity) {
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // The review flow is launched at most once per instance
                if (flow == null && reviewInfo != null) {
                    flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow?.addOnCompleteListener { }
                }
            }
        }
    }

    companion object {
        val instance: AppRating by lazy {
            AppRating()
        }
    }
}
