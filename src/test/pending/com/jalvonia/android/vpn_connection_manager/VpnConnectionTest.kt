package com.jalvonia.android.vpn_connection_manager

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.account.repository.AccountRepository
import backend.BackendServer
import com.jalvonia.android.ixrenix.IxreNixVpnService
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.v2ray.service.V2RayVpnService
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected
import vpn.state.VpnDisconnected

/**
 * Each protocol through JalvoNiaManager, as the home screen starts it once the VPN permission is
 * granted: the tunnel reaches the connected state through that protocol's manager, then goes down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnConnectionTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            backend.trustThisJvm()
            TestCaStoreProvider.install()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()

        const val KEY_A = "yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk="
        const val KEY_B = "xTIBA5rboUvnH4htodjb6e697QjLERt1NAB4mZqp8Dg="
        val WG = "[Interface]\nPrivateKey = $KEY_A\nAddress = 10.66.0.2/32\nDNS = 10.66.0.1\n\n" +
            "[Peer]\nPublicKey = $KEY_B\nAllowedIPs = 0.0.0.0/0, ::/0\nEndpoint = 198.51.100.11:51820\n"
        val AWG = WG.replace("DNS = 10.66.0.1\n", "DNS = 10.66.0.1\nJc = 4\nJmin = 40\nJmax = 70\nS1 = 15\nS2 = 68\nH1 = 1\nH2 = 2\nH3 = 3\nH4 = 4\n")
        fun ovpn(proto: String) = "client\ndev tun\nproto $proto\nremote 198.51.100.11 1194\nauth-user-pass\n" +
            "<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n"
        const val SS = """{"server":"198.51.100.13","server_port":8388,"local_address":"127.0.0.1",""" +
            """"local_port":1080,"password":"secret","method":"chacha20-ietf-poly1305"}"""
        val RIFT = "[listener.tun]\nmtu_size = 1280\nincluded_routes = [\"0.0.0.0/0\"]\n\n" +
            "[endpoint]\nhostname = \"rift.example\"\naddresses = [\"198.51.100.14:443\"]\nusername = \"\"\npassword = \"\"\n"
    }

    private lateinit var app: Application
    private lateinit var manager: JalvoNiaManager
    private lateinit var preferences: Preferences
    private val server = Locations(
        id = 101, name = "Frankfurt", address = "de-fra", enabled = true, ip = "198.51.100.11",
        countryCode = "DE", supportedServices = "",
    )

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ShadowVpnService.setPrepareResult(null)
        preferences = Preferences()
        preferences.setManualApiServerAddress(true)
        preferences.setManualApiServerAddressString("https://${backend.address}")
        AccountRepository.getInstance().currentAccount = Account("user@example.org", "secret")
        manager = JalvoNiaManager(app)
    }

    /** The service the app started last of class [cls], run as the system would. */
    private fun runStarted(cls: Class<out android.app.Service>) {
        var intent: Intent?
        do {
            intent = shadowOf(app).nextStartedService
        } while (intent != null && intent.component?.className != cls.name)
        Robolectric.buildService(cls, intent ?: error("${cls.simpleName} was not started")).create().startCommand(0, 1)
    }

    private fun connectedVia(): VpnProtocol? {
        awaitMain(20_000) { manager.getCurrentState() is VpnConnected }
        return (manager.getCurrentState() as? VpnConnected)?.protocol
    }

    private fun stopsToDisconnected(afterStop: () -> Unit = {}) {
        manager.stop()
        afterStop()
        assertTrue(awaitMain { manager.getCurrentState() is VpnDisconnected })
    }

    @Test
    fun wireguard() {
        preferences.setAmneziaEnabled(false)
        manager.startWithConfig(server, VpnProtocol.WIREGUARD, WG)
        assertEquals(VpnProtocol.WIREGUARD, connectedVia())
        stopsToDisconnected()
    }

    @Test
    fun theNotificationsDisconnectButtonStopsTheTunnel() {
        preferences.setAmneziaEnabled(false)
        val shared = JalvoNiaManager.resolve(app)
        shared.startWithConfig(server, VpnProtocol.WIREGUARD, WG)
        assertTrue(awaitMain(20_000) { shared.getCurrentState() is VpnConnected })

        val service = Robolectric.buildService(VpnNotificationService::class.java).create().startCommand(0, 1).get()
        val disconnect = shadowOf(service).lastForegroundNotification.actions.single()
        Robolectric.buildService(VpnNotificationService::class.java, shadowOf(disconnect.actionIntent).savedIntent)
            .create().startCommand(0, 2)

        assertTrue(awaitMain { shared.getCurrentState() is VpnDisconnected })
    }

    @Test
    fun amneziaWgTakesItsObfuscationValues() {
        preferences.setAmneziaEnabled(true)
        manager.startWithConfig(server, VpnProtocol.WIREGUARD, AWG)
        assertEquals(VpnProtocol.WIREGUARD, connectedVia())
        stopsToDisconnected()
    }

    private fun openVpn(protocol: VpnProtocol) {
        preferences.setProtocol(protocol.value)
        val service = Robolectric.buildService(OpenVPNService::class.java).create().get()
        val bind = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, OpenVPNService::class.java), service.onBind(bind)
        )
        manager.startWithConfig(server, protocol, ovpn(protocol.value.lowercase()))
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(LaunchVPN::class.java.name, launch.component?.className)
        Robolectric.buildActivity(LaunchVPN::class.java, launch).create()
        runStarted(OpenVPNService::class.java)
        assertEquals(protocol, connectedVia())
        stopsToDisconnected()
    }

    @Test
    fun openVpnUdp() = openVpn(VpnProtocol.OPEN_VPN_UDP)

    @Test
    fun openVpnTcp() = openVpn(VpnProtocol.OPEN_VPN_TCP)

    @Test
    fun shadowsocksRunsTheV2RayService() {
        manager.startWithConfig(server, VpnProtocol.SHADOWSOCKS, SS)
        runStarted(V2RayVpnService::class.java)
        assertEquals(VpnProtocol.SHADOWSOCKS, connectedVia())
        stopsToDisconnected { runStarted(V2RayVpnService::class.java) }
    }

    @Test
    fun riftRunsIxreNixVpnService() {
        manager.startWithConfig(server, VpnProtocol.RIFT, RIFT)
        runStarted(IxreNixVpnService::class.java)
        assertEquals(VpnProtocol.RIFT, connectedVia())
        stopsToDisconnected { runStarted(IxreNixVpnService::class.java) }
    }
}
