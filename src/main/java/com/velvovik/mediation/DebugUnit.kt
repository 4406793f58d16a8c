package com.velvovik.mediation

import android.util.Log

/**
 * A part of the mediation that writes to the mediation's log under its own tag.
 */
interface DebugUnit {
    val logTag: String
}

fun DebugUnit.log(message: String, priority: Int = Log.INFO) = MediationLog.log(this, message, priority)

fun DebugUnit.isLoggable(priority: Int): Boolean = MediationLog.isLoggable(this, priority)
