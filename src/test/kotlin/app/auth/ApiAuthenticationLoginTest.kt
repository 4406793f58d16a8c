/*
 * Signs up, signs in, updates and deletes accounts through the app's repositories against the
 * backend replacement that TestJalvoNiaApp starts for each test instance. The @Before step stores
 * the replacement's address in the default shared preferences ahead of every test body.
 * authenticateAnonymous returns a user whose username and password the tests pass back to
 * authenticate, and AccountRepository then acts on the account signed in that way.
 */
package app.auth

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import androidx.preference.PreferenceManager
import app.account.repository.AccountRepository
import backend.BackendServer
import com.jalvonia.android.TestJalvoNiaApp
import errors.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Anonymous sign-up (also over Wi-Fi, an unmetered network), credentials update and account deletion through the app's
 * repositories against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ApiAuthenticationLoginTest {
    /** The backend replacement where the app's API address setting points. */
    private val server: BackendServer = TestJalvoNiaApp.startBackend()

    /**
     * The Robolectric application, used for the preferences, the ANDROID_ID setting and the
     * connectivity shadow.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * commit() writes synchronously, unlike apply(), so the address is stored before the test
     * method starts.
     */
    @Before
    fun pointAtTheReplacement() {
        // The manual API address setting of the preferences screen points the app at the replacement.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("custom_api_server_address", true)
            .putString("api_server_address", server.address)
            .commit()
    }

    @Test
    fun credentialsUpdateThenAccountDeletion() = runBlocking {
        // The cast throws if sign-up did not succeed, which fails the test right here.
        val signup = AuthenticationRepository.getInstance().authenticateAnonymous() as ApiResult.Success
        AuthenticationRepository.getInstance().authenticate(signup.data.username, signup.data.password, context)
        val accounts = AccountRepository.getInstance()

        assertTrue(accounts.updateAccount("user@mail.test", "secret-1") is ApiResult.Success)
        assertEquals("user@mail.test", accounts.getAccount()?.email)

        // After deletion the local account is cleared, and signing in again with the updated
        // e-mail and password must fail at the replacement too.
        assertTrue(accounts.deleteAccount() is ApiResult.Success)
        assertEquals(null, accounts.getAccount())
        val again = AuthenticationRepository.getInstance().authenticate("user@mail.test", "secret-1", context)
        assertTrue(again is ApiResult.Failure)
    }

    @Test
    fun signUpAndSignInWorkOverAnUnmeteredWifiNetwork() = runBlocking {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Robolectric's newInstance takes detailed state, type, subtype, availability and state,
        // so this is a connected, available Wi-Fi network with subtype 0.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Checked before signing up, so a failure below cannot come from a metered network.
        assertTrue(!connectivity.isActiveNetworkMetered)

        val signup = AuthenticationRepository.getInstance().authenticateAnonymous()
        // The result's string form becomes the failure message, so a Failure shows its contents.
        assertTrue("$signup", signup is ApiResult.Success)
        val user = (signup as ApiResult.Success).data
        val signIn = AuthenticationRepository.getInstance().authenticate(user.username, user.password, context)
        assertTrue("$signIn", signIn is ApiResult.Success)
    }

    /**
     * ANDROID_ID is rewritten before each sign-up, and nothing else differs between the two calls.
     */
    @Test
    fun anonymousSignUpsOfTwoDevicesGetTwoAccounts() = runBlocking {
        // Two installs of the same app version: only the device's ANDROID_ID differs.
        val accounts = listOf("1a2b3c4d5e6f7081", "8f3044840f352ef9").map { androidId ->
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, androidId)
            (AuthenticationRepository.getInstance().authenticateAnonymous() as ApiResult.Success).data.username
        }
        assertNotEquals(accounts[0], accounts[1])
    }
}
