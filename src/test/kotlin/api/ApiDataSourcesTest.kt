/*
 * Uses the app's own ApiServices instance, pointed at a BackendServer by the manual-address
 * preferences and signed in with an anonymous account made before each test. Most tests read back
 * fixed data the BackendServer serves: five locations, nine price plans, a 10 GiB quota,
 * per-protocol configs and a zip of them, and a caller address in DE. Others change credentials,
 * delete the account, and send a purchase that must fail.
 */
package api

import androidx.preference.PreferenceManager
import app.remote.RemoteAddressRepository
import app.remote.RemoteAddressStore
import backend.BackendServer
import com.jalvonia.android.TestJalvoNiaApp
import com.torlanex.ixrenix.VpnServiceConfig
import com.valtavo.kotlinapiclient.model.api.ServerApiModel
import com.valtavo.kotlinapiclient.model.DataUsageDto
import com.valtavo.kotlinapiclient.model.PurchaseContext
import com.valtavo.kotlinapiclient.model.SignupAnonResponse
import errors.ApiResult
import mapper.LocationMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.zip.ZipInputStream

/** Locations, plans, usage and purchases through the app's data sources, logged in with an anonymous account. */
@RunWith(RobolectricTestRunner::class)
class ApiDataSourcesTest {
    /** The backend replacement where the app's API address setting points. */
    private val server: BackendServer = TestJalvoNiaApp.startBackend()

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiServices

    @Before
    fun signUp(): Unit = runBlocking {
        // The manual API address setting of the preferences screen points the app at the replacement.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("custom_api_server_address", true)
            .putString("api_server_address", server.address)
            .commit()
        // Taken from the application object, so the tests exercise the app's own wiring rather
        // than a hand-built client.
        api = (context as com.jalvonia.android.JalvoNiaApp).apiServices
        val signup = (api.performRequest { api.getAuthenticationService().signupAnonymous() } as ApiResult.Success<*>).data as SignupAnonResponse
        // The account is kept under email and password so later tests can read it back from
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("email", signup.username)
            .putString("password", signup.password)
            .commit()
        Unit
    }

    @Test
    fun locationsComeFromTheServerList() = runBlocking {
        val result = api.performRequest { api.accountApi.fetchLocations() }
        // Each server model goes through LocationMapper, so the names checked are the mapped ones,
        // in the order served.
        val servers = ((result as ApiResult.Success<*>).data as ServerApiModel).servers.map { LocationMapper.toLocation(it) }
        assertEquals(listOf("Frankfurt", "Amsterdam", "New York", "Tokyo", "London"), servers.map { it.name })
        // These are the protocol names of the first location, Frankfurt, in served order.
        assertEquals(listOf("WIREGUARD", "UDP", "TCP", "SS_XR_PR"), servers.first().protocols.map { it.protocol })
    }

    @Test
    fun plansAndUsageOfTheAccount() = runBlocking {
        val plans = (api.performRequest { api.serverApi.fetchPricePlans() } as ApiResult.Success<*>).data as List<*>
        assertEquals(9, plans.size)

        val usage = (api.performRequest { api.userApi.getDataUsage() } as ApiResult.Success<*>).data as DataUsageDto
        // 10737418240 bytes is 10 × 1024³, a 10 GiB quota, and a fresh account has used none of
        // it.
        assertEquals(10737418240L, usage.dataQuota)
        assertEquals(0L, usage.totalUsage)
    }

    @Test
    fun configsAndTheConfigArchiveOfTheAccount() = runBlocking {
        // These config calls skip performRequest and are unwrapped with getOrThrow, so a failed
        // call ends the test with an exception.
        val wg = api.accountApi.fetchConfig("de-fra-wg", isWg = true).getOrThrow().body()!!.string()
        assertTrue(wg, wg.contains("Endpoint = 198.51.100.11:51820"))
        assertEquals(8388, api.accountApi.fetchConfigProxy("us-nyc-ss").getOrThrow().body()!!.serverPort)
        // The app's own protocol reads its config as TOML.
        val rift = api.accountApi.fetchConfig("jp-tyo-rift", isWg = false).getOrThrow().body()!!.string()
        // An MTU of 1280 in the parsed TOML shows the config reads cleanly with the app's own
        // parser.
        assertEquals(1280L, VpnServiceConfig.parseToml(rift)!!.listener.tun.mtuSize)

        val zip = api.accountApi.fetchZipConfig().getOrThrow()
        // The download names its file with a configs_ prefix in Content-Disposition.
        assertTrue(zip.headers()["Content-Disposition"]!!.contains("filename=\"configs_"))
        // generateSequence stops at the first null nextEntry, so this yields every entry name in
        // the archive.
        val names = ZipInputStream(zip.body()!!.byteStream()).use { z -> generateSequence { z.nextEntry?.name }.toList() }
        // containsAll lets the archive hold more entries than the three checked.
        assertTrue(names.toString(), names.containsAll(listOf("101_WIREGUARD", "101_SS_XR_PR", "104_RIFT")))
    }

    @Test
    fun credentialsUpdateThenAccountDeletion() = runBlocking {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val email = prefs.getString("email", null)!!
        val password = prefs.getString("password", null)!!
        // The new email and password come first, then the current ones read from preferences.
        val update = api.sessionApi.updateCredentials("user@mail.test", "secret-1", email, password)
        assertTrue(update.toString(), update is ApiResult.Success<*>)
        // Signing in with the new pair shows the change took effect on the server.
        assertTrue(api.getAuthenticationService().signIn("user@mail.test", "secret-1") is ApiResult.Success<*>)

        assertTrue(api.sessionApi.deleteAccount("user@mail.test", "secret-1") is ApiResult.Success<*>)
        // After deletion the same credentials no longer sign in, so the account itself is gone.
        assertTrue(api.getAuthenticationService().signIn("user@mail.test", "secret-1") is ApiResult.Failure)
    }

    @Test
    fun remoteAddressIsTheCallersAndIsKept() = runBlocking {
        // The result is the caller's address as the BackendServer sees it, which is loopback in
        // this test.
        val result = RemoteAddressRepository.newInstance().getOrFetchRemoteAddress().await()
        assertEquals("127.0.0.1", (result as ApiResult.Success).data.remoteAddress)
        // RemoteAddressStore reads the saved copy, so the fetch also stored the address together
        // with its country.
        assertEquals("DE", RemoteAddressStore().loadAddress()?.country)
    }

    @Test
    fun aPurchaseTheStoreCannotCheckIsRefused() = runBlocking {
        // Any Failure passes here; the test does not check a specific error type.
        val result = api.performRequest { api.serverApi.purchaseAndroid("us_gb_31_a_r:us-gb-31-a-r", "GPA.1", "receipt", PurchaseContext.PURCHASE) }
        assertTrue(result.toString(), result is ApiResult.Failure)
    }
}
