package com.jalvonia.android.data

import app.account.repository.AccountRepository
import app.archive.VpnConfigRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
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
    }
}
