/*
 * Hosts the dialog in a bare AppCompatActivity with no backend, taps send with the comment left
 * empty, and reads the latest toast.
 */
package com.jalvonia.android.phone

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.jalvonia.android.R
import com.jalvonia.android.presentation.dialogs.canceledtrial.CanceledTrialDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The cancelled-trial feedback dialog (opened from debug mode) refuses an empty comment with its
 * own message and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneCanceledTrialTest {

    @Test
    fun anEmptyCommentAsksForFeedback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CanceledTrialDialog.show(activity.supportFragmentManager)
        // Idling the main looper runs the pending fragment transaction, so the dialog exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test unless exactly one CanceledTrialDialog is attached.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CanceledTrialDialog>().single()
        dialog.requireView().findViewById<Button>(R.id.btnSend).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The toast must carry the leave-feedback string.
        assertEquals(activity.getString(R.string.label_leave_feedback), ShadowToast.getTextOfLatestToast())
    }
}
