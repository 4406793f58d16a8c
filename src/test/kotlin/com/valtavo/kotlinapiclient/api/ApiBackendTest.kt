package com.valtavo.kotlinapiclient.api

import apiclient.util.ApiUtils
import app.network.TimeoutCallFactory
import backend.BackendServer
import com.google.gson.Gson
import com.valtavo.kotlinapiclient.model.HeadApiModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.zip.ZipInputStream

/** The app's RestApi, joined as RestClient joins it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApiBackendTest {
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

    private val api: RestApi by lazy {
        Retrofit.Builder()
            .callFactory(TimeoutCallFactory(OkHttpClient(), { false }))
            .baseUrl("https://${server.address}/RESTF-1.0.3/rest/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RestApi::class.java)
    }

    private fun credentials(device: String): Map<String, String> = runBlocking {
        val signup = api.signupAnonymous(ApiUtils.buildJsonBody { put("device_id", device) }).body()!!
        mapOf("email" to signup.username, "password" to ApiUtils.hashString(signup.password))
    }

    @Test
    fun anonymousSignupThenLoginRightAndWrongPassword() = runBlocking {
        val first = api.signupAnonymous(ApiUtils.buildJsonBody { put("device_id", "device-a") }).body()!!
        val again = api.signupAnonymous(ApiUtils.buildJsonBody { put("device_id", "device-a") }).body()!!
        assertFalse(first.existingAccount)
        assertTrue(again.existingAccount)
        assertEquals(first.username, again.username)

        val ok = api.getAuthentication2(mapOf("email" to first.username, "password" to ApiUtils.hashString(first.password)))
        assertEquals(200, ok.code())
        assertEquals(first.userId, ok.body()!!.userId)
        assertEquals("free", ok.body()!!.planKey)

        val wrong = api.getAuthentication2(mapOf("email" to first.username, "password" to ApiUtils.hashString("nope")))
        assertEquals(401, wrong.code())
        assertEquals(2, Gson().fromJson(wrong.errorBody()!!.string(), HeadApiModel::class.java).errorCode)
    }

    @Test
    fun serverListAndConfigsComeFromTheDataFile() = runBlocking {
        val params = credentials("device-servers")
        val servers = api.getLocations(params).body()!!.servers
        assertEquals(listOf(101, 102, 103, 104, 105), servers.map { it.id })

        val wg = api.downloadConfig(params + ("config_name" to "de-fra-wg")).body()!!.string()
        assertTrue(wg, wg.contains("Endpoint = 198.51.100.11:51820"))
        val proxy = api.downloadConfigProxy(params + ("config_name" to "us-nyc-ss")).body()!!
        assertEquals(8388, proxy.serverPort)

        val zip = api.downloadZipConfig(params)
        assertTrue(zip.headers()["Content-Disposition"]!!.contains("filename=\"configs_"))
        val names = ZipInputStream(zip.body()!!.byteStream()).use { z -> generateSequence { z.nextEntry?.name }.toList() }
        assertTrue(names.containsAll(listOf("101_WIREGUARD", "101_SS_XR_PR", "104_RIFT")))
        assertFalse(names.any { it.startsWith("105_") })
    }

    @Test
    fun plansUsageAndRemoteAddress() = runBlocking {
        val params = credentials("device-plans")
        assertEquals(3, api.pricePlans(emptyMap()).body()!!.size)
        assertEquals(listOf("lite_monthly"), api.pricePlans(emptyMap(), includeRecurring = false).body()!!.map { it.planKey })

        val usage = api.dataUsage(params).body()!!
        assertEquals(params["email"], usage.username)
        assertEquals(10737418240L, usage.dataQuota)
        api.updateRewardTraffic(ApiUtils.buildJsonBody { put("email", params["email"]); put("password", params["password"]) })
        assertEquals(10737418240L + BackendServer.REWARD_BYTES, api.dataUsage(params).body()!!.dataQuota)

        val remote = api.remoteAddress(emptyMap()).body()!!
        assertEquals("127.0.0.1", remote.remoteAddress)
    }

    @Test
    fun updateCredentialsThenDeleteAccount() = runBlocking {
        val params = credentials("device-update")
        val update = api.updateCredentials(ApiUtils.buildJsonBody {
            put("email", params["email"]); put("password", params["password"])
            put("new_email", "user@mail.test"); put("new_password", "secret-1")
        })
        assertEquals(200, update.code())
        val login = mapOf("email" to "user@mail.test", "password" to ApiUtils.hashString("secret-1"))
        assertEquals(200, api.getAuthentication2(login).code())
        assertEquals(200, api.deleteAccount(ApiUtils.buildJsonBody { put("email", login["email"]); put("password", login["password"]) }).code())
        assertEquals(401, api.getAuthentication2(login).code())
    }
}
