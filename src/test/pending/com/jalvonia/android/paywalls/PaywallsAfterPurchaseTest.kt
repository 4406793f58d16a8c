package com.jalvonia.android.paywalls

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.jalvonia.android.activity.SignUpAfterPaymentActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.repository.revenuecat.showPurchaseSuccessDialog
import com.jalvonia.android.util.popups.adblocker.AdBlockerPaywallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** After a purchase the success dialog sends an anonymous account to sign up and any other back through the splash. */
@RunWith(RobolectricTestRunner::class)
class PaywallsAfterPurchaseTest {

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAnonymousAccountSignsUpAndARegisteredOneReloadsItsData() {
        val host = Robolectric.buildActivity(AdBlockerPaywallActivity::class.java).setup().get()

        showPurchaseSuccessDialog(host, Account("a1b2@jalvonia.ndr", "secret"))
        confirm()
        val signUp = shadowOf(host).nextStartedActivity
        assertEquals(SignUpAfterPaymentActivity::class.java.name, signUp.component?.className)
        assertTrue(signUp.getBooleanExtra("no_back", false))

        showPurchaseSuccessDialog(host, Account("someone@example.com", "secret"))
        confirm()
        val splash = shadowOf(host).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        assertTrue(splash.getBooleanExtra("refresh_data", false))
    }
}
