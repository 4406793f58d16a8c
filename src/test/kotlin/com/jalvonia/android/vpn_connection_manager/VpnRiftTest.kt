package com.jalvonia.android.vpn_connection_manager

import com.jalvonia.android.ixrenix.IxreNixVpnService
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.vpn_connection_manager.VpnConfigs.SERVER
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * RIFT through JalvoNiaManager (as VpnConnectionTest does for the other protocols), in a class of its own: after
 * the other protocols' tests in one JVM, the IxreNix service was not started.
 */
class VpnRiftTest : VpnProtocolTestBase() {

    @Test
    fun riftRunsIxreNixVpnService() {
        manager.startWithConfig(SERVER, VpnProtocol.RIFT, VpnConfigs.RIFT)
        // started with startForegroundService, it runs in the foreground (special use) as it must
        assertNotNull(shadowOf(StartedServices.run(IxreNixVpnService::class.java)).lastForegroundNotification)
        assertEquals(VpnProtocol.RIFT, connectedVia())
        stopsToDisconnected { StartedServices.run(IxreNixVpnService::class.java) }
    }
}
