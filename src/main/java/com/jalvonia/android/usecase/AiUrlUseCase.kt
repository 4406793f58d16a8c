/*
 * Builds the AI page URL from the fetched remote address, using a fixed default domain when the
 * fetch is not a success or the address is null or blank, then adds a scheme if needed and appends
 * "/ai".
 */
package com.jalvonia.android.usecase

import errors.ApiResult
import app.remote.RemoteAddressRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiUrlUseCase(
    private val remoteAddressRepository: RemoteAddressRepository =
        RemoteAddressRepository.getInstance()
) : EmptyParamsUseCase<String> {
    companion object {}

    override suspend fun execute(params: UseCase.EmptyParams): String {
        return getAiUrl(params)
    }

    private suspend fun getAiUrl(params: UseCase.EmptyParams): String {
        return withContext(Dispatchers.IO) {
            val domain =
                (remoteAddressRepository.getOrFetchRemoteAddress().await() as? ApiResult.Success)?.data?.zoogAddress.normalizeAiDomain()
            // prefix a scheme when the address has none
            val base =
                if (domain.startsWith("http")) {
                    domain
                } else {
                    "https://$domain"
                }
            "${base.trimEnd('/')}/ai"
        }
    }

    private fun String?.normalizeAiDomain(): String {
        return this?.takeIf { it.isNotBlank() } ?: "https://app.vpnservice.example/"
    }
}
