package com.jalvonia.android.vpn_connection_manager

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.vpn_connection_manager.VpnHome.pick
import com.jalvonia.android.vpn_connection_manager.VpnHome.tapConnect
import com.jalvonia.android.vpn_connection_manager.VpnHome.text
import com.jalvonia.android.vpn_connection_manager.VpnHome.tunnelState
import com.wireguard.android.backend.Tunnel
import org.amnezia.awg.backend.Tunnel as AwgTunnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.state.VpnConnected
import vpn.state.VpnDisconnected

/**
 * A paid account logs in from the launcher, picks WireGuard (premium) in the protocol picker and connects
 * through the WireGuard tunnel; then turns on AmneziaWG with its switch in the network settings and connects
 * through the AmneziaWG tunnel (the backend replacement serves AWG at New York, which the app then picks).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnPaidProtocolsFromStartTest {

    @Test
    fun aPaidAccountConnectsThroughWireGuardAndAmneziaWg() {
        val main = AppStart.toMainSignedIn("paid@mail.test", planKey = "us-gb-31-a-r")
        val app = RuntimeEnvironment.getApplication()
        val vpn = JalvoNiaManager.resolve(app)

        for (amnezia in listOf(false, true)) {
            pick(main, app.getString(R.string.protocol_wireguard)) {
                if (amnezia) {
                    assertTrue(AppStart.waitFor { main.findViewById<View>(R.id.msAmneziaObfuscation).isShown })
                    main.findViewById<View>(R.id.amneziaObfuscationLayout).performClick()
                }
            }
            tapConnect(main, vpn)
            assertTrue("amnezia=$amnezia", awaitMain(20_000) { vpn.getCurrentState() is VpnConnected })
            assertEquals(VpnProtocol.WIREGUARD, (vpn.getCurrentState() as VpnConnected).protocol)
            assertEquals(if (amnezia) AwgTunnel.State.UP else Tunnel.State.UP, tunnelState(vpn, amnezia))
            assertTrue(awaitMain { text(main, R.id.tvConnectionStatus) == app.getString(R.string.label_connected) })

            main.findViewById<View>(R.id.laBackground).performClick()
            assertTrue(awaitMain { vpn.getCurrentState() is VpnDisconnected })
            assertEquals(if (amnezia) AwgTunnel.State.DOWN else Tunnel.State.DOWN, tunnelState(vpn, amnezia))
        }
    }
}
