/*
 * Builds a plain activity and shows ProtocolDialog over it twice, counting calls to its upgrade
 * callback. Back must hide the first dialog without a call, and become premium must hide the
 * second and call the callback once.
 */
package com.jalvonia.android.paywalls

import android.app.Activity
import android.os.Looper
import android.view.View
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.ProtocolDialog

/** The upsell popups open over the screen and close again. */
@RunWith(RobolectricTestRunner::class)
class PaywallsPopupsTest {

    @Test
    fun protocolUpsellOpensClosesOnBackAndLeadsToPremium() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Counts callback calls across both dialogs: zero after the back press and one after
        // become premium.
        var upgrades = 0

        val dialog = ProtocolDialog(activity) { upgrades++ }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(ViewIds.ivBack).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, upgrades)

        val again = ProtocolDialog(activity) { upgrades++ }
        again.show()
        // The second dialog is clicked without idling first, and the click alone must hide it.
        again.findViewById<View>(ViewIds.btnBecomePremium).performClick()
        assertFalse(again.isShowing)
        assertEquals(1, upgrades)
    }
}
