package com.jalvonia.android.util.analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.DeepLinkHandlerActivity
import com.jalvonia.android.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A smart link opened from a browser starts the app with its referrer, which the app keeps.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDeepLinkTest {

    private val storedReferrer: String?
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("referral", Context.MODE_PRIVATE)
            .getString("referrer", null)

    @Test
    fun smartLinkReachesSplashAndItsReferrerIsStored() {
        TestJalvoNiaApp.startBackend()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://go.smart.link/promo?deep_link_value=spring_partner"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The system picks the activity by the manifest's intent filters.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        assertNotNull("no activity takes the link", resolved)
        link.setClassName(resolved!!.activityInfo.packageName, resolved.activityInfo.name)

        val handler = AppStart.open(link)
        assertTrue(handler is DeepLinkHandlerActivity)
        val splash = AppStart.follow(handler)
        assertTrue(splash is SplashActivity)
        assertEquals(link.data, splash!!.intent.data)
        // The splash goes on as on any start and keeps the referrer.
        assertNotNull(AppStart.follow(splash))
        assertEquals("spring_partner", storedReferrer)
    }
}
