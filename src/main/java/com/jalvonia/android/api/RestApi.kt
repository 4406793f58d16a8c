/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one endpoint relative
 * to the base URL, except the @Url methods, which fetch from a full address. Most calls send a
 * device fingerprint in the zoog-fp header. Suspend methods return Response, so a non-2xx status
 * comes back as a value the caller must check. Call methods run only when the caller executes or
 * enqueues them. Retromock annotations describe canned replies, and @Mock(false) keeps a method on
 * the real network.
 */
package com.jalvonia.android.api

import co.infinum.retromock.meta.Mock
import co.infinum.retromock.meta.MockResponse

import com.jalvonia.android.api.model.ServerApiModel
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.AuthenticationTv
import com.jalvonia.android.model.CheckIp
import com.jalvonia.android.model.DashboardAuthToken
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.model.Plan
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.model.RemoteAddress
import com.jalvonia.android.model.RemoteIpResponse
import com.jalvonia.android.model.SignupAnonResponse
import com.jalvonia.android.model.SignupResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RestApi {

    @GET("servers_v2")
    suspend fun getLocations(
        @Header("zoog-fp") deviceId: String,
        @Header("Accept-Language") locale: String,
        @QueryMap params: Map<String, String>?
    ): Response<ServerApiModel>

    /**
     * Same remote_address endpoint as getRemoteAddress, but this one sends no timeout headers and
     * is kept out of Retromock.
     */
    @Mock(false)
    @GET("remote_address")
    suspend fun remoteAddress(
        @Header("zoog-fp") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Response<RemoteAddress>

    @GET("remote_address")
    @Headers(
        "CONNECT_TIMEOUT:5000",
        "READ_TIMEOUT:5000",
        "WRITE_TIMEOUT:5000"
    )
    /**
     * Despite its name, the Authorization argument is sent as zoog-fp, not as an Authorization
     * header.
     */
    suspend fun getRemoteAddress(
        @Header("zoog-fp") Authorization: String,
        @QueryMap map: Map<String, String>
    ): Response<RemoteAddress>

    //prices
    @GET("price_plans")
    fun listPlans(
        @Header("zoog-fp") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Call<List<Plan>>

    /**
     * The reply is typed Any, so callers get the status and whatever untyped value the converter
     * produces.
     */
    @POST("purchase")
    fun purchase(
        @Header("zoog-fp") deviceId: String,
        @Body body: RequestBody
    ): Call<Any>

    /**
     * Despite its name, this method posts to restore_subscription and reads the reply as
     * HeadApiModel.
     */
    @POST("restore_subscription")
    suspend fun purchaseNew(
        @Header("zoog-fp") deviceId: String,
        @Body body: RequestBody
    ): Response<HeadApiModel>

    /**
     * Call-based twin of dataUsage on the same endpoint.
     */
    @GET("data_usage")
    fun getDataUsage(
        @Header("zoog-fp") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Call<DataUsage>

    @GET("data_usage")
    suspend fun dataUsage(
        @Header("zoog-fp") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Response<DataUsage>
    @POST("feedback")
    suspend fun sendFeedBack(
        @Header("zoog-fp") deviceId: String,
        @Body body: RequestBody
    ): Response<ResponseBody>

    @Multipart
    @POST("logs")
    suspend fun sendLogs(
        @Header("zoog-fp") deviceId: String,
        @Header("attachment-name") fileName: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    @POST("sign_up")
    fun signup(
        @Header("zoog-fp") fingerPrint: String,
        @Body body: RequestBody
    ): Call<SignupResponse>

    @POST("sign_up_anonymous")
    suspend fun signupAnonymous(
        @Header("zoog-fp") fingerPrint: String,
        @Header("Accept-Language") locale: String,
        @Body params: RequestBody
    ): Response<SignupAnonResponse>

    @POST("forgot_password_v2")
    suspend fun forgotPassword(
        @Header("zoog-fp") fingerPrint: String,
        @Body params: RequestBody
    ): Response<Any>

    /**
     * Posts to metadata despite its name, and keeps the reply as a raw ResponseBody.
     */
    @POST("metadata")
    suspend fun updateVoluumId(
        @Header("zoog-fp") fingerPrint: String,
        @Body params: RequestBody
    ): Response<ResponseBody>

    @GET
    suspend fun checkIp(@Url url:String = "https://api.myip.com"): Response<CheckIp>

    @POST("delete_account_v2")
    @MockResponse(code = 200)
    @Mock(false)
    suspend fun deleteAccount(
        @Header("zoog-fp") fingerPrint: String,
        @Body params: RequestBody
    ): Response<Any>

    @POST("client_features")
    suspend fun updateClientFeature(
        @Header("zoog-fp") fingerPrint: String,
        @Body params: RequestBody
    ): Response<ResponseBody>

    /**
     * Three methods share server_config and differ only in how the body is read: a raw
     * ResponseBody here, the Proxy model next, then an untyped Any.
     */
    @GET("server_config")
    suspend fun downloadConfig(
        @Header("zoog-fp") fingerPrint: String,
        @Header("region") region: String,
        @QueryMap params: Map<String,String>,
    ): Response<ResponseBody>

    @GET("server_config")
    suspend fun downloadConfigProxy(
        @Header("zoog-fp") fingerPrint: String,
        @Header("region") region: String,
        @QueryMap params: Map<String,String>,
    ): Response<Proxy>

    @GET("server_config")
    suspend fun downloadConfigXrayProxy(
        @Header("zoog-fp") fingerPrint: String,
        @Header("region") region: String,
        @QueryMap params: Map<String,String>,
    ): Response<Any>

    @POST("login_to_dashboard")
    suspend fun loginDashboard(
        @Header("zoog-fp") fingerPrint: String,
        @Body params: RequestBody
    ): Response<DashboardAuthToken>


    @GET
    suspend fun getCountryCode(@Url url: String = "https://ipinfo.io/country"): Response<String>

    @GET
    @Headers(
        "CONNECT_TIMEOUT:5000",
        "READ_TIMEOUT:5000",
        "WRITE_TIMEOUT:5000"
    )
    suspend fun getAmazonServers(@Url url: String = "https://endpoints-storage-a.example/YXBpX3NlcnZlcnM%3D"): Response<ResponseBody>

    @GET
    @Headers(
        "CONNECT_TIMEOUT:5000",
        "READ_TIMEOUT:5000",
        "WRITE_TIMEOUT:5000"
    )
    suspend fun getAmazonAltServers(@Url url: String = "https://alt-storage-a.example/YV9kb21haW5z"): Response<ResponseBody>

    @GET
    @Headers(
        "CONNECT_TIMEOUT:5000",
        "READ_TIMEOUT:5000",
        "WRITE_TIMEOUT:5000"
    )
    suspend fun getGoogleStorageAltServers(@Url url: String = "https://alt-storage-b.example/YWx0X2dkb21haW5z"): Response<ResponseBody>

    @GET
    @Headers(
        "CONNECT_TIMEOUT:5000",
        "READ_TIMEOUT:5000",
        "WRITE_TIMEOUT:5000"
    )
    suspend fun getYandexCloudAltServers(@Url url: String = "https://alt-storage-c.example/YmFja2VuZF9fYWRkcmVzc2Vz"): Response<ResponseBody>

    @GET
    suspend fun getChineseServers(@Url url: String = "https://endpoints-storage-b.example/YXBpX3NlcnZlcnNfdjI%3D"): Response<ResponseBody>


    @GET
    @Headers(
        "CONNECT_TIMEOUT:5000",
        "READ_TIMEOUT:5000",
        "WRITE_TIMEOUT:5000"
    )
    /**
     * This one has no default, so callers must pass the full address, and the reply is parsed into
     * RemoteIpResponse.
     */
    suspend fun getRemoteIpStack(@Url url: String): Response<RemoteIpResponse>


    @MockResponse(body = "{\"error\":true, \"error_code\":4}", code = 401)
    @Mock(false)
    @GET("authentication")
    suspend fun getAuthentication2(@Header("zoog-fp") fingerPrint: String, @Header("Accept-Language") locale: String, @QueryMap params: Map<String, String>): Response<Authentication>

    /**
     * Call-based form of authentication: credentials and device data go in the query string, and
     * no zoog-fp header is sent.
     */
    @GET("authentication")
    fun getAuthentication(@Query("email") username: String,
                          @Query("password") password: String,
                          @Query("version") version: String,
                          @Query("deviceId") deviceId: String,
                          @Query("platform") platform:Int ): Call<Authentication>


    /** UPDATE user credentials */
    @MockResponse(code = 200)
    @Mock(false)
    @POST("update_credentials")
    suspend fun updateCredentials(
        @Header("zoog-fp") fingerPrint: String,
        @Header("Accept-Language") locale: String,
        @Body params: RequestBody
    ): Response<Any>

    /**
     * When mocking applies, plans.json is handed to Retromock's BodyFactory, and AssetBodyFactory
     * would open it from the assets. include_recurring defaults to true and is sent as the text
     * true.
     */
    @MockResponse(body = "plans.json", code = 200)
    @Mock(false)
    @GET("price_plans_v2")
    suspend fun pricePlans(
        @Header("zoog-fp") fingerPrint: String,
        @QueryMap params: Map<String,String>,
        @Query("include_recurring") include_recurring:Boolean = true
    ): Response<List<Plan>>

    @POST("auth_by_code")
    suspend fun signInWithCode(
        @Header("zoog-fp") fingerPrint: String,
        @Header("Accept-Language") locale: String,
        @Body params: RequestBody
    ): Response<AuthenticationTv>



    /**
     * Call-based request to the older forgot_password endpoint, sent without a zoog-fp header.
     */
    @POST("forgot_password")
    fun forgotPasswordOld(@Body params: RequestBody): Call<ResponseBody>



}
