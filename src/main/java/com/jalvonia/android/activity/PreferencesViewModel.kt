/*
 * Runs the preferences screen's log actions and reports their outcomes as one-shot events.
 * sendLogs builds the log archive, uploads it through the features repository, and emits Loading
 * and then Success or Error on sendLogsState. sendLogEmailClient emits the account login and the
 * archive path together on debugMode. The companion Factory builds the ViewModel from the
 * repositories' and logging manager's shared instances.
 */
package com.jalvonia.android.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.api.ErrorCode
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.features.FeaturesRepository
import com.jalvonia.android.util.logging.LoggingManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PreferencesViewModel(
    private val featuresRepository: FeaturesRepository,
    private val accountRepository: AccountRepository,
    private val loggingManager: LoggingManager,
) : ViewModel() {
    /**
     * With no replay or buffer, a state emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    private val _sendLogsState = MutableSharedFlow<SendLogsState>()
    val sendLogsState: SharedFlow<SendLogsState> = _sendLogsState.asSharedFlow()

    private val _debugMode = MutableSharedFlow<DebugModeData>()
    val debugMode = _debugMode.asSharedFlow()

    fun sendLogs() {
        viewModelScope.launch {
            // Loading is emitted before the archive is built, so an active collector sees it even
            // while archiving and uploading are slow.
            _sendLogsState.emit(SendLogsState.Loading)
            val logPath = loggingManager.getLogsArchive()
            val result = featuresRepository.sendLogs(logPath)
            // Only the Success and Error result types are handled; Error passes its ErrorCode and
            // numeric code through to the state unchanged.
            when (result) {
                is com.jalvonia.android.api.Success<*> -> _sendLogsState.emit(SendLogsState.Success)
                is com.jalvonia.android.api.Error<*> -> _sendLogsState.emit(
                    SendLogsState.Error(result.value, result.code)
                )
            }
        }
    }

    fun sendLogEmailClient() {
        viewModelScope.launch {
            // With no account, userId becomes an empty string and the event is still emitted.
            _debugMode.emit(
                DebugModeData(
                    userId = accountRepository.getAccount()?.getLogin() ?: "",
                    logPath = loggingManager.getLogsArchive()
                )
            )
        }
    }

    class DebugModeData(val userId: String, val logPath: String)

    sealed interface SendLogsState {
        object Loading : SendLogsState
        object Success : SendLogsState
        class Error(val value: ErrorCode, val code: Int) : SendLogsState
    }

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application = checkNotNull(extras[APPLICATION_KEY])
                return PreferencesViewModel(
                    FeaturesRepository.instance,
                    AccountRepository.getInstance(),
                    LoggingManager.getInstance(),
                ) as T
            }
        }
    }
}
