// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): the process-wide status hub. Its
// add/remove calls carry the short names the app's code uses (d/a add, E/C remove, G sets the main
// activity intent, s logs an exception).
package de.blinkt.openvpn.core

import android.content.Intent
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the last state and level, replays them to each new state listener, passes updates to all
 * listeners and keeps the latest 1000 log lines; here updateState always gets resource id 0 and a
 * null intent.
 */
object VpnStatus {
    interface StateListener {
        fun updateState(state: String?, logMessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?)

        fun setConnectedVPN(uuid: String?)
    }

    interface ByteCountListener {
        fun updateByteCount(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long)
    }

    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val byteListeners = CopyOnWriteArrayList<ByteCountListener>()
    private var lastState = "NOPROCESS"
    private var lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED
    var mainActivityIntent: Intent? = null
        private set

    @JvmStatic
    fun d(listener: StateListener) {
        if (stateListeners.addIfAbsent(listener)) {
            listener.updateState(lastState, null, 0, lastLevel, null)
        }
    }

    @JvmStatic
    fun E(listener: StateListener) { stateListeners.remove(listener) }

    @JvmStatic
    fun a(listener: ByteCountListener) { byteListeners.addIfAbsent(listener) }

    @JvmStatic
    fun C(listener: ByteCountListener) { byteListeners.remove(listener) }

    @JvmStatic
    fun G(intent: Intent?) { mainActivityIntent = intent }

    @JvmStatic
    fun s(e: Throwable) {
        Log.e("OpenVPN", "exception", e)
        log(e.toString())
    }

    @JvmStatic
    fun updateStateString(state: String, message: String?, level: ConnectionStatus) {
        lastState = state
        lastLevel = level
        log(if (message.isNullOrEmpty()) state else "$state $message")
        stateListeners.forEach { it.updateState(state, message, 0, level, null) }
    }

    @JvmStatic
    fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        byteListeners.forEach { it.updateByteCount(inBytes, outBytes, diffIn, diffOut) }
    }

    private const val MAX_LOG_ITEMS = 1000
    private val logBuffer = java.util.concurrent.ConcurrentLinkedDeque<LogItem>()

    private fun log(message: String) {
        logBuffer.addLast(LogItem(message))
        while (logBuffer.size > MAX_LOG_ITEMS) logBuffer.pollFirst()
    }

    /** The state changes and errors logged so far, oldest first. */
    @JvmStatic
    fun getlogbuffer(): Array<LogItem> = logBuffer.toTypedArray()
}
