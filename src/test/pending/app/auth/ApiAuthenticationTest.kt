package app.auth

import androidx.preference.PreferenceManager
import app.account.repository.AccountRepository
import app.archive.LocationsRepository
import backend.BackendServer
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Anonymous sign-up and log-in through the app's repositories against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApiAuthenticationTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BackendServer().start()
            server.trustThisJvm()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtTheReplacement() {
        // The manual API address setting of the preferences screen points the app at the replacement.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("custom_api_server_address", true)
            .putString("api_server_address", server.address)
            .commit()
    }

    @Test
    fun anonymousSignUpThenLogInStoresTheAccountAndTheServerList() = runBlocking {
        val signup = AuthenticationRepository.getInstance().authenticateAnonymous()
        assertTrue(signup.toString(), signup is ApiResult.Success)
        val credentials = (signup as ApiResult.Success).data

        val login = AuthenticationRepository.getInstance().authenticate(credentials.username, credentials.password, context)
        assertTrue(login.toString(), login is ApiResult.Success)
        assertEquals(credentials.username, AccountRepository.getInstance().getCurrentAccount()?.email)
        assertEquals(AuthenticationRepository.getInstance().getAuthentication(), AccountStore().getAuthentication())
        LocationsRepository.getInstance().refreshLocations()
        assertTrue(LocationsRepository.getInstance().getLocations().any { it.name == "Frankfurt" })
    }

    @Test
    fun aWrongPasswordIsRefusedAsIncorrectCredentials() = runBlocking {
        val signup = AuthenticationRepository.getInstance().authenticateAnonymous() as ApiResult.Success
        val login = AuthenticationRepository.getInstance().authenticate(signup.data.username, "not-the-password", context)
        assertEquals(ErrorType.INCORRECT_CREDENTIALS, (login as ApiResult.Failure).errorType)
    }
}
