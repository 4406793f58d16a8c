package com.jalvonia.android.data

import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the data tests read off the screens the app shows. */
object DataTestSupport {

    /** The text of every TextView of [activity] that is shown (on screen or scrolled to). */
    fun texts(activity: Activity): List<String> = AppStart.texts(activity.window.decorView)

    /** Runs the main looper until [activity] shows text that satisfies [done], or [timeout] passes; returns what it shows. */
    fun awaitTexts(activity: Activity, timeout: Duration = Duration.ofSeconds(20), done: (List<String>) -> Boolean): List<String> {
        val end = System.nanoTime() + timeout.toNanos()
        var shown = texts(activity)
        while (!done(shown) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            shown = texts(activity)
        }
        return shown
    }

    /** Chooses the tab [id] in the main screen's bottom bar, as a tap on it does. */
    fun openTab(main: Activity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bnvNavigation).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }
}
