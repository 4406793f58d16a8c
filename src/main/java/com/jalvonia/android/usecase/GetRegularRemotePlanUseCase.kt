/*
 * Resolves the URL for the plan named by params.planKey, running on the IO dispatcher. Token
 * selection matches the checkout flow: a stored auth token first, then a dashboard token, and on
 * an Error result the no-auth plan URL. Every branch passes the same domain and planKey.
 */
package com.jalvonia.android.usecase

import com.jalvonia.android.api.Error
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.FallbackRemotePlanUrl
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.plans.PlansRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRegularRemotePlanUseCase(
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val accountRepository: AccountRepository = AccountRepository.getInstance(),
) : UseCase<GetRegularRemotePlanUseCase.RemotePlanParams, String> {

    override suspend fun execute(params: RemotePlanParams): String = withContext(Dispatchers.IO) {
        // Falls back to DEFAULT_DOMAIN if remoteAddress or its zoogAddress is null.
        val planDomain = accountRepository.remoteAddress?.zoogAddress ?: DEFAULT_DOMAIN
        // Returning early here skips the dashboard-token request whenever a token is already held.
        plansRepository.getAuthToken()?.let {
            return@withContext FallbackRemotePlanUrl.PLAN_AUTH_URL
                .getPlanByDomain(
                    planDomain,
                    params.planKey,
                    it,
                )
        }
        return@withContext when (val result = plansRepository.getDashboardToken()) {
            is Success -> {
                FallbackRemotePlanUrl.PLAN_AUTH_URL.getPlanByDomain(
                    planDomain,
                    params.planKey,
                    result.value.token,
                )
            }
            is Error -> {
                // The unauthenticated URL still receives planKey, so an Error result changes only
                // the token, not the plan chosen.
                FallbackRemotePlanUrl.PLAN_NO_AUTH_URL.getPlanByDomain(planDomain, params.planKey)
            }
        }
    }

    /**
     * Carries the plan identifier that every branch of execute puts into the URL.
     */
    data class RemotePlanParams(val planKey: String) : UseCase.Params

    companion object {
        private const val DEFAULT_DOMAIN = "https://app.jalvonia.com/"
    }
}
