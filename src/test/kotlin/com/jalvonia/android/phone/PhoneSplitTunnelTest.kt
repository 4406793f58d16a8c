/*
 * Installs a fake launcher app into Robolectric's package manager, then drives the Compose split
 * tunnel tab through semantics nodes: the feature toggle, "Select apps", then the app's label.
 * Preferences must hold the package as the only option and the do-not-allow mode. A fresh
 * MainActivity must then list the package on the tab.
 */
package com.jalvonia.android.phone

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsProperties
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.phone.PhoneTestSupport.composeNodes
import com.jalvonia.android.phone.PhoneTestSupport.showing
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.phone.PhoneTestSupport.tapNode
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Split tunnel tab: switching the feature on and choosing an installed app keeps that app out of
 * the tunnel, in the mode and list the VPN reads, and the tab lists it again after a restart.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSplitTunnelTest {

    /**
     * The same package name serves as the installed app's id, the option expected in storage and
     * the text the restarted tab must show.
     */
    private val maps = "org.example.maps"

    /** A launcher app on the device, as the split tunnel list finds installed apps. */
    private fun install() {
        val app = RuntimeEnvironment.getApplication()
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = maps
            // "Maps" is the label tapped on the tab, while the stored option and the text checked
            // after the restart are the package name.
            applicationInfo = ApplicationInfo().apply { packageName = maps; nonLocalizedLabel = "Maps" }
        })
        val main = ComponentName(maps, "$maps.Main")
        packages.addActivityIfNotPresent(main)
        // Without this MAIN and LAUNCHER filter the package would be installed but absent from any
        // query for launcher activities.
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun anAppChosenOnTheSplitTunnelTabStaysOutOfTheTunnel() {
        TestJalvoNiaApp.startBackend()
        install()
        val screen = tab(AppStart.toMain(), R.id.navigation_split_tunnel)!!.requireView()
        // The feature switch is found by having a toggleable state in its semantics, not by any
        // text.
        tapNode(screen) { SemanticsProperties.ToggleableState in it.config }
        tapNode(screen, showing("Select apps"))
        tapNode(screen, showing("Maps"))

        // Polled, since the choice may be stored after the tap returns; list equality requires
        // maps to be the only option.
        assertTrue(AppStart.waitFor { Preferences().getServiceOptions() == listOf(maps) })
        assertEquals(SettingsType.DO_NOT_ALLOW_SELECTED_APPS, Preferences().getServiceExtras())
        val again = AppStart.open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val shown = tab(again, R.id.navigation_split_tunnel)!!.requireView()
        // After the restart the tab is searched for the package name, not the "Maps" label.
        assertTrue(AppStart.waitFor { composeNodes(shown).any(showing(maps)) })
    }
}
