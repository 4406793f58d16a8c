/*
 * Drives the authentication repository directly, with coroutines run blocking on the test thread.
 * Each test first signs up anonymously to get a username and password, then logs in with them. One
 * test checks that the login filled the plans, locations and data usage singletons. The other
 * checks that the session record the login leaves in Database is cleared by DatabaseV2's logout.
 * Before each test, the active network is given the internet capability.
 */
package com.jalvonia.android.repository

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.jalvonia.android.Database
import com.jalvonia.android.DatabaseV2
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.SignupAnonResponse
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import com.jalvonia.android.repository.plans.PlansRepository
import com.jalvonia.android.repository.servers.LocationsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Login through the repository layer (AuthenticationRepository with its remote and local data
 * sources) against the backend replacement: a login stores the plans, locations and data usage
 * the backend serves, and a logout forgets the session.
 */
@RunWith(RobolectricTestRunner::class)
class DataLoginTest {
    /**
     * The Robolectric application is passed to the login call and supplies the connectivity
     * service that online() adjusts.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun online() {
        // The device is online: the active network offers internet.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to whatever network the shadowed ConnectivityManager
        // reports as active, so a lookup of the active network's capabilities finds internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * A failed sign-up fails the test with the response's own text. The unchecked cast is only
     * reached after that check, so it never meets another result type.
     */
    private suspend fun signUp(): SignupAnonResponse {
        val signup = AuthenticationRepository.instance.signupAnonymousApi()
        assertTrue(signup.toString(), signup is Success<*>)
        return (signup as Success<SignupAnonResponse>).value
    }

    @Test
    fun loginStoresPlansLocationsAndUsage() = runBlocking {
        val signup = signUp()
        // The login uses exactly the generated credentials, so the backend accepts them.
        val login = AuthenticationRepository.instance.authentication(signup.username, signup.password, context)
        assertTrue(login.toString(), login is Success<*>)

        // The location list is compared in order, so the servers must be stored in the order the
        // backend serves them.
        assertEquals(9, PlansRepository.instance.plans.size)
        assertEquals(listOf("Frankfurt", "Amsterdam", "New York", "Tokyo", "London"), LocationsRepository.instance.servers.map { it.name })
        // dataUsage is nullable: if the login stored no usage, the null is compared and the
        // assertion fails instead of throwing.
        assertEquals(10737418240L, DataUsageRepository.instance.dataUsage?.dataQuota)
    }

    @Test
    fun logoutForgetsTheStoredSession() = runBlocking {
        val signup = signUp()
        // The login's result goes unchecked here; the assertNotNull that follows is what shows a
        // session was stored.
        AuthenticationRepository.instance.authentication(signup.username, signup.password, context)
        assertNotNull(Database.getInstance().authentication)

        DatabaseV2.instance.logout()

        assertNull(Database.getInstance().authentication)
    }
}
