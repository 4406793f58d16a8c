/*
 * Creates the TV preferences view model through its factory, with the application in the creation
 * extras. It applies a blank address once with manual IP on and once with it off, reading the
 * validity the view model publishes each time.
 */
package com.jalvonia.android.tv

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.jalvonia.android.presentation.tv.preferences.PreferencesTvViewModel
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.setManualIpActive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The manual API address of the TV preferences: a blank one is refused only while manual IP is on (IP and non-IP: TvPrefsManualIpTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvPreferencesTest {
    private val vm = PreferencesTvViewModel.factory().create(
        PreferencesTvViewModel::class.java,
        MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, RuntimeEnvironment.getApplication() as Application) }
    )

    /**
     * The result is the manualIpValid value that awaitState reads around the applyManualAddress
     * call.
     */
    private fun apply(address: String): Boolean = awaitState(vm.manualIpValid, { true }) { vm.applyManualAddress(address) }

    @Test
    fun aBlankAddressIsRefusedOnlyWhileManualIpIsOn() {
        Preferences().setManualIpActive(true)
        // A single space counts as blank: with manual IP on it is refused, and with it off the
        // same input passes.
        assertEquals(false, apply(" "))
        Preferences().setManualIpActive(false)
        assertEquals(true, apply(" "))
    }
}
