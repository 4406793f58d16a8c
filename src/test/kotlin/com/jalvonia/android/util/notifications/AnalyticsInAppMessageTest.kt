package com.jalvonia.android.util.notifications

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.message.model.Action
import app.message.model.LabeledAction
import app.message.model.TextModel
import app.resources.id
import com.telnotec.sdk.TelnoTec
import com.telnotec.sdk.TelnoTecInitProvider
import com.telnotec.sdk.inappmessaging.InAppMessaging
import com.telnotec.sdk.inappmessaging.model.InAppMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsInAppMessageTest {

    @Test
    fun campaignMessageShowsOnItsEventAndItsActionOpensTheLink() {
        // The system creates the SDK's start-up provider with the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(TelnoTecInitProvider::class.java)
        InAppMessaging.getInstance().addCampaign(
            InAppMessage(
                "spring",
                WPEvents.CHECKOUT_CANCELED.value,
                TextModel("Come back", "#112233"),
                "<p>Half price today</p>",
                LabeledAction(Action("https://offers.example/spring"), "See offer")
            )
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        NotificationEventManager.instance.trackEvent(WPEvents.CHECKOUT_CANCELED.value)
        shadowOf(Looper.getMainLooper()).idle()

        val decor = activity.window.decorView
        assertEquals("Come back", decor.findViewById<TextView>(id.message_title).text.toString())
        val button = decor.findViewById<View>(id.button)
        assertNotNull(button)
        button.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://offers.example/spring", opened.dataString)
        assertNull(decor.findViewById<View>(id.message_title))
        assertTrue(TelnoTec.events.any { it.name == WPEvents.CHECKOUT_CANCELED.value })
    }
}
