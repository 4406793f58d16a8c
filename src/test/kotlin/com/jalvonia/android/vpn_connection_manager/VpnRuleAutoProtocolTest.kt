/*
 * Checks that Auto mode tries every protocol of the auto list once, in order, when all of their
 * configs are unusable, and then resets its position.
 */
package com.jalvonia.android.vpn_connection_manager

import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Protocol "Auto": a failed protocol hands over to the next of the auto list; after the last the list starts over. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnRuleAutoProtocolTest : ConnectionRulesBase() {

    @Test
    fun autoModeMovesToTheNextProtocolAndStartsOverWhenAllFailed() {
        val server = location(1, "Frankfurt")
        repository.locations = listOf(server)
        // Every protocol gets an unusable config, so each attempt fails and hands over to the
        // next.
        VpnConfigProtocol.values().forEach { saveConfig(server, it, "garbage") }
        preferences.setSelectedServer(1)
        preferences.setProtocol(ZoogProtocol.PROTOCOL_AUTO)
        preferences.setProtocolIndex(0)

        connection.connect()

        assertTrue(endsInConfigError())
        // An attempt is recorded at each 10 percent Connecting step, so there is one entry per
        // protocol tried, in list order.
        assertEquals(VpnProtocol.getRequireProtocols(), attempts.map { it.second })
        assertEquals(0, preferences.protocolIndex())
    }
}
