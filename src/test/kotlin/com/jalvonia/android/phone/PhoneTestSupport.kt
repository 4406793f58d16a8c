package com.jalvonia.android.phone

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvonia.android.R
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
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

    /** Runs the main looper until [done] holds (or [seconds] pass); returns whether it held. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (System.nanoTime() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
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
        waitUntil(30) {
            list = activity.findViewById(id)
            list?.let { layOut(it) }
            (list?.adapter?.itemCount ?: 0) >= count && list!!.childCount > 0
        }
        return list ?: error("${activity.javaClass.simpleName} shows no list")
    }
}
