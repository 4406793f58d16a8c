package com.jalvonia.android.tv

import android.app.Application
import android.os.Looper
import app.remote.RemoteAddressRepository
import app.res.StringResources
import com.jalvonia.android.TestJalvoNiaApp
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

/** The TV info/help screen's documents: on the web domain the backend names, or the built-in address before one is known. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvInfoHelpTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun privacyUrl(viewModel: InfoHelpViewModel): String = runBlocking {
        val document = async(Dispatchers.Unconfined) { viewModel.privacyFlow.first() }
        viewModel.showPrivacyInfo()
        shadowOf(Looper.getMainLooper()).idle()
        document.await().url
    }

    @Test
    fun privacyDocumentIsOnTheDomainTheBackendNames() {
        val backend = TestJalvoNiaApp.startBackend()
        val addresses = RemoteAddressRepository.newInstance()
        runBlocking { addresses.getOrFetchRemoteAddress().await() }

        val url = privacyUrl(InfoHelpViewModel(addresses, app))
        assertEquals(app.getString(StringResources.url_privacy_short, "https://${backend.address}/"), url)
    }

    @Test
    fun privacyDocumentFallsBackToTheBuiltInAddressBeforeTheDomainIsKnown() {
        val url = privacyUrl(InfoHelpViewModel(RemoteAddressRepository.newInstance(), app))
        assertEquals(app.getString(StringResources.url_privacy), url)
    }
}
