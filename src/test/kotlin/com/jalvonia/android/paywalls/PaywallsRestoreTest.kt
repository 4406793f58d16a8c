package com.jalvonia.android.paywalls

import android.Manifest
import android.os.Looper
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.RestorePurchaseResult
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Restore purchases through the RevenueCat client as the app configures it: no store here, nothing restored. */
@RunWith(RobolectricTestRunner::class)
class PaywallsRestoreTest {

    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.isCompleted) return runBlocking { result.await() }
            Thread.sleep(20)
        }
        error("no answer from the store")
    }

    @Test
    fun restoreWithoutAStoreRestoresNothingAndLeavesTheUserUnsubscribed() {
        // A device grants the manifest's INTERNET permission at install; Robolectric has to be told.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        Purchases.configure(
            PurchasesConfiguration.Builder(RuntimeEnvironment.getApplication(), "goog_test").appUserID("1").build()
        )
        val repository = RevenueCatRepository.getInstance()
        assertEquals(RestorePurchaseResult.ERROR, await { repository.restorePurchaseAsync().await() })
        assertFalse(repository.isSubscribed())
    }
}
