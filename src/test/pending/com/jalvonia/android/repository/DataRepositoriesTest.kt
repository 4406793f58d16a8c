package com.jalvonia.android.repository

import backend.BackendServer
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.SignupAnonResponse
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import com.jalvonia.android.repository.plans.PlansRepository
import com.jalvonia.android.repository.servers.LocationsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sign-up and login through the repository layer (AuthenticationRepository with its remote and
 * local data sources) against the backend replacement: a login stores the plans, locations and
 * data usage the backend serves; a wrong password ends in the app's credentials error.
 */
@RunWith(RobolectricTestRunner::class)
class DataRepositoriesTest {
    private lateinit var backend: BackendServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendServer(TestJalvoNiaApp.backendPort).start().also { it.trustThisJvm() }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun loginStoresPlansLocationsAndUsage() = runBlocking {
        val signup = AuthenticationRepository.instance.signupAnonymousApi() as Success<SignupAnonResponse>
        val login = AuthenticationRepository.instance.authentication(signup.value.username, signup.value.password, context)
        assertTrue(login.toString(), login is Success<*>)

        assertEquals(3, PlansRepository.instance.plans.size)
        assertEquals(listOf("Frankfurt", "Amsterdam", "New York", "Tokyo", "London"), LocationsRepository.instance.servers.map { it.name })
        assertEquals(10737418240L, DataUsageRepository.instance.dataUsage?.dataQuota)
    }

    @Test
    fun aWrongPasswordIsTheCredentialsError() = runBlocking {
        val signup = AuthenticationRepository.instance.signupAnonymousApi() as Success<SignupAnonResponse>
        val login = AuthenticationRepository.instance.authentication(signup.value.username, "wrong-password", context)
        assertEquals(ErrorCode.INCORRECT_CREDENTIALS, (login as Error<*>).value)
    }
}
