package com.jalvonia.android.paywalls

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A paid account logs in from the launcher and connects from home: home shows no upgrade row, and none
 * of the free users' connect upsell popups opens (PaywallsConnectPopupTest shows them to a free user on
 * every other connect).
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsPaidAccountPopupTest {

    @Test
    fun aPaidAccountConnectsWithoutTheFreeUsersUpsellPopup() {
        val main = AppStart.toMainSignedIn("paid@mail.test", planKey = "us-gb-31-a-r")
        assertFalse(main.getString(R.string.label_upgrade_premium) in AppStart.texts(main.window.decorView))
        val shown = (1..2).map {
            main.findViewById<View>(R.id.laBackground).performClick()
            nextScreen(main)?.component?.className
        }
        assertEquals(listOf(null, null), shown)
    }
}
