package app.auth

import androidx.preference.PreferenceManager
import app.account.repository.AccountRepository
import app.archive.LocationsRepository
import app.plans.PlansRepository
import app.usage.DataUsageRepository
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

/** Sign-up, log-in, credentials update and account deletion through the app's repositories against the backend replacement. */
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
        assertEquals(3, PlansRepository.getInstance().getPlans().size)
        assertEquals(10737418240L, DataUsageRepository.getInstance().getUsage()?.dataQuota)
    }

    @Test
    fun credentialsUpdateThenAccountDeletion() = runBlocking {
        val signup = AuthenticationRepository.getInstance().authenticateAnonymous() as ApiResult.Success
        AuthenticationRepository.getInstance().authenticate(signup.data.username, signup.data.password, context)
        val accounts = AccountRepository.getInstance()

        assertTrue(accounts.updateAccount("user@mail.test", "secret-1") is ApiResult.Success)
        assertEquals("user@mail.test", accounts.getAccount()?.email)

        assertTrue(accounts.deleteAccount() is ApiResult.Success)
        assertEquals(null, accounts.getAccount())
        val again = AuthenticationRepository.getInstance().authenticate("user@mail.test", "secret-1", context)
        assertTrue(again is ApiResult.Failure)
    }

    @Test
    fun aWrongPasswordIsRefusedAsIncorrectCredentials() = runBlocking {
        val signup = AuthenticationRepository.getInstance().authenticateAnonymous() as ApiResult.Success
        val login = AuthenticationRepository.getInstance().authenticate(signup.data.username, "not-the-password", context)
        assertEquals(ErrorType.INCORRECT_CREDENTIALS, (login as ApiResult.Failure).errorType)
    }
}
