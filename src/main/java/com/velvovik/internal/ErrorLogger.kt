package com.velvovik.internal

import android.util.Log
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog

internal object ErrorLogger {
    /** Writes [message] and the stack of [error] to the mediation's log. */
    @JvmStatic
    fun logError(error: Throwable, message: StringBuilder, logger: DebugUnit, priority: Int) {
        MediationLog.log(logger, message.append(Log.getStackTraceString(error)).toString(), priority)
    }
}
