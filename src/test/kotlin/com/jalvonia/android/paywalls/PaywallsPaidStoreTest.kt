package com.jalvonia.android.paywalls

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.closeView
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.popups.Connection1Popup
import com.jalvonia.android.util.popups.fallback.Connection1FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection3FallbackPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On a device with Play services the store's answer decides the connect popups: while the store
 * answers unpaid the app offers its trial popup (the three-day trial month) on every other connect;
 * once the test's paid store reports a trial bought before, the app takes the path of a paying
 * customer and offers the plain plan popups instead, going on in the same turn.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsPaidStoreTest {

    private fun connectTwice(main: android.app.Activity) = (1..2).map {
        main.findViewById<View>(R.id.laBackground).performClick()
        nextScreen(main)?.let { AppStart.open(it) }?.also { closeView(it).performClick(); idleUntil(1) }?.javaClass
    }

    @Test
    fun aPaidStoreTurnsTheConnectPopupsFromTheTrialToThePlanOffers() {
        TestJalvoNiaApp.startBackend()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms"; enabled = true }
        })
        val main = AppStart.toMain()
        assertEquals(listOf(null, Connection1Popup::class.java), connectTwice(main))

        PaidStoreStandIn.install(PurchasesRepository.getInstance(app))
        assertEquals(listOf(null, Connection3FallbackPopup::class.java), connectTwice(main))
        assertEquals(listOf(null, Connection1FallbackPopup::class.java), connectTwice(main))
    }
}
