/*
 * Shows the phone dialogs on a bare AppCompatActivity, taps their views through ViewIds and
 * records each callback value in a list. The assertions therefore check both the values passed and
 * how many calls there were. SendMethodDialog and ZoogAiDialog are shown directly and close on
 * their action buttons. SortLocationsSheet is a fragment, so it is only added or removed once the
 * main looper is idled.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.res.ViewIds
import com.jalvonia.android.model.SortLocationsType
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The phone dialogs: how help and support sends the logs, the settings tab's AI promo and the sort
 * sheet of the location picker.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneScreensDialogTest {

    /**
     * setup() takes the activity through create, start and resume. JUnit builds a new test
     * instance, and so a new activity, for each test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun sendLogsDialogHandsOnTheChosenWay() {
        val chosen = mutableListOf<SupportContactType>()
        val dialog = SendMethodDialog(activity) { chosen += it }
        dialog.show()

        // Choosing the in-app way and then sending must hand over APP exactly once and dismiss the
        // dialog.
        dialog.findViewById<View>(ViewIds.sendApp).performClick()
        dialog.findViewById<View>(ViewIds.btnSend).performClick()

        assertEquals(listOf(SupportContactType.APP), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sendLogsDialogDefaultsToEmailAndCloseSendsNothing() {
        val chosen = mutableListOf<SupportContactType>()
        SendMethodDialog(activity) { chosen += it }.apply {
            show()
            // Sending without choosing gives EMAIL. The second dialog is closed with ivClose,
            // which must add nothing, so the list holds a single entry.
            findViewById<View>(ViewIds.btnSend).performClick()
        }
        SendMethodDialog(activity) { chosen += it }.apply {
            show()
            findViewById<View>(ViewIds.ivClose).performClick()
        }
        assertEquals(listOf(SupportContactType.EMAIL), chosen)
    }

    @Test
    fun aiPromoOpensTheAssistantAndOffersRemovalOnlyWhenGiven() {
        var opened = 0
        val dialog = ZoogAiDialog(activity, actionOpen = { opened++ })
        dialog.show()
        // Without actionRemove the remove link is GONE.
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.tvRemoveFromHome).visibility)

        dialog.findViewById<View>(ViewIds.btnTryAi).performClick()

        assertEquals(1, opened)
        assertFalse(dialog.isShowing)

        var removed = false
        val withRemove = ZoogAiDialog(activity, actionOpen = {}, actionRemove = { removed = true })
        withRemove.show()
        withRemove.findViewById<View>(ViewIds.tvRemoveFromHome).performClick()
        assertTrue(removed)
    }

    @Test
    fun sortSheetReturnsTheChosenOrderOnApply() {
        val chosen = mutableListOf<SortLocationsType>()
        // The sheet starts on BY_NAME. Idling the main looper runs the pending fragment
        // transaction, so the sheet appears in the fragment list.
        SortLocationsSheet.show(activity.supportFragmentManager, SortLocationsType.BY_NAME) { chosen += it }
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SortLocationsSheet>().single()

        sheet.requireView().findViewById<View>(ViewIds.tvByPing).performClick()
        sheet.requireView().findViewById<View>(ViewIds.btnApply).performClick()
        // Idled again so the dismissal's transaction runs before the check that no sheet remains.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(SortLocationsType.BY_PING), chosen)
        assertTrue(activity.supportFragmentManager.fragments.none { it is SortLocationsSheet })
    }
}
