/*
 * Runs the sign-up step of a TV welcome screen and reports its progress as a stream of states.
 * startSignUp signs in with a locally stored purchase backup account when one exists; otherwise it
 * first creates an anonymous account and then signs in with that account's credentials. Each run
 * sends Loading, then either Success or Error. Success carries a store flag and an address, and
 * Error carries the error type and code. The companion factory builds the view model from shared
 * repository instances and the Application taken from the creation extras.
 */
package com.jalvonia.android.presentation.tv.welcome

import app.account.repository.AccountRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.AuthenticationRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.download.DownloadManager
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.remote.RemoteAddressRepository

class WelcomeTvViewModel(
    private val accountRepository: AccountRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val remoteAddressRepository: RemoteAddressRepository,
    private val eventTracking: EventTracking,
    private val applicationContext: Application,
    private val preferences: Preferences,
    private val downloadManager: DownloadManager
) : AndroidViewModel(applicationContext) {

    /**
     * Buffered, so states sent while nothing collects wait for the next collector; each state is
     * delivered once, so a collector that starts again does not see it a second time.
     */
    private val mutableState = Channel<SignUpState>(Channel.BUFFERED)
    /**
     * Backed by a channel rather than shared state, so if two collectors are active, each state
     * goes to only one of them.
     */
    val state = mutableState.receiveAsFlow()

    /**
     * Each call launches a separate coroutine with no guard, so two quick calls run two sign-ups
     * whose states interleave in the same channel.
     */
    fun startSignUp() {
        viewModelScope.launch {
            eventTracking.trackSignUpStarted()
            mutableState.send(SignUpState.Loading)
            // A null result selects the anonymous path; any non-null account skips account
            // creation entirely.
            val localBackupAccount = accountRepository.getLocalPurchaseBackupAccount()
            if (localBackupAccount == null) {
                // Anonymous sign-in takes two network steps: this call produces the credentials,
                // and the authenticate call below signs in with them.
                when (val result = authenticationRepository.authenticateAnonymous()) {
                    is ApiResult.Success -> {
                        val anonAccount = result.data
                        with(
                            authenticationRepository.authenticate(
                                anonAccount.username,
                                anonAccount.password,
                                applicationContext.applicationContext
                            )
                        ) {
                            when (this) {
                                is ApiResult.Success -> {
                                    // The refresh is scheduled before Success is sent, so a
                                    // collector that navigates on Success starts after the refresh
                                    // request has been made.
                                    downloadManager.scheduleRefresh(true)
                                    mutableState.send(
                                        SignUpState.Success(
                                            preferences.isRCGooglePlayStore(),
                                            remoteAddressRepository.getRemoteAddress2()?.zoogAddress
                                                ?: "https://provider.example/"
                                        )
                                    )
                                }
                                is ApiResult.Failure -> {
                                    // Failure of the second step: the anonymous account exists by
                                    // now, but sign-in with it failed.
                                    mutableState.send(SignUpState.Error(this.value, this.code))
                                }
                            }
                        }
                    }
                    is ApiResult.Failure -> {
                        // Failure of the first step: no authenticate call is made on this path.
                        mutableState.send(SignUpState.Error(result.value, result.code))
                    }
                }
            } else {
                // The backup account signs in with its email, whereas the anonymous path uses a
                // username; the success and failure handling below matches the anonymous branch.
                with(
                    authenticationRepository.authenticate(
                        localBackupAccount.email,
                        localBackupAccount.password,
                        applicationContext.applicationContext
                    )
                ) {
                    when (this) {
                        is ApiResult.Success -> {
                            downloadManager.scheduleRefresh(true)
                            mutableState.send(
                                SignUpState.Success(
                                    preferences.isRCGooglePlayStore(),
                                    remoteAddressRepository.getRemoteAddress2()?.zoogAddress ?: "https://provider.example/"
                                )
                            )
                        }
                        is ApiResult.Failure -> {
                            mutableState.send(SignUpState.Error(this.value, this.code))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only records an analytics event; it sends no state and does not cancel a sign-up that is
     * still running.
     */
    fun dismiss() {
        eventTracking.trackDismissed()
    }

    /**
     * Error keeps both the typed error and its numeric code, so the UI can tell apart failures
     * that share a type.
     */
    sealed interface SignUpState {
        object Loading : SignUpState
        data class Success(val isRCGooglePlay: Boolean, val domain: String) : SignUpState
        data class Error(val value: ErrorType, val code: Int) : SignUpState
    }

    companion object {
        private val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws IllegalStateException when the extras do not carry the Application, for
                // example when the factory is used without an Android owner.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                // The cast is not checked: any requested modelClass receives a WelcomeTvViewModel.
                @Suppress("UNCHECKED_CAST")
                return WelcomeTvViewModel(
                    AccountRepository.getInstance(),
                    AuthenticationRepository.getInstance(),
                    RemoteAddressRepository.getInstanceLazy(),
                    EventTracking.getInstance(),
                    application,
                    Preferences(),
                    DownloadManager.getInstance(),
                ) as T
            }
        }

        /**
         * Returns the same factory object on every call; it holds no state of its own.
         */
        fun getFactory(): ViewModelProvider.Factory = viewModelFactory
    }
}
