/*
 * Exposes settings-screen state to the UI: whether an update should be offered, the Telegram
 * channel URL, and whether the Zoog AI entry is visible, plus a one-shot stream of AI URLs.
 * Construction immediately starts the update check and the Telegram URL load, and both write into
 * private mutable flows that the UI reads only through read-only views. The update flag combines
 * the Play Core result with a stored preference, while AI visibility is read from preferences.
 * Instances come from the companion factory, which requires the Application in the creation
 * extras.
 */
package com.jalvonia.android.presentation.tabs.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.jalvonia.android.usecase.AiUrlUseCase
import com.jalvonia.android.usecase.TelegramLinkUseCase
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isZoogAiDisabled
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class SettingsTabViewModel(
    private val preferences: Preferences,
    private val getTelegramChannelUrlUseCase: TelegramLinkUseCase,
    private val getZoogAiUrlUseCase: AiUrlUseCase,
    private val applicationContext: Application,
) : AndroidViewModel(applicationContext) {
    private val _updateAvailableState = MutableStateFlow(value = false)
    val updateAvailableState: StateFlow<Boolean> = _updateAvailableState.asStateFlow()

    private val _telegramChannelUrlState = MutableStateFlow<String?>(null)
    val telegramChannelUrlState: StateFlow<String?> = _telegramChannelUrlState.asStateFlow()

    /**
     * The flow emits once per upstream start, and WhileSubscribed restarts it when subscribers
     * return, so the preference is re-read then; initialValue reads it eagerly so readers see a
     * real value before any collection.
     */
    val zoogAiVisibleState: StateFlow<Boolean> = flow {
        emit(!preferences.isZoogAiDisabled())
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        initialValue = !preferences.isZoogAiDisabled(),
    )

    /**
     * BUFFERED lets send return without an active collector until the buffer fills, and
     * receiveAsFlow hands each URL to only one collector, so late subscribers get no replay.
     */
    private val eventChannel = Channel<String>(Channel.BUFFERED)
    val events: Flow<String> = eventChannel.receiveAsFlow()

    /**
     * Returns the debugNewVersionAvailable preference, which checkForAppUpdate ORs into the update
     * flag.
     */
    fun isAutoUpdateEnabled(): Boolean = preferences.debugNewVersionAvailable

    /**
     * Both loaders are also public, so the UI can trigger them again later.
     */
    init {
        checkForAppUpdate()
        loadTelegramChannelUrl()
    }

    fun checkForAppUpdate() {
        // A new manager is created on every call, and the result arrives asynchronously; on
        // failure only a log line is written and the flag keeps its previous value, false at
        // first.
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext.applicationContext)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo: AppUpdateInfo ->
            // An available store update always wins; otherwise fall back to the stored preference
            _updateAvailableState.update {
                // For example, UPDATE_NOT_AVAILABLE with the debug flag false gives false, and the
                // same result with the flag true gives true.
                updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                    isAutoUpdateEnabled()
            }
        }.addOnFailureListener { ex ->
            Logger.log("app update error: ${ex.message}")
        }
    }

    fun sendZoogAiUrlEvent() {
        // Suspends until the use case returns and the channel accepts the URL; the coroutine is
        // cancelled with viewModelScope.
        viewModelScope.launch {
            eventChannel.send(getZoogAiUrlUseCase.execute())
        }
    }

    fun loadTelegramChannelUrl() {
        viewModelScope.launch {
            // Whatever execute returns, null included, replaces the current value.
            _telegramChannelUrlState.value = getTelegramChannelUrlUseCase.execute()
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val FACTORY = object : ViewModelProvider.Factory {
            // modelClass is ignored and the result is cast to T, so this factory must only be
            // asked for SettingsTabViewModel; checkNotNull throws IllegalStateException when
            // APPLICATION_KEY is absent from the extras.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application =
                    checkNotNull(value = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return SettingsTabViewModel(
                    Preferences(),
                    TelegramLinkUseCase(),
                    AiUrlUseCase(),
                    applicationContext = application,
                ) as T
            }
        }

        fun provideFactory(): ViewModelProvider.Factory = FACTORY
    }
}
