package com.velvovik.mediation

import android.util.Log

/**
 * The mediation's log, under the tag "CAS". Off unless [isEnabled] is set; warnings and errors
 * are always written.
 */
object MediationLog {
    private const val TAG = "CAS"

    @JvmStatic
    var isEnabled = false

    @JvmStatic
    fun canLog(priority: Int): Boolean = isEnabled || priority >= Log.WARN

    /** [source] names the unit the message is about (its toString goes in front). */
    @JvmStatic
    fun isLoggable(source: Any?, priority: Int): Boolean = canLog(priority)

    @JvmStatic
    @JvmOverloads
    fun log(source: Any?, message: String, priority: Int = Log.INFO) {
        if (!canLog(priority)) return
        val tag = if (source is DebugUnit) source.logTag else source
        Log.println(priority, TAG, if (tag == null) message else "[$tag] $message")
    }
}
