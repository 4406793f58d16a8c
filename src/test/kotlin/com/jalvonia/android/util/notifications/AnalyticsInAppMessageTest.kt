package com.jalvonia.android.util.notifications

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.message.model.Action
import app.message.model.LabeledAction
import app.message.model.TextModel
import app.resources.id
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.onboarding.OnBoardingActivity
import com.telnotec.sdk.TelnoTec
import com.telnotec.sdk.TelnoTecInitProvider
import com.telnotec.sdk.inappmessaging.InAppMessaging
import com.telnotec.sdk.inappmessaging.model.InAppMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start: a campaign's in-app message shows to the new user and its action opens its link. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsInAppMessageTest {

    @Test
    fun welcomeMessageShowsToTheNewUserAndItsActionOpensTheLink() {
        // The system creates the SDK's start-up provider with the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(TelnoTecInitProvider::class.java)
        // A campaign for new users, as the messaging service would hand it to the SDK.
        InAppMessaging.getInstance().addCampaign(
            InAppMessage(
                "welcome",
                WPEvents.SIGNUP_ANONYMOUS.value,
                TextModel("Welcome aboard", "#112233"),
                "<p>Half price today</p>",
                LabeledAction(Action("https://offers.example/welcome"), "See offer")
            )
        )
        TestJalvoNiaApp.startBackend()

        // The splash signs the new user up; the message stays in front on the onboarding screen.
        val onboarding = AppStart.toFirstWaitingScreen()
        assertTrue(onboarding is OnBoardingActivity)
        val decor = onboarding.window.decorView
        assertEquals("Welcome aboard", decor.findViewById<TextView>(id.message_title).text.toString())

        decor.findViewById<View>(id.button).performClick()

        val opened = shadowOf(onboarding).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://offers.example/welcome", opened.dataString)
        assertNull(decor.findViewById<View>(id.message_title))
        assertTrue(TelnoTec.events.any { it.name == WPEvents.SIGNUP_ANONYMOUS.value })
    }
}
