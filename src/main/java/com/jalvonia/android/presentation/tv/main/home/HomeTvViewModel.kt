/*
 * Holds the TV home screen state: it turns connection-manager states into a VpnState flow, keeps
 * the selected location with its measured ping and label, runs a once-a-second session clock, and
 * sends one-shot events for connect preparation, auto-connect and the protocol picker. The
 * companion factory builds it from repositories, preferences, the connection manager and a ping
 * provider. The init block loads the location, clears the pending flag, and starts the
 * auto-connect check and the connection-state collector. The session clock is spread over a
 * java.util.Timer, the start time stored in preferences and lastTimestamp, so resetTimer, onPause
 * and onResume must keep the three in step.
 */
package com.jalvonia.android.presentation.tv.main.home

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.repository.AccountRepository
import app.archive.LocationsRepository
import app.auth.AuthenticationRepository
import app.plans.PlansRepository
import app.usage.DataUsageRepository
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.download.DownloadManager
import com.jalvonia.android.util.download.DownloadState
import com.jalvonia.android.util.ping.PingProvider
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import geo.NetworkPingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import app.res.StringResources
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import com.jalvonia.android.util.savedProtocol
import com.jalvonia.android.util.saveProtocol
import com.jalvonia.android.util.isAutoConnectEnabled
import com.jalvonia.android.util.isWireguardObfuscationEnabled
import com.jalvonia.android.util.isPrivacyEnabled
import com.jalvonia.android.util.settingsType
import com.jalvonia.android.util.savedEmail
import com.jalvonia.android.util.lastIpAddress
import com.jalvonia.android.util.lastLoginTime
import com.jalvonia.android.util.connectionStartTime
import com.jalvonia.android.util.setConnectionStartTime
import com.jalvonia.android.util.shouldRefreshLocation
import com.jalvonia.android.util.setRefreshLocationFlag
import com.jalvonia.android.util.isRateDialogShown
import com.jalvonia.android.util.isPromoShown
import com.jalvonia.android.util.isOnboardingShown

/**
 * applicationContext goes only to AndroidViewModel; getApplication reads it back whenever a
 * localized string or protocol name is needed.
 */
class HomeTvViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val locationsRepository: LocationsRepository,
    private val dataUsage: DataUsageRepository,
    private val preferences: Preferences,
    private val downloadManager: DownloadManager,
    private val connectionManager: ConnectionManager,
    private val eventTracking: EventTracking,
    applicationContext: Application,
    private val accountRepository: AccountRepository,
    private val pingProvider: PingProvider,

    ) : AndroidViewModel(applicationContext) {

    /**
     * Auto is used when no location is selected. Selected carries the server, its ping from
     * pingLocation truncated to Int, and the first label from labelForPing.
     */
    sealed class LocationState {

        object Auto : LocationState()
        class Selected(
            val server: Locations,
            val ping: Int,
            val pingQuality: String,
        ) : LocationState()
    }
    /**
     * One-shot answers to a connect request: Ready comes from onConnectClicked, while
     * ShowUpgradeDialog and ShowPaywall come from checkConnectionPopup.
     */
    interface PrepareConnectState {

        object ShowUpgradeDialog : PrepareConnectState
        object ShowPaywall : PrepareConnectState
        object Ready : PrepareConnectState
    }
    /**
     * Result of the single check in observeAutoConnect; nothing is emitted when usage data is
     * missing.
     */
    interface AutoConnectState {

        object Connect : AutoConnectState
        object Idle : AutoConnectState
        object ShowPaywall : AutoConnectState
    }
    /**
     * Unknown is only the first value and lasts until the connection manager reports a state.
     * Connecting's flag is filled from whether a session timer already exists.
     */
    interface VpnState {

        data class Connected(val ipAddress: String, val protocolName: String) : VpnState
        data class Connecting(val isPermissionGranted: Boolean) : VpnState
        data class Disconnected(val ipAddress: String, val protocolName: String) : VpnState
        data class ConfigError(val protocolName: String) : VpnState
        object ServerSelection : VpnState
        object Disconnecting : VpnState

        object Unknown : VpnState
    }
    interface BannerState


    /**
     * ShowSelector carries the full option list with Auto at index 0, the position to highlight,
     * and the account's pro and trial flags.
     */
    interface ProtocolState {

        object RequiresDisconnect : ProtocolState
        data class ShowSelector(
            val protocols: List<ZoogProtocol>,
            val selectedPosition: Int,
            val hasActiveSubscription: Boolean,
            val isTrial: Boolean,
        ) : ProtocolState
    }

    /**
     * Elapsed session time split for display; for example, 3725 seconds gives 1 hour, 2 minutes
     * and 5 seconds.
     */
    data class TimerData(
        val hours: Long,
        val minutes: Long,
        val seconds: Long,
    )

    /**
     * Read-only views are exposed below; only this class writes the backing flows.
     */
    private val _vpnState =
        MutableStateFlow<VpnState>(VpnState.Unknown)

    val vpnState = _vpnState.asStateFlow()
    private val _locationState =
        MutableStateFlow<LocationState>(LocationState.Auto)

    val locationState = _locationState.asStateFlow()
    /**
     * These shared flows have no replay or buffer. Emit suspends until the current collectors take
     * the value, and a value emitted with no collector is lost.
     */
    private val prepareConnect = MutableSharedFlow<PrepareConnectState>()

    val prepareConnectEvent = prepareConnect.asSharedFlow()

    private val timerEvents = MutableSharedFlow<TimerData>()

    val connectionTime = timerEvents.asSharedFlow()

    private val protocolEvents =
        MutableSharedFlow<ProtocolState>()

    val protocolEvent = protocolEvents.asSharedFlow()
    private val autoConnectEvents = MutableSharedFlow<AutoConnectState>()

    val autoConnectEvent = autoConnectEvents.asSharedFlow()
    private val loadingState = MutableStateFlow(false)

    val isLoading = loadingState.asStateFlow()

    /**
     * Gates the ping measurement in loadSelectedLocation: once it is set, later loads keep the old
     * Selected state until clearPendingConnect resets it.
     */
    private val pendingConnect = AtomicBoolean(false)

    /**
     * loadSelectedLocation only launches a coroutine here, so its compareAndSet runs later than
     * the clear on the next line when the ViewModel is built on the main thread.
     */
    init {
        loadSelectedLocation()
        clearPendingConnect()
        observeAutoConnect()
        observeConnectionState()
    }

    /**
     * Emits a single value, true unless the settings type is ALL_APPS. With no replay, a collector
     * that joins after that emission gets nothing until sharing stops and starts again.
     */
    val alreTiaVisible: SharedFlow<Boolean> = flow {
        emit(
            preferences.settingsType() != SettingsType.ALL_APPS,
        )
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
    )
    /**
     * Reads authentication and usage once for each time sharing starts. When usage is null, a
     * fixed byte count stands in for it.
     */
    val needsUpgradeFlow: SharedFlow<Boolean> = flow {
        val auth = authenticationRepository.getAuthentication()
        val usage = dataUsage.usage
        val usageValue = usage?.radUsage ?: 6342450944
        // Because the last clause is true for any non-pro account, the result is true for every
        // non-pro account, true for a pro account with expiryDateInDays of 7 or less, and false
        // without authentication. A null day count becomes 8, so a pro account with null days
        // gives false.
        val shouldUpgrade = auth?.let {
            (!it.isPro() && usageValue >= 10 * 1024 * 1024 * 1024L || !it.isPro() && usageValue >= 6 * 1024 * 1024 * 1024L) ||
                (it.isPro() && (it.expiryDateInDays ?: 8) <= 7) ||
                !it.isPro()
        } ?: false
        emit(shouldUpgrade)
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
    )

    /**
     * The given ping goes first, followed by every value from pingAll cut to Int, so the labels
     * are worked out over the whole set. The first label returned is used, or an empty string when
     * none comes back.
     */
    private suspend fun labelForPing(ping: Int): String {
        val all = buildList {
            add(ping)
            addAll(
                pingProvider
                    .pingAll()
                    .values
                    .map { (it as Number).toInt() },
            )
        }
        return AppLogger.getPingLabels(all.toIntArray()).firstOrNull() ?: ""
    }

    fun isConnectionPending() = connectionManager.isConnectionPending()

    fun isConnecting() = connectionManager.isConnecting()

    val downloadState: SharedFlow<DownloadState>
        get() = downloadManager.state

    fun notifyDownloadLoading() {
        downloadManager.notifyLoading()
    }

    /**
     * Clearing the stored start makes the next startVpnTimer record a fresh start time instead of
     * continuing the old session.
     */
    private fun resetTimer() {
        preferences.setConnectionStartTime(0L)
        lastTimestamp = 0L
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun protocolHumanName(): String {
        return VpnProtocol
            .getProtocol()
            .getHumanReadableName(getApplication<Application>().applicationContext)
    }

    /**
     * Falls back to the literal "unknown" when no IP was saved.
     */
    private fun savedIp(): String {
        return preferences.lastIpAddress() ?: "unknown"
    }

    /**
     * Falls back to the literal "unknown" when no location is selected or it has no IP.
     */
    private fun currentIp(): String {
        return locationsRepository
            .getSelectedLocation()
            ?.ip ?: "unknown"
    }

    /**
     * A Connected state without an IP shows the selected location's IP. Clearing the flag
     * afterwards lets the next location load measure again.
     */
    private fun onVpnIpReceived(ip: String?) {
        startVpnTimer(ip ?: currentIp())
        clearPendingConnect()
    }

    /**
     * A stored nonzero start is kept, so a reconnect or a rebuilt ViewModel goes on counting from
     * the first start. Any old timer is dropped first so only one task ticks.
     */
    private fun startVpnTimer(ip: String) {
        if (preferences.connectionStartTime() == 0L) {
            preferences.setConnectionStartTime(SystemClock.elapsedRealtime())
        }

        timer?.cancel()
        timer?.purge()
        timer = null

        // The first scheduled tick comes after one second; the direct tickTimer call below fills
        // that gap at once.
        timer = Timer().apply {
            schedule(createTimerTask(), 1000, 1000)
        }

        tickTimer()

        _vpnState.update {
            VpnState.Connected(
                ip,
                protocolHumanName(),
            )
        }
    }

    fun hasNoLocations(): Boolean = locationsRepository.locations.isEmpty()

    /**
     * Prefers the counter that tickTimer advances. Only when that counter is 0 does it derive the
     * value from the stored start. For example, a start of 10000 ms and a current elapsedRealtime
     * of 75500 ms give 65 seconds. coerceAtLeast keeps a start later than the clock from giving a
     * negative count.
     */
    private fun elapsedSeconds(): Long {
        if (lastTimestamp != 0L) return lastTimestamp
        val start = preferences.connectionStartTime()
        if (start == 0L) return 0
        return (
            (SystemClock.elapsedRealtime() - start) / 1000
            ).coerceAtLeast(0)
    }

    /**
     * Called from the Timer thread as well as the main thread; launch moves the work into
     * viewModelScope. After the first tick, lastTimestamp is nonzero, so counting goes up by one
     * each time and no longer reads the clock. For example, 65 seconds are emitted as 0:01:05 and
     * 66 is stored for the next tick.
     */
    private fun tickTimer() = viewModelScope.launch {
        timerEvents.emit(
            TimerData(
                hours = elapsedSeconds() / 3600,
                minutes = (elapsedSeconds() % 3600) / 60,
                seconds = elapsedSeconds() % 60,
            ),
        )

        // This still runs when nobody collects, because the emit above then returns with the value
        // dropped.
        lastTimestamp = elapsedSeconds() + 1
    }

    /**
     * A TimerTask cannot be scheduled twice, so each new Timer needs a fresh task.
     */
    private fun createTimerTask() = object : TimerTask() {
        override fun run() {
            tickTimer()
        }
    }

    private suspend fun measurePing(location: Locations): Int {
        val ping = pingProvider.pingLocation(location)
        return ping.toInt()
    }
    /**
     * Null means no clock is running; onResume and the Connecting branch of the collector check
     * this.
     */
    var timer: Timer? = null
    private val connectionStates: SharedFlow<ConnectionManager.ConnectionState>
        get() = connectionManager.connectionStateFlow()

    /**
     * The next second count to show; 0 means it is worked out again from the stored start.
     */
    var lastTimestamp: Long = 0

    /**
     * Matches the active VpnProtocol value against the options. If there is no match, it uses
     * index 0, the Auto entry.
     */
    private fun selectedProtocol(): ZoogProtocol {
        val protocols = protocolOptions()
        val currentValue = VpnProtocol.getProtocol().value
        val index = protocols.indexOfFirst { it.value == currentValue }.takeIf { it >= 0 } ?: 0
        return protocols[index]
    }

    /**
     * Auto comes first, then every VpnProtocol in enum order. The Auto entry passes false, true,
     * true in the places where the enum entries pass pro, lifetime and shadowing.
     */
    private fun protocolOptions(): List<ZoogProtocol> {
        val rest = VpnProtocol.values().toList()
        val list = LinkedList<ZoogProtocol>()

        val other = listOf(
            ZoogProtocol(
                getApplication<Application>().applicationContext.getString(
                    StringResources.auto,
                ),
                "Auto",
                false,
                true,
                true,
            ),
        ) + rest.map {
            ZoogProtocol(
                it.getHumanReadableName(getApplication<Application>().applicationContext),
                it.value,
                it.pro,
                it.lifetime,
                it.shadowing,
            )
        }
        list.addAll(other)
        return list
    }

    /**
     * The literal "Auto" must match the value that ensureProtocolAuto and onConfigsDownloaded
     * save.
     */
    private fun isAutoProtocol(): Boolean {
        return preferences.savedProtocol() == "Auto"
    }

    private fun expiryDateString(): String {
        return authenticationRepository.getAuthentication()?.expiryDateString ?: ""
    }

    /**
     * collectLatest cancels the handler of a state that is still running when a newer state
     * arrives. Connecting reloads the location, Connected starts the clock, Disconnected goes
     * through onDisconnected, and ConfigError clears the clock and the pending flag.
     */
    private fun observeConnectionState() {
        viewModelScope.launch {
            connectionStates.collectLatest { state ->
                when (state) {
                    is ConnectionManager.ConnectionState.Connecting -> {
                        // true when a session clock is already running, as in a reconnect during a
                        // session.
                        _vpnState.update { VpnState.Connecting(timer != null) }
                        loadSelectedLocation()
                    }

                    is ConnectionManager.ConnectionState.Connected -> {
                        onVpnIpReceived(state.ipAddress)
                    }

                    is ConnectionManager.ConnectionState.Disconnecting -> {
                        _vpnState.update { VpnState.Disconnecting }
                    }

                    is ConnectionManager.ConnectionState.Disconnected -> {
                        onDisconnected()
                    }

                    is ConnectionManager.ConnectionState.ServerSelect -> {
                        _vpnState.update { VpnState.ServerSelection }
                    }

                    is ConnectionManager.ConnectionState.ConfigError -> {
                        resetTimer()
                        clearPendingConnect()
                        _vpnState.update { VpnState.ConfigError(protocolName = currentProtocolLabel()) }
                    }
                }
            }
        }
    }

    /**
     * A null selection always gives Auto, whatever the flag. Otherwise only the call that flips
     * pendingConnect from false to true measures and publishes. The flag stays set afterwards,
     * which is why callers clear it before calling this.
     */
    private fun loadSelectedLocation() {
        viewModelScope.launch(Dispatchers.Main) {
            // Reads the selection from the repository singleton, not from the injected
            // locationsRepository.
            val location = LocationsRepository.getInstance().getSelectedLocation()
            if (location == null) {
                _locationState.update { LocationState.Auto }
                return@launch
            }
            if (pendingConnect.compareAndSet(false, true)) {
                val ping = measurePing(location)
                val pingLabel = labelForPing(ping)
                _locationState.update {
                    LocationState.Selected(
                        server = location,
                        ping = ping,
                        pingQuality = pingLabel,
                    )
                }
            }
        }
    }

    /**
     * The localized Auto string when "Auto" is saved; otherwise the human name of the active
     * VpnProtocol.
     */
    private fun currentProtocolLabel(): String =
        if (isAutoProtocol()) {
            getApplication<Application>().applicationContext.getString(
                StringResources.auto,
            )
        } else {
            protocolHumanName()
        }

    private fun clearPendingConnect() {
        pendingConnect.set(false)
    }

    fun setProtocol(protocol: String) {
        preferences.saveProtocol(protocol)
    }

    fun trackProtocolsScreen() = eventTracking.trackScreen(
        "protocols",
    )

    /**
     * A saved WireGuard choice is reset to Auto before the callback runs. The download-loading
     * notice is sent only after refreshLocations returns.
     */
    suspend fun ensureProtocolAuto(onProtocolReset: () -> Unit) {
        if (preferences.savedProtocol() == VpnProtocol.WIREGUARD.value) {
            preferences.saveProtocol("Auto")
            onProtocolReset()
        }

        locationsRepository.refreshLocations()
        notifyDownloadLoading()
    }

    /**
     * An expired pro account gets the upgrade dialog. Otherwise usage that allows a connection
     * connects whether the account is pro or free. Usage that does not allow it shows the paywall,
     * and missing usage connects anyway.
     */
    fun checkConnectionPopup() {
        viewModelScope.launch {
            val auth = authenticationRepository.getAuthentication()
            when {
                auth?.isPro() == true && AppLogger
                    .isExpired(expiryDateString()) -> prepareConnect.emit(PrepareConnectState.ShowUpgradeDialog)

                else -> {
                    val usageData = dataUsage.usage
                    when {
                        usageData != null && usageData.isConnectionAvailable() -> {
                            if (authenticationRepository.getAuthentication()?.isPro() == true) {
                                Logger.d("Account is pro - not show connection popup")

                                connectVpn()
                            } else {
                                Logger.d("Account is free - show connection popup")
                                connectVpn()
                            }
                        }

                        usageData != null -> {
                            Logger.d("Limit off popup")
                            prepareConnect.emit(PrepareConnectState.ShowPaywall)
                            // Sets VpnState to Disconnected and clears the clock, even though no
                            // connect was attempted.
                            onDisconnected()
                        }

                        else -> connectVpn()
                    }
                }
            }
        }
    }

    fun connectVpn() {
        connectionManager.connect()
    }

    fun disconnectVpn() {
        connectionManager.disconnect()
    }

    /**
     * True only when there are locations, a recorded login time, authentication, usage data and at
     * least one plan, and the current account email matches the saved email. A null email never
     * matches.
     */
    private fun isReadyToConnect(): Boolean {
        val currentAccount = accountRepository.currentAccount
        val email = currentAccount?.email
        val isAccountConfirmed =
            email != null && email == preferences.savedEmail()

        return !hasNoLocations() &&
            preferences.lastLoginTime() > 0L &&
            authenticationRepository.getAuthentication() != null &&
            dataUsage.usage != null &&
            PlansRepository.getInstance().getPlans().isNotEmpty() &&
            isAccountConfirmed
    }

    /**
     * The delayed check from onDownloadState; each failure cancels and replaces it.
     */
    var job: Job? = null

    /**
     * Unlike onPause, this leaves timer non-null, so onResume will not restart the clock
     * afterwards.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer?.purge()
    }

    /**
     * The selector is offered only while the connection manager reports connecting or pending; in
     * any other state the screen is told to disconnect first. The highlighted index is 0 for Auto;
     * otherwise it is the option equal to selectedProtocol.
     */
    fun observeProtocols() {
        viewModelScope.launch {
            when {
                isConnecting() || isConnectionPending() -> {
                    val options = protocolOptions()
                    val current = selectedProtocol()
                    val selectedIndex = if (isAutoProtocol()) 0 else options.indexOf(current)

                    protocolEvents.emit(
                        ProtocolState.ShowSelector(
                            protocols = options,
                            selectedPosition = selectedIndex,
                            hasActiveSubscription = authenticationRepository.getAuthentication()?.isPro()
                                ?: false,
                            isTrial = authenticationRepository.getAuthentication()?.trialNow
                                ?: false,
                        ),
                    )
                }

                else -> protocolEvents.emit(ProtocolState.RequiresDisconnect)
            }
        }
    }

    /**
     * Waits 100 ms, then reads usage once. Connect is sent only when usage allows a connection,
     * the manager is connecting or pending, and auto-connect is on. Usage that blocks a connection
     * gives ShowPaywall.
     */
    fun observeAutoConnect() {
        viewModelScope.launch {
            delay(100L)
            val usageData = dataUsage.usage
            when {
                usageData == null -> Unit

                usageData.isConnectionAvailable() -> {
                    when {
                        connectionManager.isConnecting() || connectionManager.isConnectionPending() -> {
                            when {
                                preferences.isAutoConnectEnabled() -> autoConnectEvents.emit(AutoConnectState.Connect)
                                else -> autoConnectEvents.emit(AutoConnectState.Idle)
                            }
                        }

                        else -> autoConnectEvents.emit(AutoConnectState.Idle)
                    }
                }

                else -> autoConnectEvents.emit(AutoConnectState.ShowPaywall)
            }
        }
    }

    /**
     * Works as a toggle: a connected or connecting state is disconnected at once, and any other
     * state asks the screen to prepare with Ready.
     */
    fun onConnectClicked() {
        viewModelScope.launch {
            when {
                connectionManager.currentState() is VpnConnected ||
                    connectionManager.currentState() is VpnConnecting -> {
                    disconnectVpn()
                    _vpnState.update { VpnState.Disconnecting }
                }

                else -> prepareConnect.emit(PrepareConnectState.Ready)
            }
        }
    }

    /**
     * The stored start time is kept, and cancelTimer leaves timer non-null.
     */
    fun resetSession() {
        connectionManager.reset()
        lastTimestamp = 0

        cancelTimer()
    }

    fun isRateDialogShown(): Boolean {
        return preferences.isRateDialogShown()
    }

    fun isPromoShown(): Boolean {
        return preferences.isPromoShown()
    }

    fun stopConnection() {
        connectionManager.stopConnection()
    }

    fun isOnboardingShown(): Boolean {
        return preferences.isOnboardingShown()
    }

    /**
     * On a failure while connecting or pending, loading turns on and is turned off after 5 seconds
     * only if the app is ready to connect by then; otherwise it stays on. The listed states cancel
     * that check and turn loading off, and other states are ignored.
     */
    fun onDownloadState(state: DownloadState) {
        when (state) {
            is DownloadState.Failed -> {
                when {
                    isConnecting() || isConnectionPending() -> {
                        loadingState.value = true
                        job?.cancel()
                        job = viewModelScope.launch {
                            delay(5000L)
                            if (loadingState.value && isReadyToConnect()) {
                                loadingState.value = false
                            }
                        }
                    }

                    else -> Unit
                }
            }

            is DownloadState.Stopped,
            is DownloadState.Idle,
            is DownloadState.Pending,
            is DownloadState.Loading,
            is DownloadState.Paused,
            -> {
                job?.cancel()
                loadingState.value = false
            }

            else ->
                Unit
        }
    }

    /**
     * When the refresh flag is set, it is cleared and the location is reloaded with a new ping.
     * The pending flag is cleared in every case, so the next load after disconnecting measures
     * again.
     */
    fun onDisconnected() {
        resetTimer()
        if (preferences.shouldRefreshLocation()) {
            preferences.setRefreshLocationFlag(0)
            clearPendingConnect()
            loadSelectedLocation()
        }

        clearPendingConnect()
        _vpnState.update {
            VpnState.Disconnected(
                ipAddress = savedIp(),
                protocolName = currentProtocolLabel(),
            )
        }
    }

    /**
     * Set only by refreshPremiumState and starts hidden.
     */
    private val _premiumButtonVisible = MutableStateFlow(false)
    val premiumButtonVisible = _premiumButtonVisible.asStateFlow()

    /**
     * first() subscribes to needsUpgradeFlow, which starts its upstream, and waits for that single
     * value.
     */
    fun refreshPremiumState() {
        viewModelScope.launch {
            _premiumButtonVisible.value = needsUpgradeFlow.first()
        }
    }

    /**
     * Runs the premium check each time the screen resumes.
     */
    fun onResume() {
        refreshPremiumState()
        // The session clock goes on from the stored start when the screen comes back.
        if (timer == null && preferences.connectionStartTime() != 0L) {
            // Zeroing the counter makes the first tick, which fires at once, recount from the
            // stored start and so include the paused time. For example, if it was paused at 65
            // seconds and resumed 30 seconds later, it shows about 95 seconds.
            lastTimestamp = 0L
            timer = Timer().apply { schedule(createTimerTask(), 0, 1000) }
        }
    }

    /**
     * Setting timer to null here is what lets onResume restart the clock.
     */
    fun onPause() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * These one-line entry points forward to the handlers above; both the permission callback and
     * connect go through checkConnectionPopup rather than connecting directly.
     */
    fun onFragmentDestroyed() = cancelTimer()

    fun onConnectionButtonClicked() = onConnectClicked()

    fun onVpnPermissionGranted() = connect()

    fun connect() = checkConnectionPopup()

    fun disconnect() = disconnectVpn()

    fun onProtocolClicked() = observeProtocols()

    fun isServerListEmpty() = hasNoLocations()

    fun onDownloadStateChanged(state: DownloadState) = onDownloadState(state)

    /**
     * A WireGuard choice that the account may not use any more falls back to "Auto" once the new
     * configs are in.
     */
    fun onConfigsDownloaded(onProtocolReset: () -> Unit) {
        // Both the privacy setting and a saved WireGuard choice are needed. Clearing the flag
        // before the reload makes the selected location be measured again.
        if (isWireGuardRestricted() && preferences.savedProtocol() == VpnProtocol.WIREGUARD.value) {
            preferences.saveProtocol("Auto")
            onProtocolReset()
        }
        clearPendingConnect()
        loadSelectedLocation()
    }

    /** A connection still waiting for its configs cannot go on once the download failed. */
    fun onDownloadFailed() {
        // In any other state this does nothing.
        if (connectionManager.currentState() is VpnConnecting) stopConnection()
    }

    /** Whether the running WireGuard session is the primary (not obfuscated) one. */
    fun currentProtocol(): Boolean = !preferences.isWireguardObfuscationEnabled()

    /**
     * True whenever the privacy preference is on.
     */
    fun isWireGuardRestricted(): Boolean = preferences.isPrivacyEnabled()

    /**
     * true only for a pro account; false when there is no authentication.
     */
    fun isStreamingPaywallEnabled(): Boolean =
        authenticationRepository.getAuthentication()?.isPro() == true

    fun onPaywallOpened() = eventTracking.upgradeClick("home_tv")

    /**
     * Each ViewModel gets the shared repository and manager instances, plus its own Preferences
     * and NetworkPingProvider.
     */
    companion object {

        // Returns the same single factory as the factory property.
        fun provideFactory(): ViewModelProvider.Factory = factory

        private val FACTORY = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras,
            ): T {
                // Throws IllegalStateException when the extras carry no Application. The unchecked
                // cast below returns a HomeTvViewModel whatever modelClass asks for.
                val application = checkNotNull(extras[APPLICATION_KEY])
                return HomeTvViewModel(
                    authenticationRepository = AuthenticationRepository.getInstance(),
                    locationsRepository = LocationsRepository.getInstance(),
                    dataUsage = DataUsageRepository.instance,
                    preferences = Preferences(),
                    downloadManager = DownloadManager.getInstance(),
                    connectionManager = ConnectionManager.getInstance(),
                    eventTracking = EventTracking.getInstance(),
                    applicationContext = application,
                    accountRepository = AccountRepository.getInstance(),
                    pingProvider = NetworkPingProvider(),
                ) as T
            }
        }

        val factory: ViewModelProvider.Factory
            get() = FACTORY
    }
}
