/*
 * Backs a TV preferences screen: one state flow holds the manual-IP toggle, the debug-log toggle,
 * the manual server address and the region. refreshState builds that state from Preferences and
 * AppStore when the view model is created. Each setter writes the backing store first and then
 * copies the value into state. Region lists, language lists and manual-address checks go out on
 * shared flows with no replay, so only collectors already subscribed when the load method runs
 * receive them. Log-upload progress goes through a buffered channel.
 */
package com.jalvonia.android.presentation.tv.preferences

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.features.FeaturesRepository
import app.logging.LogManager
import app.res.AppStore
import com.jalvonia.android.model.Languages
import com.jalvonia.android.model.RegionType
import com.jalvonia.android.presentation.tv.preferences.adapter.LanguagesAdapter
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.Success
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.jalvonia.android.util.isManualIpActive
import com.jalvonia.android.util.setManualIpActive
import com.jalvonia.android.util.getManualApiServerAddress

class PreferencesTvViewModel(
    private val accountRepository: AccountRepository,
    private val featuresRepository: FeaturesRepository,
    private val preferences: Preferences,
    private val applicationContext: Application,
    private val loggingManager: LogManager
) : AndroidViewModel(applicationContext) {

    companion object {
        /**
         * Reads the Application from the creation extras; checkNotNull throws
         * IllegalStateException when it is absent. The repositories and log manager come from
         * their shared instances, while Preferences is created anew for each view model.
         */
        val createFactory: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    val application =
                        checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])

                    return PreferencesTvViewModel(
                        AccountRepository.getInstance(),
                        FeaturesRepository.instance,
                        Preferences(),
                        application,
                        LogManager.getInstance()
                    ) as T
                }
            }

        /**
         * Returns the same factory object on every call.
         */
        fun factory(): ViewModelProvider.Factory = createFactory
    }

    private val mutableState = MutableStateFlow(PreferenceState())
    val state = mutableState.asStateFlow()

    /**
     * No replay and no buffer: emit waits for subscribers that are present and is dropped when
     * there are none, so the screen must collect before calling loadRegions.
     */
    private val regionChannel = MutableSharedFlow<RegionTypeState>()
    val regions = regionChannel.asSharedFlow()

    private val serverChannel = MutableSharedFlow<Any>()
    val servers = serverChannel.asSharedFlow()

    private val languageChannel = MutableSharedFlow<List<LanguagesAdapter.LanguageData>>()
    val languages = languageChannel.asSharedFlow()

    private val manualIpChannel = MutableSharedFlow<Boolean>()
    val manualIpValid = manualIpChannel.asSharedFlow()

    /**
     * Buffered so that each state waits until it is collected; receiveAsFlow hands each value to
     * only one collector.
     */
    private val sendLogsChannel = Channel<SendLogsState>(Channel.BUFFERED)
    val sendLogsState = sendLogsChannel.receiveAsFlow()

    /**
     * Runs after the flows above are initialised, so state holds stored values rather than
     * defaults before anything reads it.
     */
    init {
        refreshState()
    }

    /**
     * Cold flow shared while subscribed; WhileSubscribed(0) stops it as soon as the last collector
     * leaves, and it emits null when the current language code matches no Languages entry.
     */
    val selectedLanguage: SharedFlow<Languages?> = (
        flow {
            val context = applicationContext.applicationContext
            val currentLanguage = AppLogger.getLanguageCode(context)
            val selectedLanguage: Languages? =
                Languages.values().firstOrNull { it.languageCode == currentLanguage }

            emit(selectedLanguage)
        }
        ).shareIn(viewModelScope, SharingStarted.WhileSubscribed(0))

    fun sendLogs() {
        viewModelScope.launch {
            // Sending is sent before the zip, so the screen can show progress during both zipping
            // and upload.
            sendLogsChannel.send(SendLogsState.Sending)
            val logFile = loggingManager.zipLogs()
            when (val response = featuresRepository.sendLogs(logFile)) {
                is Success<*> -> {
                    sendLogsChannel.send(SendLogsState.Sent)
                }

                is Error<*> -> {
                    // The logs endpoint has its own error codes; those with a matching error type keep it.
                    sendLogsChannel.send(
                        SendLogsState.Failure(
                            ErrorType.values().firstOrNull { it.name == response.value.name } ?: ErrorType.GENERIC,
                            response.code
                        )
                    )
                }
            }
        }
    }

    /**
     * Marks at most one row as selected; when the current code matches no entry, indexOfFirst
     * gives -1 and every row is unselected.
     */
    fun loadLanguageItems() {
        viewModelScope.launch {
            val context = applicationContext.applicationContext
            val currentLanguage = AppLogger.getLanguageCode(context)
            val languages = Languages.values().toList()
            val selectedIndex = languages.indexOfFirst { it.languageCode == currentLanguage }
            val languageDataList =
                languages.mapIndexed { index, languages ->
                    LanguagesAdapter.LanguageData(
                        languages.languageName,
                        languages.languageCode,
                        index == selectedIndex
                    )
                }
            languageChannel.emit(languageDataList)
        }
    }

    fun loadRegions() {
        viewModelScope.launch {
            val regionTypes = RegionType.values().toList()
            val currentRegion = preferences.getRegionType()
            // Position of the stored region in declaration order, for example 2 when it is the
            // third constant, so the list can preselect it.
            val indexOfCurrent = regionTypes.indexOf(currentRegion)

            val response = RegionTypeState(currentRegion, regionTypes, indexOfCurrent)
            regionChannel.emit(response)
        }
    }

    /**
     * Persists before updating state, so a later refreshState keeps the same region.
     */
    fun selectRegion(type: RegionType) {
        preferences.setRegionType(type)

        mutableState.update {
            it.copy(regionType = type)
        }
    }

    fun applyManualAddress(manualAddress: String) {
        viewModelScope.launch {
            if (manualAddress.isBlank()) {
                if (preferences.isManualIpActive()) {
                    manualIpChannel.emit(false)
                } else {
                    preferences.setManualApiServerAddressString(null)
                    manualIpChannel.emit(true)
                }
            } else {
                if (Patterns.IP_ADDRESS.matcher(manualAddress).matches()) {
                    preferences.setManualApiServerAddressString(manualAddress)
                    manualIpChannel.emit(true)
                } else {
                    manualIpChannel.emit(false)
                }
            }
        }
    }

    /**
     * Changes only the on-screen value and does not persist it; a refreshState before
     * applyManualAddress replaces it with the stored address.
     */
    fun updateManualAddress(manualAddress: String) {
        mutableState.update {
            it.copy(manualApiServerAddress = manualAddress)
        }
    }

    fun setCollectLogs(value: Boolean) {
        // Global flag, which refreshState reads back into isCollectLogsActive.
        AppStore.getInstance().isDebugLogs = value

        mutableState.update {
            it.copy(isCollectLogsActive = value)
        }
    }

    fun setManualIpActive(value: Boolean) {
        preferences.setManualIpActive(value)
        mutableState.update {
            it.copy(isManualIpActive = value)
        }
    }

    /**
     * Replaces the whole state from storage, discarding any unsaved edit from updateManualAddress.
     */
    fun refreshState() {
        mutableState.update {
            // The stored address may be missing, empty or the literal text "null"
            val manualIp =
                if (preferences.getManualApiServerAddress()
                        .isNullOrEmpty() || preferences.getManualApiServerAddress() == "null"
                ) {
                    ""
                } else {
                    preferences.getManualApiServerAddress()
                }
            PreferenceState(
                preferences.isManualIpActive(),
                AppStore.getInstance().isDebugLogs,
                manualIp,
                preferences.getRegionType()
            )
        }
    }

    sealed class UiEvent

    /**
     * The defaults only serve as the first value of mutableState before init overwrites them.
     */
    data class PreferenceState(
        val isManualIpActive: Boolean = false,
        val isCollectLogsActive: Boolean = false,
        val manualApiServerAddress: String? = null,
        val regionType: RegionType = RegionType.AUTO
    )

    interface SendLogsState {
        object Sending : SendLogsState
        object Sent : SendLogsState
        /**
         * Holds the ErrorType matched by name from the endpoint error, or GENERIC when no name
         * matches, together with the response code.
         */
        class Failure(val value: ErrorType, val errorCode: Int) : SendLogsState
    }

    /**
     * The current region together with all options and the current region's index within them.
     */
    data class RegionTypeState(
        val currentRegion: RegionType,
        val regions: List<RegionType>,
        var selectedRegionIndex: Int
    )
}
