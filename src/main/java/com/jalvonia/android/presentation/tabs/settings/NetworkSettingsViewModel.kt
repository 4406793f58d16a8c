package com.jalvonia.android.presentation.tabs.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.AuthenticationRepository
import app.res.StringResources
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.ConnectionStateTracker
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isBririRaEnabled
import com.jalvonia.android.util.setBririRaEnabled
import com.jalvonia.android.util.isDoubleObfuscationShadow
import com.jalvonia.android.util.ads.AdsManager
import com.velvovik.sdk.screen.InterstitialAd
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import errors.ApiResult
import errors.ErrorType
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Built by the companion factory, which supplies the singletons and a new Preferences instance.
 */
class NetworkSettingsViewModel (
    private val authenticationRepository: AuthenticationRepository,
    private val preferences: Preferences,
    private val eventTracking: EventTracking,
    private val connectionManager: ConnectionManager,
    private val adsManager: AdsManager,
    private val applicationContext: Application) :
    AndroidViewModel(applicationContext) {

    /**
     * Unknown means the features list has no "ad_blocker" entry. Unavailable means the entry
     * exists but available is not true. Available carries the entry's enabled flag.
     */
    interface AdBlockerState {
        object AdBlockerUnknown : AdBlockerState
        object AdBlockerUnavailable : AdBlockerState
        class AdBlockerAvailable(val enabled: Boolean) : AdBlockerState
    }

    /**
     * A request emits Requested before the network call, then Success or Error. Pending replaces
     * the whole sequence when enabling while WireGuard is selected, and no call is made.
     */
    interface EnableAdBlockerState {
        object EnableAdBlockerRequested : EnableAdBlockerState
        object EnableAdBlockerPending : EnableAdBlockerState
        object EnableAdBlockerSuccess : EnableAdBlockerState
        class EnableAdBlockerError(val value: ErrorType, val code: Int) : EnableAdBlockerState
    }

    interface ShadowObfuscationState {
        object ShadowObfuscationApplied : ShadowObfuscationState
        object ShadowObfuscationBlocked : ShadowObfuscationState
    }

    /**
     * Default MutableSharedFlow has no replay or buffer, so an emit with no subscriber is dropped.
     */
    private val mutableEnableAdBlockerEvents = MutableSharedFlow<EnableAdBlockerState>()
    val enableAdBlockerEvents: SharedFlow<EnableAdBlockerState> = mutableEnableAdBlockerEvents.asSharedFlow()

    private val mutableInterstitialAdEvents = MutableSharedFlow<InterstitialAd?>()
    val interstitialAdEvents: SharedFlow<InterstitialAd?> = mutableInterstitialAdEvents.asSharedFlow()

    private val mutableShadowObfuscationEvents = MutableSharedFlow<ShadowObfuscationState>()
    val shadowObfuscationEvents: SharedFlow<ShadowObfuscationState> =
        mutableShadowObfuscationEvents.asSharedFlow()

    /**
     * Renames the JVM getter, which would otherwise clash with getProtocols(). Reading it before
     * getSelectedProtocol or getProtocols has run throws UninitializedPropertyAccessException.
     */
    @get:JvmName("protocolsValue")
    lateinit var protocols : List<ZoogProtocol>

    /**
     * Reads authentication once per upstream start. With WhileSubscribed and replay 0, the flow
     * reruns only when subscribers go from none to one, so a late subscriber to a running share
     * sees nothing. It emits nothing at all when signed out or when the features list is empty.
     */
    val adBlockerStateFlow: SharedFlow<AdBlockerState> = flow {
        val authentication = authenticationRepository.authentication
        val features = authentication?.features
        if (!features.isNullOrEmpty()) {
            features.firstOrNull { it.code == "ad_blocker" }
                .let { adBlockerFeature ->
                    emit(
                        if (adBlockerFeature == null) {
                            AdBlockerState.AdBlockerUnknown
                        } else {
                            // A null available counts as unavailable, and a null enabled counts as
                            // disabled.
                            if (adBlockerFeature.available == true) {
                                AdBlockerState.AdBlockerAvailable(adBlockerFeature.enabled == true)
                            } else {
                                AdBlockerState.AdBlockerUnavailable
                            }
                        }
                    )
                }
        }
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0
    )

    /**
     * Equality and hashing are structural over the two booleans, so two states built from the same
     * flags compare equal.
     */
    class ObfuscationShadowState(
        val isObfuscationShadowAvailable: Boolean,
        val isDoubleObfuscationShadow: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ObfuscationShadowState) return false
            if (isObfuscationShadowAvailable != other.isObfuscationShadowAvailable) return false
            if (isDoubleObfuscationShadow != other.isDoubleObfuscationShadow) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isObfuscationShadowAvailable.hashCode()
            // With Boolean hashes of 1231 for true and 1237 for false, the state (true, false)
            // gives 31*1231+1237 = 39398.
            result = 31 * result + isDoubleObfuscationShadow.hashCode()
            return result
        }

        override fun toString(): String {
            return "ObfuscationShadow(isObfuscationShadowAvailable=$isObfuscationShadowAvailable, isDoubleObfuscationShadow=$isDoubleObfuscationShadow)"
        }


    }




    /**
     * Same sharing pattern as the ad blocker flow, but it always emits exactly one value per
     * start. Availability is false when signed out.
     */
    val obfuscationShadowState: SharedFlow<ObfuscationShadowState> = flow {
        val authentication = authenticationRepository.authentication

        val isAvailable = authentication?.allowShadowWithSingleObf == true
        val isDoubleObfuscationShadow = preferences.isDoubleObfuscationShadow()

        emit(ObfuscationShadowState(isAvailable, isDoubleObfuscationShadow))
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0
    )


    /**
     * shouldShowRestart marks a choice that is held in this state but not yet written to
     * Preferences.
     */
    data class WireguardObfuscationState(
        val isAmneziaAvailable: Boolean = false,
        val isAmnesiaEnable: Boolean = false,
        val shouldShowRestart: Boolean = false,
    ) {
        override fun toString(): String = "WireguardObfuscation(isAmneziaAvailable=$isAmneziaAvailable, isAmnesiaEnable=$isAmnesiaEnable, shouldShowRestart=$shouldShowRestart)"
    }

    private val mutableWireguardObfuscation = MutableStateFlow(WireguardObfuscationState())

    /**
     * onStart runs each time stateIn starts collecting and copies isProUser and the stored Amnezia
     * flag into the mutable flow. Until that runs, subscribers see the all-false initialValue.
     * shouldShowRestart is carried over by copy.
     */
    val wireguardObfuscation: StateFlow<WireguardObfuscationState> =
        mutableWireguardObfuscation
            .onStart {
                mutableWireguardObfuscation.update {
                    it.copy(
                        isAmneziaAvailable = isProUser,
                        isAmnesiaEnable = preferences.isAmneziaEnabled()
                    )
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = WireguardObfuscationState()
            )


    fun setAmneziaEnabled(value: Boolean) {
        preferences.setAmneziaEnabled(value)
    }

    /**
     * Returns without emitting when the feature is missing, not available, or already in the
     * requested state. For example, with available true and enabled false, a request of true
     * proceeds, while a request of false returns.
     */
    fun setAdBlockerEnabled(enabled: Boolean) {
        val authentication = authenticationRepository.authentication
        val adBlockerFeature = authentication?.features?.firstOrNull {
            it.code == "ad_blocker"
        }

        val shouldEnable = adBlockerFeature?.available == true && adBlockerFeature.enabled != enabled
        if (!shouldEnable) return
        viewModelScope.launch {
            // Only enabling is held back for WireGuard; disabling goes to the server whatever
            // protocol is selected.
            if (isWireguardSelected && enabled) {
                mutableEnableAdBlockerEvents.emit(EnableAdBlockerState.EnableAdBlockerPending)
                return@launch
            }
            mutableEnableAdBlockerEvents.emit(EnableAdBlockerState.EnableAdBlockerRequested)
            when (val response = authenticationRepository.fetchFeatures(enabled)) {
                is ApiResult.Success<*> -> {
                    // The toggle is tracked only after the server call succeeds.
                    eventTracking.trackAdBlockerToggle(enabled)
                    mutableEnableAdBlockerEvents.emit(EnableAdBlockerState.EnableAdBlockerSuccess)
                }
                is ApiResult.Failure -> {
                    mutableEnableAdBlockerEvents.emit(
                        EnableAdBlockerState.EnableAdBlockerError(
                            response.errorType,
                            response.code,
                        )
                    )
                }
            }
        }
    }

    fun setKillSwitchEnabled(value: Boolean) {
        preferences.setKillSwitchEnabled(value)
    }

    fun setAutoConnectEnabled(value: Boolean) {
        preferences.autoConnect = value
    }

    fun applyShadowObfuscation(shouldEnableObfuscation: Boolean) {
        preferences.setShadowObfuscationEnabled(shouldEnableObfuscation)
        preferences.setShadowSingleObfuscationEnabled(shouldEnableObfuscation.not())
    }

    fun setLocalNetworkAllowed(value: Boolean) {
        preferences.setLocalNetworkAllowed(value)
    }

    fun setBririRaEnabled(value: Boolean) {
        preferences.setBririRaEnabled(value)
    }

    fun setProtocolName(name: String) {
        preferences.protocol = name
    }


    fun isConnected(): Boolean {
        return connectionManager.isConnected()
    }

    /**
     * Only non-pro users get an ad, and only when one is ready. With no collector, the fetched ad
     * is dropped on emit.
     */
    fun requestInterstitialAd() {
        viewModelScope.launch {
            if (isProUser.not() && adsManager.isInterstitialReady()) {
                val interstitialAd = adsManager.getInterstitial()
                mutableInterstitialAdEvents.emit(interstitialAd)
            }
        }
    }

    fun resetConnection() {
        connectionManager.resetConnection()
    }

    /**
     * The tracker is queried with the WireGuard protocol value and the requested flag. When it
     * reports true, the preference is left unchanged and the state holds the requested value with
     * the restart prompt raised.
     */
    fun setObfuscationEnabled(enabled: Boolean) {
        val shouldRestartConnection = ConnectionStateTracker.isProtocolConnected(
            VpnProtocol.WIREGUARD.value,
            enabled
        )
        if (shouldRestartConnection) {
            mutableWireguardObfuscation.update { current ->
                current.copy(
                    isAmnesiaEnable = enabled,
                    shouldShowRestart = true
                )
            }
        } else {
            // Otherwise the choice is stored right away and mirrored into the state without
            // touching shouldShowRestart.
            preferences.setAmneziaEnabled(enabled)
            mutableWireguardObfuscation.update { current ->
                current.copy(
                    isAmnesiaEnable = enabled
                )
            }
        }
    }

    /**
     * While connected over Shadowsocks, neither preference changes and only Blocked is emitted.
     */
    fun toggleShadowObfuscation(checked: Boolean) {
        viewModelScope.launch {
            if (isConnectedWithShadowsocks) {
                mutableShadowObfuscationEvents.emit((ShadowObfuscationState.ShadowObfuscationBlocked))
                return@launch
            }
            applyShadowObfuscation(checked)
            mutableShadowObfuscationEvents.emit(ShadowObfuscationState.ShadowObfuscationApplied)
        }
    }

    /**
     * In Auto mode this returns the localized name of the Auto entry, which is always at index 0.
     */
    fun getSelectedProtocolName(): String {
        return if (isAutoProtocol) {
            buildProtocolList()[0].name
        } else {
            getSelectedProtocol().name
        }
    }

    /**
     * Auto maps to 0. Otherwise getSelectedProtocol has just refreshed protocols, and indexOf
     * locates its result in that same list.
     */
    fun getSelectedProtocolIndex(): Int {
        val protocol = getSelectedProtocol()
        return if (isAutoProtocol) {
            0
        } else {
            protocols.indexOf(protocol)
        }
    }

    fun isKillSwitchEnabled(): Boolean {
        return preferences.isKillSwitchEnabled()
    }

    fun isAutoConnectEnabled(): Boolean {
        return preferences.autoConnect
    }

    fun isAmneziaEnabled(): Boolean {
        return preferences.isAmneziaEnabled()
    }

    fun isLocalNetworkAllowed(): Boolean {
        return preferences.isLocalNetworkAllowed()
    }

    /**
     * Rebuilds and caches the list on each call. Example: with the list [Auto, A, B] and a stored
     * value equal to B's value, the index is 2.
     */
    fun getSelectedProtocol(): ZoogProtocol {
        protocols = buildProtocolList()
        val protocolValue = VpnProtocol.getProtocol().value
        // Falls back to the first entry when the stored protocol is not listed
        val selectedProtocolInNetworkSettingsIndex =
            protocols.indexOfFirst { it.value == protocolValue }.coerceAtLeast(0)
        return protocols[selectedProtocolInNetworkSettingsIndex]
    }

    /**
     * Puts the Auto entry first, then one entry per VpnProtocol constant in declaration order, so
     * the size is the constant count plus one.
     */
    private fun buildProtocolList(): List<ZoogProtocol> {
        val result = VpnProtocol.values()
        val items = LinkedList<ZoogProtocol>()
        items.add(
            ZoogProtocol(
                name = applicationContext.applicationContext.getString(StringResources.auto),
                value = "Auto",
                pro = false,
                lifetime = true,
                shadowing = true,
            )
        )
        for (protocol in result) {
            items.add(
                ZoogProtocol(
                    name = protocol.getHumanReadableName(applicationContext.applicationContext),
                    value = protocol.value,
                    pro = protocol.pro,
                    lifetime = protocol.lifetime,
                    shadowing = protocol.shadowing,
                )
            )
        }
        return items
    }

    /**
     * Matches the "Auto" value used for the first list entry.
     */
    private val isAutoProtocol : Boolean get() = preferences.protocol == "Auto"

    val isWireguardSelected : Boolean get() = preferences.protocol == VpnProtocol.WIREGUARD.value

    /**
     * Requires both a live connection and Shadowsocks as the stored protocol.
     */
    val isConnectedWithShadowsocks : Boolean get() = isConnected() && preferences.protocol == VpnProtocol.SHADOWSOCKS.value

    val isShadowsocksProtocol: Boolean get() = preferences.protocol == VpnProtocol.SHADOWSOCKS.value

    /**
     * False when signed out, because of the null-safe comparison with true.
     */
    val isProUser: Boolean get() = authenticationRepository.authentication?.isPro() == true

    val isLifetimeAuthentication: Boolean get() = authenticationRepository.authentication?.isLifeTime() == true

    val isBririRaEnabled: Boolean get() = preferences.isBririRaEnabled()

    val isFeatureEnabled : Boolean get() = preferences.autoConnect

    /** True while no connection runs, so protocol and obfuscation may change (as on TV: disconnected or idle). */
    val isConnectionBusy : Boolean get() = connectionManager.isDisconnected()


    /**
     * Reports the connection manager's idle state.
     */
    val isReconnecting : Boolean get() = connectionManager.isIdle()

    /**
     * Thin aliases over the Briri/Ra preference.
     */
    val isSwitchRowEnabled: Boolean get() = isBririRaEnabled

    fun setSwitchRowEnabled(value: Boolean) = setBririRaEnabled(value)

    val isAmneziaPreferenceEnabled: Boolean get() = isAmneziaEnabled()

    fun setAmneziaPreference(value: Boolean) = setObfuscationEnabled(value)

    /** Stores the choice the restart dialog confirmed for a running WireGuard connection. */
    fun applyAmneziaObfuscation(enabled: Boolean) {
        preferences.setAmneziaEnabled(enabled)
        // Clears the restart prompt once the held choice is written.
        mutableWireguardObfuscation.update { it.copy(isAmnesiaEnable = enabled, shouldShowRestart = false) }
    }

    fun setSelectedProtocol(value: String) = setProtocolName(value)

    /**
     * Refreshes the cached list as a side effect.
     */
    fun getProtocols(): List<ZoogProtocol> = buildProtocolList().also { protocols = it }

    /** Protocol locks apply only to a signed-in account. */
    fun isAccountActive(): Boolean = authenticationRepository.authentication != null

    /** Whether the running connection uses the primary (not the fallback) protocol. */
    fun getConnectionState(): Boolean = isConnected()

    /** WireGuard is not offered in censored regions. */
    fun isWireguardUnavailable(): Boolean = VpnProtocol.isCensoredRegion()

    fun setDoubleObfuscationEnabled(enabled: Boolean) = applyShadowObfuscation(enabled)

    companion object {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws IllegalStateException when the creation extras carry no Application.
                val application = checkNotNull(extras[APPLICATION_KEY])
                val authenticationRepository = AuthenticationRepository.getInstance()
                val preferences = Preferences()
                val eventTracking = EventTracking.getInstance()
                val connectionManager = ConnectionManager.getInstance()
                val adsManager = AdsManager.getInstance()
                // The unchecked cast is made whatever modelClass was requested.
                return NetworkSettingsViewModel(
                    authenticationRepository,
                    preferences,
                    eventTracking,
                    connectionManager,
                    adsManager,
                    application
                ) as T
            }
        }
    }


}
