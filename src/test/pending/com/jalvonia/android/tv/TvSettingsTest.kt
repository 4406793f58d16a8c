package com.jalvonia.android.tv

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.jalvonia.android.presentation.tv.main.settings.SettingsTvViewModel
import com.jalvonia.android.presentation.tv.main.settings.SettingsTvViewModel.ShadowObfuscationState
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** TV settings: with no tunnel up, turning on Shadowsocks obfuscation is applied and stored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvSettingsTest {

    @Test
    fun shadowObfuscationChosenWhileDisconnectedIsStored() {
        val vm = SettingsTvViewModel.FACTORY.create(
            SettingsTvViewModel::class.java,
            MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, RuntimeEnvironment.getApplication() as Application) }
        )
        val result = awaitState(vm.shadowState, { true }) { vm.setShadowObfuscation(true) }

        assertEquals(ShadowObfuscationState.Applied, result)
        assertTrue(Preferences().isShadowObfuscationEnabled())
    }
}
