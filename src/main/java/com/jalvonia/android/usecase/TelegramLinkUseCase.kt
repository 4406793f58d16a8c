/*
 * Picks a Telegram link on the IO dispatcher from the region resolver's checks, or returns null
 * when neither check passes.
 */
package com.jalvonia.android.usecase

import com.valtavo.kotlinapiclient.util.RegionResolver
import com.jalvonia.android.JalvoNiaApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TelegramLinkUseCase(
    private val regionResolver: RegionResolver = JalvoNiaApp.getInstance().getRegionResolver()
) : EmptyParamsUseCase<String?> {
    companion object {}

    override suspend fun execute(params: UseCase.EmptyParams): String? {
        return getTelegramLink(params)
    }

    private suspend fun getTelegramLink(params: UseCase.EmptyParams): String? {
        return withContext(Dispatchers.IO) {
            // The region-allowed check runs first, so when both checks are true the "_ru" link
            // wins.
            when {
                regionResolver.isRegionAllowed() -> "https://t.me/examplevpn_ru"
                regionResolver.isCarrierRegion() -> "https://t.me/examplevpn_cn"
                else -> null
            }
        }
    }
}
