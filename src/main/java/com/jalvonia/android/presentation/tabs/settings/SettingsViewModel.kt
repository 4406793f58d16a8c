/*
 * Backs the settings screen by reading and writing VPN preferences, exposing subscription status,
 * building the selectable protocol list and driving the ad blocker toggle. Ad blocker availability
 * comes from the features on the repository's current authentication and goes out through
 * adBlockerFlow. A toggle request goes through setAdBlocker, which reports progress on
 * enableAdBlockerState. Construction starts a Play Store update lookup whose result lands in
 * appUpdateFlow. The protocols list is filled only by reading currentProtocol, and
 * selectedProtocolIndex and protocolName read it, so currentProtocol must be read before protocols
 * is read directly.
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
import com.jalvonia.android.R
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val preferences: Preferences,
    private val eventTracking: EventTracking,
    private val zoogManager: JalvoNiaManager,
    private val applicationContext: Application
) : AndroidViewModel(applicationContext) {

    companion object {
        /**
         * Builds the view model from CreationExtras; checkNotNull throws IllegalStateException
         * when the extras carry no Application.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return SettingsViewModel(
                    AuthenticationRepository.instance,
                    Preferences(),
                    EventTracking.getInstance(),
                    JalvoNiaManager.getInstance(application.applicationContext),
                    application
                ) as T
            }
        }
    }

    /**
     * Reassigned on every read of currentProtocol; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var protocols: List<ZoogProtocol>

    /**
     * Stays false until the update lookup succeeds, and stays false if the lookup fails.
     */
    private val _appUpdateFlow = MutableStateFlow(false)
    val appUpdateFlow: StateFlow<Boolean> = _appUpdateFlow.asStateFlow()

    /**
     * No replay, so a state emitted while nothing collects is lost.
     */
    private val _enableAdBlockerState = MutableSharedFlow<EnableAdBlockerState>()
    val enableAdBlockerState: SharedFlow<EnableAdBlockerState> = _enableAdBlockerState.asSharedFlow()

    init {
        checkAppUpdate()
    }

    /**
     * Runs once each time a first subscriber arrives and emits nothing when authentication or its
     * features list is null or empty. For example, a feature with available true and enabled null
     * maps to Available(false).
     */
    val adBlockerFlow = flow<AdBlockerState> {
        val features = authenticationRepository.authentication?.features
        if (!features.isNullOrEmpty()) {
            val adBlockerFeature = features.firstOrNull { it.code == "ad_blocker" }
            emit(
                when {
                    adBlockerFeature == null -> AdBlockerState.Disable
                    adBlockerFeature.available == true -> AdBlockerState.Available(
                        adBlockerFeature.enabled == true
                    )

                    else -> AdBlockerState.NotAvailable
                }
            )
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Read live from the manager on each access, not cached.
     */
    val isDisconnected: Boolean
        get() = zoogManager.isDisconnected

    val autoConnect: Boolean
        get() = preferences.getAutoConnect()

    val excludeHomeCountry: Boolean
        get() = preferences.isExcludeHomeCountryEnable

    val isAdsFlowDisable: Boolean
        get() = preferences.isAdsFlowDisable

    val debugNewVersionAvailable: Boolean
        get() = preferences.debugNewVersionAvailable

    /**
     * Reports false when nobody is authenticated.
     */
    val isPro: Boolean
        get() {
            val authentication = authenticationRepository.authentication
            return authentication?.isPro() ?: false
        }

    val isLifeTime: Boolean
        get() {
            val authentication = authenticationRepository.authentication
            return authentication?.isLifeTime() ?: false
        }


    /**
     * The success listener ORs the Play result with the debug preference, so that preference set
     * to true shows an update even when Play reports none.
     */
    private fun checkAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext.applicationContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            _appUpdateFlow.update {
                (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || debugNewVersionAvailable)
            }
        }.addOnFailureListener { e ->
            Timber.d("app update error: ${e.message}")
        }
    }

    fun saveProtocol(protocol: String) {
        preferences.setProtocol(protocol)
    }

    fun setAutoConnect(isAutoConnect: Boolean) {
        preferences.setAutoConnect(isAutoConnect)
    }

    fun setExcludeHomeCountry(isExcludeHomeCountry: Boolean) {
        preferences.setExcludeHomeCountryEnable(isExcludeHomeCountry)
    }

    /**
     * Does nothing unless the ad_blocker feature exists, is available and differs from the
     * request. With enabled true and isAdBlock true, no state is emitted and nothing is sent.
     */
    fun setAdBlocker(isAdBlock: Boolean) {
        val adBlocker =
            authenticationRepository.authentication?.features?.firstOrNull { it.code == "ad_blocker" }
        if (adBlocker != null && adBlocker.available == true && isAdBlock != adBlocker.enabled) {
            viewModelScope.launch {
                // Only enabling is blocked under WireGuard, and the server is not called in that
                // case; disabling proceeds as normal.
                if (isCurrentProtocolWireguard && isAdBlock) {
                    _enableAdBlockerState.emit(EnableAdBlockerState.ProtocolLimit)
                } else {
                    _enableAdBlockerState.emit(EnableAdBlockerState.Loading)
                    when (val results = authenticationRepository.updateAdBlockerFeature(isAdBlock)) {
                        is Success -> {
                            // Tracking is updated only after the server accepts the change, so a
                            // failed request leaves it untouched.
                            eventTracking.setAdBlockerState(isAdBlock)
                            _enableAdBlockerState.emit(EnableAdBlockerState.Success)
                        }

                        is Error -> {
                            _enableAdBlockerState.emit(
                                EnableAdBlockerState.Error(
                                    results.value,
                                    results.code
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun setJalvoniaShadowing(isShadowing: Boolean) {
        preferences.setJalvoniaShadowing(isShadowing)
    }

    fun stopVpn() {
        zoogManager.stop()
    }

    /**
     * Rebuilt on every access. Index 0 is always the Auto entry, followed by each VpnProtocol in
     * enum order, so the size is the enum count plus one.
     */
    private val vpnProtocols: List<ZoogProtocol>
        get() {
            val availableProtocols = VpnProtocol.values()
            val protocols = LinkedList<ZoogProtocol>()
            protocols.add(
                ZoogProtocol(
                    applicationContext.applicationContext.getString(R.string.auto),
                    "Auto",
                    false,
                    true,
                    true
                )
            )
            for (protocol in availableProtocols) {
                protocols.add(
                    ZoogProtocol(
                        protocol.getHumanReadableName(applicationContext.applicationContext),
                        protocol.value,
                        protocol.pro,
                        protocol.lifetime,
                        protocol.shadowing
                    )
                )
            }
            return protocols
        }

    /**
     * Compares against the same value that the Auto entry at index 0 carries.
     */
    private val isCurrentProtocolAuto: Boolean
        get() = preferences.getProtocol() == "Auto"

    private val isCurrentProtocolWireguard: Boolean
        get() = VpnProtocol.WIREGUARD.value == preferences.getProtocol()

    /**
     * Auto is named from the localized first entry rather than from the protocol lookup.
     */
    val protocolName: String
        get() = if (isCurrentProtocolAuto) vpnProtocols[0].name else currentProtocol.name

    val selectedProtocolIndex: Int
        get() {
            // Resolving the current protocol also refreshes the protocol list
            val current = currentProtocol
            // indexOf finds current because it was taken from the same protocols list that
            // currentProtocol just assigned.
            return if (isCurrentProtocolAuto) 0 else protocols.indexOf(current)
        }

    val currentProtocol: ZoogProtocol
        get() {
            // Refreshes the shared protocols list as a side effect so that selectedProtocolIndex
            // indexes the same entries.
            protocols = vpnProtocols
            val selectedProtocol: VpnProtocol = VpnProtocol.getProtocol()
            // Falls back to 0, the Auto entry, when no built entry's value matches the selected
            // protocol.
            var selectedIndex = 0
            for (i in protocols.indices) {
                if (protocols.get(i).value == selectedProtocol.value) {
                    selectedIndex = i
                    break
                }
            }
            return protocols.get(selectedIndex)
        }

    /**
     * setAdBlocker emits Loading, then Success or Error. ProtocolLimit is emitted on its own, with
     * no Loading before it.
     */
    sealed interface EnableAdBlockerState {
        object Loading : EnableAdBlockerState
        object Success : EnableAdBlockerState
        class Error(val value: ErrorCode, val code: Int) : EnableAdBlockerState
        object ProtocolLimit : EnableAdBlockerState
    }

    /**
     * Disable means the features list has no ad_blocker entry. NotAvailable means the entry exists
     * but available is not true.
     */
    sealed interface AdBlockerState {
        class Available(val isEnable: Boolean) : AdBlockerState
        object NotAvailable : AdBlockerState
        object Disable : AdBlockerState
    }
}
