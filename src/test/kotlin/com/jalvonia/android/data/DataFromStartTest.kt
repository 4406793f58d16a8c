package com.jalvonia.android.data

import app.account.repository.AccountRepository
import app.archive.VpnConfigRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: a new user is signed up anonymously and reaches the main screen with the server list stored. */
@RunWith(RobolectricTestRunner::class)
class DataFromStartTest {

    @Test
    fun newUserIsSignedUpAnonymouslyAndTheServerListIsStored() {
        val backend = TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        assertEquals(MainActivity::class.java, main.javaClass)

        val account = AccountRepository.getInstance().getCurrentAccount()
        assertTrue("$account", backend.state.find(account?.email)?.anonymous == true)
        val stored = runBlocking(Dispatchers.IO) { VpnConfigRepository().getLocations().orEmpty() }
        assertEquals(backend.state.servers().map { it.asJsonObject.get("name").asString }, stored.map { it.name })

        // The password-protected config archive is unpacked into the database: each enabled server's protocols that
        // the app keeps (VpnConfigProtocol names them; it has no AWG entry).
        val configs = VpnConfigRepository()
        val end = System.currentTimeMillis() + 20_000
        fun protocols() = runBlocking(Dispatchers.IO) { stored.associate { it.id to configs.getConfig(it.id).size } }
        val expected = backend.state.servers().map { it.asJsonObject }.associate {
            it.get("id").asInt to if (it.get("enabled").asBoolean) it.getAsJsonArray("protocols").count { p ->
                VpnConfigProtocol.entries.any { known -> known.name == p.asJsonObject.get("protocol").asString }
            } else 0
        }
        while (protocols() != expected && System.currentTimeMillis() < end) Thread.sleep(100)
        assertEquals(expected, protocols())
    }
}
