package com.jalvonia.android.phone

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.getLastUpdateTime
import com.jalvonia.android.util.setConfigUpdateTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Location picker: with server configs older than a day it shows their age and offers a refresh; the refresh
 * downloads them anew, and the age and the refresh icon then go.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLocationRefreshTest {

    @Test
    fun aRefreshDownloadsTheConfigsAnew() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        val stale = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L
        Preferences().setConfigUpdateTime(stale)
        val picker = AppStart.click(main, R.id.clLocation)!!
        val refresh = picker.findViewById<View>(R.id.ivUpdateConfigs)
        assertTrue(waitFor { refresh.visibility == View.VISIBLE })
        assertTrue("2 days ago" in AppStart.texts(picker.window.decorView))

        refresh.performClick()
        assertTrue(waitFor { Preferences().getLastUpdateTime() > stale })
        assertTrue(waitFor { "2 days ago" !in AppStart.texts(picker.window.decorView) && !refresh.isShown })
    }
}
