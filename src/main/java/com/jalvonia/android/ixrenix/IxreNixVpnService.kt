/*
 * Runs the native VpnClient over an Android TUN interface as a foreground VpnService. Intents from
 * the companion reach onStartCommand, which goes foreground and hands a start to a worker thread;
 * startTunnel builds the interface, publishes the client under the service lock, registers network
 * monitoring, then starts the client. Every shutdown path, including stop intents, revoke,
 * destroy, a DISCONNECTED state and start failures, goes through stopVpn. stopVpn either ends an
 * idle service at once or hands the release to a teardown thread. The running, startCancelled and
 * stopRequested flags, together with the lock, order a start thread against stops arriving at any
 * point.
 */
package com.jalvonia.android.ixrenix

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import com.torlanex.ixrenix.CertificateVerificator
import com.torlanex.ixrenix.VpnClient
import com.torlanex.ixrenix.VpnClientListener
import com.torlanex.ixrenix.VpnServiceConfig
import com.torlanex.ixrenix.VpnState
import com.torlanex.ixrenix.utils.NetworkUtils
import com.torlanex.ixrenix.utils.NetworkUtils.Companion.NetworkCollector
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.AppLogger
import java.util.concurrent.atomic.AtomicBoolean
import res.Drawables

class IxreNixVpnService : VpnService(), VpnClientListener {

    /**
     * Published only under the lock in startTunnel and cleared by teardown; while it is set,
     * stopVpn treats the service as busy.
     */
    private var vpnClient: VpnClient? = null
    private var certificateVerificator: CertificateVerificator? = null

    // TUN interface file descriptor passed to the native VPN client.
    private var tunDescriptor: ParcelFileDescriptor? = null

    private var connectivityManager: ConnectivityManager? = null
    private var networkCollector: NetworkCollector? = null

    // Set once the tunnel has been started; cleared when a teardown begins.
    @Volatile
    private var running = false

    // Guards against concurrent teardowns.
    private val stopRequested = AtomicBoolean(false)

    // Set when a stop finds no session yet, so a start still in progress gives up its TUN interface.
    @Volatile
    private var startCancelled = false

