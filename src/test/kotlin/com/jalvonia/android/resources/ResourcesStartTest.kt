/*
 * Launches the app from its launcher intent with a backend running and follows it to the
 * onboarding screen. Four given strings must appear among the onboarding screen's visible texts,
 * and its logo must have a drawable. Pressing next three times then reaches the main screen, which
 * must show four home strings and a country flag drawable.
 */
package com.jalvonia.android.resources

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The screens a new phone user passes from the start show the app's wording and placeholder art, not blanks. */
@RunWith(RobolectricTestRunner::class)
class ResourcesStartTest {

    @Test
    fun onboardingAndTheHomeTabShowTheirStringsAndPlaceholders() {
        // The backend runs before launch, so the start screens' network calls have something to
        // reach.
        TestJalvoNiaApp.startBackend()
        val onboarding = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!
        val pages = shownTexts(onboarding)
        for (id in listOf(R.string.label_onboard_security_title, R.string.label_onboard_security_desc, R.string.label_next, R.string.label_have_account_login)) {
            // The message lists every collected text, so a failure shows what the screen held
            // instead.
            assertTrue(onboarding.getString(id) + " in " + pages, onboarding.getString(id) in pages)
        }
        assertNotNull(onboarding.findViewById<ImageView>(R.id.ivLogo).drawable)

        // The first two taps only turn onboarding pages, with a short settle each. The third uses
        // the default settle and returns the activity it opens.
        repeat(2) { AppStart.click(onboarding, R.id.btnNext, Duration.ofMillis(300)) }
        val main = AppStart.click(onboarding, R.id.btnNext)!!
        val home = shownTexts(main)
        for (id in listOf(R.string.label_disconnected, R.string.settings_title_protocol, R.string.label_ip_address, R.string.zero_timer)) {
            assertTrue(main.getString(id) + " in " + home, main.getString(id) in home)
        }
        assertNotNull(main.findViewById<ImageView>(R.id.ivCountryFlag).drawable)
    }

    /**
     * Collects texts depth-first. A view that is not VISIBLE is skipped along with its whole
     * subtree, and blank texts are left out. Checks compare whole texts, so a string embedded in a
     * longer label does not count.
     */
    private fun shownTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return texts
    }
}
