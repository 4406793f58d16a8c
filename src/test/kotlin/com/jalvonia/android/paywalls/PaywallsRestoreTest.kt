package com.jalvonia.android.paywalls

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.texts
import com.jalvonia.android.paywalls.PaywallsAppSupport.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Restore purchases from the account screen: the store client is not set up (this build holds no
 * store key), so the restore ends in the app's restore error, nothing is restored and the plan stays free.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsRestoreTest {

    @Test
    fun restoringFromTheAccountScreenRestoresNothing() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        AppStart.click(main, R.id.navigation_settings, Duration.ofMillis(300))
        AppStart.click(main, R.id.accountRow, Duration.ofMillis(300))

        main.findViewById<View>(R.id.restorePurchaseButton).performClick()
        idleUntil(10) { toast() != null }
        assertEquals(main.getString(R.string.error_restore_purchase), toast())
        assertTrue(texts(main).contains("Free"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.restorePurchaseButton).visibility)
    }
}
