package com.jalvonia.android.presentation.tv.main.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.AuthenticationRepository
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.ConnectionStateTracker
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.res.StringResources
import java.util.LinkedList
import com.jalvonia.android.util.isWireguardObfuscationEnabled
import com.jalvonia.android.util.setWireguardObfuscationEnabled
import com.jalvonia.android.util.isPrivacyEnabled
import com.jalvonia.android.util.isWireguardFlagEnabled
import com.jalvonia.android.util.setWireguardFlagEnabled
import com.jalvonia.android.util.isAutoStartEnabled
import com.jalvonia.android.util.setAutoStartEnabled
import com.jalvonia.android.util.isAmneziaFlagEnabled
import com.jalvonia.android.util.setAmneziaFlagEnabled
import com.jalvonia.android.util.setDefaultObfuscationEnabled
import com.jalvonia.android.util.isDoubleObfuscationShadow

/**
 * Every dependency comes in through the constructor; FACTORY below supplies the shared singletons,
 * a new Preferences and the Application.
 */
class SettingsTvViewModel(
    private val authRepository: AuthenticationRepository,
    private val preferences: Preferences,
    private val connectionManager: ConnectionManager,
    private val eventTracking: EventTracking,
    private val applicationContext: Application
) : AndroidViewModel(applicationContext) {

    /**
     * Idle means the protocol picker is withheld because a connection is neither disconnected nor
     * idle; Loaded carries the full list plus the index to preselect.
     */
    sealed interface ProtocolState {

        object Idle : ProtocolState

        data class Loaded(
            val protocols: List<ZoogProtocol>,
            val selectedProtocolItemIndex: Int,
            val isPro: Boolean,
            val isLifeTime: Boolean
        ) : ProtocolState
    }

    data class ObfuscationShadow(
        val isObfuscationShadowAvailable: Boolean,
        val isDoubleObfuscationShadow: Boolean,
    )

    /**
     * All fields default to false, which is also the value wireguardStateFlow shows before its
     * first onStart refresh.
     */
    data class WireguardObfuscation(
        val isAmneziaAvailable: Boolean = false,
        val isAmnesiaEnable: Boolean = false,
        val shouldShowRestart: Boolean = false,
    )

    sealed interface ShadowObfuscationState {
        object Applied : ShadowObfuscationState
        object Unsupported : ShadowObfuscationState
    }

    /**
     * No replay, so a ProtocolState emitted while nobody collects is dropped; emitProtocolState
     * must be called after the screen starts collecting.
     */
    private val _protocolStateFlow = MutableSharedFlow<ProtocolState>()
    val protocolStateFlow = _protocolStateFlow.asSharedFlow()

    /**
     * replay = 1 keeps the last WireGuard flag for new collectors; seeded from Preferences by
     * emitTogglesState during init and updated by setWireguardFlag.
     */
    private val _enabledQualityFlow = MutableSharedFlow<Boolean>(replay = 1)
    val enabledFlow = _enabledQualityFlow.asSharedFlow()

    /**
     * Carries the auto-start flag; seeded by emitSettingsState and updated by setAutoStartFlag.
     */
    private val _settingFlow = MutableSharedFlow<Boolean>(replay = 1)
    val ruleFlow = _settingFlow.asSharedFlow()

    /**
     * Carries the Amnezia flag; seeded by emitStartupFlag and updated by setAmneziaFlag.
     */
    private val _stateFlow = MutableSharedFlow<Boolean>(replay = 1)
    val settingState = _stateFlow.asSharedFlow()

    private val _amneziaSharedFlow = MutableSharedFlow<ShadowObfuscationState>()
    val shadowState = _amneziaSharedFlow.asSharedFlow()

    /**
     * The block runs each time sharing starts, so values are re-read once all subscribers have
     * left and one returns; with no replay, a second collector joining while the first is active
     * receives nothing.
     */
    val obfuscationShadowState = flow {
        val isObfuscationShadowAvailable =
            authRepository.authentication?.allowShadowWithSingleObf ?: false
        val isDoubleObfuscationShadow = preferences.isDoubleObfuscationShadow()
        emit(
            ObfuscationShadow(
                isObfuscationShadowAvailable = isObfuscationShadowAvailable,
                isDoubleObfuscationShadow = isDoubleObfuscationShadow
            )
        )
    }.shareIn(viewModelScope, started = SharingStarted.WhileSubscribed())

    /**
     * protocolName is evaluated when sharing starts, so a change made through setProtocol shows
     * only after the flow restarts.
     */
    val protocolNameState = flow {
        emit(protocolName)
    }.shareIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed()
    )

    private val protocolName: String
        get() = if (isAutoProtocol) {
            applicationContext.applicationContext.getString(StringResources.auto)
        } else {
            VpnProtocol.getProtocol().getHumanReadableName(applicationContext.applicationContext)
        }

    /**
     * Index 0 is always the Auto entry, followed by one entry per VpnProtocol value in declaration
     * order, so the size is the enum count plus one; the Auto entry passes false, true, true where
     * enum entries pass pro, lifetime and shadowing.
     */
    private val protocols: List<ZoogProtocol>
        get() {
            val protocols = LinkedList<ZoogProtocol>()
            protocols.run {
                add(
                    ZoogProtocol(
                        applicationContext.applicationContext.getString(StringResources.auto),
                        "Auto",
                        false,
                        true,
                        true
                    )
                )
                VpnProtocol.values().forEach {
                    add(
                        ZoogProtocol(
                            it.getHumanReadableName(applicationContext.applicationContext),
                            it.value,
                            it.pro,
                            it.lifetime,
                            it.shadowing
                        )
                    )
                }
            }
            return protocols
        }

    /**
     * "Auto" must match the value stored through setProtocol and the Auto entry's value above.
     */
    private val isAutoProtocol
        get() = preferences.getSelectedProtocol() == "Auto"

    private val isShadowsocksProtocol
        get() = preferences.getSelectedProtocol() == VpnProtocol.SHADOWSOCKS.value

    private val isShadowsocksConnected
        get() = isConnected && isShadowsocksProtocol

    /**
     * Seeds the three replaying flows so the first collector of each gets the stored preference
     * without waiting for a user action.
     */
    init {
        emitTogglesState()
        emitSettingsState()
        emitStartupFlag()
    }

    fun emitStartupFlag() {
        viewModelScope.launch {
            _stateFlow.emit(
                preferences.isAmneziaFlagEnabled()
            )
        }
    }


    /**
     * Auto maps straight to index 0; otherwise the index comes from indexOf against a separately
     * built list, which gives -1 when no element is equal to currentProtocolItem.
     */
    fun emitProtocolState() {
        viewModelScope.launch {
            if (connectionManager.isDisconnected() || connectionManager.isIdle()) {
                val protocolList = protocols
                val currentProtocol = currentProtocolItem
                _protocolStateFlow.emit(
                    ProtocolState.Loaded(
                        protocols = protocolList,
                        selectedProtocolItemIndex = if (isAutoProtocol) 0 else protocolList.indexOf(currentProtocol),
                        isPro = authRepository.authentication?.isPro() ?: false,
                        isLifeTime = authRepository.authentication?.isLifeTime() ?: false
                    )
                )
            } else {
                _protocolStateFlow.emit(ProtocolState.Idle)
            }
        }
    }

    // First list entry matching the current VPN protocol, or the first entry if none matches
    private val currentProtocolItem: ZoogProtocol
        get() {
            // For example, if the current protocol's value equals the entry at position 3, that
            // entry is returned; with no match the loop leaves selectedIndex at 0 and the Auto
            // entry is returned.
            val protocolList = protocols
            val currentProtocolValue = VpnProtocol.getProtocol().value
            var selectedIndex = 0
            for (i in 0 until protocolList.size) {
                if (protocolList[i].value == currentProtocolValue) {
                    selectedIndex = i
                    break
                }
            }
            return protocolList[selectedIndex]
        }

    val isObfuscationEnabled
        get() = preferences.isWireguardObfuscationEnabled()
    val isConnected
        get() = connectionManager.isConnected()
    val isPrivacyEnabled
        get() = preferences.isPrivacyEnabled()
    val isAuthenticationPro
        get() = authRepository.authentication?.isPro() ?: false

    /**
     * Only stores the raw string; no flow is re-emitted, so callers must trigger emitProtocolState
     * or restart the name flow to see it.
     */
    fun setProtocol(protocol: String) {
        preferences.setSelectedProtocol(protocol)
    }

    fun setShadowEnabled(isShadowEnabled: Boolean) {
        preferences.setWireguardObfuscationEnabled(isShadowEnabled)
    }

    fun trackProtocolsViewed() {
        eventTracking.trackScreenView("protocols")
    }

    /**
     * The value is persisted before it is emitted, so any collector reacting to it already finds
     * it in Preferences.
     */
    fun setWireguardFlag(t: Boolean) {
        viewModelScope.launch {
            preferences.setWireguardFlagEnabled(t)
            _enabledQualityFlow.emit(t)
        }
    }

    fun setAutoStartFlag(t: Boolean) {
        viewModelScope.launch {
            preferences.setAutoStartEnabled(t)
            _settingFlow.emit(t)
        }
    }

    fun setShadowObfuscation(t: Boolean) {
        viewModelScope.launch {
            if (!isShadowsocksConnected) {
                preferences.setShadowObfuscationEnabled(t)
                preferences.setDefaultObfuscationEnabled(!t)
                _amneziaSharedFlow.emit(ShadowObfuscationState.Applied)
            } else {
                _amneziaSharedFlow.emit(ShadowObfuscationState.Unsupported)
            }
        }
    }

    fun setAmneziaFlag(t: Boolean) {
        viewModelScope.launch {
            preferences.setAmneziaFlagEnabled(t)
            _stateFlow.emit(t)
        }
    }

    fun disconnectVpn() {
        connectionManager.disconnect()
    }

    val isLifeTimeEnabled
        get() = authRepository.authentication?.isLifeTime() ?: false

    /**
     * Mutable source behind wireguardStateFlow; the setter below updates it directly.
     */
    private val wireguardState = MutableStateFlow(WireguardObfuscation())

    // Refreshes availability and the stored toggle whenever a collector starts
    val wireguardStateFlow = wireguardState
        .onStart {
            // Availability follows the Pro flag only, so a non-Pro account always sees it as
            // unavailable after a refresh.
            wireguardState.update {
                it.copy(
                    isAmneziaAvailable = isAuthenticationPro,
                    isAmnesiaEnable = preferences.isWireguardObfuscationEnabled()
                )
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            WireguardObfuscation()
        )

    fun setWireguardObfuscation(newValue: Boolean) {
        when {
            ConnectionStateTracker.isProtocolConnected(
                VpnProtocol.WIREGUARD.value,
                newValue
            ) -> {
                // The toggle moves on screen and a restart prompt is requested, but the preference
                // is left unchanged until a later call takes the else branch.
                wireguardState.update {
                    it.copy(
                        isAmnesiaEnable = newValue,
                        shouldShowRestart = true
                    )
                }
            }

            else -> {
                // With no match from the connection check, the choice is saved at once and no
                // restart prompt is raised.
                preferences.setWireguardObfuscationEnabled(newValue)
                wireguardState.update {
                    it.copy(
                        isAmnesiaEnable = newValue
                    )
                }
            }
        }

    }

    companion object {
        /**
         * Reads the Application from CreationExtras; checkNotNull throws IllegalStateException
         * when the provider supplies no APPLICATION_KEY, and the result is cast unchecked to T
         * whatever modelClass asked for.
         */
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application = checkNotNull(extras[APPLICATION_KEY])
                return SettingsTvViewModel(
                    AuthenticationRepository.getInstance(),
                    Preferences(),
                    ConnectionManager.getInstance(),
                    EventTracking.getInstance(),
                    applicationContext = application
                ) as T
            }
        }
    }

    /**
     * Republishes the stored WireGuard flag, for example after Preferences changed outside this
     * ViewModel.
     */
    fun emitTogglesState() {
        viewModelScope.launch {
            _enabledQualityFlow.emit(preferences.isWireguardFlagEnabled())
        }
    }

    /**
     * Republishes the stored auto-start flag on the replaying settings flow.
     */
    fun emitSettingsState() {
        viewModelScope.launch {
            _settingFlow.emit(preferences.isAutoStartEnabled())
        }
    }
}
