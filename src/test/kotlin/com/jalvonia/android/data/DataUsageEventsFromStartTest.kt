package com.jalvonia.android.data

import app.account.repository.AccountRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Usage that the app refreshes from the replacement sends this month's data-usage milestone events, once. */
@RunWith(RobolectricTestRunner::class)
class DataUsageEventsFromStartTest {

    @Test
    fun usageOf5GbSendsThe2And4GbEventsOnceThisMonth() {
        val backend = TestJalvoNiaApp.startBackend()
        AppStart.toMain()
        val account = backend.state.find(AccountRepository.getInstance().getCurrentAccount()!!.email)!!
        backend.state.recordUsage(account, 5L * 1024 * 1024 * 1024)

        // The user opens the app twice more: each start refreshes the usage.
        repeat(2) { AppStart.follow(AppStart.open(AppStart.launcherIntent()!!)) }
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.map { it.first }
        assertEquals(listOf(1, 1, 0), listOf("2gb_used", "4gb_used", "6gb_used").map { name -> events.count { it == name } })
    }
}
