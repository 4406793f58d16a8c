// Stand-in for com.amplitude:analytics-android (not served by the registry): the analytics client.
// There is no Amplitude server here, so it keeps what it is sent in memory, where a test can read it.
package com.amplitude.android

import com.amplitude.android.events.Identify
import com.amplitude.android.events.Revenue
import java.util.Collections

class Amplitude(val configuration: Configuration) {

    /** One tracked event: its name, its properties and the user id current when it was sent. */
    data class TrackedEvent(val eventType: String, val properties: Map<String, Any?>, val userId: String?)

    @Volatile
    var userId: String? = null
        private set

    val events: MutableList<TrackedEvent> = Collections.synchronizedList(mutableListOf())
    val userProperties: MutableMap<String, Any?> = Collections.synchronizedMap(mutableMapOf())
    val revenues: MutableList<Revenue> = Collections.synchronizedList(mutableListOf())

    init {
        synchronized(clients) { clients.add(this) }
    }

    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        events.add(TrackedEvent(eventType, HashMap(eventProperties ?: emptyMap()), userId))
        return this
    }

    fun identify(identify: Identify): Amplitude {
        userProperties.putAll(identify.properties)
        return this
    }

    fun revenue(revenue: Revenue): Amplitude {
        revenues.add(revenue)
        return this
    }

    companion object {
        /** Every client made in this process, so a test can find the one the app built. */
        val clients: MutableList<Amplitude> = mutableListOf()
    }
}
