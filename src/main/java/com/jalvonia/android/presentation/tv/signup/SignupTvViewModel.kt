/*
 * Validates signup input in a fixed order, then updates the account through the repository and
 * reports each stage on a flow. Each signUp call emits one Invalid state at the first failed
 * check, or Loading then Success or Failed; with no replay, a screen must be collecting before the
 * call to see them.
 */
package com.jalvonia.android.presentation.tv.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvonia.android.api.ErrorCode
import app.account.repository.AccountRepository
import com.jalvonia.android.util.Utils
import errors.ApiResult

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SignupTvViewModel(
    private val accountRepository: AccountRepository = AccountRepository.getInstance()
) : ViewModel() {
    /**
     * A plain interface rather than a sealed one, so a when over it needs an else branch.
     */
    interface SignupState {
        class Invalid(val error: SignupValidationError) : SignupState
        class Failed(val type: ErrorCode, val code: Int) : SignupState
        object Success : SignupState
        object Loading : SignupState
    }

    enum class SignupValidationError {
        EmailEmpty,
        PasswordEmpty,
        InvalidEmail,
        InvalidPassword,
        PasswordNotMatch
    }

    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a state
     * emitted while none is collecting is lost.
     */
    private val _signupState = MutableSharedFlow<SignupState>()
    val signupState: SharedFlow<SignupState> = _signupState.asSharedFlow()

    fun signUp(
        email: String?,
        password: String?,
        confirmPassword: String?
    ) {
        viewModelScope.launch {
            if (email.isNullOrEmpty()) {
                _signupState.emit(SignupState.Invalid(SignupValidationError.EmailEmpty))
                return@launch
            } else if (!Utils().isEmailValid(email)) {
                _signupState.emit(SignupState.Invalid(SignupValidationError.InvalidEmail))
                return@launch
            }

            if (password.isNullOrEmpty()) {
                _signupState.emit(SignupState.Invalid(SignupValidationError.PasswordEmpty))
                return@launch
            } else if (password.length < 6) {
                _signupState.emit(SignupState.Invalid(SignupValidationError.InvalidPassword))
                return@launch
            }

            // A null confirmPassword never equals the non-null password here, so it reports
            // PasswordNotMatch.
            if (password != confirmPassword) {
                _signupState.emit(SignupState.Invalid(SignupValidationError.PasswordNotMatch))
                return@launch
            }

            _signupState.emit(SignupState.Loading)


            // email and password are smart-cast to non-null by the checks above.
            val results = accountRepository.updateAccount(email, password)
            // A result that is neither Success nor Failure emits nothing, leaving Loading as the
            // last state.
            if (results is ApiResult.Success<*>) {
                _signupState.emit(SignupState.Success)
            } else if (results is ApiResult.Failure) {
                // The screen's messages are keyed by ErrorCode, which names the same errors.
                val type = ErrorCode.values().firstOrNull { it.name == results.errorType.name } ?: ErrorCode.GENERIC
                // An errorType with no same-named ErrorCode falls back to GENERIC.
                _signupState.emit(SignupState.Failed(type, results.errorCode))
            }


        }
    }
}
