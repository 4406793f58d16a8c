/*
 * A TV sign-in screen's view model: it renders a QR code for the sign-in URL and checks a typed
 * verification code before passing it to the authentication repository. Each outcome reaches the
 * UI as a SignInState on the states flow. On success, a refresh is scheduled through the download
 * manager. The companion factory builds the view model from the repository and manager singletons
 * plus the Application taken from the creation extras.
 */
package com.jalvonia.android.presentation.tv.signin

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.AuthenticationRepository
import com.jalvonia.android.util.AppUtils
import com.jalvonia.android.util.download.DownloadManager
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SignInTvViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val downloadManager: DownloadManager,
    private val applicationContext: Application
) : AndroidViewModel(applicationContext) {
    /**
     * With no replay and no buffer, emit suspends until current collectors take the value, and
     * states emitted while nothing collects are dropped.
     */
    private val events: MutableSharedFlow<SignInState> = MutableSharedFlow()
    val states: SharedFlow<SignInState> = events.asSharedFlow()

    // QR code for the sign-in page, rendered once per subscription
    val qrBitmap: SharedFlow<Bitmap?> = flow {
        // Generates a 220 by 220 bitmap when the first collector arrives; the upstream stops after
        // the last collector leaves.
        emit(
            AppUtils.generateQRCode(
                CONNECTION_URL, 220, 220, 0
            )
        )
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed()
    )

    fun submitVerificationCode(verificationCode: String) {
        viewModelScope.launch {
            // Leading zeros vanish: "012345" becomes 12345. Digit strings too large for an Int
            // give null.
            val numericCode = verificationCode.toIntOrNull()
            // "12345" fails on length, "12a456" fails on parsing, and both emit InvalidCode
            // without contacting the repository.
            if (verificationCode.length < 6 || numericCode == null) {
                events.emit(SignInState.InvalidCode)
                return@launch
            }

            // Emitted before the suspending repository call so the UI can show progress while it
            // runs.
            events.emit(SignInState.Verifying)

            val apiResult = authenticationRepository.authenticateWithCode(
                numericCode,
                applicationContext.applicationContext
            )

            when (apiResult) {
                is ApiResult.Success<*> -> {
                    // The refresh is scheduled before Success is emitted.
                    downloadManager.scheduleRefresh(true)
                    events.emit(SignInState.Success)
                }
                is ApiResult.Failure -> events.emit(
                    SignInState.Failure(
                        apiResult.error, apiResult.code
                    )
                )
            }
        }
    }

    sealed interface SignInState {
        object InvalidCode : SignInState
        object Verifying : SignInState
        object Success : SignInState
        class Failure(val value: ErrorType, val code: Int) : SignInState
    }

    companion object {
        private const val CONNECTION_URL = "https://app.vpnprovider.example/tv"

        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                // Throws IllegalStateException if the extras carry no Application.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return SignInTvViewModel(
                    authenticationRepository = AuthenticationRepository.getInstance(),
                    downloadManager = DownloadManager.getInstance(),
                    applicationContext = application
                ) as T
            }
        }
    }
}
