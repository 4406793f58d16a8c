package com.jalvonia.android.vpn_connection_manager

import android.app.Application
import app.archive.LocationsRepository
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.Protocol
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.ping.PingMeasurement
import com.jalvonia.android.util.ping.PingProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnecting

/** How ConnectionManager picks the server and what it does when an attempt fails or the user disconnects. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class ConnectionRulesTest {
    private lateinit var app: Application
    private lateinit var repository: LocationsRepository
    private lateinit var preferences: Preferences
    private lateinit var manager: JalvoNiaManager
    private lateinit var connection: ConnectionManager
    private val emitted = mutableListOf<ConnectionManager.ConnectionState>()

    private fun location(id: Int, name: String, group: String? = null) = Locations(
        id = id, name = name, address = name, enabled = true, ip = "198.51.100.$id", countryCode = "DE",
        supportedServices = "", protocols = listOf(Protocol("WIREGUARD", 51820, "wg-$id", group)),
    )

    private val pings = object : PingProvider {
        override suspend fun pingLocation(server: Locations): Float = server.id.toFloat()
        override suspend fun pingLocations(servers: List<Locations>): List<PingMeasurement> =
            servers.map { it to it.id.toFloat() }
        override suspend fun pingAll(): Map<*, *> = emptyMap<Any, Any>()
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ShadowVpnService.setPrepareResult(null)
        preferences = Preferences()
        repository = LocationsRepository.getInstance()
        manager = JalvoNiaManager(app)
        connection = ConnectionManager(manager, ServerPicker(repository, pings), repository, preferences)
        CoroutineScope(Dispatchers.Main).launch { connection.connectionStateFlow().collect { emitted += it } }
    }

    private fun saveConfig(server: Locations, protocol: VpnConfigProtocol, text: String) = runBlocking {
        repository.saveProtocolConfig(server.id, protocol, text)
    }

    private val emittedAttempts = mutableListOf<Pair<String, VpnProtocol>>()

    private fun recordAttempts() {
        manager.addStateListener(object : com.jalvonia.android.vpn_connection_manager.base.VpnStateListener {
            override fun onStateChanged(state: com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState) {
                if (state is VpnConnecting && state.percent == 10) emittedAttempts += state.serverName to state.protocol
            }
        })
    }

    @Test
    fun badServerConfigEndsInConfigError() {
        val server = location(1, "Frankfurt")
        repository.locations = listOf(server)
        preferences.setSelectedServer(1)
        preferences.setProtocol(VpnProtocol.WIREGUARD.value)
        saveConfig(server, VpnConfigProtocol.WIREGUARD, "[Interface]\nPrivateKey = not-a-key\n")

        connection.connect()

        assertTrue(awaitMain { emitted.lastOrNull() is ConnectionManager.ConnectionState.ConfigError })
        assertTrue(connection.isDisconnected())
    }

    @Test
    fun failedServerIsFollowedByTheOtherServersOfTheSameLocationOnly() {
        val servers = listOf(location(1, "Frankfurt"), location(2, "Frankfurt 2"), location(3, "Paris"))
        repository.locations = servers
        servers.forEach { saveConfig(it, VpnConfigProtocol.WIREGUARD, "garbage") }
        preferences.setSelectedServer(1)
        preferences.setProtocol(VpnProtocol.WIREGUARD.value)
        recordAttempts()

        connection.connect()

        assertTrue(awaitMain { emitted.lastOrNull() is ConnectionManager.ConnectionState.ConfigError })
        assertEquals(listOf("Frankfurt", "Frankfurt 2"), emittedAttempts.map { it.first })
    }

    @Test
    fun autoModeMovesToTheNextProtocolAndStartsOverWhenAllFailed() {
        val server = location(1, "Frankfurt")
        repository.locations = listOf(server)
        VpnConfigProtocol.values().forEach { saveConfig(server, it, "garbage") }
        preferences.setSelectedServer(1)
        preferences.setProtocol(ZoogProtocol.PROTOCOL_AUTO)
        preferences.setProtocolIndex(0)
        recordAttempts()

        connection.connect()

        assertTrue(awaitMain { emitted.lastOrNull() is ConnectionManager.ConnectionState.ConfigError })
        assertEquals(VpnProtocol.getRequireProtocols(), emittedAttempts.map { it.second })
        assertEquals(0, preferences.protocolIndex())
    }

    @Test
    fun bestServersAreOnePerProductionGroupOrderedByGroupNumber() = runBlocking {
        repository.locations = listOf(location(7, "Paris", "2"), location(3, "Frankfurt", "1"), location(5, "Madrid"))

        val picked = ServerPicker(repository, pings).pickBestServer()

        // groups 1 and 2, then DEFAULT for the server without a group id
        assertEquals(listOf(3, 7, 5), picked.map { it.id })
    }

    @Test
    fun withoutSelectedLocationConnectSelectsTheBestServer() {
        repository.locations = listOf(location(7, "Paris", "2"), location(3, "Frankfurt", "1"))
        preferences.setSelectedServer(-1)
        preferences.setProtocol(VpnProtocol.WIREGUARD.value)

        connection.connect()

        assertTrue(awaitMain { emitted.lastOrNull() is ConnectionManager.ConnectionState.ConfigError })
        assertTrue(ConnectionManager.ConnectionState.ServerSelect in emitted)
        assertEquals(3, preferences.getSelectedServer())
    }
}
