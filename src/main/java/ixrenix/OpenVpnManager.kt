/*
 * Drives OpenVPN connections: start parses an OpenVPN config from a stream, points each of its
 * connections at the chosen server (optionally through a local SOCKS5 proxy), stores the profile
 * and launches the VPN activity for it. The class binds to OpenVPNService so stop can reach it,
 * and receives OpenVPN state and byte-count callbacks through the VpnStatus listener interfaces.
 * updateState maps raw state strings with stateFor and forwards the result to the state listener.
 * With UDP in a censored region, a CONNECTED report is held back until VpnConnectionChecker
 * confirms the tunnel. Byte counts and a once-per-second duration tick are merged into
 * lastStatistics and pushed to the statistic listener.
 */
package ixrenix

import app.account.repository.AccountRepository
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import app.auth.AuthenticationRepository
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.VpnConnectionChecker
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.Connection
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profiles.RemoteConfig
import settings.ServiceModeMapper
import vpn.state.IdleState
import vpn.state.TunnelStatistics
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket

/**
 * The init block binds to OpenVPNService as soon as an instance is built, so the service handle
 * may already be available when the first start or stop call arrives.
 */
class OpenVpnManager(
    private val applicationContext: Context,
    private val preferences: Preferences = Preferences()
) : VpnConnectionManager,
    VpnStatus.StateListener,
    VpnStatus.ByteCountListener {

    companion object {
        var TAG = "OpenVpnManager"
    }

    private var stateListener: VpnStateListener? = null
    private var statisticListener: VpnStatisticListener? = null
    /**
     * Stays null until onServiceConnected runs and is cleared again on disconnect or unbind; stop
     * uses a safe call, so stopping before the binding completes sends nothing to the service.
     */
    private var service: IOpenVPNServiceInternal? = null
    private var statsJob: Job? = null
    private var portCheckJob: Job? = null

    /**
     * The stats and connection scopes take their context from MainScope, so their coroutines run
     * on the main thread; the port scope uses IO with a SupervisorJob, so one failing check does
     * not cancel the others.
     */
    private val statsScope = CoroutineScope(MainScope().coroutineContext.plus(CoroutineName("statistic")))
    private val portScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    private val connectionScope = CoroutineScope(MainScope().coroutineContext.plus(CoroutineName("connection")))
    private val verifier = VpnConnectionChecker(connectionScope)

    /**
     * Last raw OpenVPN state string; the initial "UNKNOWN" matches no case in stateFor, so
     * currentState reports IdleState until a real state arrives.
     */
    private var state = "UNKNOWN"
    private var serverName = ""
    /**
     * Only the checker's success callback sets this to true; start and every non-CONNECTED state
     * reset it to false.
     */
    private var verified = false
    /**
     * Byte counts and duration arrive from separate sources, so each update copies this snapshot
     * and replaces only its own fields.
     */
    private var lastStatistics: TunnelStatistics? = null

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onBindingDied(name: ComponentName?) {
            AppLogger.debug(TAG, "onBindingDied:")
            super.onBindingDied(name)
        }

        override fun onNullBinding(name: ComponentName?) {
            AppLogger.debug(TAG, "onNullBinding:")
            super.onNullBinding(name)
        }

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            AppLogger.debug(TAG, "onServiceConnected:")
            // Wraps the raw binder in the AIDL interface that stop calls.
            this@OpenVpnManager.service = IOpenVPNServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            AppLogger.debug(TAG, "onServiceDisconnected:")
            service = null
        }
    }

    init {
        AppLogger.debug(TAG, "init:")
        bindService(applicationContext)
    }

    /**
     * Intentionally left empty; this callback has no effect here.
     */
    override fun setConnectedVPN(uuid: String?) {}

    override fun updateState(state: String?, logMessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?) {
        // A drop to any other state invalidates an earlier verification and cancels a pending
        // check, so a check that was already running cannot report Connected after the tunnel has
        // gone down.
        if (state != "CONNECTED") {
            verified = false
            verifier.cancel()
        }

        // Gate UDP+censored "Connected" reporting until after our tunnel verification.
        if (state == "CONNECTED" && isUdpProtocol() && isCensored() && !verified) {
            // Example: OPEN_VPN_UDP in a censored region, first CONNECTED: the listener gets
            // nothing here, and the returned-early branch also skips storing state, so
            // currentState still maps the previous state until verifyConnection's success callback
            // sets "CONNECTED".
            AppLogger.debug(TAG, "updateState: CONNECTED (UDP+censored), verifying before reporting Connected")
            JalvoNiaApp.getInstance().onTunnelConnected()
            verifyConnection(VpnProtocol.getProtocol())
            return
        }

        val mappedState = stateFor(state)
        AppLogger.debug(TAG, "updateState: state=$state, log=[$logMessage], vpnState=$mappedState")
        stateListener?.onStateChanged(mappedState)
        // Saved after the listener is notified, with null stored as "UNKNOWN".
        this@OpenVpnManager.state = state ?: "UNKNOWN"

        // Reset statistics on disconnect
        if (mappedState is VpnDisconnected) {
            // Duration is zeroed as well as byte counts, so the next session's statistics start
            // from a clean snapshot.
            val zeroed = TunnelStatistics(downloadBytes = 0L, uploadBytes = 0L, totalDuration = 0L)
            statisticListener?.onStatistic(zeroed)
            lastStatistics = zeroed
        }
    }

    override fun updateByteCount(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long) {
        // Only the running totals are used; the per-interval differences are ignored.
        updateStatistics(bytesIn, bytesOut)
    }

    override fun start(context: Context, server: Locations, inputStream: InputStream, proxy: Proxy?) {
        AppLogger.debug(TAG, "start:")
        // With no current account, the profile's username and password are set to null.
        val user: Account? = AccountRepository.getInstance().currentAccount

        AuthenticationRepository.getInstance().authentication

        serverName = server.name
        // Clears the previous verification and the stored connected flag before a new attempt
        // begins.
        verified = false
        preferences.setVpnConnected(false)
        try {
            // Reading and parsing failures are caught below and reported as VpnDisconnected; other
            // exception types propagate to the caller.
            val inputStreamReader = InputStreamReader(inputStream)
            val parser = ConfigParser()
            parser.parseConfig(inputStreamReader)
            val config = parser.convertProfile()
            config.username = user?.email
            config.password = user?.password
            AppLogger.info(TAG, "==START OPEN VPN==")

            config.name = server.name
            // Forces key direction 1 whatever the parsed config specified.
            config.keyDirection = "1"

            // Point every connection at the server, through the local SOCKS5 proxy when one is given
            for (connection in config.connections) {
                // Overrides every remote in the parsed config with the selected server's IP, and
                // resets the proxy type so that no proxy is used when proxy is null.
                connection.mServerName = server.ip
                connection.mProxyType = Connection.ProxyType.NONE
                proxy?.let { proxy ->
                    connection.mProxyType = Connection.ProxyType.SOCKS5
                    connection.mProxyName = proxy.localAddress
                    connection.mProxyPort = proxy.localPort.toString()
                    AppLogger.info(TAG, "Proxy Port: ${proxy.localPort}")
                    AppLogger.info(TAG, "Proxy Local Address: ${proxy.localAddress}")
                    // Diagnostic only: it logs whether something already listens on the local
                    // proxy port; the result does not affect the connection.
                    portCheckJob = portScope.launch {
                        val inUse = isPortInUse(port = proxy.localPort)
                        AppLogger.info(TAG, "[PORT_CHECK][PRE-OPENVPN] port = ${proxy.localPort}, inUse: [$inUse]")
                    }
                }
            }
            // set the proxy server
            proxy?.let {
                config.proxyServer = it.server
                AppLogger.info(TAG, "Proxy Server: ${proxy.server}")
            }

            // The profile must be stored before launching, because the intent below refers to it
            // only by its UUID.
            RemoteConfig.getInstance(context).addProfile(config)

            val vpnIntent = Intent(context, LaunchVPN::class.java)
            vpnIntent.putExtra(LaunchVPN.EXTRA_KEY, config.uuid.toString())
            vpnIntent.putExtra(LaunchVPN.EXTRA_HIDELOG, true)
            // NEW_TASK is required when starting an activity from a non-activity context such as
            // the application context.
            vpnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            vpnIntent.setAction(Intent.ACTION_MAIN)
            context.startActivity(vpnIntent)
            // Cancelling the previous ticker keeps a repeated start from running two duration
            // loops.
            statsJob?.cancel()
            statsJob = statsScope.launch {
                while (true) {
                    // Reads this value as a millisecond start time: zero skips the tick, otherwise
                    // e.g. a value 4000 ms in the past yields a duration of 4000.
                    val connectedAt = OpenVPNService.x
                    if (connectedAt != 0L) {
                        updateTotalDuration(System.currentTimeMillis() - connectedAt)
                    }
                    delay(1000)
                }
            }

            // Called only after the launch activity has been started, with the mapped service mode
            // and the options and extras read from preferences.
            OpenVPNService.Z1(
                ServiceModeMapper.map(preferences.getServiceMode()),
                preferences.getServiceOptions(),
                preferences.getServiceExtras()
            )

        } catch (parseError: ConfigParser.ConfigParseError) {
            // A parse failure happens before the activity launch and the ticker, so only a
            // VpnDisconnected carrying the error reaches the listener.
            AppLogger.error(TAG, "OPEN VPN Config Parse Error: ${parseError.localizedMessage}")
            EventTracking.getInstance().trackException(parseError)
            parseError.printStackTrace()
            stateListener?.onStateChanged(VpnDisconnected(parseError))
        } catch (ioError : IOException) {
            AppLogger.debug(TAG, "$ioError")
            EventTracking.getInstance().trackException(ioError)
            ioError.printStackTrace()
            stateListener?.onStateChanged(VpnDisconnected(ioError))
        }
    }

    override fun setStatisticListener(listener: VpnStatisticListener?) {
        statisticListener = listener
    }

    /**
     * Example: last snapshot (500 down, 200 up, 0) and duration 3000 gives (500, 200, 3000); with
     * no snapshot yet, both byte counts are 0.
     */
    fun updateTotalDuration(duration: Long) {
        val stats = lastStatistics?.copy(totalDuration = duration)
            ?: TunnelStatistics(downloadBytes = 0L, uploadBytes = 0L, totalDuration = duration)
        statisticListener?.onStatistic(stats)
        lastStatistics = stats
    }


    override fun stop() {
        AppLogger.debug(TAG, "==Stop Openvpn==")
        try {
            // The ticker, port check and verifier are cancelled before the service call, so a
            // RemoteException thrown by stopVPN cannot leave them running.
            statsJob?.cancel()
            statsJob = null
            portCheckJob?.cancel()
            portCheckJob = null
            verifier.cancel()
            service?.stopVPN(false)
        } catch (e: RemoteException) {
            AppLogger.debug(TAG, "${e.localizedMessage}")
            EventTracking.getInstance().trackException(e)
            e.printStackTrace()
            VpnStatus.s(e)
        }
    }

    override fun setStateListener(listener: VpnStateListener?) {
        AppLogger.debug(TAG, "setStateListener: service=$service")
        // Rebinds after a dispose or a lost binding, so a listener set later can still be followed
        // by a working stop.
        if (service == null) {
            bindService(applicationContext)
        }
        this@OpenVpnManager.stateListener = listener
        VpnStatus.d(this@OpenVpnManager)
        VpnStatus.a(this@OpenVpnManager)
    }

    override fun dispose(context: Context) {
        // Unbinds through the given context; service is cleared, so stop does nothing until a new
        // binding connects.
        unbindService(context)
        VpnStatus.E(this@OpenVpnManager)
        VpnStatus.C(this@OpenVpnManager)
    }

    fun currentState(): VpnConnectionState {
        return stateFor(state)
    }

    /**
     * Progress values for the connecting phases run from 10 to 90; e.g. "TCP_CONNECT" gives 40 and
     * "AUTH" 60. "RECONNECTING" restarts progress at 1, the three terminal states carry a
     * Throwable naming the cause, and null or unknown strings give IdleState.
     */
    fun stateFor(state: String?): VpnConnectionState {
        val protocol = VpnProtocol.getProtocol()
        return when (state) {
            "USER_VPN_PERMISSION" -> VpnConnecting(serverName, protocol, 10)
            "VPN_GENERATE_CONFIG" -> VpnConnecting(serverName, protocol, 20)
            "NONETWORK" -> VpnConnecting(serverName, protocol, 30)
            "WAIT" -> VpnConnecting(serverName, protocol, 50)
            "TCP_CONNECT" -> VpnConnecting(serverName, protocol, 40)
            "AUTH" -> VpnConnecting(serverName, protocol, 60)
            "GET_CONFIG" -> VpnConnecting(serverName, protocol, 70)
            "ASSIGN_IP" -> VpnConnecting(serverName, protocol, 80)
            "ADD_ROUTES" -> VpnConnecting(serverName, protocol, 90)
            "CONNECTED" -> VpnConnected(serverName, protocol)
            "RECONNECTING" -> VpnConnecting(serverName, protocol, 1)
            "EXITING" -> VpnDisconnected(Throwable("OPENVPN_EXITING"))
            "NOPROCESS" -> VpnDisconnected(Throwable("OPENVPN_NO_PROCESS"))
            "AUTH_FAILED" -> VpnDisconnected(Throwable("OPENVPN_AUTH_FAILED"))
            else -> IdleState
        }
    }

    // === Shared network checks ===

    fun isCensored(): Boolean = VpnProtocol.isCensoredRegion()

    /**
     * Progress states from the checker go straight to the listener; on success the tunnel is
     * marked verified and reported with the IP the checker found, and on failure the whole
     * connection is stopped.
     */
    fun verifyConnection(protocol: VpnProtocol) {
        AppLogger.debug(TAG, "checkConnection: verifying OpenVPN UDP tunnel in censored region")
        verifier.checkConnection(
            serverName = serverName,
            protocol = protocol,
            fetchIp = { type -> VpnConnectionChecker.fetchPublicIp(type) },
            onProgress = { progress -> stateListener?.onStateChanged(progress) },
            onConnected = { ip: String ->
                verified = true
                state = "CONNECTED"
                stateListener?.onStateChanged(VpnConnected(serverName, protocol, ip))
            },
            onFailed = { stop() }
        )
    }

    // === OpenVPN service lifecycle ===

    fun isUdpProtocol(): Boolean =
        VpnProtocol.getProtocol() == VpnProtocol.OPEN_VPN_UDP

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the result arrives later through
     * serviceConnection, not from this call.
     */
    fun bindService(context: Context) {
        AppLogger.debug(TAG, "bindService:")
        val serviceIntent = Intent(context, OpenVPNService::class.java)
        serviceIntent.action = OpenVPNService.START_SERVICE
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        VpnStatus.G(Intent(context, MainActivity::class.java))
    }

    fun unbindService(context: Context) {
        AppLogger.debug(TAG, "unbindService:")
        context.unbindService(serviceConnection)
        service = null
    }

    /**
     * A completed connect means something is listening on the port, so the result is true; a
     * refusal or the 300 ms timeout throws IOException and gives false. The socket is closed in
     * both cases, and a port outside 0–65535 throws instead of returning.
     */
    suspend fun isPortInUse(host: String = "127.0.0.1", port: Int, timeout: Int = 300): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                Socket().use { socket ->
                    socket.connect(InetSocketAddress(host, port), timeout)
                    true
                }
            } catch (e: IOException) {
                false
            }
        }
    }
    // === Statistics ===

    fun updateStatistics(bytesIn: Long, bytesOut: Long) {
        // Example: snapshot (0, 0, 3000) with totals 1200 down and 800 up gives (1200, 800, 3000),
        // so the elapsed time from the ticker is preserved.
        val stats = lastStatistics?.copy(
            downloadBytes = bytesIn,
            uploadBytes = bytesOut,
        ) ?: TunnelStatistics(downloadBytes = bytesIn, uploadBytes = bytesOut, totalDuration = 0L)

        statisticListener?.onStatistic(stats)
        lastStatistics = stats
    }

}
