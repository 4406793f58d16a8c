package com.jalvonia.android.vpn_connection_manager

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import analyticssdk.AnalyticsSdk
import com.appsflyer.AppsFlyerLib
import app.archive.LocationsRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.encryptContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected
import vpn.state.VpnDisconnected

/**
 * From the launcher: a new phone user reaches the home screen, taps connect, allows the VPN, and
 * the app connects through the chosen protocol's manager (WireGuard), shows the state and timer
 * and posts the notification; the user disconnects from the screen, connects again (the running
 * notification names the location and protocol) and disconnects from the notification; the connect and the
 * disconnect reach the analytics and attribution clients. While disconnected, home shows the user's own address.
 * A server config the tunnel refuses ends in the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnFromStartTest {

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps connect; an upsell the app shows first is closed, as a user would. */
    private fun tapConnect(main: Activity, vpn: JalvoNiaManager) {
        while (shadowOf(main).nextStartedActivity != null) Unit // what the screen started before
        main.findViewById<View>(R.id.laBackground).performClick()
        awaitMain { vpn.getCurrentState() !is VpnDisconnected || shadowOf(main).peekNextStartedActivity() != null }
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }
            ?.let { AppStart.open(it).findViewById<View>(R.id.closeButton).performClick() }
    }

    @Test
    fun connectAndDisconnectFromTheHomeScreenAndTheNotificationThenABadConfigEndsInTheErrorState() {
        // The backend replacement sees this machine's callers from its own address.
        val own = TestJalvoNiaApp.startBackend().address.substringBefore(':')
        val app = RuntimeEnvironment.getApplication()
        Preferences().setProtocol(VpnProtocol.WIREGUARD.value)
        // The system asks for the VPN consent until the user allows it.
        ShadowVpnService.setPrepareResult(Intent("com.android.vpndialogs.ConfirmDialog"))
        val main = AppStart.toMain()
        assertEquals(MainActivity::class.java, main.javaClass)
        val vpn = JalvoNiaManager.resolve(app)
        assertEquals(own, text(main, R.id.tvIpAddress))

        main.findViewById<View>(R.id.laBackground).performClick()
        assertTrue(awaitMain { shadowOf(main).peekNextStartedActivityForResult() != null })
        val consent = shadowOf(main).nextStartedActivityForResult
        ShadowVpnService.setPrepareResult(null)
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)

        assertTrue(awaitMain(20_000) { vpn.getCurrentState() is VpnConnected })
        assertEquals(VpnProtocol.WIREGUARD, (vpn.getCurrentState() as VpnConnected).protocol)
        val connected = app.getString(R.string.label_connected)
        val disconnected = app.getString(R.string.label_disconnected)
        assertTrue(awaitMain { text(main, R.id.tvConnectionStatus) == connected })
        assertTrue(awaitMain { text(main, R.id.tvTimer) != "00:00:00" })
        StartedServices.run(VpnNotificationService::class.java)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(awaitMain { shadowOf(notifications).allNotifications.isNotEmpty() })

        main.findViewById<View>(R.id.laBackground).performClick()
        assertTrue(awaitMain { vpn.getCurrentState() is VpnDisconnected })
        assertTrue(awaitMain { text(main, R.id.tvConnectionStatus) == disconnected })
        // The connect and the disconnect reach the analytics and attribution clients with the protocol and server used.
        val serverName = vpn.activeServer!!.name
        fun reported(event: String) = awaitMain {
            AnalyticsSdk.lastCreated!!.events.any { it.name == event && it.properties["protocol"] == "wireguard" && it.properties["server"] == serverName } &&
                AppsFlyerLib.getInstance().loggedEvents.any { it.name == event && it.values["protocol"] == "wireguard" && it.values["server"] == serverName }
        }
        assertTrue(reported("successfull_connection"))
        assertTrue(reported("disconnect"))
        assertEquals(own, text(main, R.id.tvIpAddress))

        tapConnect(main, vpn)
        assertTrue(awaitMain(20_000) { vpn.getCurrentState() is VpnConnected })
        StartedServices.run(VpnNotificationService::class.java)
        val location = (vpn.getCurrentState() as VpnConnected).serverName
        assertEquals(app.getString(R.string.notification_connected, location, app.getString(R.string.protocol_wireguard)),
            shadowOf(notifications).allNotifications.last().extras.getString(Notification.EXTRA_TEXT))
        shadowOf(notifications).allNotifications.last().actions.single().actionIntent.send()
        StartedServices.run(VpnNotificationService::class.java)
        assertTrue(awaitMain { vpn.getCurrentState() is VpnDisconnected })
        assertTrue(awaitMain { text(main, R.id.tvConnectionStatus) == disconnected })

        // The server's config comes back broken: the tunnel refuses it and the screen shows the error.
        val server = Preferences().getSelectedServer()
        runBlocking {
            LocationsRepository.getInstance().saveProtocolConfig(
                server, VpnConfigProtocol.WIREGUARD, "[Interface]\nPrivateKey = not-a-key\n".encryptContent()
            )
        }
        tapConnect(main, vpn)
        val error = app.getString(R.string.error_network_connection)
        assertTrue(awaitMain(20_000) { ShadowToast.getTextOfLatestToast() == error })
        assertTrue(vpn.getCurrentState() is VpnDisconnected)
        assertEquals(disconnected, text(main, R.id.tvConnectionStatus))
        assertFalse(main.isFinishing)
    }
}
