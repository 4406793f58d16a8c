// Stand-in for the outside analytics SDK that AnalyticsClient talks to (no registry serves it):
// create/identify/setUserProperties/track. There is no analytics server here, so the client keeps
// what it is sent in memory, where a test can read it.
package analyticssdk

import android.content.Context
import java.util.Collections

class AnalyticsSdk private constructor(val config: Config) {

    data class Config(
        val id: String,
        val secret: String,
        val apiUrl: String,
        val enableLogging: Boolean = false,
        val autoTrack: Boolean = true,
    )

    data class TrackedEvent(val name: String, val properties: Map<String, Any>, val userId: String?)

    @Volatile
    var userId: String? = null
        private set
    val userProperties: MutableMap<String, Any> = Collections.synchronizedMap(mutableMapOf())
    val events: MutableList<TrackedEvent> = Collections.synchronizedList(mutableListOf())

    fun identify(userId: String, properties: Map<String, Any>) {
        this.userId = userId
        userProperties.putAll(properties)
    }

    fun setUserProperties(properties: Map<String, Any>) {
        userProperties.putAll(properties)
    }

    fun track(event: String, properties: Map<String, Any>) {
        events.add(TrackedEvent(event, HashMap(properties), userId))
    }

    companion object {
        @Volatile
        var lastCreated: AnalyticsSdk? = null
            private set

        fun create(context: Context, config: Config): AnalyticsSdk {
            return AnalyticsSdk(config).also { lastCreated = it }
        }
    }
}
