package com.jalvonia.android.paywalls

import android.view.View
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.closeView
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import com.jalvonia.android.util.popups.fallback.LimitOffFallbackPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A free user who has used up the free quota (counted by the backend) starts the app again: the start
 * fetches the usage, and a connect shows the limit popup instead of connecting; the popup closes again.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsLimitPopupTest {

    @Test
    fun aReturningFreeUserWhoseQuotaIsUsedUpGetsTheLimitPopupOnConnectWhichCloses() {
        val backend = TestJalvoNiaApp.startBackend()
        AppStart.toMain()
        backend.state.recordUsage(backend.state.find(AccountRepository.getInstance().currentAccount!!.email)!!, backend.state.freeQuota)
        val main = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!

        main.findViewById<View>(R.id.laBackground).performClick()
        val popup = AppStart.open(nextScreen(main)!!)
        assertEquals(LimitOffFallbackPopup::class.java, popup.javaClass)
        closeView(popup).performClick()
        idleUntil(1)
        assertTrue(popup.isFinishing)
    }
}