    /**
     * Stop intents are also sent with startForegroundService, so every action must call
     * startForeground first. Every path returns START_NOT_STICKY, so a killed service is not
     * recreated with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Mark foreground first, before handling the action.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(
                NOTIFICATION_ID,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            startForeground(NOTIFICATION_ID, buildNotification())
        }

        when (intent?.action) {
            ACTION_START -> {
                val config = intent.getStringExtra(EXTRA_CONFIG)
                val allowedPackages =
                    intent.getStringArrayListExtra(EXTRA_ALLOWED_PACKAGES) ?: emptyList<String>()
                val disallowedPackages =
                    intent.getStringArrayListExtra(EXTRA_DISALLOWED_PACKAGES) ?: emptyList<String>()
                // Nothing has been set up yet, so stopVpn normally takes its idle path and ends
                // the service.
                if (config == null) {
                    AppLogger.instance.error(TAG, "onStartCommand: missing config, stopping")
                    stopVpn()
                    return START_NOT_STICKY
                }
                // An earlier idle stop may have left this set; clearing it lets the new start
                // publish its session, while a stop arriving after this line can still cancel it.
                startCancelled = false
                // Parsing, building the interface and starting the client run off the main thread,
                // so onStartCommand returns quickly.
                Thread(
                    { startTunnel(config, allowedPackages, disallowedPackages) },
                    "$TAG-start"
                ).start()
            }
            ACTION_STOP -> {
                AppLogger.instance.info(TAG, "onStartCommand: ACTION_STOP")
                stopVpn()
            }
            else -> {
                AppLogger.instance.info(TAG, "onStartCommand: unknown action=${intent?.action}, nothing to do")
                stopVpn()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopVpn()
        super.onDestroy()
    }

    override fun onRevoke() {
        AppLogger.instance.info(TAG, "onRevoke: VPN permission revoked by the system")
        stopVpn()
        super.onRevoke()
    }

    // Establishes the TUN interface and starts the native client; runs off the main thread.
    private fun startTunnel(
        config: String,
        allowedPackages: List<String>,
        disallowedPackages: List<String>,
    ) {
        if (running) {
            AppLogger.instance.info(TAG, "startTunnel: already running, ignoring duplicate start")
            return
        }
        try {
            // Created before the interface exists, so a failure here leaves nothing to release and
            // stopVpn ends an idle service.
            certificateVerificator = CertificateVerificator()
        } catch (e: Exception) {
            AppLogger.instance.error(TAG, "Failed to create certificate verifier: $e")
            stopVpn()
            return
        }
        val descriptor = establishTun(config, allowedPackages, disallowedPackages)
        if (descriptor == null) {
            AppLogger.instance.error(TAG, "Failed to establish TUN interface")
            stopVpn()
            return
        }
        // running is set before client.start, so a stop or DISCONNECTED arriving during start sees
        // a live session and tears it down.
        val client = synchronized(this) {
            // Paired with the idle check in stopVpn under the same lock. Either a stop ran first
            // and set startCancelled, so this start backs out, or the client and descriptor are
            // published first and the stop sees a session to tear down.
            if (startCancelled) {
                null
            } else {
                tunDescriptor = descriptor
                VpnClient(config, this).also {
                    vpnClient = it
                    running = true
                }
            }
        }
        // The descriptor was never stored in tunDescriptor, so teardown cannot reach it and it
        // must be closed here.
        if (client == null) {
            AppLogger.instance.info(TAG, "startTunnel: stopped during start, closing TUN interface")
            try {
                descriptor.close()
            } catch (e: Exception) {
                AppLogger.instance.error(TAG, "Error closing TUN interface: $e")
            }
            return
        }
        // Registered before the client starts. If the start fails, running is already true, so
        // stopVpn goes to teardown, which also unregisters the monitoring.
        startNetworkMonitoring(client)
        if (!client.start(descriptor)) {
            AppLogger.instance.error(TAG, "VpnClient.start() failed")
            stopVpn()
        }
    }

    // Entry point for every shutdown trigger. Teardown is deferred to a background thread.
    fun stopVpn() {
        // Only one caller wins; stops that arrive while one is in flight return at once. The flag
        // is reset by the idle path or at the end of teardown.
        if (!stopRequested.compareAndSet(false, true)) return
        // Idle means there is nothing to release. Marking startCancelled inside the lock makes a
        // start thread that has not yet reached its own locked block close its descriptor instead
        // of publishing it.
        val idle = synchronized(this) {
            (!running && vpnClient == null && tunDescriptor == null).also { if (it) startCancelled = true }
        }
        if (idle) {
            // Nothing was started; just drop the foreground notification and let the service end.
            stopRequested.set(false)
            removeForeground()
            stopSelf()
            return
        }
        running = false
        Thread({ teardown() }, "$TAG-close").start()
    }

    // Synchronously releases VpnClient and TUN interface on a background thread.
    private fun teardown() {
        // Release runs in reverse of setup: monitoring, then the client, then the TUN descriptor.
        // Errors are logged per block, so a failing client still lets the descriptor close.
        stopNetworkMonitoring()

        try {
            vpnClient?.stop()
            vpnClient?.close()
        } catch (e: Exception) {
            AppLogger.instance.error(TAG, "Error stopping VpnClient: $e")
        }
        vpnClient = null

        try {
            tunDescriptor?.close()
        } catch (e: Exception) {
            AppLogger.instance.error(TAG, "Error closing TUN interface: $e")
        }
        tunDescriptor = null

        removeForeground()
        stopSelf()
        // Reset last, so a stopVpn during teardown is dropped rather than starting a second
        // teardown.
        stopRequested.set(false)
    }

    private fun removeForeground() {
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    // Applies per-app include/exclude filters; `allowedPackages` takes priority over `disallowedPackages`.
    private fun applyPackageFilters(
        builder: Builder,
        allowedPackages: List<String>,
        disallowedPackages: List<String>,
    ) {
        // VpnService.Builder rejects mixing allowed and disallowed apps, so a non-empty allow list
        // replaces the deny list. For example, allowed [a, own] adds only a, while allowed [] with
        // disallowed [b, own] excludes own once and then b.
        val selfPackage = applicationContext.packageName
        if (allowedPackages.isNotEmpty()) {
            for (pkg in allowedPackages) {
                // An uninstalled package makes the builder throw; the error is logged and the rest
                // of the list still applies.
                try {
                    if (pkg != selfPackage) builder.addAllowedApplication(pkg)
                } catch (e: Exception) {
                    AppLogger.instance.error(TAG, "addAllowedApplication($pkg) failed: $e")
                }
            }
        } else {
            // Always keep own package traffic out of the tunnel.
            builder.addDisallowedApplication(selfPackage)
            for (pkg in disallowedPackages) {
                try {
                    if (pkg != selfPackage) builder.addDisallowedApplication(pkg)
                } catch (e: Exception) {
                    AppLogger.instance.error(TAG, "addDisallowedApplication($pkg) failed: $e")
                }
            }
        }
    }

    // Builds the low-priority "VPN running" foreground notification.
    private fun buildNotification(): Notification {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "IxreNix status",
            NotificationManager.IMPORTANCE_LOW
        )
        // Creating a channel whose ID already exists does not add a second one, so repeating this
        // on every command keeps a single channel.
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)

        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Builder(this, CHANNEL_ID)
            .setContentTitle("Rift")
            .setContentText("VPN is running in foreground")
            .setContentIntent(pendingIntent)
            .setSmallIcon(Drawables.ic_stat_vpn)
            .setPriority(Notification.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }

    // Parses the config and builds the TUN interface; returns null on failure.
    private fun establishTun(
        config: String,
        allowedPackages: List<String>,
        disallowedPackages: List<String>,
    ): ParcelFileDescriptor? {
        val parsedConfig = VpnServiceConfig.parseToml(config)
        if (parsedConfig == null) {
            AppLogger.instance.error(TAG, "Failed to parse IxreNix config")
            return null
        }
        val tunConfig = parsedConfig.listener.tun

        try {
            val builder = Builder()
                .setSession("Acme IxreNix")
                .setMtu(tunConfig.mtuSize.toInt())
                .addAddress(TUN_ADDRESS_V4, 32)
                .addAddress(TUN_ADDRESS_V6, 64)

            applyPackageFilters(builder, allowedPackages, disallowedPackages)

            // With no upstreams in the config, the four fallback servers are used; otherwise the
            // interface gets only the single internal address.
            val dnsServers = if (parsedConfig.endpoint.dnsUpstreams.isEmpty()) {
                FALLBACK_DNS_SERVERS
            } else {
                INTERNAL_DNS_SERVER
            }
            for (server in dnsServers) {
                builder.addDnsServer(server)
            }

            // The reserved ranges are added to the excluded routes before they are subtracted from
            // the included ones. A null result becomes an exception caught below, so the whole
            // interface is abandoned.
            val allowed =
                VpnClient.excludeCidr(tunConfig.includedRoutes, tunConfig.excludedRoutes + RESERVED_ROUTES)
                    ?: throw Exception("Failed to process routes")
            for (cidr in allowed) {
                // Each CIDR string is split into address and prefix length; one malformed entry
                // fails the whole interface.
                val (address, prefix) = NetworkUtils.convertCidrToAddressPrefixPair(cidr)
                    ?: throw Exception("Wrong syntax for included_routes: $cidr")
                builder.addRoute(address, prefix.toInt())
            }

            // establish returns null when the app is not prepared for VPN, and callers treat that
            // like any other failure.
            return builder.establish()
        } catch (e: Exception) {
            AppLogger.instance.error(TAG, "Error while building the TUN interface: $e")
            return null
        }
    }

    // ---- Network monitoring backed by NetworkUtils.NetworkCollector ----

    private fun startNetworkMonitoring(client: VpnClient) {
        try {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // All listed capabilities are required, while a match on any one transport type is
            // enough. NOT_VPN keeps this tunnel itself from being reported as an underlying
            // network.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .build()
            // The collector gets the client before registration, since callbacks for networks that
            // are already available can arrive right after registering.
            val collector = NetworkCollector().apply { startNotifying(client) }
            cm.registerNetworkCallback(request, collector)
            connectivityManager = cm
            networkCollector = collector
        } catch (e: Exception) {
            AppLogger.instance.error(TAG, "Failed to start network monitoring: $e")
        }
    }

    private fun stopNetworkMonitoring() {
        val cm = connectivityManager
        val collector = networkCollector
        // The fields are cleared before unregistering, so a second call finds nothing and does
        // nothing.
        connectivityManager = null
        networkCollector = null
        if (cm != null && collector != null) {
            try {
                collector.stopNotifying()
                cm.unregisterNetworkCallback(collector)
            } catch (e: Exception) {
                AppLogger.instance.error(TAG, "Failed to stop network monitoring: $e")
            }
        }
    }

    // ---- VpnClientListener ----

    override fun onStateChanged(newState: Int) {
        AppLogger.instance.debug(TAG, "onStateChanged: $newState")
        val state = try {
            VpnState.getByCode(newState)
        } catch (e: Throwable) {
            // Unknown state codes are logged and ignored.
            AppLogger.instance.error(TAG, "Unknown native state code $newState: $e")
            return
        }
        // Reads the static listener installed by the controller; with none attached, the state is
        // only logged.
        stateListener?.onStateUpdate(state)
        // A native DISCONNECTED finds running true, so stopVpn hands off to the teardown thread
        // rather than releasing the client inside its own callback.
        if (state == VpnState.DISCONNECTED) stopVpn()
    }

    override fun onConnectionInfo(info: String) {
        AppLogger.instance.debug(TAG, "onConnectionInfo: $info")
    }

    override fun verifyCertificate(certificate: ByteArray, rawChain: List<ByteArray>): Boolean {
        // With no verifier, every certificate is rejected.
        return certificateVerificator?.verifyCertificate(certificate, rawChain) ?: false
    }

    override fun protectSocket(socket: Int): Boolean {
        // Protected sockets bypass the tunnel, so the client's own traffic does not loop back into
        // it.
        return protect(socket)
    }

    companion object {
        private const val TAG = "IxreNixVpnService"
        private const val CHANNEL_ID = "ixrenix_vpn_status"
        private const val NOTIFICATION_ID = 201

        private const val ACTION_START = "com.jalvonia.android.ixrenix.action.START"
        private const val EXTRA_CONFIG = "extra_config"
        private const val EXTRA_ALLOWED_PACKAGES = "extra_allowed_packages"
        private const val EXTRA_DISALLOWED_PACKAGES = "extra_disallowed_packages"
        private const val ACTION_STOP = "com.jalvonia.android.ixrenix.action.STOP"

        private const val TUN_ADDRESS_V4 = "172.20.2.13"
        private const val TUN_ADDRESS_V6 = "fdfd:29::2"

        private val RESERVED_ROUTES = listOf("0.0.0.0/8", "224.0.0.0/3")
        private val FALLBACK_DNS_SERVERS = listOf(
            "203.0.113.30", "203.0.113.31",
            "2001:db8::2:ff", "2001:db8::1:ff",
        )
        private val INTERNAL_DNS_SERVER = listOf("198.18.53.53")

        /**
         * Static and volatile because it is written from the controller and read from native
         * callback threads; it outlives individual service instances.
         */
        @Volatile
        private var stateListener: IxreNixStateListener? = null

        fun setStateListener(listener: IxreNixStateListener?) {
            stateListener = listener
        }

        fun start(
            context: Context,
            config: String,
            allowedPackages: List<String>,
            disallowedPackages: List<String>,
        ) {
            // The lists are copied into ArrayLists for the string-array extras; onStartCommand
            // reads missing ones back as empty.
            val intent = Intent(context, IxreNixVpnService::class.java).apply {
                action = ACTION_START
                putExtra(EXTRA_CONFIG, config)
                putStringArrayListExtra(EXTRA_ALLOWED_PACKAGES, ArrayList(allowedPackages))
                putStringArrayListExtra(EXTRA_DISALLOWED_PACKAGES, ArrayList(disallowedPackages))
            }
            context.startForegroundService(intent)
        }

        fun stop(context: Context) {
            val intent = Intent(context, IxreNixVpnService::class.java).apply {
                action = ACTION_STOP
            }
            // Also sent as a foreground start, which is why onStartCommand goes foreground before
            // it reads the action.
            context.startForegroundService(intent)
        }
    }
}
