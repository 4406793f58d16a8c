package com.jalvonia.android.tv

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.auth.AuthenticationRepository
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.tv.main.home.HomeTvViewModel
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import com.jalvonia.android.vpn_connection_manager.ShadowVpnServiceBuilder
import com.jalvonia.android.vpn_connection_manager.TestCaStoreProvider
import com.jalvonia.android.vpn_connection_manager.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected
import vpn.state.VpnDisconnected

/**
 * TV home: connect goes to the location the picker stored (Amsterdam here) over the chosen protocol, and
 * disconnect takes the tunnel down. Uses the VPN part's test stand-ins for VpnService.Builder and the CA store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television", shadows = [ShadowVpnServiceBuilder::class])
class TvHomeConnectTest {

    @Test
    fun homeConnectsToTheChosenLocationAndDisconnects() {
        val app = RuntimeEnvironment.getApplication() as Application
        TestCaStoreProvider.install()
        ShadowVpnService.setPrepareResult(null)
        backendAccount("tv-home@mail.test", "secret-1")
        runBlocking { AuthenticationRepository.getInstance().authenticate("tv-home@mail.test", "secret-1", app) }
        Preferences().setProtocol(VpnProtocol.WIREGUARD.value)
        Preferences().selectedServer = 102

        val vm = HomeTvViewModel.factory.create(
            HomeTvViewModel::class.java,
            MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        )
        val connections = ConnectionManager.getInstance()
        vm.connectVpn()
        assertTrue(awaitMain(20_000) { connections.currentState() is VpnConnected })
        assertEquals("Amsterdam", (connections.currentState() as VpnConnected).serverName)

        vm.disconnectVpn()
        assertTrue(awaitMain { connections.currentState() is VpnDisconnected })
    }
}
