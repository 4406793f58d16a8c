/*
 * Backs a TV password-reset screen. It shows a QR code of a fixed reset address and checks an
 * entered email before asking the account repository to send a reset. Each request publishes its
 * outcome through one shared flow: a validation error, or Loading followed by Success or Error.
 */
package com.jalvonia.android.presentation.tv.forgotpassword

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.api.ErrorCode
import app.account.repository.AccountRepository
import com.jalvonia.android.util.Utils
import errors.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ForgotPasswordTvViewModel(
    private val accountRepository: AccountRepository = AccountRepository.getInstance(),
) : ViewModel() {

    sealed interface ResetPasswordState {
        object Loading : ResetPasswordState
        object Success : ResetPasswordState
        class Error(val errorType: ErrorCode, val httpCode: Int) : ResetPasswordState
        class ValidationError(val error: EmailError) : ResetPasswordState
    }

    enum class EmailError {
        EmailEmpty,
        InvalidEmail
    }

    /**
     * With no replay or buffer, emit waits until every current collector has taken a state, and a
     * state emitted while nothing collects is lost.
     */
    private val _resetPasswordState = MutableSharedFlow<ResetPasswordState>()
    val resetPasswordState = _resetPasswordState.asSharedFlow()

    companion object {
        private const val RESET_PASSWORD_URL = "https://app.vpn-service.example/forgot-pass"
    }

    /**
     * Built when the first collector subscribes, at 200 by 200.
     */
    val qrCodeFlow: SharedFlow<Bitmap?> = flow {
        emit(Utils.qrCodeTextToImage(RESET_PASSWORD_URL, 200, 200, 0))
    }.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Null and empty input are rejected before the format check, so isEmailValid always gets a
     * non-empty string. Each call launches its own coroutine, so two quick calls can interleave
     * their states.
     */
    fun resetPassword(email: String?) {
        viewModelScope.launch {
            if (email.isNullOrEmpty()) {
                _resetPasswordState.emit(ResetPasswordState.ValidationError(EmailError.EmailEmpty))
                return@launch
            }
            if (!Utils().isEmailValid(email)) {
                _resetPasswordState.emit(ResetPasswordState.ValidationError(EmailError.InvalidEmail))
                return@launch
            }
            _resetPasswordState.emit(ResetPasswordState.Loading)
            when (val result = accountRepository.forgotPassword(email)) {
                is ApiResult.Success<*> -> {
                    _resetPasswordState.emit(ResetPasswordState.Success)
                }

                is ApiResult.Failure -> {
                    // The screen's messages are keyed by ErrorCode, which names the same errors.
                    val code = ErrorCode.values().firstOrNull { it.name == result.errorType.name } ?: ErrorCode.GENERIC
                    // Matching is by constant name: a failure whose errorType shares a name with
                    // an ErrorCode keeps that code, and any other name becomes GENERIC. The
                    // failure's errorCode becomes httpCode unchanged.
                    _resetPasswordState.emit(ResetPasswordState.Error(code, result.errorCode))
                }
            }
        }
    }
}
