/*
 * Starts at the TV main screen, opens the info/help menu, and follows its help and contact entries
 * in turn from the same main activity. The help activity's web view must have loaded the short
 * help address built from the backend's address. The contact activity must carry its address in
 * the QR image and show the scan prompt among its texts.
 */
package com.jalvonia.android.tv

import android.webkit.WebView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.contact.ContactTVActivity
import com.jalvonia.android.presentation.tv.main.infohelp.InfoHelpTVFragment
import com.jalvonia.android.presentation.tv.privacy.PrivacyActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** TV info/help, from the app's start: help opens its document on the web domain the backend names; contact shows its address as a QR code, under its words. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvInfoHelpStartTest {

    @Test
    fun helpOpensItsDocumentAndContactShowsAQrCode() {
        val main = toTvMain()
        assertTrue(main.openMenu(R.id.tvInfoMenuTitle) is InfoHelpTVFragment)

        val help = AppStart.click(main, R.id.tvHelp)
        assertEquals(PrivacyActivityTV::class.java, help?.javaClass)
        // The domain is the test backend's address with a scheme and a trailing slash, passed as
        // the format argument of url_help_short, so the expected URL follows whatever address that
        // backend uses.
        val domain = "https://${TestJalvoNiaApp.backend.address}/"
        assertEquals(help!!.getString(R.string.url_help_short, domain), shadowOf(help.findViewById<WebView>(R.id.wContent)).lastLoadedUrl)

        val contact = AppStart.click(main, R.id.tvContact)
        assertEquals(ContactTVActivity::class.java, contact?.javaClass)
        assertEquals("https://vpn-provider.example/contact", qrText(contact!!, R.id.ivQrCode))
        assertTrue(AppStart.texts(contact.window.decorView).contains("Scan the QR code to contact us"))
    }
}
