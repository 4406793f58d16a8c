package com.jalvonia.android.presentation.tabs.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.archive.LocationsRepository
import app.auth.AuthenticationRepository
import app.res.StringResources
import app.usage.DataUsageRepository
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isZoogAiDisabled
import com.jalvonia.android.util.setZoogAiDisabled
import com.jalvonia.android.usecase.AiUrlUseCase
import com.jalvonia.android.util.ping.PingProvider
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import geo.NetworkPingProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State of the home tab: the connection state reported by [ConnectionManager] (handled in
 * ConnectionStateCollector), the session timer, the selected location with its ping and the
 * checks made before a connection starts.
 */
class HomeViewModel(
    private val connectionManager: ConnectionManager,
    private val authenticationRepository: AuthenticationRepository,
    private val locationsRepository: LocationsRepository,
    private val dataUsage: DataUsageRepository,
    private val preferences: Preferences,
    private val pingProvider: PingProvider,
    application: Application,
) : AndroidViewModel(application) {

    sealed class VpnState {
        object Idle : VpnState()
        object Loading : VpnState()
        data class Connecting(val rotateKey: Boolean) : VpnState()
        data class Connected(val ipAddress: String, val protocolName: String) : VpnState()
        data class Disconnected(val ipAddress: String, val protocolName: String) : VpnState()
        data class ConfigError(val protocolName: String) : VpnState()
    }

    sealed class LocationState {
        object Auto : LocationState()
        data class Selected(val location: Locations, val ping: Int, val pingQuality: String) : LocationState()
    }

    sealed class ConnectEvent {
        /** Usage and plan allow it: the screen asks for the VPN permission and connects. */
        object Connect : ConnectEvent()

        /** A free account has used up its monthly quota. */
        object LimitReached : ConnectEvent()

        /** A pro account whose plan has expired. */
        object Expired : ConnectEvent()

        /** The first Connected state of a connection. */
        object Connected : ConnectEvent()
    }

    data class TimerData(val hours: Long, val minutes: Long, val seconds: Long)

    private val vpnState = MutableStateFlow<VpnState>(VpnState.Idle)
    val vpnStateFlow: StateFlow<VpnState> = vpnState.asStateFlow()

    private val locationState = MutableStateFlow<LocationState>(LocationState.Auto)
    val locationStateFlow: StateFlow<LocationState> = locationState.asStateFlow()

    private val timerState = MutableStateFlow(TimerData(0, 0, 0))
    val timerFlow: StateFlow<TimerData> = timerState.asStateFlow()

    private val connectEvents = MutableSharedFlow<ConnectEvent>(extraBufferCapacity = 1)
    val connectEventFlow: SharedFlow<ConnectEvent> = connectEvents.asSharedFlow()

    private val aiUrlEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The AI assistant's address, to open in the browser. */
    val aiUrlFlow: SharedFlow<String> = aiUrlEvents.asSharedFlow()

    private var timer: Timer? = null

    /** Set on the first Connected state of a connection, cleared by the other states. */
    private val pendingReconnect = AtomicBoolean(false)

    init {
        fetchLocations()
        // A tunnel that is already up when the screen opens is shown at once, else the own address;
        // later states come from the manager's flow.
        if (connectionManager.isConnected()) connectWithProtocol(null) else disconnectVpn()
        viewModelScope.launch {
            connectionManager.connectionStateFlow().collect { state -> emit(this@HomeViewModel, state) }
        }
    }

    fun getVpnStateMutable(): MutableStateFlow<VpnState> = vpnState

    fun getTimer(): Timer? = timer

    fun isPendingReconnect(): Boolean = pendingReconnect.get()

    fun setPendingReconnect(value: Boolean) = pendingReconnect.set(value)

    /** The protocol shown on the protocol row: "Auto" or the chosen protocol's name. */
    fun getConnectionLabel(): String {
        val context = getApplication<Application>()
        return if (preferences.protocol == "Auto") context.getString(StringResources.auto)
        else VpnProtocol.getProtocol().getHumanReadableName(context)
    }

    private fun originalIp(): String = preferences.originalIpAddress.ifEmpty { "-" }

    /** Reads the selected location again and measures its ping. No location means Auto. */
    fun fetchLocations() {
        viewModelScope.launch {
            val location = locationsRepository.getSelectedLocation()
            if (location == null) {
                locationState.value = LocationState.Auto
                return@launch
            }
            val ping = runCatching { pingProvider.pingLocation(location)?.toInt() ?: 0 }.getOrDefault(0)
            val quality = AppLogger.getPingLabels(intArrayOf(ping)).firstOrNull() ?: ""
            locationState.value = LocationState.Selected(location, ping, quality)
        }
    }

    /** The tunnel is up: the session timer starts (or goes on) and the address is shown. */
    fun connectWithProtocol(ipAddress: String?) {
        startTimer()
        vpnState.update {
            VpnState.Connected(ipAddress ?: locationsRepository.getSelectedLocation()?.ip ?: originalIp(), getConnectionLabel())
        }
    }

    /** Runs once per connection, on its first Connected state. */
    fun resolveAds() {
        connectEvents.tryEmit(ConnectEvent.Connected)
    }

    /** The manager reports Disconnected: the session ends and the screen shows the own address. */
    fun disconnectVpn() {
        resetTimer()
        vpnState.update { VpnState.Disconnected(originalIp(), getConnectionLabel()) }
    }

    fun onConfigError() {
        fetchLocations()
    }

    fun resetTimer() {
        timer?.cancel()
        timer = null
        preferences.connectionStartDate = null
        timerState.value = TimerData(0, 0, 0)
    }

    private fun startTimer() {
        // A reconnect inside a session keeps the original start.
        val start = preferences.connectionStartDate ?: java.util.Date().also { preferences.connectionStartDate = it }
        if (timer != null) return
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    val seconds = ((System.currentTimeMillis() - start.time) / 1000).coerceAtLeast(0)
                    timerState.value = TimerData(seconds / 3600, (seconds % 3600) / 60, seconds % 60)
                }
            }, 0, 1000)
        }
    }

    /**
     * The connect button: a running or starting connection is stopped, otherwise the account's
     * plan and usage decide whether the connection may start.
     */
    fun onConnectClicked() {
        when (vpnState.value) {
            is VpnState.Connected, is VpnState.Connecting, VpnState.Loading -> connectionManager.disconnect()
            else -> checkConnect()
        }
    }

    private fun checkConnect() {
        val auth = authenticationRepository.authentication
        val usage = dataUsage.usage
        val event = when {
            auth != null && auth.isPro() && AppLogger.isExpired(auth.expiryDateString ?: "") -> ConnectEvent.Expired
            usage != null && !usage.isConnectionAvailable() -> ConnectEvent.LimitReached
            else -> ConnectEvent.Connect
        }
        connectEvents.tryEmit(event)
    }

    /** Called once the VPN permission is granted. */
    fun connect() {
        vpnState.value = VpnState.Connecting(rotateKey = timer != null)
        connectionManager.connect()
    }

    fun stopConnection() {
        connectionManager.stopConnection()
    }

    /** The AI icon shows until the user removes it from the home screen. */
    fun isAiVisible(): Boolean = !preferences.isZoogAiDisabled()

    fun removeAi() = preferences.setZoogAiDisabled(true)

    fun openAi() {
        viewModelScope.launch { aiUrlEvents.emit(AiUrlUseCase().execute()) }
    }

    fun hasNoLocations(): Boolean = locationsRepository.getEnabledLocations().isEmpty()

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    companion object {
        private val FACTORY = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws IllegalStateException when the creation extras carry no Application.
                val application = checkNotNull(extras[APPLICATION_KEY])
                return HomeViewModel(
                    connectionManager = ConnectionManager.getInstance(),
                    authenticationRepository = AuthenticationRepository.getInstance(),
                    locationsRepository = LocationsRepository.getInstance(),
                    dataUsage = DataUsageRepository.instance,
                    preferences = Preferences(),
                    pingProvider = NetworkPingProvider(),
                    application = application,
                ) as T
            }
        }

        val factory: ViewModelProvider.Factory
            get() = FACTORY
    }
}
