package com.jalvonia.android.vpn_connection_manager

import com.jalvonia.android.model.VpnProtocol
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Without a selected location, connect picks the best server: one per production group, by group number. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnRuleBestServerTest : ConnectionRulesBase() {

    @Test
    fun withoutSelectedLocationConnectSelectsTheBestServer() {
        repository.locations = listOf(location(7, "Paris", "2"), location(3, "Frankfurt", "1"), location(5, "Madrid"))
        preferences.setSelectedServer(-1)
        preferences.setProtocol(VpnProtocol.WIREGUARD.value)

        // groups 1 and 2, then DEFAULT for the server without a group id
        assertEquals(listOf(3, 7, 5), runBlocking { ServerPicker(repository, pings).pickBestServer() }.map { it.id })

        connection.connect()

        assertTrue(endsInConfigError())
        assertTrue(ConnectionManager.ConnectionState.ServerSelect in emitted)
        assertEquals(3, preferences.getSelectedServer())
    }
}

/** A disconnect while connect still picks the best server starts no tunnel and ends Disconnected (a rule class holds one test). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VpnRuleBestServerDisconnectTest : ConnectionRulesBase() {

    @Test
    fun disconnectWhileTheBestServerIsPickedStartsNoTunnelAndEndsDisconnected() {
        repository.locations = listOf(location(3, "Frankfurt", "1"), location(7, "Paris", "2"))
        preferences.setSelectedServer(-1)
        preferences.setProtocol(VpnProtocol.WIREGUARD.value)
        pingsAnswer = CompletableDeferred()

        connection.connect()
        assertTrue(awaitMain { ConnectionManager.ConnectionState.ServerSelect in emitted })
        connection.disconnect()
        pingsAnswer.complete(Unit)
        awaitMain { emitted.lastOrNull() == ConnectionManager.ConnectionState.Disconnected }

        assertEquals(listOf(ConnectionManager.ConnectionState.ServerSelect, ConnectionManager.ConnectionState.Disconnected), emitted)
    }
}
