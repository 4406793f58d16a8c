package com.jalvonia.android.vpn_connection_manager

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.ixrenix.IxreNixVpnService
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.chooseItem
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.phone.PhoneTestSupport.tapRow
import com.jalvonia.android.presentation.locations.LocationsActivity
import com.jalvonia.android.presentation.locations.LocationsViewModel
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.fallback.LockProtocolFallbackPopup
import com.jalvonia.android.v2ray.service.V2RayVpnService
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
 * service, on Tokyo, the one location serving it, which the app connects to once chosen), with status,
 * timer and notification naming the protocol; then disconnects on home. WireGuard (and AmneziaWG with it)
 * is a premium protocol: the picker opens the protocols paywall and keeps the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnProtocolsFromStartTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Settings tab -> network settings -> protocol: taps the row named [name], then goes back to home. */
    private fun pick(main: Activity, name: String) {
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.networkRow).performClick()
        idle()
        main.findViewById<View>(R.id.clProtocol).performClick()
        idle()
        val list = alert().listView
        chooseItem((0 until list.adapter.count).single {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.protocol_name).text.toString() == name
        })
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        tab(main, R.id.navigation_home)
    }

    /** Home's location row -> the location named [name], which the app connects to at once. */
    private fun chooseLocation(main: Activity, name: String) {
        val picker = AppStart.click(main, R.id.clLocation) as LocationsActivity
        val list = rows(picker, R.id.serversRecyclerView)
        val items = ViewModelProvider(picker)[LocationsViewModel::class.java].locationServersFlow.value
        tapRow(list, items.indexOfFirst { (it as? ServerList)?.server?.name == name })
        assertTrue(awaitMain { picker.isFinishing })
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
    }

    /** Taps connect; the system's VPN consent is allowed and an upsell the app shows first is closed. */
    private fun tapConnect(main: Activity, vpn: JalvoNiaManager) {
        main.findViewById<View>(R.id.laBackground).performClick()
        awaitMain { vpn.getCurrentState() !is VpnDisconnected || shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).peekNextStartedActivity() ?: return
        val screen = next.component?.className?.let { Class.forName(it) }
        if (screen == null) {
            shadowOf(app).nextStartedActivity
            ShadowVpnService.setPrepareResult(null)
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        } else if (PopupAbstract::class.java.isAssignableFrom(screen)) {
            AppStart.open(shadowOf(app).nextStartedActivity).findViewById<View>(R.id.closeButton).performClick()
        }
    }

    @Test
    fun eachProtocolThePickerOffersConnectsFromTheHomeScreen() {
        TestJalvoNiaApp.startBackend()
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

        val services = listOf<Triple<VpnProtocol, Int, Class<out Service>>>(
            Triple(VpnProtocol.SHADOWSOCKS, R.string.protocol_shadowsocks, V2RayVpnService::class.java),
            Triple(VpnProtocol.OPEN_VPN_UDP, R.string.protocol_openvpn_udp, OpenVPNService::class.java),
            Triple(VpnProtocol.OPEN_VPN_TCP, R.string.protocol_openvpn_tcp, OpenVPNService::class.java),
            Triple(VpnProtocol.RIFT, R.string.protocol_trust_tunnel, IxreNixVpnService::class.java),
        )
        for ((protocol, name, service) in services) {
            pick(main, app.getString(name))
            if (protocol == VpnProtocol.RIFT) chooseLocation(main, "Tokyo") else tapConnect(main, vpn)
            StartedServices.run(VpnNotificationService::class.java)
            if (service == OpenVPNService::class.java) {
                assertTrue(awaitMain { shadowOf(app).peekNextStartedActivity()?.component?.className == LaunchVPN::class.java.name })
                Robolectric.buildActivity(LaunchVPN::class.java, shadowOf(app).nextStartedActivity).create()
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
