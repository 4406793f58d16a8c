package com.jalvonia.android.paywalls

import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The pricing tab lists the plans the backend serves, longest first, each named by its length, with its own price (no
 * store product here) and, where it has one, its discount.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsPricingTest {

    @Test
    fun thePricingTabListsThePlansTheBackendServes() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        AppStart.click(main, R.id.navigation_pricing, Duration.ofMillis(300))
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil(15) { (list.adapter?.itemCount ?: 0) > 0 }

        val rows = rows(list)
        assertEquals(listOf("$79.92", "$79.92", "$59.88", "$59.88", "$59.88", "$41.94", "$9.99", "$9.99", "$9.99"), rows.map { row -> row.first { it.startsWith("$") } })
        assertTrue(rows.toString(), rows[0].containsAll(listOf("2 years", "Save 67%")) && rows[4].containsAll(listOf("1 year", "Save 50%")))
        assertTrue(rows.toString(), rows[5].containsAll(listOf("6 months", "Save 30%")) && rows[6].contains("1 month"))
    }
}
