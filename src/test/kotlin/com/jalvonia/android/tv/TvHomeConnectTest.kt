package com.jalvonia.android.tv

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvonia.android.R
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import com.jalvonia.android.vpn_connection_manager.ShadowVpnServiceBuilder
import com.jalvonia.android.vpn_connection_manager.awaitMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected
import vpn.state.VpnDisconnected

/**
 * TV home, from the app's start: the connect button brings a WireGuard tunnel up and the screen shows it connected;
 * pressed again, it takes the tunnel down. While connected, the protocol row asks to disconnect first, and its
 * Disconnect takes the tunnel down too. Uses the VPN part's stand-in for VpnService.Builder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television", shadows = [ShadowVpnServiceBuilder::class])
class TvHomeConnectTest {

    @Test
    fun theConnectButtonAndTheProtocolRowsDialogConnectAndDisconnect() {
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN before
        val main = toTvMain()
        Preferences().setProtocol(VpnProtocol.WIREGUARD.value)
        val status = main.findViewById<TextView>(R.id.tvConnectionStatus)
        val connections = ConnectionManager.getInstance()

        main.findViewById<View>(R.id.cbLoading).performClick()
        assertTrue(awaitMain(20_000) { connections.currentState() is VpnConnected })
        assertTrue(awaitMain { status.text == main.getString(R.string.label_connected) })

        main.findViewById<View>(R.id.cbLoading).performClick()
        assertTrue(awaitMain { connections.currentState() is VpnDisconnected })
        assertTrue(awaitMain { status.text == main.getString(R.string.label_disconnected) })

        main.findViewById<View>(R.id.cbLoading).performClick()
        assertTrue(awaitMain(20_000) { connections.currentState() is VpnConnected })
        main.findViewById<View>(R.id.clProtocol).performClick()
        assertTrue(awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitMain { connections.currentState() is VpnDisconnected })
    }
}
