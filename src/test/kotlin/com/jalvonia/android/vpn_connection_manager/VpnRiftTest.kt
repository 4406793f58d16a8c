package com.jalvonia.android.vpn_connection_manager

import android.app.Application
import app.account.repository.AccountRepository
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.ixrenix.IxreNixVpnService
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.vpn_connection_manager.VpnConfigs.SERVER
import com.jalvonia.android.v2ray.service.V2RayVpnService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * RIFT through JalvoNiaManager (as VpnConnectionTest does for the other protocols), in a class of its own: after
 * the other protocols' tests in one JVM, the IxreNix service was not started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnRiftTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestJalvoNiaApp.startBackend()
            TestCaStoreProvider.install()
        }
    }

    private lateinit var app: Application
    private lateinit var manager: JalvoNiaManager
    private lateinit var preferences: Preferences

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        awaitAppInit()
        ShadowVpnService.setPrepareResult(null)
        StartedServices.reset()
        preferences = Preferences()
        AccountRepository.getInstance().currentAccount = Account("user@example.org", "secret")
        manager = JalvoNiaManager(app)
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
    fun riftRunsIxreNixVpnService() {
        manager.startWithConfig(SERVER, VpnProtocol.RIFT, VpnConfigs.RIFT)
        // started with startForegroundService, it runs in the foreground (special use) as it must
        assertNotNull(shadowOf(StartedServices.run(IxreNixVpnService::class.java)).lastForegroundNotification)
        assertEquals(VpnProtocol.RIFT, connectedVia())
        stopsToDisconnected { StartedServices.run(IxreNixVpnService::class.java) }
    }
}
