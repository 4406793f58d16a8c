/*
 * Builds the URL for the plan named by planKey. The domain comes from the remote address, with a
 * fixed default when that address is null. The authenticated URL uses the stored token, or a
 * freshly fetched one when none is stored. The unauthenticated URL is returned when fetching a
 * token fails.
 */
package com.jalvonia.android.usecase

import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import com.jalvonia.android.model.FallbackRemotePlanUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import errors.ApiResult

class RemotePlanUseCase(
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val remoteAddressRepository: RemoteAddressRepository =
        RemoteAddressRepository.getInstance()
) : UseCase<RemotePlanUseCase.RemotePlanParams, String> {
    companion object

    /**
     * Carries the plan key into every URL variant, both authenticated and unauthenticated.
     */
    data class RemotePlanParams(val planKey: String) : UseCase.Params

    override suspend fun execute(params: RemotePlanParams): String {
        return fetchRemotePlan(params)
    }

    /**
     * This method is public, so it can be called without going through execute; execute only
     * delegates to it.
     */
    suspend fun fetchRemotePlan(params: RemotePlanParams): String {
        return withContext(Dispatchers.IO) {
            // A blank zoogAddress is not replaced here; only null falls back to the default
            // domain.
            val domain =
                remoteAddressRepository.getRemoteAddress2()?.zoogAddress
                    ?: "https://app.vpnservice.example/"
            val token = plansRepository.getToken()
            // check that token exist
            if (token != null) {
                FallbackRemotePlanUrl.PLAN_AUTH_URL.getPlanByDomain(
                    domain,
                    planKey = params.planKey,
                    token = token
                )
            } else {
                when (val result = plansRepository.fetchAuthToken()) {
                    is ApiResult.Success -> {
                        FallbackRemotePlanUrl.PLAN_AUTH_URL.getPlanByDomain(
                            domain,
                            planKey = params.planKey,
                            token = result.value.token
                        )
                    }

                    is ApiResult.Failure -> {
                        // This fallback needs no token, so the plan URL is still produced when
                        // fetching a token fails.
                        FallbackRemotePlanUrl.PLAN_NO_AUTH_URL.getPlanByDomain(
                            domain,
                            params.planKey
                        )
                    }
                }
            }
        }
    }
}
