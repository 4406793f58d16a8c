package com.jalvonia.android.vpn_connection_manager

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.ixrenix.IxreNixVpnService
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.phone.PhoneTestSupport.tapRow
import com.jalvonia.android.presentation.locations.LocationsActivity
import com.jalvonia.android.presentation.locations.LocationsViewModel
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.popups.fallback.LockProtocolFallbackPopup
import com.jalvonia.android.v2ray.service.V2RayVpnService
import com.jalvonia.android.vpn_connection_manager.VpnHome.pick
import com.jalvonia.android.vpn_connection_manager.VpnHome.tapConnect
import com.jalvonia.android.vpn_connection_manager.VpnHome.text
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
 * From the launcher, a new (free) phone user picks each protocol the settings' protocol picker lets them
 * pick, taps connect on home and reaches the connected state through that protocol's service (Shadowsocks:
 * the V2Ray service; OpenVPN UDP and TCP: LaunchVPN and OpenVPNService; Trust Tunnel (RIFT): the IxreNix
 * service), with status, timer and notification naming the protocol; then disconnects on home. Shadowsocks
 * runs once as is and once with single obfuscation ("pure shadow"), which the network settings offer when the
 * backend allows it. Pure shadow and RIFT are served by one location each (Amsterdam, Tokyo): the user
 * chooses it, and the app connects to a location once chosen. WireGuard (and AmneziaWG with it)
 * is a premium protocol: the picker opens the protocols paywall and keeps the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnProtocolsFromStartTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Home's location row -> the location named [name], which the app connects to at once. */
    private fun chooseLocation(main: Activity, name: String) {
        val picker = AppStart.click(main, R.id.clLocation) as LocationsActivity
        val list = rows(picker, R.id.serversRecyclerView)
        val items = ViewModelProvider(picker)[LocationsViewModel::class.java].locationServersFlow.value
        tapRow(list, items.indexOfFirst { (it as? ServerList)?.server?.name == name })
        assertTrue(awaitMain { picker.isFinishing })
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
    }

    /**
     * The double obfuscation row (shown when the account may use single obfuscation) turned on, then off
     * again: Shadowsocks then runs with single obfuscation, "pure shadow".
     */
    private fun pureShadow(main: Activity) {
        val row = main.findViewById<View>(R.id.doubleObfuscationLayout)
        assertTrue(awaitMain { row.isShown })
        repeat(2) { row.performClick(); idle() }
    }

    @Test
    fun eachProtocolThePickerOffersConnectsFromTheHomeScreen() {
        // The backend lets this account use single obfuscation.
        TestJalvoNiaApp.startBackend().state.data.addProperty("allow_shadow_with_single_obf", true)
        TestCaStoreProvider.install()
        StartedServices.bindOpenVpn()
        // The system asks for the VPN consent until the user allows it.
        ShadowVpnService.setPrepareResult(Intent("com.android.vpndialogs.ConfirmDialog"))
        val main = AppStart.toMain()
        val vpn = JalvoNiaManager.resolve(app)
        val notifications = app.getSystemService(NotificationManager::class.java)

        val chosen = Preferences().protocol
        pick(main, app.getString(R.string.protocol_wireguard))
        assertTrue(awaitMain { shadowOf(app).peekNextStartedActivity()?.component?.className == LockProtocolFallbackPopup::class.java.name })
        shadowOf(app).clearNextStartedActivities()
        assertEquals(chosen, Preferences().protocol)

        class Step(val protocol: VpnProtocol, val name: Int, val service: Class<out Service>, val pure: Boolean = false, val location: String? = null)
        val steps = listOf(
            Step(VpnProtocol.SHADOWSOCKS, R.string.protocol_shadowsocks, V2RayVpnService::class.java),
            Step(VpnProtocol.OPEN_VPN_UDP, R.string.protocol_openvpn_udp, OpenVPNService::class.java),
            Step(VpnProtocol.OPEN_VPN_TCP, R.string.protocol_openvpn_tcp, OpenVPNService::class.java),
            Step(VpnProtocol.SHADOWSOCKS, R.string.protocol_shadowsocks, V2RayVpnService::class.java, pure = true, location = "Amsterdam"),
            Step(VpnProtocol.RIFT, R.string.protocol_trust_tunnel, IxreNixVpnService::class.java, location = "Tokyo"),
        )
        for (step in steps) with(step) {
            pick(main, app.getString(name)) { if (pure) pureShadow(main) }
            if (location != null) chooseLocation(main, location) else tapConnect(main, vpn)
            StartedServices.run(VpnNotificationService::class.java)
            if (service == OpenVPNService::class.java) {
                assertTrue(awaitMain { shadowOf(app).peekNextStartedActivity()?.component?.className == LaunchVPN::class.java.name })
                Robolectric.buildActivity(LaunchVPN::class.java, shadowOf(app).nextStartedActivity).create()
            }
            if (service == V2RayVpnService::class.java) {
                assertTrue(awaitMain { shadowOf(app).peekNextStartedService()?.component?.className == service.name })
                assertEquals(pure, shadowOf(app).peekNextStartedService().getBooleanExtra(V2RayVpnService.EXTRA_PURE_SHADOW, false))
            }
            StartedServices.run(service)
            assertTrue("$protocol", awaitMain(20_000) { vpn.getCurrentState() is VpnConnected })
            assertEquals(protocol, (vpn.getCurrentState() as VpnConnected).protocol)
            assertTrue(awaitMain { text(main, R.id.tvConnectionStatus) == app.getString(R.string.label_connected) })
            assertTrue(awaitMain { text(main, R.id.tvTimer) != "00:00:00" })
            assertTrue(awaitMain {
                shadowOf(notifications).allNotifications.lastOrNull()?.extras?.getString(Notification.EXTRA_TEXT)
                    ?.contains(app.getString(name)) == true
            })

            main.findViewById<View>(R.id.laBackground).performClick()
            if (service != OpenVPNService::class.java) StartedServices.run(service)
            assertTrue("$protocol", awaitMain { vpn.getCurrentState() is VpnDisconnected })
            assertTrue(awaitMain { text(main, R.id.tvConnectionStatus) == app.getString(R.string.label_disconnected) })
        }
    }
}
