package com.jalvonia.android.phone

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Helpers of the phone screens' tests: the main screen's tabs and the fragment each shows. */
object PhoneTestSupport {

    /** Runs the main looper for [millis], letting background work post its results. */
    fun idle(millis: Long = 200) {
        val end = System.nanoTime() + millis * 1_000_000
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The fragment the main screen's navigation host shows. */
    fun shown(main: Activity): Fragment? {
        val host = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fcvMainNavView) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /** Chooses the tab [itemId] on the main screen's bottom bar, as a tap on it does. */
    fun tab(main: Activity, itemId: Int): Fragment? {
        main.findViewById<BottomNavigationView>(R.id.bnvNavigation).findViewById<View>(itemId).performClick()
        idle()
        return shown(main)
    }

    /** The main screen's settings tab -> its account row, as a user taps them; the account tab's fragment. */
    fun openAccount(main: Activity): Fragment? {
        tab(main, R.id.navigation_settings)
        tap(main.window.decorView, main.getString(R.string.settings_row_account))
        idle()
        return shown(main)
    }

    /** The dialog shown last, as an AlertDialog. */
    fun alert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Taps row [index] of the shown list dialog. */
    fun chooseItem(index: Int) {
        val list = alert().listView
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        idle()
    }

    /** Types [text] into the field [id] (an EditText or the one inside a TextInputLayout). */
    fun type(activity: Activity, id: Int, text: String) {
        val view = activity.findViewById<View>(id)
        val edit = (view as? TextInputLayout)?.editText ?: view as EditText
        edit.setText(text)
    }

    /** The shown views under [root], in the order a reader meets them. */
    private fun shownViews(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shownViews(root.getChildAt(i)))
    }

    /** The field a user sees labelled [hint] on [root] (its box's hint, or its own). */
    fun field(root: View, hint: String): EditText = shownViews(root).firstNotNullOfOrNull { view ->
        when {
            view is TextInputLayout && view.hint?.toString() == hint -> view.editText
            view is EditText && view.hint?.toString() == hint -> view
            else -> null
        }
    } ?: error("no field labelled \"$hint\" is shown")

    fun field(activity: Activity, hint: String): EditText = field(activity.window.decorView, hint)

    /** Taps the text [label] shown on [root] as a finger would: the view showing it, or the row around it, takes the tap. */
    fun tap(root: View, label: String) {
        val shown = shownViews(root).filter { it is TextView && it.text.toString() == label && it.height > 0 }
        val target = shown.firstNotNullOfOrNull { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } }
        (target ?: error("no \"$label\" is shown that takes a tap")).performClick()
    }

    /**
     * Taps [view] as a finger does: scrolls it on screen, then sends a touch to the window at its centre, which the
     * view takes, or the parent that a non-clickable view passes it to (performClick would skip both).
     */
    fun touch(activity: Activity, view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val r = Rect()
        check(view.getGlobalVisibleRect(r)) { "the view cannot be brought on screen" }
        val root = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        idle()
    }

    /** Taps [label] on [activity] and returns the screen this opens, or null. */
    fun tap(activity: Activity, label: String, settle: Duration = Duration.ofSeconds(5)): Activity? {
        tap(activity.window.decorView, label)
        return AppStart.follow(activity, settle)
    }

    /** Lays [view] out on a phone-sized area, so a list places the rows it is asked for. */
    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 1080, 1920)
    }

    /** Scrolls the list to row [position] and taps it (or its view [viewId]). */
    fun tapRow(list: RecyclerView, position: Int, viewId: Int? = null) {
        list.scrollToPosition(position)
        idle()
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == null) row else row.findViewById(viewId)).performClick()
    }

    /** Waits until the list [id] of [activity] shows at least [count] rows; returns the list. */
    fun rows(activity: Activity, id: Int, count: Int = 2): RecyclerView {
        var list: RecyclerView? = null
        AppStart.waitFor(Duration.ofSeconds(30)) {
            list = activity.findViewById(id)
            list?.let { layOut(it) }
            (list?.adapter?.itemCount ?: 0) >= count && list!!.childCount > 0
        }
        return list ?: error("${activity.javaClass.simpleName} shows no list")
    }

    /**
     * The nodes a Compose screen [view] (a ComposeView) shows. Compose lays its content out while
     * the view draws, and Robolectric draws no frames, so this lays it out first as a frame would.
     */
    fun composeNodes(view: View): List<SemanticsNode> {
        val root = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /** Whether a Compose node shows [text]. */
    fun showing(text: String): (SemanticsNode) -> Boolean =
        { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Waits for a tappable node of the Compose screen [view] that [matches], then taps it. */
    fun tapNode(view: View, matches: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = null
        AppStart.waitFor {
            node = composeNodes(view).firstOrNull { SemanticsActions.OnClick in it.config && matches(it) }
            node != null
        }
        val found = node ?: error("the Compose screen shows no such node to tap")
        found.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
