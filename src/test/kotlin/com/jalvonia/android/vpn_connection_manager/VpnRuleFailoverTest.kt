/*
 * Checks that a rejected WireGuard config makes connect try the other server of the same location,
 * not a server elsewhere, before it gives up.
 */
package com.jalvonia.android.vpn_connection_manager

import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.model.VpnProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A server whose config the tunnel rejects: the other servers of that location follow, then the error state. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnRuleFailoverTest : ConnectionRulesBase() {

    @Test
    fun badConfigTriesTheOtherServersOfTheLocationOnlyThenEndsInConfigError() {
        val servers = listOf(location(1, "Frankfurt"), location(2, "Frankfurt 2"), location(3, "Paris"))
        repository.locations = servers
        // The PrivateKey value is not a valid key, so the tunnel rejects every server's config.
        servers.forEach { saveConfig(it, VpnConfigProtocol.WIREGUARD, "[Interface]\nPrivateKey = not-a-key\n") }
        preferences.setSelectedServer(1)
        preferences.setProtocol(VpnProtocol.WIREGUARD.value)

        connection.connect()

        assertTrue(endsInConfigError())
        // Paris is never attempted, because failover stays within the selected location.
        assertEquals(listOf("Frankfurt", "Frankfurt 2"), attempts.map { it.first })
        // After the error, the manager holds no connection.
        assertTrue(connection.isDisconnected())
    }
}
