package com.jalvonia.android.tv

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * TV settings' protocol row, from the app's start as a new (free) user: WireGuard in the protocol dialog leads to the
 * upgrade screen and leaves the protocol as it was; OpenVPN TCP is stored, shown on the row and used for connections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvSettingsProtocolTest {

    @Test
    fun aFreeUsersWireGuardLeadsToTheUpgradeAndTcpIsStored() {
        val main = toTvMain()
        val settings = main.openMenu(R.id.tvSettingsMenuTitle).requireView()
        fun choose(row: Int) {
            settings.findViewById<View>(R.id.clProtocol).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        choose(R.id.wireguardProtocol)
        assertEquals(PricingAmazonTvActivity::class.java, AppStart.follow(main)?.javaClass)
        assertEquals("Auto", Preferences().getProtocol())

        choose(R.id.tcpProtocol)
        assertEquals(VpnProtocol.OPEN_VPN_TCP, VpnProtocol.getProtocol())
        assertEquals(main.getString(R.string.protocol_openvpn_tcp), settings.findViewById<TextView>(R.id.tvProtocolName).text.toString())
    }
}
