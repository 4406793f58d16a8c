package com.jalvonia.android.vpn_connection_manager

import android.app.Application
import app.account.repository.AccountRepository
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * OpenVPN over UDP, then over TCP, through JalvoNiaManager: the profile goes to LaunchVPN, which
 * starts OpenVPNService; the state the manager reports names the protocol chosen in the settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnOpenVpnTest {

    @Test
    fun openVpnUdpThenTcp() {
        val app: Application = RuntimeEnvironment.getApplication()
        ShadowVpnService.setPrepareResult(null)
        StartedServices.bindOpenVpn()
        AccountRepository.getInstance().currentAccount = Account("user@example.org", "secret")
        val manager = JalvoNiaManager(app)

        for (protocol in listOf(VpnProtocol.OPEN_VPN_UDP, VpnProtocol.OPEN_VPN_TCP)) {
            Preferences().setProtocol(protocol.value)
            manager.startWithConfig(VpnConfigs.SERVER, protocol, VpnConfigs.ovpn(protocol.value.lowercase()))
            assertTrue(awaitMain { shadowOf(app).peekNextStartedActivity() != null })
            val launch = shadowOf(app).nextStartedActivity
            assertEquals(LaunchVPN::class.java.name, launch.component?.className)
            Robolectric.buildActivity(LaunchVPN::class.java, launch).create()
            StartedServices.run(OpenVPNService::class.java)
            assertTrue(awaitMain(20_000) { manager.getCurrentState() is VpnConnected })
            assertEquals(protocol, (manager.getCurrentState() as VpnConnected).protocol)

            manager.stop()
            assertTrue(awaitMain { manager.getCurrentState() is VpnDisconnected })
        }
    }
}
