/*
 * Drives JalvoNiaManager through each protocol with a VpnService builder shadow.
 * VpnProtocolTestBase starts the backend and CA store once per class. Before each test it grants
 * VPN consent, signs in an account and builds a new manager. Each test starts a config, waits on
 * the main thread for the connected state and its protocol, then stops and waits for disconnected.
 * Services the manager starts are run by hand through StartedServices. The tests cover WireGuard
 * with and without Amnezia, the notification's disconnect action, a refused bring-up, and a switch
 * from WireGuard to Shadowsocks.
 */
package com.jalvonia.android.vpn_connection_manager

import android.app.Application
import android.content.Intent
import app.account.repository.AccountRepository
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.vpn_connection_manager.VpnConfigs.SERVER
import com.jalvonia.android.v2ray.service.V2RayVpnService
import com.wireguard.android.backend.Tunnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected
import vpn.state.VpnDisconnected

/**
 * What the protocol tests through JalvoNiaManager share: the backend, a signed-in account, the VPN permission granted,
 * and a manager of the test's application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
abstract class VpnProtocolTestBase {
    companion object {
        /**
         * JUnit needs a static method for BeforeClass, hence JvmStatic on the companion. It runs
         * once before the tests of each subclass.
         */
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestJalvoNiaApp.startBackend()
            TestCaStoreProvider.install()
        }
    }

    protected lateinit var app: Application
    protected lateinit var manager: JalvoNiaManager
    protected lateinit var preferences: Preferences

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        awaitAppInit()
        ShadowVpnService.setPrepareResult(null)
        StartedServices.reset()
        preferences = Preferences()
        AccountRepository.getInstance().currentAccount = Account("user@example.org", "secret")
        // A new manager is constructed for each test, rather than taken from resolve.
        manager = JalvoNiaManager(app)
    }

    protected fun connectedVia(): VpnProtocol? {
        // The result of the wait is ignored. On a 20-second timeout the function returns null, and
        // the caller's assertEquals fails showing null instead of a protocol.
        awaitMain(20_000) { manager.getCurrentState() is VpnConnected }
        return (manager.getCurrentState() as? VpnConnected)?.protocol
    }

    /**
     * afterStop runs between stop and the wait. It serves protocols whose stop goes through a
     * started service that must be run by hand; the Shadowsocks tests pass a run of
     * V2RayVpnService.
     */
    protected fun stopsToDisconnected(afterStop: () -> Unit = {}) {
        manager.stop()
        afterStop()
        assertTrue(awaitMain { manager.getCurrentState() is VpnDisconnected })
    }
}

/**
 * Each protocol through JalvoNiaManager (OpenVPN: VpnOpenVpnTest), as the home screen starts it once the VPN permission is
 * granted: the tunnel reaches the connected state through that protocol's manager, then goes down.
 */
class VpnConnectionTest : VpnProtocolTestBase() {

    @Test
    fun wireguard() {
        preferences.setAmneziaEnabled(false)
        manager.startWithConfig(SERVER, VpnProtocol.WIREGUARD, VpnConfigs.WG)
        assertEquals(VpnProtocol.WIREGUARD, connectedVia())
        stopsToDisconnected()
    }

    @Test
    fun theNotificationsDisconnectButtonStopsTheTunnel() {
        preferences.setAmneziaEnabled(false)
        // This test starts and reads the manager that resolve returns, not the base's manager. The
        // notification's action is expected to stop that instance.
        val shared = JalvoNiaManager.resolve(app)
        shared.startWithConfig(SERVER, VpnProtocol.WIREGUARD, VpnConfigs.WG)
        assertTrue(awaitMain(20_000) { shared.getCurrentState() is VpnConnected })

        // Running the notification service makes it post its foreground notification. single()
        // requires exactly one action, the disconnect.
        val service = StartedServices.run(VpnNotificationService::class.java)
        shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
        // Sending the action's PendingIntent records another start of the service, and running it
        // delivers the disconnect.
        StartedServices.run(VpnNotificationService::class.java)

        assertTrue(awaitMain { shared.getCurrentState() is VpnDisconnected })
    }

    @Test
    fun amneziaWgTakesItsObfuscationValues() {
        preferences.setAmneziaEnabled(true)
        manager.startWithConfig(SERVER, VpnProtocol.WIREGUARD, VpnConfigs.AWG)
        assertEquals(VpnProtocol.WIREGUARD, connectedVia())
        stopsToDisconnected()
    }

    @Test
    fun aTunnelTheBackendCannotBringUpEndsDisconnected() {
        // Without the VPN permission both WireGuard backends refuse to bring the tunnel up.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.action.PREPARE"))
        // Both WireGuard backends are tried in turn on the same manager, and each round must end
        // disconnected before the next starts.
        for (amnezia in listOf(false, true)) {
            preferences.setAmneziaEnabled(amnezia)
            manager.startWithConfig(SERVER, VpnProtocol.WIREGUARD, if (amnezia) VpnConfigs.AWG else VpnConfigs.WG)
            // Right after the start the state has already left disconnected. The disconnected
            // state awaited next therefore comes from the failed bring-up, not from a start that
            // never happened.
            assertTrue(manager.getCurrentState() !is VpnDisconnected)
            assertTrue("amnezia=$amnezia", awaitMain(20_000) { manager.getCurrentState() is VpnDisconnected })
        }
    }

    @Test
    fun switchingFromWireguardToShadowsocksEndsConnectedThroughShadowsocks() {
        preferences.setAmneziaEnabled(false)
        manager.startWithConfig(SERVER, VpnProtocol.WIREGUARD, VpnConfigs.WG)
        assertEquals(VpnProtocol.WIREGUARD, connectedVia())
        // The protocol is switched while WireGuard is still connected, without a stop in between.
        manager.startWithConfig(SERVER, VpnProtocol.SHADOWSOCKS, VpnConfigs.SS)
        // Shadowsocks runs through V2RayVpnService, which is started by intent and must be run by
        // hand.
        StartedServices.run(V2RayVpnService::class.java)
        // The WireGuard tunnel goes down after the switch; its report then reaches the main thread.
        assertTrue(awaitMain { VpnHome.tunnelState(manager, false) == Tunnel.State.DOWN })
        // A predicate that is never true just runs the main thread for one second. This lets the
        // WireGuard tunnel's late down report arrive before the state is read.
        awaitMain(1_000) { false }
        assertEquals(VpnProtocol.SHADOWSOCKS, connectedVia())
        // The Shadowsocks stop also goes through the V2Ray service, so it is run before the wait
        // for disconnected.
        stopsToDisconnected { StartedServices.run(V2RayVpnService::class.java) }
    }

    @Test
    fun shadowsocksRunsTheV2RayService() {
        manager.startWithConfig(SERVER, VpnProtocol.SHADOWSOCKS, VpnConfigs.SS)
        StartedServices.run(V2RayVpnService::class.java)
        assertEquals(VpnProtocol.SHADOWSOCKS, connectedVia())
        stopsToDisconnected { StartedServices.run(V2RayVpnService::class.java) }
    }
}
