/*
 * Reads the protocol list from NetworkSettingsViewModel, opens the protocol picker, and checks
 * that the dialog lists exactly that many items. It picks the last protocol that is not pro and
 * checks both the stored value and the text of the settings row.
 */
package com.jalvonia.android.phone

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.chooseItem
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.shown
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.presentation.tabs.settings.NetworkSettingsFragment
import com.jalvonia.android.presentation.tabs.settings.NetworkSettingsViewModel
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Network settings -> protocol, while disconnected: the picker lists the protocols and the one chosen is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class PhoneProtocolTest {

    @Test
    fun aChosenProtocolIsStored() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.networkRow).performClick()
        idle()
        val fragment = shown(main) as NetworkSettingsFragment
        // With the fragment as owner, ViewModelProvider returns the instance already stored there
        // for that class, so this is the list the fragment works from.
        val protocols = ViewModelProvider(fragment)[NetworkSettingsViewModel::class.java].getProtocols()

        main.findViewById<View>(R.id.clProtocol).performClick()
        idle()
        // Equal counts tie dialog positions to list indices, which the chooseItem call below
        // relies on.
        assertEquals(protocols.size, alert().listView.adapter.count)
        // indexOfLast picks the last protocol not marked pro, so the choice does not need a paid
        // account; if every protocol were pro it would return -1, and protocols[-1] would throw.
        val index = protocols.indexOfLast { !it.pro }
        chooseItem(index)

        assertEquals(protocols[index].value, Preferences().protocol)
        // Storage holds the protocol's value while the row shows its name, so the two are checked
        // separately.
        assertEquals(protocols[index].name, main.findViewById<TextView>(R.id.settings_protocol_text).text.toString())
    }
}
