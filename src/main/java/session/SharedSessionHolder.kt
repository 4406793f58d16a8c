/*
 * Keeps one process-wide SharedSessionRepository, creating it on the first checkSession call. It
 * calls c() only when b() returns true, and drops any exception.
 */
package session

import com.google.firebase.sessions.SharedSessionRepository

object SharedSessionHolder {

    lateinit var sharedSessionRepository: SharedSessionRepository


    @JvmStatic
    fun checkSession() {
        try {
            // Checking isInitialized avoids the exception that reading an unset lateinit property
            // would throw.
            if (!SharedSessionHolder::sharedSessionRepository.isInitialized)
                sharedSessionRepository = SharedSessionRepository.a()

            if (sharedSessionRepository.b())
                sharedSessionRepository.c()
        } catch (exception: Exception) {
            // Failures here are deliberately ignored.
        }
    }

}
