package com.jalvonia.android.paywalls

import android.view.View
import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import com.jalvonia.android.paywalls.PaywallsAppSupport.texts
import com.jalvonia.android.paywalls.PaywallsAppSupport.toast
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.tv.toTvMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A free TV user who has used up the free quota starts the app again and presses connect on TV home: the pricing
 * screen opens with the four plans the backend serves for it.
 * Picking the year plan and buying it ends in the app's purchase error; the account stays free.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class PaywallsTvPricingTest {

    @Test
    fun aConnectOverTheQuotaOpensThePricingScreenWhereBuyingEndsInThePurchaseError() {
        val backend = TestJalvoNiaApp.startBackend()
        toTvMain()
        val account = backend.state.find(AccountRepository.getInstance().currentAccount!!.email)!!
        backend.state.recordUsage(account, backend.state.freeQuota)
        val home = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!

        home.findViewById<View>(R.id.cbLoading).performClick()
        val pricing = AppStart.open(nextScreen(home)!!)
        assertEquals(PricingAmazonTvActivity::class.java, pricing.javaClass)
        assertEquals("Choose your VPN plan", pricing.findViewById<android.widget.TextView>(R.id.tvDaysTrialTitle).text.toString())
        idleUntil(2)
        assertTrue(texts(pricing).toString(), listOf("9.99", "41.94", "59.88", "79.92").all { p -> texts(pricing).any { it.contains(p) } })

        pricing.findViewById<View>(R.id.clYear).performClick()
        pricing.findViewById<View>(R.id.btnPurchase).performClick()
        idleUntil(5) { toast() == pricing.getString(R.string.error_purchase_failed) }

        assertEquals(pricing.getString(R.string.error_purchase_failed), toast())
        assertFalse(AuthenticationRepository.getInstance().authentication!!.isPro())
        assertEquals("free", account.planKey)
    }
}
