// Stand-in for the com.torlanex.ixrenix VPN client library (not served): its tagged logger.
package com.torlanex.ixrenix

import android.util.Log

class Logger(private val tag: String) {
    fun error(message: String) { Log.e(tag, message) }

    fun info(message: String) { Log.i(tag, message) }
}
