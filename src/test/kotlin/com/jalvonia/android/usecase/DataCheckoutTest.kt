/*
 * Before each test, an anonymous account is signed up through the app's API services against the
 * backend replacement. Its credentials are written to the default shared preferences and the
 * remote address is fetched. The test then builds the plan URL through RemotePlanUseCase and
 * checks its prefix and its trailing token.
 */
package com.jalvonia.android.usecase

import androidx.preference.PreferenceManager
import app.remote.RemoteAddressRepository
import backend.BackendServer
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.TestJalvoNiaApp
import com.valtavo.kotlinapiclient.model.SignupAnonResponse
import errors.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The web checkout the popups open for a plan: the address the backend names, the plan key and
 * the dashboard token the backend hands the signed-up account.
 */
@RunWith(RobolectricTestRunner::class)
class DataCheckoutTest {
    private val backend: BackendServer = TestJalvoNiaApp.startBackend()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signUp(): Unit = runBlocking {
        val api = (context as JalvoNiaApp).apiServices
        // The casts fail the setup unless the call returns a success carrying a
        // SignupAnonResponse.
        val signup = (api.performRequest { api.getAuthenticationService().signupAnonymous() } as ApiResult.Success<*>).data as SignupAnonResponse
        // commit writes synchronously, so the credentials are there before the use case runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("email", signup.username)
            .putString("password", signup.password)
            .commit()
        // await suspends until the address is known, so the use case finds it.
        RemoteAddressRepository.getInstance().getOrFetchRemoteAddress().await()
        // Makes the block's result Unit, matching the declared return type.
        Unit
    }

    @Test
    fun planCheckoutUrlCarriesThePlanAndTheDashboardToken() = runBlocking {
        val url = RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams("us-gb-31-a-r"))
        // The URL is passed as the message, so a failure shows it; the & after the plan key means
        // more parameters follow.
        assertTrue(url, url.startsWith("https://${backend.address}/checkout?plan=us-gb-31-a-r&"))
        // The URL must end with a non-empty t value. A null token would print as the text null, so
        // that ending is excluded separately.
        assertTrue(url, Regex("&t=[^&]+$").containsMatchIn(url) && !url.endsWith("&t=null"))
    }
}
