package ixrenix

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account.repository.AccountRepository
import apiclient.util.ApiUtils
import com.torlanex.ixrenix.VpnState
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.ixrenix.IxreNixController
import com.jalvonia.android.ixrenix.IxreNixLogWatcher
import com.jalvonia.android.ixrenix.IxreNixStateListener
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected
import java.io.InputStream

/**
 * VPN connection manager for the Rift protocol (IxreNix).
 * Responsible for connecting and disconnecting, and for reporting the connection
 * state to the listener.
 *
 * The handshake result is read from the native log (see [IxreNixLogWatcher]):
 * after the native client reports CONNECTED, the connection is reported as
 * established only once the handshake is confirmed or the grace period has passed.
 */
class IxreNixManager(private val applicationContext: Context) : VpnConnectionManager,
    IxreNixStateListener {

    /**
     * Written by applyState and start, and read from other threads.
     */
    @Volatile
    var connectionState: VpnConnectionState = VpnDisconnected()
        private set

    private var listener: VpnStateListener? = null

    /**
     * Callback from the native client with its current state.
     */
    override fun onStateUpdate(state: VpnState) {
        AppLogger.d(logTag, "onChange state: $state")
        // ixreNixState is updated before the mapping, so onHandshakeSuccess and handleTimeout
        // always compare against the latest native state.
        applyState { ixreNixState = state; stateToConnection(state) }
    }

    private val vpnClient = IxreNixController(applicationContext)
    private val preferences = Preferences()
    private val logTag = "IxreNixManager"

    private val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Watches the log of the native library for the handshake result: an
     * accepted handshake confirms the connection, a rejected one ends it.
     */
    private val logWatcher = IxreNixLogWatcher { result ->
        handleLogResult(result)
    }

    /**
     * If the handshake result does not arrive within the grace period after
     * CONNECTED, we assume the connection has been established.
     */
    private val timeoutTask = Runnable { handleTimeout() }

    /**
     * Last state reported by the native library.
     */
    private var ixreNixState = VpnState.DISCONNECTED

    // Accessed only under [lock]

    private var wasConnected = false
    private var handshakeOk = false
    private var failed = false
    private var stopRequested = false
    private var userStopped = false

    companion object {
        private const val GRACE_PERIOD_MS = 5_000L
    }

    fun init(context: Context) {
    }

    /**
     * Performs the given mutation of state under [lock] and outside of it - sends
     * the result to the listener and, if needed, stops the client.
     */
    private fun applyState(
        mutation: () -> VpnConnectionState?,
    ) {
        val stateToDeliver: VpnConnectionState?
        var stopClient: Boolean
        // stopRequested is cleared before the mutation and read after it, so only a mutation that
        // calls onConnectionFailed makes this call stop the client.
        synchronized(lock) {
            stopRequested = false
            stateToDeliver = mutation()
            stopClient = stopRequested
        }
        // The listener and vpnClient.disconnect() are called only after the lock is released, so
        // neither runs while lock is held.
        stateToDeliver?.let { setConnectionState(it) }
        if (stopClient) {
            vpnClient.disconnect()
        }
    }

    /**
     * Starts a Rift connection to [server] with the config read from [inputStream].
     */
    override fun start(
        context: Context,
        server: Locations,
        inputStream: InputStream,
        proxy: Proxy?,
    ) {
        AppLogger.d(logTag, "Start IxreNix")
        // Flags left by the previous session are cleared, so an old failure or handshake does not
        // affect the new connection.
        reset()

        setConnectionState(VpnConnecting(server.name, VpnProtocol.RIFT, 30))

        try {
            // The credentials of the [endpoint] section of the server config are
            // replaced with the ones of the current account.
            val fileContent = ApiUtils.readStreamText(inputStream)
            val account = AccountRepository.getInstance().currentAccount
                ?: throw IllegalStateException("Account is null, can't set RIFT credentials")
            val finalFileContent =
                forceDebugLogLevel(buildConfig(fileContent, account.email, account.password))

            vpnClient.attach(server.name, this)
            val (allowedApps, disallowedApps) = getAppFilter()
            // The watcher starts before connect() so that a result logged while connecting is not
            // missed.
            logWatcher.startWatching()
            vpnClient.connect(finalFileContent, allowedApps, disallowedApps)
        } catch (e: Throwable) {
            // The watcher is cancelled so that a start that failed never receives a later
            // handshake result.
            logWatcher.cancelWatching()
            EventTracking.getInstance().logException(e)
            AppLogger.e(logTag, "start IxreNix service error: ${e.message}")
            setConnectionState(VpnDisconnected(e))
        }
    }

    /**
     * Sets the username / password of the [endpoint] section of the RIFT config:
     * existing values are replaced, missing ones are appended at the end of the
     * section. Lines outside of [endpoint] are left unchanged.
     */
    private fun buildConfig(fileContent: String, username: String, password: String): String {
        /** Quotes a value as a string, escaping backslashes and quotes. */
        fun quoteValue(value: String): String =
            "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

        val usernameLine = "username = ${quoteValue(username)}"
        val passwordLine = "password = ${quoteValue(password)}"
        // The key must be followed by optional spaces and "=". For example, "username = x" matches
        // but "usernames = x" does not.
        val fieldRegex = Regex("""^\s*(username|password)\s*=""")
        val headingRegex = Regex("""^\s*\[(.+?)]\s*$""")
        var currentSection = ""
        var usernameWritten = false
        var passwordWritten = false
        val lines = mutableListOf<String>()

        /** Inserts missing credentials at the end of the [endpoint] section.
         *  Runs when leaving the section and when the config ends. */
        fun fillEndpointSectionIfOpen() {
            if (currentSection == "endpoint") {
                if (!usernameWritten) {
                    lines += usernameLine
                    usernameWritten = true
                }
                if (!passwordWritten) {
                    lines += passwordLine
                    passwordWritten = true
                }
            }
        }

        // lines() splits on \n, \r\n and \r, and the result is always joined with \n. Every
        // username or password line in [endpoint] is replaced, including duplicates.
        fileContent.lines().forEach { line ->
            val heading = headingRegex.matchEntire(line)
            if (heading != null) {
                fillEndpointSectionIfOpen()
                // The section name is trimmed, so "[ endpoint ]" also counts as the endpoint
                // section.
                currentSection = heading.groupValues[1].trim()
                lines += line
                return@forEach
            }
            val field =
                if (currentSection == "endpoint") fieldRegex.find(line)?.groupValues?.get(1) else null
            when (field) {
                "username" -> {
                    lines += usernameLine
                    usernameWritten = true
                }
                "password" -> {
                    lines += passwordLine
                    passwordWritten = true
                }
                else -> lines += line
            }
        }
        fillEndpointSectionIfOpen()

        // Both flags are set whenever some [endpoint] heading was seen, so this throws only when
        // the config has no such section.
        if (!usernameWritten || !passwordWritten) {
            throw IllegalStateException("RIFT config has no [endpoint] section")
        }
        return lines.joinToString("\n")
    }

    /** Sets the top-level loglevel of the config to debug, adding it if missing. */
    private fun forceDebugLogLevel(fileContent: String): String {
        val loglevelRegex = Regex("""^\s*loglevel\s*=""")
        val sectionRegex = Regex("""^\s*\[""")
        val lines = fileContent.lines().toMutableList()
        // Only the lines before the first section are checked
        for (i in lines.indices) {
            // Scanning stops at the first line that starts with "[", so a loglevel inside a
            // section is never changed.
            if (sectionRegex.containsMatchIn(lines[i])) break
            if (loglevelRegex.containsMatchIn(lines[i])) {
                lines[i] = "loglevel = \"debug\""
                return lines.joinToString("\n")
            }
        }
        // With no top-level loglevel the line is prepended. For example, "[endpoint]" becomes
        // "loglevel = \"debug\"\n[endpoint]".
        return "loglevel = \"debug\"\n$fileContent"
    }

    /**
     * Maps the native client's state [state] to the state reported to the
     * application. null = the current application state is kept.
     */
    private fun stateToConnection(state: VpnState): VpnConnectionState? {
        // Once failed is set, every later native state maps to null, so the DISCONNECTED caused by
        // stopping the client keeps the error state. Only reset() clears the flag.
        if (failed) return null
        val serverName = vpnClient.name
        return when (state) {
            VpnState.DISCONNECTED -> {
                mainHandler.removeCallbacks(timeoutTask)
                logWatcher.cancelWatching()
                if (handshakeOk || userStopped) {
                    // After a confirmed handshake or a stop() call this is a regular disconnect
                    VpnDisconnected()
                } else {
                    // A DISCONNECTED before any confirmed handshake is reported as an error, even
                    // if the client never reached CONNECTED.
                    VpnDisconnected(Throwable("Rift: connection failed"))
                }
            }

            VpnState.WAITING_RECOVERY, VpnState.RECOVERING -> {
                // A recovery state after CONNECTED without a confirmed handshake counts as a
                // rejection. Recovery after a confirmed handshake is reported as a reconnect.
                if (wasConnected && !handshakeOk) {
                    // Recovery after CONNECTED without a confirmed handshake:
                    // the server rejected the connection
                    onConnectionFailed("connection was rejected by the server")
                } else {
                    VpnConnecting(serverName, VpnProtocol.RIFT, 50)
                }
            }

            VpnState.CONNECTING, VpnState.WAITING_FOR_NETWORK ->
                VpnConnecting(serverName, VpnProtocol.RIFT, 50)

            VpnState.CONNECTED -> {
                wasConnected = true
                if (handshakeOk) {
                    VpnConnected(serverName, VpnProtocol.RIFT)
                } else {
                    // The handshake is not confirmed yet: restart the timer and
                    // keep a provisional state
                    mainHandler.removeCallbacks(timeoutTask)
                    // Every CONNECTED without a handshake restarts the timer, so the timeout fires
                    // 5000 ms after the last CONNECTED, not the first.
                    mainHandler.postDelayed(timeoutTask, GRACE_PERIOD_MS)
                    VpnConnecting(serverName, VpnProtocol.RIFT, 70)
                }
            }
        }
    }

    /**
     * The handshake is confirmed - the connection becomes established if the
     * client is already in CONNECTED.
     */
    private fun onHandshakeSuccess(): VpnConnectionState? {
        handshakeOk = true
        mainHandler.removeCallbacks(timeoutTask)
        logWatcher.cancelWatching()
        // If the handshake is confirmed before CONNECTED arrives, nothing is reported here. The
        // later CONNECTED sees handshakeOk and reports VpnConnected directly.
        return if (ixreNixState == VpnState.CONNECTED) {
            VpnConnected(vpnClient.name, VpnProtocol.RIFT)
        } else {
            null
        }
    }

    /**
     * The connection failed. The client is stopped afterwards and the
     * DISCONNECTED that follows no longer overwrites the error.
     */
    private fun onConnectionFailed(reason: String): VpnConnectionState? {
        failed = true
        // The client is stopped after leaving the lock in applyState
        stopRequested = true
        mainHandler.removeCallbacks(timeoutTask)
        logWatcher.cancelWatching()
        AppLogger.e(logTag, "Rift connection failed: $reason")
        return VpnDisconnected(Throwable("Rift: $reason"))
    }

    /**
     * The log watcher found a Rift-level result.
     */
    private fun handleLogResult(result: IxreNixLogWatcher.Result) {
        applyState {
            // Only the first log result counts. Any result after a confirmation or a failure is
            // ignored.
            if (failed || handshakeOk) {
                null
            } else {
                when (result) {
                    is IxreNixLogWatcher.Result.Accepted -> onHandshakeSuccess()
                    is IxreNixLogWatcher.Result.Rejected -> onConnectionFailed(result.reason)
                }
            }
        }
    }

    /**
     * No handshake result within the grace period after CONNECTED - assume that
     * the connection has been established.
     */
    private fun handleTimeout() {
        applyState {
            // The native state is checked again because it may have left CONNECTED between posting
            // the task and running it.
            if (failed || handshakeOk || ixreNixState != VpnState.CONNECTED) {
                null
            } else {
                AppLogger.d(logTag, "No handshake result in the native log within $GRACE_PERIOD_MS ms, assuming success")
                onHandshakeSuccess()
            }
        }
    }

    private fun setConnectionState(connectionState: VpnConnectionState) {
        this.connectionState = connectionState
        listener?.onStateChanged(connectionState)
    }

    override fun stop() {
        AppLogger.d(logTag, "Stop IxreNix")
        mainHandler.removeCallbacks(timeoutTask)
        logWatcher.cancelWatching()
        synchronized(lock) {
            userStopped = true
        }
        // The other flags stay as they are until the next start() calls reset().
        vpnClient.disconnect()
    }

    private fun reset() {
        mainHandler.removeCallbacks(timeoutTask)
        synchronized(lock) {
            ixreNixState = VpnState.DISCONNECTED
            wasConnected = false
            handshakeOk = false
            failed = false
            stopRequested = false
            userStopped = false
        }
    }

    private fun getAppFilter(): Pair<List<String>, List<String>> {
        return when (preferences.settingsType) {
            // A null app list is passed as an empty list.
            SettingsType.ALLOW_SELECTED_APPS -> (preferences.allowedApps ?: emptyList()) to emptyList()

            SettingsType.DO_NOT_ALLOW_SELECTED_APPS -> emptyList<String>() to (preferences.disallowedApps ?: emptyList())

            SettingsType.ALL_APPS -> emptyList<String>() to emptyList()
        }
    }

    override fun setStateListener(listener: VpnStateListener?) {
        this.listener = listener
    }

}
