// Stand-in for firebase-sessions' SharedSessionRepository (a newer class than the served firebase-sessions 2.0.7 holds;
// its members are called under their shrunk names a/b/c): the process-wide Firebase session, renewed once it has gone stale.
package com.google.firebase.sessions

import java.util.UUID

class SharedSessionRepository private constructor() {

    @Volatile
    var sessionId: String = UUID.randomUUID().toString()
        private set

    @Volatile
    private var startedAt: Long = System.currentTimeMillis()

    /** True when the current session is older than the session timeout. */
    fun b(): Boolean = System.currentTimeMillis() - startedAt >= SESSION_TIMEOUT_MS

    /** Starts a new session. */
    fun c() {
        sessionId = UUID.randomUUID().toString()
        startedAt = System.currentTimeMillis()
    }

    companion object {
        private const val SESSION_TIMEOUT_MS = 30L * 60L * 1000L

        private val instance by lazy { SharedSessionRepository() }

        /** The shared repository. */
        @JvmStatic
        fun a(): SharedSessionRepository = instance
    }
}
