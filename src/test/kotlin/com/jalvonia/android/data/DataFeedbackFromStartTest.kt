/*
 * Drives debug mode's cancelled-trial prompt end to end. With the backend replacement started and
 * the app online, it opens the debug screen and taps the trial fallback entry. It then waits for
 * the CanceledTrialDialog fragment to get its view, types a comment, sends it, and polls the
 * backend's recorded feedback until that exact text appears.
 */
package com.jalvonia.android.data

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneDebugModeTest
import com.jalvonia.android.presentation.dialogs.canceledtrial.CanceledTrialDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Debug mode's cancelled-trial prompt: the comment a user sends there reaches the backend as feedback. */
@RunWith(RobolectricTestRunner::class)
class DataFeedbackFromStartTest {

    @Test
    fun aCommentSentFromTheCancelledTrialPromptReachesTheBackend() {
        val backend = TestJalvoNiaApp.startBackend()
        AppStart.online()
        val debug = PhoneDebugModeTest.openDebugMode() as AppCompatActivity
        debug.findViewById<View>(R.id.trial_fallback_group).performClick()
        var prompt: CanceledTrialDialog? = null
        // The lookup is repeated on each poll: the dialog is only usable once the fragment is
        // attached and its view is created, and requireView below would throw before that.
        assertTrue(AppStart.waitFor {
            prompt = debug.supportFragmentManager.fragments.filterIsInstance<CanceledTrialDialog>().firstOrNull()
            prompt?.view != null
        })
        prompt!!.requireView().findViewById<EditText>(R.id.etComment).setText("Too slow for me")
        prompt!!.requireView().findViewById<View>(R.id.btnSend).performClick()
        // The request is handled away from the test thread, so the feedback list is read while
        // holding the lock of backend.state.
        assertTrue(AppStart.waitFor { synchronized(backend.state) { backend.state.feedback.any { it.get("text")?.asString == "Too slow for me" } } })
    }
}
