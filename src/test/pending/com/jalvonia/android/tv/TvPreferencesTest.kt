package com.jalvonia.android.tv

import android.app.Application
import com.jalvonia.android.presentation.tv.preferences.PreferencesTvViewModel
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.setManualIpActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The manual API address of the TV preferences: an IP address is stored, anything else is refused and leaves the old one. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvPreferencesTest {

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetDispatcher() = Dispatchers.resetMain()

    private fun viewModel() = PreferencesTvViewModel.factory().create(
        PreferencesTvViewModel::class.java,
        androidx.lifecycle.viewmodel.MutableCreationExtras().apply {
            set(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, RuntimeEnvironment.getApplication() as Application)
        }
    )

    private fun apply(vm: PreferencesTvViewModel, address: String): Boolean = runBlocking {
        val answer = async(Dispatchers.Unconfined) { vm.manualIpValid.first() }
        vm.applyManualAddress(address)
        answer.await()
    }

    @Test
    fun anIpAddressIsStoredAndAnythingElseIsRefused() {
        val vm = viewModel()
        assertEquals(true, apply(vm, "192.0.2.7"))
        assertEquals("192.0.2.7", Preferences().getManualApiServerAddressString())

        assertEquals(false, apply(vm, "not an address"))
        assertEquals("192.0.2.7", Preferences().getManualApiServerAddressString())
    }

    @Test
    fun aBlankAddressIsRefusedOnlyWhileManualIpIsOn() {
        val vm = viewModel()
        Preferences().setManualIpActive(true)
        assertEquals(false, apply(vm, " "))
        Preferences().setManualIpActive(false)
        assertEquals(true, apply(vm, " "))
    }
}
