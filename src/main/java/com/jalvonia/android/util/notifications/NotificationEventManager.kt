package com.jalvonia.android.util.notifications

import com.telnotec.sdk.TelnoTec
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Forwards the user id, events and properties to the TelnoTec SDK through one lazily created
 * instance. trackEvent and trackEventWithAttributes log any exception with Timber and swallow it.
 */
class NotificationEventManager private constructor() {

    companion object {
        val instance: NotificationEventManager by lazy {
            NotificationEventManager()
        }
    }

    fun setClientId(id: String) {
        TelnoTec.setUserId(id)
    }

    fun trackEvent(eventName: String) {
        try {
            TelnoTec.trackEvent(eventName)
        } catch (e: Exception) {
            Timber.d("Unexpected error while tracking event ${e.message}")
        }
    }

    fun trackEventWithAttributes(
        eventName: String,
        props: Map<String, Any?>
    ) {
        try {
            val jsonObject = JSONObject()
            // Each map entry is copied into the JSON object. With org.json, a null value removes
            // the key, so null entries are not sent.
            props.forEach { (key, value) -> jsonObject.put(key, value) }
            TelnoTec.trackEvent(eventName, jsonObject)
        } catch (e: Exception) {
            Timber.d("Unexpected error while tracking event with attributes ${e.message}")
        }
    }

    /**
     * Only JSONException is caught, so other exceptions from TelnoTec reach the caller.
     */
    fun putProperties(key: String, value: Any) {
        try {
            val props = JSONObject()
            // Each call sends one property in its own JSON object.
            props.put(key, value)
            TelnoTec.putProperties(props)
        } catch (e: JSONException) {
            Timber.d("Unexpected error while setting properties ${e.printStackTrace()}")
        }

    }

}
