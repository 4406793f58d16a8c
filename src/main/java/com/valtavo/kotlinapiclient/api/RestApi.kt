/*
 * Declares, as Retrofit suspend functions, the HTTP calls the client makes: GET queries built from
 * a caller-supplied parameter map, POSTs of ready-made request bodies, and three GETs to full
 * URLs. Every method takes a RemoteAddressSource that Retrofit's @Tag stores on the OkHttp
 * request, keyed by that type, where interceptors can read it. The default tag is DEFAULT except
 * for the three server_config calls (CONFIG), getAltServers and getNetworkState (QUICK), and
 * getRemoteIpStack (IP_CHECK). Each result is a Retrofit Response, so non-2xx replies come back
 * with a null body instead of throwing, while network failures throw from the suspend call.
 */
package com.valtavo.kotlinapiclient.api

import com.valtavo.kotlinapiclient.model.AuthenticationDto
import com.valtavo.kotlinapiclient.model.AuthenticationTv
import com.valtavo.kotlinapiclient.model.DashboardAuthToken
import com.valtavo.kotlinapiclient.model.DataUsageDto
import com.valtavo.kotlinapiclient.model.HeadApiModel
import com.valtavo.kotlinapiclient.model.PlanDto
import com.valtavo.kotlinapiclient.model.Proxy
import com.valtavo.kotlinapiclient.model.RemoteAddress
import com.valtavo.kotlinapiclient.model.RemoteIpResponse
import com.valtavo.kotlinapiclient.model.SignupAnonResponse
import com.valtavo.kotlinapiclient.model.api.ServerApiModel
import app.network.RemoteAddressSource
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Interface for the REST API. Interface methods are self explanatory, see below for the corresponding API URIs.
 */
interface RestApi {

    /**
     * The path is relative, so it resolves against the Retrofit instance's base URL, and each map
     * entry becomes a URL-encoded query parameter.
     */
    @GET("servers_v2")
    suspend fun getLocations(@QueryMap params: Map<String, String>, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<ServerApiModel>

    /**
     * Passing a null tag leaves the request without a RemoteAddressSource tag, so interceptors
     * reading it get null.
     */
    @GET("authentication")
    suspend fun getAuthentication2(@QueryMap params: Map<String, String>,  @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<AuthenticationDto>

    /**
     * This and the next two methods call the same server_config endpoint and differ only in how
     * the reply is converted: as Proxy, as Any, or as a raw body.
     */
    @GET("server_config")
    suspend fun downloadConfigProxy(@QueryMap params: Map<String, String>,@Tag tag: RemoteAddressSource? = RemoteAddressSource.CONFIG): Response<Proxy>

    @GET("server_config")
    suspend fun downloadConfigXrayProxy(@QueryMap params: Map<String, String>, @Tag tag: RemoteAddressSource? = RemoteAddressSource.CONFIG): Response<Any>

    /**
     * A raw ResponseBody holds the open connection until the caller reads or closes it.
     */
    @GET("server_config")
    suspend fun downloadConfig(@QueryMap params: Map<String, String>,@Tag tag: RemoteAddressSource? = RemoteAddressSource.CONFIG): Response<ResponseBody?>

    @GET("zip_configs")
    suspend fun downloadZipConfig(@QueryMap params: Map<String, String>,
                                  @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<ResponseBody>

    /**
     * includeRecurring is sent as include_recurring=true unless overridden; if params also holds
     * that key, Retrofit sends both values.
     */
    @GET("price_plans_v2")
    suspend fun pricePlans(
        @QueryMap params: Map<String, String>,
        @Query("include_recurring") includeRecurring: Boolean = true,
        @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<List<PlanDto>>

    @GET("data_usage")
    suspend fun dataUsage(@QueryMap params: Map<String, String>, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<DataUsageDto>

    @GET("remote_address")
    suspend fun remoteAddress(@QueryMap params: Map<String, String>, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<RemoteAddress>

    @GET
    suspend fun getAltServers(@Url url: String, @Tag tag: RemoteAddressSource? = RemoteAddressSource.QUICK): Response<ResponseBody>

    /**
     * The body type is nullable, so callers must handle a missing body even on success.
     */
    @GET
    suspend fun getRemoteIpStack(@Url url: String, @Tag tag: RemoteAddressSource? = RemoteAddressSource.IP_CHECK): Response<RemoteIpResponse?>

    @GET
    suspend fun getNetworkState(@Url url: String, @Tag tag: RemoteAddressSource? = RemoteAddressSource.QUICK): Response<ResponseBody>

    /**
     * The RequestBody is sent unchanged with its own content type; no converter runs on it.
     */
    @POST("sign_up_anonymous")
    suspend fun signupAnonymous(@Body body: RequestBody,@Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<SignupAnonResponse>

    @POST("forgot_password_v2")
    suspend fun forgotPassword(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<Any>

    @POST("login_to_dashboard")
    suspend fun loginDashboard(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<DashboardAuthToken>

    @POST("update_credentials")
    suspend fun updateCredentials(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<Any>

    @POST("feedback")
    suspend fun sendFeedBack(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<ResponseBody>

    @POST("client_features")
    suspend fun updateClientFeature(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<ResponseBody>

    /**
     * Posts to the metadata endpoint despite the method's name.
     */
    @POST("metadata")
    suspend fun updateVoluumId(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<ResponseBody>

    @POST("tos_consent")
    suspend fun tosConsent(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<ResponseBody>

    @POST("achievement")
    suspend fun updateRewardTraffic(@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT): Response<ResponseBody>

    /**
     * The path is restore_subscription while the method is named purchaseNew; the reply is
     * converted to HeadApiModel.
     */
    @POST("restore_subscription")
    suspend fun purchaseNew (@Body body: RequestBody, @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT
    ): Response<HeadApiModel>

    @POST("auth_by_code")
    suspend fun signInWithCode(
        @Body body: RequestBody,
        @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT
    ): Response<AuthenticationTv?>

    @POST("delete_account_v2")
    suspend fun deleteAccount(
        @Body body: RequestBody,
        @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT
    ): Response<Any?>

    @Multipart
    @POST("logs")
    suspend fun sendLogs(
        @Header("attachment-name") log: String,
        @Part log1: MultipartBody.Part,
        @Tag tag: RemoteAddressSource? = RemoteAddressSource.DEFAULT
    ): Response<ResponseBody>

}
