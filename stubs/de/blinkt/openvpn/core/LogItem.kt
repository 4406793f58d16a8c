// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): one entry of the status log, its text
// and the time it was logged.
package de.blinkt.openvpn.core

class LogItem(private val message: String, val logtime: Long = System.currentTimeMillis()) {
    override fun toString(): String = message
}
