/*
 * Builds the checkout URL on the IO dispatcher. It prefers a stored auth token, then a dashboard
 * token from the plans repository. Only an Error result falls back to the checkout URL without a
 * token.
 */
package com.jalvonia.android.usecase

import com.jalvonia.android.api.Error
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.FallbackRemotePlanUrl
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.plans.PlansRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCheckoutRemotePlanUseCase(
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val accountRepository: AccountRepository = AccountRepository.getInstance()
) : UseCase<UseCase.EmptyParams, String> {

    override suspend fun execute(params: UseCase.EmptyParams): String = withContext(Dispatchers.IO) {
        // DEFAULT_DOMAIN is used when remoteAddress is null or its zoogAddress is null.
        val checkoutDomain = accountRepository.remoteAddress?.zoogAddress ?: DEFAULT_DOMAIN
        // A non-null stored token returns at once, so getDashboardToken is called only when
        // getAuthToken gives null.
        plansRepository.getAuthToken()?.let {
            return@withContext FallbackRemotePlanUrl.CHECKOUT_AUTH_URL
                .getPlanByDomain(checkoutDomain, token = it)
        }
        return@withContext when (val result = plansRepository.getDashboardToken()) {
            is Success -> {
                FallbackRemotePlanUrl.CHECKOUT_AUTH_URL.getPlanByDomain(
                    checkoutDomain,
                    token = result.value.token,
                )
            }
            is Error -> {
                // This is the only branch that builds a URL with no token.
                FallbackRemotePlanUrl.CHECKOUT_NO_AUTH_URL.getPlanByDomain(checkoutDomain)
            }
        }
    }

    companion object {
        private const val DEFAULT_DOMAIN = "https://app.jalvonia.com/"
    }
}
