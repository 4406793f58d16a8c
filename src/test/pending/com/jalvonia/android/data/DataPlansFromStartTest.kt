package com.jalvonia.android.data

import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With no store offerings, the pricing tab lists the replacement's price plans at their prices. */
@RunWith(RobolectricTestRunner::class)
class DataPlansFromStartTest {

    @Test
    fun pricingTabShowsTheBackendsPlans() {
        val backend = TestJalvoNiaApp.startBackend()
        val prices = backend.state.data.getAsJsonArray("plans").map { it.asJsonObject.get("total_price").asString }
        val main = AppStart.toMain()

        DataTestSupport.openTab(main, R.id.navigation_pricing)
        val shown = DataTestSupport.awaitTexts(main) { texts -> prices.all { p -> texts.any { p in it } } }
        assertTrue("$prices not all in $shown", prices.all { p -> shown.any { p in it } })
    }
}
