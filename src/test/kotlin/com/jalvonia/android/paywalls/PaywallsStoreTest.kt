/*
 * Drives PurchasesRepository directly. The first test finds no trial history, no purchases and a
 * purchase that ends in one error. The second installs PaidStoreStandIn, expects trial history and
 * a completed purchase with its product id and token, then restores the previous store. Outcome
 * records listener callbacks as strings. await runs suspend calls on the IO dispatcher while this
 * thread pumps the main looper.
 */
package com.jalvonia.android.paywalls

import android.app.Activity
import android.os.Looper
import com.jalvonia.android.util.PurchasesRepository
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Play store side of billing: no store here answers unpaid; a paid store exists only in the tests. */
@RunWith(RobolectricTestRunner::class)
class PaywallsStoreTest {

    /**
     * Each callback appends one string, and the tests compare the whole list, so an extra or
     * repeated callback fails them.
     */
    private class Outcome : PurchasesRepository.PurchaseCompleteListener {
        val events = mutableListOf<String>()
        override fun onPurchaseError(errorMessage: String) { events += "error" }
        override fun onPurchaseComplete(productKey: String, transactionId: String, receipt: String) { events += "paid $productKey $transactionId" }
        override fun onPurchaseCancelled() { events += "cancelled" }
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.isCompleted) return runBlocking { result.await() }
            Thread.sleep(20)
        }
        // error throws IllegalStateException and fails the test.
        error("no answer from the store")
    }

    /**
     * Unlike PaywallsAppSupport.idleUntil, this gives up silently after 250 rounds, leaving the
     * following assertion to report the empty event list.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun withoutAStoreThereIsNoTrialHistoryNoPurchaseAndBuyingFails() {
        val repository = PurchasesRepository.getInstance(RuntimeEnvironment.getApplication())
        // connect comes before the trial and purchase queries.
        repository.connect()
        assertFalse(await { repository.hadTrialSubscriptionBefore() })
        assertTrue(await { repository.queryPurchases() }.isEmpty())

        val outcome = Outcome()
        repository.purchaseCompleteListener = outcome
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The product comes from a PaidStoreStandIn that is built but never installed, so the
        // repository's own store handles the purchase and reports the single error.
        repository.purchaseProduct(PaidStoreStandIn(repository).product(), activity)
        idleUntil { outcome.events.isNotEmpty() }
        assertEquals(listOf("error"), outcome.events)
        // Clears the listener so the repository, a shared instance from getInstance, no longer
        // holds this test's Outcome.
        repository.purchaseCompleteListener = null
    }

    @Test
    fun aPaidStoreSetByTheTestCompletesThePurchaseAndShowsTheTrialHistory() {
        val repository = PurchasesRepository.getInstance(RuntimeEnvironment.getApplication())
        val (paid, old) = PaidStoreStandIn.install(repository)
        try {
            assertTrue(await { repository.hadTrialSubscriptionBefore() })

            val outcome = Outcome()
            repository.purchaseCompleteListener = outcome
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            repository.purchaseProduct(paid.product(), activity)
            idleUntil { outcome.events.isNotEmpty() }
            assertEquals(listOf("paid ${paid.productId} ${paid.purchaseToken}"), outcome.events)
        } finally {
            repository.purchaseCompleteListener = null
            PaidStoreStandIn.restore(repository, old)
        }
    }
}
