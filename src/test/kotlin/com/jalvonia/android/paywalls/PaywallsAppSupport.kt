package com.jalvonia.android.paywalls

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The paywall tests' ways of waiting on the app, reading what a screen shows and tapping list rows. */
object PaywallsAppSupport {

    /** Runs the main looper, letting background work go on, until [done] or [seconds] pass. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean = { false }): Boolean {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The text of the shown views under [view]. */
    fun texts(view: View): List<String> = AppStart.texts(view)

    /** The text of the activity's window and of a dialog shown over it. */
    fun texts(activity: Activity): List<String> {
        val into = texts(activity.window.decorView).toMutableList()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { into += AppStart.texts(it) }
        return into
    }

    /** Waits for [activity] to start an activity of the app (a VPN consent request or other outside screen is passed over). */
    fun nextScreen(activity: Activity, seconds: Int = 5): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        idleUntil(seconds) {
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity ?: break
                if (next.component?.packageName == activity.packageName) found = next
            }
            found != null
        }
        return found
    }

    /** The shown view of [activity] whose id name tells it closes the screen. */
    fun closeView(activity: Activity): View = views(activity.window.decorView).first { v ->
        v.id != View.NO_ID && v.isClickable && runCatching { activity.resources.getResourceEntryName(v.id) }.getOrNull()?.contains("close", true) == true
    }

    private fun views(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The backend replacement's one locked location (London) serves only WireGuard, which a free
     * account's protocol list leaves out, so the list never shows it: the test has the backend lock
     * another location for free accounts instead, as the real server does for premium ones.
     */
    fun lockOnBackend(name: String) = TestJalvoNiaApp.startBackend().state.data.getAsJsonArray("servers")
        .map { it.asJsonObject }.first { it.get("name").asString == name }.addProperty("enabled", false)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Each row of the list as the user scrolls to it: its shown text. */
    fun rows(list: RecyclerView): List<List<String>> = (0 until (list.adapter?.itemCount ?: 0)).map { rowView(list, it)?.let(::texts).orEmpty() }

    /** Scrolls the list to the first row showing [text] and taps it. */
    fun tapRow(list: RecyclerView, text: String) {
        val position = rows(list).indexOfFirst { row -> row.any { it.contains(text) } }
        check(position >= 0) { "no row shows $text: ${rows(list)}" }
        rowView(list, position)!!.performClick()
    }

    private fun rowView(list: RecyclerView, position: Int): View? {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }
}
