/*
 * Runs V2RayProxy against the real V2RayVpnService. Each proxy call starts the service by intent.
 * The test finds that intent, runs the service's start command and idles the main looper, so the
 * state listener's reports are collected in order in events. One test starts and stops with a full
 * shadowsocks config. The other blanks the password and expects one failure report whose error
 * mentions shadowsocks.
 */
package com.jalvonia.android.v2ray

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.jalvonia.android.v2ray.service.V2RayServiceManager
import com.jalvonia.android.v2ray.service.V2RayVpnService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class V2RayConnectionTest {
    private lateinit var app: Application
    private val events = mutableListOf<Pair<Boolean, Throwable?>>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // A null prepare result makes VpnService.prepare report consent as already given, so the
        // service can set up the tunnel without a consent screen.
        ShadowVpnService.setPrepareResult(null)
        V2RayServiceManager.setStateListener { running, error -> events += running to error }
    }

    /**
     * Robolectric records started services instead of running them. This helper therefore drains
     * the recorded intents up to the V2Ray one, dropping the others. It builds the service with
     * that intent, calls create and startCommand with flags 0 and start id 1, then idles the main
     * looper so the reports arrive.
     */
    private fun runStartedService(): Intent {
        // Firebase's session service may have been started before, at the app's start.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == V2RayVpnService::class.java.name }
        assertNotNull(intent)
        Robolectric.buildService(V2RayVpnService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        return intent!!
    }

    @Test
    fun shadowsocksServerRunsTheCoreAndStops() {
        val proxy = V2RayProxy(app)
        proxy.startV2Ray(SERVER, false)
        runStartedService()
        // Starting yields exactly one report: running, with no error.
        assertEquals(listOf(true to null), events)
        assertTrue(V2RayServiceManager.isRunning)

        // Stopping also goes through a service intent, so it is run the same way.
        proxy.stopV2Ray()
        runStartedService()
        assertFalse(V2RayServiceManager.isRunning)
        assertEquals(false, events.last().first)
    }

    @Test
    fun serverWithoutPasswordIsRefusedByTheCore() {
        // The replace blanks the quoted password value in the JSON.
        V2RayProxy(app).startV2Ray(SERVER.replace("\"secret\"", "\"\""), false)
        runStartedService()
        assertFalse(V2RayServiceManager.isRunning)
        // single() also requires that exactly one report arrived.
        assertFalse(events.single().first)
        assertTrue(events.single().second!!.message!!.contains("shadowsocks"))
    }

    companion object {
        /**
         * The two raw strings are concatenated, so the quotes need no escaping. The password
         * appears in one quoted form, which the other test's replace matches.
         */
        const val SERVER = """{"server":"198.51.100.13","server_port":8388,"local_address":"127.0.0.1",""" +
            """"local_port":1080,"password":"secret","method":"chacha20-ietf-poly1305"}"""
    }
}
