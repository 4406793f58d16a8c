/*
 * Clears all locally held session data on logout: the store database, preferences, the local
 * account, authentication state and data usage, in that order. A single lazily created instance
 * comes from getInstance, and both suspend methods run the same sequence against the shared
 * repository singletons.
 */
package app.res

import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository
import app.usage.DataUsageRepository
import com.jalvonia.android.util.Preferences
import logging.Logger

class LogoutManager {

    private val preferences = Preferences()

    companion object {

        // Kotlin's default lazy is synchronized, so concurrent getInstance calls share one
        // LogoutManager.
        private val instanceLazy = lazy { createInstance() }

        fun getInstance(): LogoutManager = instanceLazy.value

        private fun createInstance(): LogoutManager {
            return LogoutManager()
        }
    }

    /**
     * Each step is awaited before the next, so an exception stops the sequence and leaves the
     * later stores uncleared.
     */
    suspend fun logout() {
        Logger.info("Logout start")
        AppStore.getInstance().clearDatabase()
        preferences.deleteAll()
        AccountRepository.getInstance().clearLocalAccount()
        AuthenticationRepository.getInstance().logout()
        DataUsageRepository.instance.clearUsage()
        Logger.info("Logout end")
    }

    /**
     * Same clearing steps as logout, but without log lines and with deleteAllDebugMode for
     * preferences.
     */
    suspend fun logoutQuietly() {
        AppStore.getInstance().clearDatabase()
        preferences.deleteAllDebugMode()
        AccountRepository.getInstance().clearLocalAccount()
        AuthenticationRepository.getInstance().logout()
        DataUsageRepository.instance.clearUsage()
    }
}
