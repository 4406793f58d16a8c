/*
 * Coordinates app startup. launchInit starts six repository loads concurrently in the given scope
 * and waits for all of them. It then tags analytics with the signed-in user's id and completes a
 * shared one-shot deferred. Other code suspends in awaitInitDeferred until that happens. Because
 * each step catches its own exception, the deferred completes even when some steps fail.
 */
package com.jalvonia.android.util

import android.util.Log
import app.account.repository.AccountRepository
import app.archive.LocationsRepository
import app.auth.AuthenticationRepository
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import app.usage.DataUsageRepository
import com.jalvonia.android.util.analytics.AnalyticsClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object AppInitializer {
    /**
     * Completes at most once, so a second launchInit call runs the steps again without affecting
     * waiters, who see only the first completion.
     */
    private val initDeferred =
        CompletableDeferred<Unit>()

    /**
     * Returns immediately once the first run has completed. Otherwise it suspends, and it never
     * returns if launchInit is never called or its scope is cancelled before completion.
     */
    suspend fun awaitInitDeferred() {
        initDeferred.await()
    }

    // Runs one startup step; a failure is only logged so the other steps still complete.
    private suspend fun initWithRetry(
        name: String,
        block: suspend () -> Unit
    ) {
        try {
            block()
        } catch (e: Exception) {
            Log.d(
                "AppInitializer",
                "Init failed: $name"
            )
        }
    }

    // Loads all startup data in parallel, then marks initialization as done.
    fun launchInit(scope: CoroutineScope) {
        scope.launch {
            listOf(
                async {
                    initWithRetry("Authentication") {
                        AuthenticationRepository.getInstance().refreshAuthentication()
                    }
                },
                async {
                    initWithRetry("Account") {
                        AccountRepository.getInstance().restoreAccount()
                    }
                },
                async {
                    initWithRetry("RemoteAddress") {
                        RemoteAddressRepository.instance.refreshRemoteAddress()
                    }
                },
                async {
                    initWithRetry("Locations") {
                        LocationsRepository.getInstance().refreshLocations()
                    }
                },
                async {
                    initWithRetry("Plans") {
                        PlansRepository.getInstance().refreshPlans()
                    }
                },
                async {
                    initWithRetry("DataUsage") {
                        DataUsageRepository.instance.loadUsage()
                    }
                }
            ).awaitAll()

            // Runs only after awaitAll, so authentication is read after its refresh has finished
            // or failed. If it is null, no user id is set.
            AuthenticationRepository
                .getInstance()
                .authentication
                ?.let {
                    AnalyticsClient.instance.setUserId(it.userId.toString())
                }

            initDeferred.complete(Unit)
        }
    }
}
