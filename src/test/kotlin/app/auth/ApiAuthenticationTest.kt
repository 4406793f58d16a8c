package app.auth

import androidx.preference.PreferenceManager
import backend.BackendServer
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Log-in through the app's repositories against the backend replacement: a wrong password is the app's own error. */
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
    fun aWrongPasswordIsRefusedAsIncorrectCredentials() = runBlocking {
        val signup = AuthenticationRepository().authenticateAnonymous() as ApiResult.Success
        val login = AuthenticationRepository().authenticate(signup.data.username, "not-the-password", context)
        assertEquals(login.toString(), ErrorType.INCORRECT_CREDENTIALS, (login as ApiResult.Failure).errorType)
    }
}
