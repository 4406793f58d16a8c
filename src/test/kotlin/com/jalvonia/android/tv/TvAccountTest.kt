package com.jalvonia.android.tv

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.main.account.AccountTVFragment
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * TV account, from the app's start: a TV signed in by code deletes its account from the account screen; the backend
 * no longer has it, the TV is signed out and back on the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvAccountTest {

    @Test
    fun deletingTheAccountRemovesItAndSignsOut() {
        backendAccount("tv-delete@mail.test", "secret-1")
        val main = toTvMainSignedIn("tv-delete@mail.test")
        assertTrue(main.openMenu(R.id.tvAccountTitle) is AccountTVFragment)

        main.findViewById<View>(R.id.tvDeleteAccount).performClick()
        assertTrue(AppStart.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(WelcomeActivityTV::class.java, AppStart.follow(main)?.javaClass)
        assertNull(TestJalvoNiaApp.backend.state.find("tv-delete@mail.test"))
        assertNull(AccountRepository.getInstance().currentAccount)
    }
}
