package com.jalvonia.android.tv

import android.view.View
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import com.jalvonia.android.vpn_connection_manager.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import premium.ProtocolDialog as UpgradeDialog
import vpn.state.IdleState
import java.util.Date

/**
 * TV home, from the app's start, for a paid account whose plan has expired (only the test makes it, on the
 * backend replacement): signed in by code, the connect button shows the upgrade dialog instead of connecting,
 * and the dialog's button opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvHomeUpgradeTest {

    @Test
    fun anExpiredPlanGetsTheUpgradeDialogOnConnect() {
        TestJalvoNiaApp.startBackend().state.signup("expired@mail.test", "secret-1", "android")!!.apply {
            planKey = "us-gb-31-a-r"
            expiryDate = Date(System.currentTimeMillis() - 86_400_000L)
        }
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN before
        val main = toTvMainSignedIn("expired@mail.test")

        main.findViewById<View>(R.id.cbLoading).performClick()
        assertTrue(awaitMain { (ShadowDialog.getLatestDialog() as? UpgradeDialog)?.isShowing == true })
        assertEquals(IdleState, JalvoNiaManager.resolve(RuntimeEnvironment.getApplication()).getCurrentState())

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnBecomePremium).performClick()
        assertEquals(StreamingPaywallTVActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertFalse(dialog.isShowing)
    }
}
