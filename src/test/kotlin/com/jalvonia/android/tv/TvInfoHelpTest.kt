/*
 * Builds the info/help view model directly with a fresh remote address repository, asks it for the
 * privacy document, and reads the first value its privacy flow emits. No web domain has been set
 * on that repository, so the document's URL must equal the app's built-in privacy string.
 */
package com.jalvonia.android.tv

import android.app.Application
import android.os.Looper
import app.remote.RemoteAddressRepository
import app.res.StringResources
import com.jalvonia.android.presentation.tv.main.infohelp.InfoHelpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV info/help screen's documents take the built-in address before the backend has named its web domain. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvInfoHelpTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun privacyUrl(viewModel: InfoHelpViewModel): String = runBlocking {
        // On the Unconfined dispatcher, async runs at once until its first suspension, so the
        // collector is already waiting on the flow when showPrivacyInfo is called and cannot miss
        // that emission.
        val document = async(Dispatchers.Unconfined) { viewModel.privacyFlow.first() }
        viewModel.showPrivacyInfo()
        shadowOf(Looper.getMainLooper()).idle()
        document.await().url
    }

    @Test
    fun privacyDocumentFallsBackToTheBuiltInAddressBeforeTheDomainIsKnown() {
        val url = privacyUrl(InfoHelpViewModel(RemoteAddressRepository.newInstance(), app))
        assertEquals(app.getString(StringResources.url_privacy), url)
    }
}
