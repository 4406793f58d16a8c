package com.jalvonia.android.data

import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.util.formatFileSize
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account screen (settings tab, account row) shows the data quota the replacement gives a free account, and the share used in percent. */
@RunWith(RobolectricTestRunner::class)
class DataUsageFromStartTest {

    @Test
    fun accountScreenShowsTheBackendsQuota() {
        val backend = TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()

        DataTestSupport.openTab(main, R.id.navigation_settings)
        main.findViewById<android.view.View>(R.id.accountRow).performClick()
        val quota = formatFileSize(backend.state.freeQuota)
        val shown = DataTestSupport.awaitTexts(main) { texts -> texts.any { quota in it } }
        assertTrue("$quota not in $shown", shown.any { quota in it })
        val percent = listOf(R.string.account_usage_percent, R.string.account_usage_body).map { main.getString(it, "0") }
        assertTrue("$percent not in $shown", percent.all { it in shown && "0%" in it })
    }
}
