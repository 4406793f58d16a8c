package com.jalvonia.android.tv

import android.view.View
import android.widget.TextView
import app.dialog.ProtocolDialog
import com.jalvonia.android.R
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.v2ray.service.V2RayVpnService
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import com.jalvonia.android.vpn_connection_manager.ShadowVpnServiceBuilder
import com.jalvonia.android.vpn_connection_manager.StartedServices
import com.jalvonia.android.vpn_connection_manager.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected

/**
 * TV home, from the app's start: with no tunnel up, the protocol row opens the protocol selector; Shadowsocks
 * picked there is stored and shown, and the next connect goes through the Shadowsocks (V2Ray) service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television", shadows = [ShadowVpnServiceBuilder::class])
class TvHomeProtocolTest {

    @Test
    fun aProtocolPickedOnTvHomeIsUsedForTheNextConnection() {
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN before
        val main = toTvMain()
        val app = RuntimeEnvironment.getApplication()
        val vpn = JalvoNiaManager.resolve(app)

        main.findViewById<View>(R.id.clProtocol).performClick()
        assertTrue(awaitMain { (ShadowDialog.getLatestDialog() as? ProtocolDialog)?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.shadowProtocol).performClick()
        assertEquals(VpnProtocol.SHADOWSOCKS.value, Preferences().protocol)
        assertEquals(app.getString(R.string.protocol_shadowsocks), main.findViewById<TextView>(R.id.tvProtocolName).text.toString())

        main.findViewById<View>(R.id.cbLoading).performClick()
        StartedServices.run(V2RayVpnService::class.java) // fails unless the app started the Shadowsocks service
        assertTrue(awaitMain(20_000) { vpn.getCurrentState() is VpnConnected })
        assertEquals(VpnProtocol.SHADOWSOCKS, (vpn.getCurrentState() as VpnConnected).protocol)
    }
}
