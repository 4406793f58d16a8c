// Stand-in for the TelnoTec messaging SDK core (no registry serves it): user id, events and
// properties for marketing messages. There is no messaging server here: what the app sends is kept
// in memory where a test can read it, and an event shows the in-app message a campaign set up for
// it (InAppMessaging).
package com.telnotec.sdk

import com.telnotec.sdk.inappmessaging.InAppMessaging
import org.json.JSONObject
import java.util.Collections

object TelnoTec {

    data class TrackedEvent(val name: String, val attributes: JSONObject?, val userId: String?)

    @Volatile
    @JvmStatic
    var userId: String? = null
        private set

    @Volatile
    @JvmStatic
    var isSubscribedToNotifications: Boolean = false
        private set

    @JvmStatic
    val events: MutableList<TrackedEvent> = Collections.synchronizedList(mutableListOf())

    @JvmStatic
    val properties: JSONObject = JSONObject()

    @JvmStatic
    fun setUserId(id: String) {
        userId = id
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, attributes: JSONObject? = null) {
        events.add(TrackedEvent(eventName, attributes, userId))
        InAppMessaging.getInstance().onEvent(eventName)
    }

    @JvmStatic
    fun putProperties(props: JSONObject) {
        synchronized(properties) {
            props.keys().forEach { properties.put(it, props.get(it)) }
        }
    }

    @JvmStatic
    fun subscribeToNotifications() {
        isSubscribedToNotifications = true
    }
}
