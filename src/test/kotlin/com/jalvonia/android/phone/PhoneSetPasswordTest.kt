/*
 * Starts signed in with a given e-mail, opens the account screen from settings, and waits until it
 * shows log out before checking that the credentials section is hidden. The set-credentials button
 * must reveal that section, and its sign-up button must open SignupActivity.
 */
package com.jalvonia.android.phone

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.SignupActivity
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.AppStart.toMainSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in user's account -> set password: the credentials section shows, and its sign-up leads to the e-mail and password form. */
@RunWith(RobolectricTestRunner::class)
class PhoneSetPasswordTest {

    @Test
    fun setPasswordShowsTheCredentialsSection() {
        TestJalvoNiaApp.startBackend()
        val main = toMainSignedIn("keeper@mail.test")
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.accountRow).performClick()
        idle()
        val section = main.findViewById<View>(R.id.clSetCredentials)
        // A visible log-out row marks the account screen as loaded; the section's hidden state is
        // checked only after that.
        assertTrue(waitFor { main.findViewById<View>(R.id.clLogOut).visibility == View.VISIBLE })
        assertEquals(View.GONE, section.visibility)

        main.findViewById<View>(R.id.btnSetCredentials).performClick()
        // Polled, since the section may appear only after the click has been handled on the
        // looper.
        assertTrue(waitFor { section.visibility == View.VISIBLE })

        // The is check also fails when click returns null because no activity was started.
        assertTrue(AppStart.click(main, R.id.btnSignUp) is SignupActivity)
    }
}
