package tracking

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the connection about a protocol the user picked in the settings, so the next connect
 * starts the protocol fallback over from that choice.
 */
object ProtocolTracker {
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    @Volatile
    var lastSelected: String? = null
        private set

    fun onProtocolChanged(value: String) {
        lastSelected = value
        listeners.forEach { it(value) }
    }

    fun addListener(listener: (String) -> Unit) {
        listeners += listener
    }
}
