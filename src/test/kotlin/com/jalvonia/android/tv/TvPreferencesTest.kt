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

/** The manual API address of the TV preferences: an IP address is stored, anything else is refused and leaves the old one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvPreferencesTest {
    private val vm = PreferencesTvViewModel.factory().create(
        PreferencesTvViewModel::class.java,
        MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, RuntimeEnvironment.getApplication() as Application) }
    )

    private fun apply(address: String): Boolean = awaitState(vm.manualIpValid, { true }) { vm.applyManualAddress(address) }

    @Test
    fun anIpAddressIsStoredAndAnythingElseIsRefused() {
        assertEquals(true, apply("192.0.2.7"))
        assertEquals("192.0.2.7", Preferences().getManualApiServerAddressString())

        assertEquals(false, apply("not an address"))
        assertEquals("192.0.2.7", Preferences().getManualApiServerAddressString())
    }

    @Test
    fun aBlankAddressIsRefusedOnlyWhileManualIpIsOn() {
        Preferences().setManualIpActive(true)
        assertEquals(false, apply(" "))
        Preferences().setManualIpActive(false)
        assertEquals(true, apply(" "))
    }
}
