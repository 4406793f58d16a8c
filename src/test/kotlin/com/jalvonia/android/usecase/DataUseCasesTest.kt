package com.jalvonia.android.usecase

import app.remote.RemoteAddressRepository
import com.jalvonia.android.TestJalvoNiaApp
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings tab's links: the AI assistant address from the backend, the Telegram channel by region. */
@RunWith(RobolectricTestRunner::class)
class DataUseCasesTest {
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun aiUrlIsOnTheHostTheBackendNames() = runBlocking {
        // The backend replacement where the app's API address setting points.
        val backend = TestJalvoNiaApp.startBackend()
        val url = AiUrlUseCase(RemoteAddressRepository.newInstance()).execute()
        assertEquals("https://${backend.address}/ai", url)
    }

    @Test
    fun telegramChannelFollowsTheRegion() = runBlocking {
        Locale.setDefault(Locale("ru", "RU"))
        assertEquals("https://t.me/examplevpn_ru", TelegramLinkUseCase().execute())
        Locale.setDefault(Locale("zh", "CN"))
        assertEquals("https://t.me/examplevpn_cn", TelegramLinkUseCase().execute())
        Locale.setDefault(Locale.GERMANY)
        assertNull(TelegramLinkUseCase().execute())
    }
}
