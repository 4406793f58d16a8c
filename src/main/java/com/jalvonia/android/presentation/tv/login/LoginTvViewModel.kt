/*
 * Checks TV login input, calls the authentication repository, and reports each stage to the screen
 * as LoginState values on a shared flow. Each login call starts a coroutine in viewModelScope. It
 * emits one Validation state and stops, or it emits Loading followed by Success or Failure. The
 * companion Factory builds the view model and takes the Application from CreationExtras.
 */
package com.jalvonia.android.presentation.tv.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.Utils
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LoginTvViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val preferences: Preferences,
    private val applicationContext: Application
) : AndroidViewModel(
    applicationContext
) {
    /**
     * With no replay and no buffer, emit waits until current collectors take each state, and a
     * state emitted while nothing is collecting is dropped instead of being shown later.
     */
    private val _loginState = MutableSharedFlow<LoginState>()
    val loginState: SharedFlow<LoginState> = _loginState.asSharedFlow()

    fun login(
        email: String?,
        password: String?
    ) {
        viewModelScope.launch {
            // Checks run in order and stop at the first failure, so an empty email reports
            // EmailEmpty even when the password is empty too.
            if (email.isNullOrEmpty()) {
                _loginState.emit(LoginState.Validation(ValidationError.EmailEmpty))
                return@launch
            }
            if (!Utils().isEmailValid(email)) {
                _loginState.emit(LoginState.Validation(ValidationError.InvalidEmail))
                return@launch
            }
            if (password.isNullOrEmpty()) {
                _loginState.emit(LoginState.Validation(ValidationError.PasswordEmpty))
                return@launch
            }
            // A password of 28 or more characters is rejected before any network call, and no
            // minimum length is checked.
            if (password.length > 27) {
                _loginState.emit(LoginState.Validation(ValidationError.InvalidPassword))
                return@launch
            }
            _loginState.emit(LoginState.Loading)
            val results = authenticationRepository.authentication(email, password, applicationContext.applicationContext)
            when (results) {
                is Success<*> -> {
                    // The current time in epoch milliseconds is saved before Success is emitted,
                    // so collectors that react to Success already see the new timestamp.
                    preferences.setUpdateUserDataTimeStamp(Calendar.getInstance().time.time)
                    _loginState.emit(LoginState.Success)
                }

                is com.jalvonia.android.api.Error<*> -> {
                    // The repository's error value and numeric code are passed through unchanged.
                    _loginState.emit(LoginState.Failure(results.value, results.code))
                }
            }
        }
    }

    sealed interface LoginState {
        data class Failure(
            val errorType: ErrorCode,
            val code: Int
        ) : LoginState

        object Loading : LoginState

        class Validation(val validationError: ValidationError) : LoginState

        object Success : LoginState
    }

    enum class ValidationError {
        EmailEmpty,
        PasswordEmpty,
        InvalidEmail,
        InvalidPassword
    }

    companion object {
        /**
         * Factory for creating [LoginTvViewModel] instance
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // checkNotNull throws IllegalStateException when the extras hold no Application.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T =
                LoginTvViewModel(
                    AuthenticationRepository.instance,
                    Preferences(),
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                ) as T
        }
    }
}
