package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.velvovik.mediation.ContextService
import java.lang.ref.WeakReference

/**
 * The application the mediation was started with and the activity on screen, followed through the
 * activity lifecycle.
 */
internal object ActivityTracker : ContextService, Application.ActivityLifecycleCallbacks {

    /** A value that callers replace whole. */
    class Ref<T>(@Volatile @JvmField var value: T)

    @Volatile
    private var app: Application? = null

    /** The resumed activity, held weakly. */
    @JvmField
    val activityRef = Ref<WeakReference<Activity>?>(null)

    /** Runs waiting for an activity to come on screen. */
    private val waiting = ArrayList<Runnable>()

    fun attach(context: Context) {
        val application = context.applicationContext as? Application ?: context as? Application
        if (application != null && app !== application) {
            app = application
            application.registerActivityLifecycleCallbacks(this)
        }
        if (context is Activity) activityRef.value = WeakReference(context)
    }

    override fun application(): Application? = app

    override fun currentActivity(): Activity? =
        activityRef.value?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    /** Runs [work] once an activity is on screen; false when there is no application to watch. */
    fun waitForActivity(work: Runnable): Boolean {
        if (app == null) return false
        synchronized(waiting) { waiting.add(work) }
        return true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        activityRef.value = WeakReference(activity)
        val ready = synchronized(waiting) { ArrayList(waiting).also { waiting.clear() } }
        ready.forEach { it.run() }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activityRef.value?.get() === activity) activityRef.value = null
    }
}
