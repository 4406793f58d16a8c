/*
 * Builds ApiServices by hand around a ClientConfig whose single static step lists the given hosts,
 * then drives signup and sign-in against a BackendServer. One test checks that a refused first
 * host is passed over and the working host is stored as the last server. Another checks that an
 * enabled manual address wins over the host list and stays enabled after a credentials error from
 * it. A third checks that right and wrong passwords map to Success and to an INCORRECT_CREDENTIALS
 * failure with code 401.
 */
package api

import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.util.Preferences
import com.valtavo.kotlinapiclient.contract.ServerStep
import com.valtavo.kotlinapiclient.model.AuthenticationDto
import com.valtavo.kotlinapiclient.model.SignupAnonResponse
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ClientConfig

/** The app's API client (ApiServices, RestClient, ApiServerLoop, the remote data sources) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApiClientFailoverTest {
    /** The backend replacement where the app's API address setting points. */
    private val server: BackendServer = TestJalvoNiaApp.startBackend()

    companion object {
        /** Nothing listens on port 1, so the first host refuses and the loop has to move on. */
        private const val DEAD_HOST = "127.0.0.1:1"
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh client. The first host is the default host, and the whole list is
     * one static step for every region, since the lambda ignores the region. The fingerprint
     * header is zoog-fp and headers go unencoded.
     */
    private fun services(vararg hosts: String) = ApiServices(
        context,
        ClientConfig(hosts.first(), "/RESTF-1.0.3/rest/api/", "zoog-fp", false) { listOf(ServerStep.Static(hosts.toList())) },
        PreferencesCredentials { Preferences() },
        AppApiConfig(context),
        PreferencesServerPreferences(context) { Preferences() },
        ConnectivityNetworkState(context),
        LoggingApiAnalytics(AppApiLogger),
        AppApiLogger,
    )

    @Test
    fun signupMovesOnToTheNextApiHostAndRemembersIt() = runBlocking {
        // No manual API address: the client goes through its host list.
        Preferences().setManualApiServerAddress(false)
        // DEAD_HOST comes first, so a success shows the client moved on to the BackendServer
        // address.
        val api = services(DEAD_HOST, server.address)
        val result = api.performRequest { api.getAuthenticationService().signupAnonymous() }

        // The result text is the assertion message, so a failure shows which error came back.
        assertTrue(result.toString(), result is ApiResult.Success<*>)
        val signup = (result as ApiResult.Success<*>).data as SignupAnonResponse
        assertTrue(signup.username.isNotEmpty())
        // A fresh preferences wrapper reads the last server, which shows the winning host was
        // stored outside the client that used it.
        assertEquals(server.address, PreferencesServerPreferences(context) { Preferences() }.getLastServer())
    }

    @Test
    fun manualApiAddressIsTriedFirst() = runBlocking {
        Preferences().apply {
            setManualApiServerAddressString(server.address)
            setManualApiServerAddress(true)
        }
        // A host under .invalid cannot resolve, so success can only come from the manual address.
        val api = services("api.vpnhost.invalid")
        val result = api.performRequest { api.getAuthenticationService().signupAnonymous() }
        assertTrue(result.toString(), result is ApiResult.Success<*>)

        // A wrong password is the answer of the manual server: no other host is tried and the setting stays on.
        val signup = (result as ApiResult.Success<*>).data as SignupAnonResponse
        val wrong = api.performRequest { api.getAuthenticationService().signIn(signup.username, "not-the-password") }
        assertEquals(wrong.toString(), ErrorType.INCORRECT_CREDENTIALS, (wrong as ApiResult.Failure).errorType)
        assertTrue(Preferences().isManualApiServerAddress())
    }

    @Test
    fun loginRightAndWrongPasswordMapToTheAppsResults() = runBlocking {
        // With a single working host, no failover is involved.
        val api = services(server.address)
        val signup = (api.performRequest { api.getAuthenticationService().signupAnonymous() } as ApiResult.Success<*>).data as SignupAnonResponse

        val ok = api.performRequest { api.getAuthenticationService().signIn(signup.username, signup.password) }
        // Signing in with the signup credentials returns the same user id the signup created.
        assertEquals(signup.userId, ((ok as ApiResult.Success<*>).data as AuthenticationDto).userId)

        val wrong = api.performRequest { api.getAuthenticationService().signIn(signup.username, "not-the-password") }
        assertEquals(ErrorType.INCORRECT_CREDENTIALS, (wrong as ApiResult.Failure).errorType)
        // The HTTP status 401 is kept as the failure code.
        assertEquals(401, wrong.errorCode)
    }
}
