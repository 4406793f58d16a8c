package com.jalvonia.android.tv

import android.content.Intent
import android.os.Process
import android.view.View
import app.dialog.ProtocolDialog
import app.dialog.RestartDialog
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import com.jalvonia.android.vpn_connection_manager.ShadowVpnServiceBuilder
import com.jalvonia.android.vpn_connection_manager.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected
import vpn.state.VpnDisconnected

/**
 * TV home, from the app's start, for a paid account (only the test makes it, on the backend replacement): after a
 * session through AmneziaWG (WireGuard with obfuscation), WireGuard picked in the protocol selector asks to restart
 * the app; the restart stores the choice and starts the app anew.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television", shadows = [ShadowVpnServiceBuilder::class])
class TvHomeRestartTest {

    @Test
    fun wireGuardPickedAfterAnAmneziaSessionRestartsTheApp() {
        TestJalvoNiaApp.startBackend().state.signup("restart@mail.test", "secret-1", "android")!!.planKey = "us-gb-31-a-r"
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN before
        val main = toTvMainSignedIn("restart@mail.test")
        val app = RuntimeEnvironment.getApplication()
        val vpn = JalvoNiaManager.resolve(app)
        Preferences().setProtocol(VpnProtocol.WIREGUARD.value)
        Preferences().setAmneziaEnabled(true)

        main.findViewById<View>(R.id.cbLoading).performClick()
        assertTrue(awaitMain(20_000) { vpn.getCurrentState() is VpnConnected })
        main.findViewById<View>(R.id.cbLoading).performClick()
        assertTrue(awaitMain { vpn.getCurrentState() is VpnDisconnected })

        Preferences().setProtocol("Auto") // so that WireGuard below is stored by the restart's confirmation
        main.findViewById<View>(R.id.clProtocol).performClick()
        assertTrue(awaitMain { (ShadowDialog.getLatestDialog() as? ProtocolDialog)?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wireguardProtocol).performClick()
        assertTrue(awaitMain { (ShadowDialog.getLatestDialog() as? RestartDialog)?.isShowing == true })
        shadowOf(app).clearNextStartedActivities()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRestartApp).performClick()
        assertTrue(awaitMain { ShadowProcess.wasKilled(Process.myPid()) })
        assertEquals(VpnProtocol.WIREGUARD.value, Preferences().protocol)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, restart?.action)
        assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
