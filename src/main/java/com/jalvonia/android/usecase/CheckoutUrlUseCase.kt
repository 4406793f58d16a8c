/*
 * Builds the checkout URL from the remote address and the plans token. A stored token gives the
 * authenticated URL. With no stored token, a new one is fetched first. If that fetch fails, the
 * unauthenticated URL is returned.
 */
package com.jalvonia.android.usecase

import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import com.jalvonia.android.model.FallbackRemotePlanUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import errors.ApiResult

class CheckoutUrlUseCase(
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val remoteAddressRepository: RemoteAddressRepository =
        RemoteAddressRepository.getInstance()
) : UseCase<UseCase.EmptyParams, String> {
    companion object {}

    override suspend fun execute(params: UseCase.EmptyParams): String {
        return fetchCheckoutUrl(params)
    }

    private suspend fun fetchCheckoutUrl(params: UseCase.EmptyParams): String {
        return withContext(Dispatchers.IO) {
            // Only a null address falls back to the default here, so a blank zoogAddress is passed
            // to getPlanByDomain unchanged.
            val domain =
                remoteAddressRepository.getRemoteAddress2()?.zoogAddress
                    ?: "https://app.vpnservice.example/"
            val token = plansRepository.getToken()

            // check that token exist
            if (token != null) {
                FallbackRemotePlanUrl.CHECKOUT_AUTH_URL.getPlanByDomain(domain, token = token)
            } else {
                // Because the failure branch still builds the unauthenticated checkout URL, a
                // failed token fetch never leaves the caller without a URL.
                when (val result = plansRepository.fetchAuthToken()) {
                    is ApiResult.Success -> {
                        FallbackRemotePlanUrl.CHECKOUT_AUTH_URL.getPlanByDomain(
                            domain,
                            token = result.value.token
                        )
                    }

                    is ApiResult.Failure -> {
                        FallbackRemotePlanUrl.CHECKOUT_NO_AUTH_URL.getPlanByDomain(domain)
                    }
                }
            }
        }
    }
}
