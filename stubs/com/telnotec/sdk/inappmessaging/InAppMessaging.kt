// Stand-in for the TelnoTec messaging SDK core (no registry serves it): keeps the campaigns' in-app
// messages by trigger event and, when such an event is tracked, hands the message to the display
// delegate (the app's display code, ConfigurationModule) over the activity in front; a message not yet
// answered moves to the next activity in front. There is no campaign server here: campaigns are handed
// in with addCampaign. TelnoTecInitProvider starts it.
package com.telnotec.sdk.inappmessaging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.telnotec.sdk.inappmessaging.internal.injection.modules.ConfigurationModule
import com.telnotec.sdk.inappmessaging.internal.injection.modules.ConfigurationModule_GetFactory
import com.telnotec.sdk.inappmessaging.model.InAppMessage
import java.lang.ref.WeakReference

class InAppMessaging private constructor() : Application.ActivityLifecycleCallbacks {

    /** Shows and removes in-app messages over an activity. */
    interface InAppMessagingDelegate {
        fun displayMessage(activity: Activity, message: InAppMessage)
        fun dismissMessage(activity: Activity)
        /** True while a message is on screen (not yet acted on or closed). */
        fun isShowing(): Boolean
    }

    private val campaigns = LinkedHashMap<String, InAppMessage>()
    private var resumedActivity: WeakReference<Activity>? = null
    private var pending: InAppMessage? = null
    private var shown: Pair<WeakReference<Activity>, InAppMessage>? = null
    private val delegate: InAppMessagingDelegate by lazy {
        ConfigurationModule_GetFactory.create(ConfigurationModule()).get()
    }

    fun initialize(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addCampaign(message: InAppMessage) {
        synchronized(campaigns) { campaigns[message.triggerEvent] = message }
    }

    /** Shows the campaign message of this event now, or as soon as an activity is in front. */
    fun onEvent(eventName: String) {
        val message = synchronized(campaigns) { campaigns[eventName] } ?: return
        val activity = resumedActivity?.get()
        if (activity == null) {
            pending = message
        } else {
            activity.runOnUiThread { display(activity, message) }
        }
    }

    private fun display(activity: Activity, message: InAppMessage) {
        shown = WeakReference(activity) to message
        delegate.displayMessage(activity, message)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = WeakReference(activity)
        val carried = pending ?: shown?.takeIf { it.first.get() !== activity && delegate.isShowing() }?.second
        pending = null
        carried?.let { display(activity, it) }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity?.get() === activity) {
            if (delegate.isShowing()) pending = shown?.second
            delegate.dismissMessage(activity)
            resumedActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val shared by lazy { InAppMessaging() }

        @JvmStatic
        fun getInstance(): InAppMessaging = shared
    }
}
