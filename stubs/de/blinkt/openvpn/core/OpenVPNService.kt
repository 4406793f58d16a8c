// Stand-in for ics-openvpn's OpenVPNService (de.blinkt.openvpn, not served; no OpenVPN process can
// run here). It takes the profile LaunchVPN hands it, opens the TUN interface through the platform
// VpnService, reports the OpenVPN state strings and byte counts through VpnStatus, and stops on
// stopVPN. x is the time the tunnel connected (0 while down); Z1 takes the service mode the app sets.
// While connected, the machine's traffic leaves from the server: the system property
// tunnel.exit.address holds it (the backend replacement reads it).
package de.blinkt.openvpn.core

import android.content.Intent
import android.net.TrafficStats
import android.net.VpnService
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Process

class OpenVPNService : VpnService() {
    private var tun: ParcelFileDescriptor? = null
    private val handler = Handler(Looper.getMainLooper())
    private var baseIn = 0L
    private var baseOut = 0L

    private val binder = object : IOpenVPNServiceInternal.Stub() {
        override fun stopVPN(replaceConnection: Boolean): Boolean {
            handler.post { stopTunnel() }
            return true
        }
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == START_SERVICE) binder else super.onBind(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val profile = ProfileManager.getInstance(this).get(intent?.getStringExtra(EXTRA_PROFILE_UUID))
        if (profile == null) {
            VpnStatus.updateStateString("NOPROCESS", "no profile", ConnectionStatus.LEVEL_NOTCONNECTED)
            stopSelf()
            return START_NOT_STICKY
        }
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", profile.name, ConnectionStatus.LEVEL_START)
        VpnStatus.updateStateString(if (profile.connections.first().mUseUdp) "WAIT" else "TCP_CONNECT", null,
            ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET)
        if (profile.options.containsKey("auth-user-pass") && profile.username.isNullOrEmpty()) {
            VpnStatus.updateStateString("AUTH_FAILED", null, ConnectionStatus.LEVEL_AUTH_FAILED)
            stopTunnel()
            return START_NOT_STICKY
        }
        VpnStatus.updateStateString("AUTH", null, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED)
        VpnStatus.updateStateString("GET_CONFIG", null, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED)
        VpnStatus.updateStateString("ASSIGN_IP", null, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED)
        tun = Builder().setSession(profile.name).addAddress("10.8.0.2", 24).addRoute("0.0.0.0", 0)
            .setMtu(1500).establish()
        VpnStatus.updateStateString("ADD_ROUTES", null, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED)
        x = System.currentTimeMillis()
        System.setProperty("tunnel.exit.address", profile.connections.first().mServerName)
        baseIn = uidRx()
        baseOut = uidTx()
        VpnStatus.updateStateString("CONNECTED", profile.name, ConnectionStatus.LEVEL_CONNECTED)
        handler.postDelayed(byteTicker, 1000)
        return START_NOT_STICKY
    }

    private val byteTicker = object : Runnable {
        override fun run() {
            if (x == 0L) return
            VpnStatus.updateByteCount(uidRx() - baseIn, uidTx() - baseOut, 0, 0)
            handler.postDelayed(this, 1000)
        }
    }

    private fun stopTunnel() {
        handler.removeCallbacks(byteTicker)
        // The device may already be gone; the tunnel ends either way.
        runCatching { tun?.close() }
        tun = null
        x = 0L
        System.clearProperty("tunnel.exit.address")
        VpnStatus.updateStateString("NOPROCESS", null, ConnectionStatus.LEVEL_NOTCONNECTED)
        stopSelf()
    }

    override fun onRevoke() {
        stopTunnel()
    }

    private fun uidTx() = maxOf(0L, TrafficStats.getUidTxBytes(Process.myUid()))
    private fun uidRx() = maxOf(0L, TrafficStats.getUidRxBytes(Process.myUid()))

    companion object {
        const val START_SERVICE = "de.blinkt.openvpn.START_SERVICE"
        const val EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID"

        @JvmStatic
        var x: Long = 0L

        @JvmStatic
        var serviceMode: Int = 0
            private set
        @JvmStatic
        var serviceOptions: Any? = null
            private set
        @JvmStatic
        var serviceExtras: Any? = null
            private set

        /** [bytes] as B, kB, MB or GB (per second when [speed]); [res] is unused here. */
        @JvmStatic
        fun humanReadableByteCount(bytes: Long, speed: Boolean, res: android.content.res.Resources?): String {
            val units = listOf("B", "kB", "MB", "GB", "TB")
            var value = bytes.toDouble()
            var unit = 0
            while (value >= 1024 && unit < units.lastIndex) {
                value /= 1024
                unit++
            }
            val text = if (unit == 0) "${bytes} ${units[0]}" else String.format(java.util.Locale.US, "%.1f %s", value, units[unit])
            return if (speed) "$text/s" else text
        }

        @JvmStatic
        fun Z1(mode: Int, options: Any?, extras: Any?) {
            serviceMode = mode
            serviceOptions = options
            serviceExtras = extras
        }
    }
}
