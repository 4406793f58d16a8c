package com.jalvonia.android.paywalls

import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.rows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The pricing tab lists the plans the backend serves, longest first; with no store product each shows its own price. */
@RunWith(RobolectricTestRunner::class)
class PaywallsPricingTest {

    @Test
    fun thePricingTabListsThePlansTheBackendServes() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        AppStart.click(main, R.id.navigation_pricing, Duration.ofMillis(300))
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil(15) { (list.adapter?.itemCount ?: 0) > 0 }

        val prices = rows(list).map { row -> row.first { it.startsWith("$") } }
        assertEquals(listOf("$59.88", "$41.94", "$9.99"), prices)
    }
}
