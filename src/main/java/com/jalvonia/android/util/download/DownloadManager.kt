/*
 * Re-authenticates the cached account and reports the outcome as a DownloadState on a replaying
 * shared flow, choosing from the error type whether to cancel, pause or fall back to offline mode.
 * scheduleRefresh starts a Timer whose task calls refreshLogin every hour. refreshLogin and the
 * small emit helpers launch on the IO dispatcher and share the offlineMode flag and the state
 * flow. refreshUserData is a separate suspend path that authenticates again and reports through a
 * buffered channel. getInstance hands out one lazily built instance.
 */
package com.jalvonia.android.util.download

import app.account.repository.AccountRepository
import android.content.Context
import app.auth.AuthenticationRepository
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.util.AppInitializer
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.getSavedEmail
import com.jalvonia.android.util.setOfflineMode
import connectivity.ConnectivityChecker
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.archive.LocationsRepository
import logging.Logger
import java.util.Timer
import java.util.TimerTask

class DownloadManager(
    private val accountRepository: AccountRepository = AccountRepository.getInstance(),
    private val authRepository: AuthenticationRepository = AuthenticationRepository.getInstance(),
    private val connectionChecker: ConnectivityChecker = ConnectivityChecker.getInstance(),
    private val userDataRefreshing: LocationsRepository = LocationsRepository.getInstance(),
    private val preferences: Preferences = Preferences(),
    private val context: Context = JalvoNiaApp.getAppContext()
) {
    /**
     * replay = 1 lets a collector that subscribes late still receive the latest state.
     */
    private val mutableState = MutableSharedFlow<DownloadState>(replay = 1)
    val state: SharedFlow<DownloadState> = mutableState.asSharedFlow()

    /**
     * Each event goes to one collector of refreshEvents, and send suspends only when the buffer is
     * full.
     */
    private val refreshChannel = Channel<RefreshUserDataState>(Channel.BUFFERED)
    val refreshEvents: Flow<RefreshUserDataState> = refreshChannel.receiveAsFlow()

    /**
     * While false, refreshLogin emits Failed before authenticating, and a server-side failure may
     * switch the app to offline mode. scheduleRefresh sets it, and each refreshLogin run sets it
     * to true.
     */
    private var offlineMode = false
    private var timer: Timer? = null
    /**
     * A fresh task is built for each schedule because a TimerTask cannot be scheduled twice.
     */
    private fun createTimerTask() =
        object : TimerTask() {
            override fun run() {
                refreshLogin()
            }
        }

    /**
     * Returns at once. The work waits for AppInitializer's deferred, and nothing is emitted when
     * there is no current account.
     */
    fun refreshLogin() {
        CoroutineScope(Dispatchers.IO).launch {
            AppInitializer.awaitInitDeferred()
            // Read before authenticating so a plan change can be seen. For example, key A before
            // and B after emits Pending, while the same key emits Stopped.
            val prevPlanKey = authRepository.authentication?.planKey
            val account = accountRepository.currentAccount ?: return@launch
            if (!offlineMode) {
                mutableState.emit(DownloadState.Failed)
            }
            val result = authRepository.authenticate(account.email, account.password, context)
            if (result is ApiResult.Success) {
                // On success the flag is set and the stored offline preference is cleared.
                offlineMode = true
                preferences.setOfflineMode(false)
                if (prevPlanKey != authRepository.authentication?.planKey) {
                    mutableState.emit(DownloadState.Pending)
                } else {
                    mutableState.emit(DownloadState.Stopped)
                }
                return@launch
            }
            // Failure
            val isSameUser = account.email == preferences.getSavedEmail()
            when ((result as ApiResult.Failure).error) {
                // Account or version problems end the attempt with Cancelled.
                ErrorType.INCORRECT_CREDENTIALS,
                ErrorType.ACCOUNT_NOT_ACTIVATED,
                ErrorType.LOGIN_LIMIT_EXCEEDED,
                ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT ->
                    mutableState.emit(DownloadState.Cancelled)
                ErrorType.NO_INTERNET_CONNECTION ->
                    mutableState.emit(DownloadState.Paused)
                // These errors act only while offlineMode is false. With the same user and a
                // reachable internet the app enters offline mode; otherwise it is Paused.
                ErrorType.ERROR_LOAD_DATA,
                ErrorType.TIME_OUT,
                ErrorType.RESPONSE,
                ErrorType.GENERIC -> {
                    if (!offlineMode) {
                        if (isSameUser) {
                            if (checkConnectivity()) {  // The internet connected, but something wrong with backend
                                AppLogger.info("DownloadManager", "App in Offline mode")
                                preferences.setOfflineMode(true)
                                mutableState.emit(DownloadState.Loading)  // set DownloadState.Loading to indicate that the app is now operating in offline mode
                            } else {
                                // No internet connection on the device.
                                mutableState.emit(DownloadState.Paused)
                                AppLogger.warn("DownloadManager", "No internet connection.")
                            }
                        } else {
                            // The cached data belongs to a different user or is missing
                            AppLogger.warn("DownloadManager", "Cached data belongs to another user or missing. Skip offline mode.")
                            mutableState.emit(DownloadState.Paused)
                        }
                    }
                }
                else ->
                    mutableState.emit(DownloadState.Idle)
            }
            // Reached after every failure branch, so later timer runs skip the Failed emission and
            // the offline-mode switch.
            offlineMode = true
        }
    }

    // Probes well-known endpoints; true if any of them answers successfully.
    private suspend fun checkConnectivity(): Boolean {
        // The three probes start together, and awaitAll waits for all of them.
        val result = listOf(
            connectionChecker.startCheck("https://www.msftconnecttest.com/connecttest.txt"),
            connectionChecker.startCheck("https://www.apple.com/library/test/success.html"),
            connectionChecker.startCheck("https://cp.cloudflare.com/generate_204"),
        ).awaitAll()
        // A probe counts only if its Result succeeded and its response reports success, so a
        // wrapped exception counts as unreachable.
        return result.any { it.isSuccess && it.getOrNull()?.isSuccessful == true }
    }

    /**
     * Sends Idle first and marks the repository as updating. With no cached account, the result is
     * an ERROR_LOAD_DATA failure with code -1 and no network call.
     */
    suspend fun refreshUserData() {
        refreshChannel.send(RefreshUserDataState.Idle)
        userDataRefreshing.updatingFlag.set(true)
        val cachedAccount = accountRepository.currentAccount
        val result =
            if (cachedAccount == null) {
                ApiResult.Failure(ErrorType.ERROR_LOAD_DATA, -1)
            } else {
                val (email, password) = cachedAccount
                authRepository.authenticate(
                    username = email,
                    password = password,
                    context = context,
                )
            }
        // On success the updating flag stays set, and the event carries the retry delay from
        // preferences.
        if (result is ApiResult.Success) {
            refreshChannel.send(RefreshUserDataState.RetryAfter(preferences.getRetryDelayMillis()))
        } else {
            // The flag is cleared before Failed is sent.
            userDataRefreshing.updatingFlag.set(false)
            refreshChannel.send(RefreshUserDataState.Failed(result as ApiResult.Failure))
        }
    }

    /**
     * Cancels any earlier timer so only one schedule runs. The period is 60 × 60 × 1000 =
     * 3,600,000 ms. When offlineModeOn is true the first run waits an hour; otherwise it runs
     * immediately.
     */
    fun scheduleRefresh(offlineModeOn: Boolean) {
        try {
            timer?.cancel()
            timer?.purge()
            timer = null
            timer = Timer().also {
                offlineMode = offlineModeOn
                val delay = if (offlineModeOn) 60L * 60L * 1000L else 0L
                it.schedule(createTimerTask(), delay, 60L * 60L * 1000L)
            }
        } catch (e: Exception) {
            // Exceptions from cancelling or scheduling are only logged, so the caller is never
            // told.
            Logger.error("DownloadManager, timer exception: ${e.message}")
        }
    }

    /** Puts the state back to Idle, the state before any refresh. */
    fun setInitialState() {
        CoroutineScope(Dispatchers.IO).launch {
            mutableState.emit(DownloadState.Idle)
        }
    }

    /**
     * Emits Completed on a new IO scope, so the call returns before the emit happens.
     */
    fun notifyLoading() {
        CoroutineScope(Dispatchers.IO).launch {
            mutableState.emit(DownloadState.Completed)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val instanceLazy = lazy { createDefault() }

        fun getInstance(): DownloadManager = instanceLazy.value

        private fun createDefault(): DownloadManager = DownloadManager()
    }
}
