/*
 * Checks a feedback comment and an optional email, sends them through FeaturesRepository and
 * reports each step as a SendFeedbackState on a shared flow. Each sendFeedback call runs in its
 * own viewModelScope coroutine and emits either one validation state, or Sending followed by
 * Success or Error. A successful send and skip both set the cancel-trial-handled preference.
 */
package com.jalvonia.android.presentation.dialogs.canceledtrial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.api.Success
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import errors.ErrorType
import kotlinx.coroutines.launch
import com.jalvonia.android.repository.features.FeaturesRepository

class CancelTrialViewModel(
    private val featuresRepository: FeaturesRepository,
    private val preferences: Preferences
) : ViewModel() {

    companion object {
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // checkNotNull throws IllegalStateException when the extras carry no application.
                val application = checkNotNull(extras[APPLICATION_KEY])
                return CancelTrialViewModel(
                    featuresRepository = FeaturesRepository.instance,
                    preferences = Preferences()
                ) as T
            }
        }
    }

    sealed interface SendFeedbackState {
        object EmptyText : SendFeedbackState
        object InvalidEmail : SendFeedbackState
        object Sending : SendFeedbackState
        object Success : SendFeedbackState
        class Error(val type: ErrorType, val code: Int) : SendFeedbackState
    }

    /**
     * There is no replay or buffer, so emit waits for current collectors and keeps nothing for a
     * late subscriber.
     */
    private val mutableState = MutableSharedFlow<SendFeedbackState>()
    val state: SharedFlow<SendFeedbackState> = mutableState.asSharedFlow()

    fun sendFeedback(text: String, email: String) {
        viewModelScope.launch {
            when {
                // The checks run in order, so with text "" and email "bad" only EmptyText is
                // emitted.
                text.isEmpty() -> mutableState.emit(SendFeedbackState.EmptyText)
                // An empty email is allowed; only a non-empty one has to be valid.
                email.isNotEmpty() && !AppLogger().isValidEmail(email) -> mutableState.emit(SendFeedbackState.InvalidEmail)
                else -> {
                    // Emitted before the repository call, so the HUD shows while the request runs.
                    mutableState.emit(SendFeedbackState.Sending)
                    when (val r = featuresRepository.sendFeedback(1, text, email)) {
                        is Success -> {
                            // Set before Success is emitted, so it is already stored when the
                            // dialog dismisses.
                            preferences.setCancelTrialHandled(true)
                            mutableState.emit(SendFeedbackState.Success)
                        }
                        is com.jalvonia.android.api.Error -> mutableState.emit(SendFeedbackState.Error(r.value, r.code))
                    }
                }
            }
        }
    }

    fun skip() {
        preferences.setCancelTrialHandled(true)
    }
}
