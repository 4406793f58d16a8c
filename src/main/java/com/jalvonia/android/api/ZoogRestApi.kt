/*
 * Holds the app's REST client: it picks an API host, builds two Retrofit interfaces over it, and
 * turns raw responses into Success or Error results. Construction runs initialize, which takes the
 * base URL from a manual address, a stored index into the server list, or the first server. It
 * then creates restApi with the user's timeout setting and longRestApi with the longer timeout.
 * Public calls either enqueue with an ApiCall callback or return an unexecuted Call, while
 * server-list downloads go through requestServers and httpErrorResult. setAlternativeServer and
 * setApiServerAddress change the list or index kept in Preferences and call initialize again,
 * which replaces both interfaces.
 */
package com.jalvonia.android.api

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalvonia.android.Database
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.api.interceptor.TimeHeaderInterceptor
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.RegionType
import com.valtavo.kotlinapiclient.model.ServerUrl
import com.jalvonia.android.model.SignupResponse
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.SecretUtils
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.isNetworkConnected
import com.jalvonia.android.util.readTextAndClose
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Created through the lazy companion instance. Also constructible directly, and a custom
 * Preferences can be passed in.
 */
class ZoogRestApi(
    private val preferences: Preferences = Preferences()
) {

    /**
     * Assigned only inside initialize and replaced each time it runs, so callers should read this
     * property at call time rather than cache the interface.
     */
    lateinit var restApi: RestApi
    /**
     * Same endpoints as restApi, but its client always uses the 30-second timeouts whatever the
     * stable-connection setting is.
     */
    lateinit var longRestApi: RestApi

    /**
     * The initial value is always overwritten by initialize during construction. After that it
     * holds the URL the current restApi and longRestApi were built with.
     */
    private var baseURL = "https://api.vpnhost.example/RESTF-1.0.3/rest/api/"

    /**
     * Keys 1 to 12 match calendar month numbers as returned by getApiServerByMonth, so each month
     * maps to exactly one host suffix.
     */
    private val alternativeApiServers = mapOf(
        1 to "m01.example",
        2 to "m02.example",
        3 to "m03.example",
        4 to "m04.example",
        5 to "m05.example",
        6 to "m06.example",
        7 to "m07.example",
        8 to "m08.example",
        9 to "m09.example",
        10 to "m10.example",
        11 to "m11.example",
        12 to "m12.example"
    )

    /**
     * Default server list used when no non-empty alternative list is stored. The monthly entries
     * are computed once at construction, so a long-lived instance keeps the month it was created
     * in. setAlternativeServer clears and refills this list in place.
     */
    val apiServersArray: MutableList<String> = Collections.synchronizedList(mutableListOf(
        "api.vpnhost.example",
        "203.0.113.10",
        "api.${getApiServerByMonth()}",
        "api2.${getApiServerByMonth()}",
        "alt.mirrorhost.example",
        "alt-ch.relayhost.example",
        "203.0.113.20"
    ))

    /**
     * Defined alongside the other groups of hosts. The shown methods read apiServersMonthly but
     * not this list or apiServersBaseLast.
     */
    private val apiServersBaseFirst = listOf(
        "api.vpnhost.example",
        "203.0.113.10",
    )

    private val apiServersBaseLast = listOf(
        "alt.mirrorhost.example"
    )

    /**
     * Evaluated once when the instance is built, like the monthly entries in apiServersArray. It
     * is added to the China list by getAlternativeServersChina.
     */
    private val apiServersMonthly = listOf(
        "api.${getApiServerByMonth()}",
        "api2.${getApiServerByMonth()}"
    )

    /**
     * A stored alternative list wins only when it is non-null and non-empty. An empty stored list
     * falls back to apiServersArray, which may itself have been emptied by setAlternativeServer.
     */
    private fun getApiServersList(): List<String> {
        preferences.getAltServersList()?.let {
            if (it.isNotEmpty()) {
                // Wraps the stored list in a synchronized view. Writes to apiServersArray do not
                // reach this copy.
                return Collections.synchronizedList(it)
            }
        }
        return apiServersArray
    }

    /**
     * Reads the current month as 1 to 12 on both API levels and looks up the matching suffix in
     * alternativeApiServers. For example, March gives 3, which selects the third entry.
     */
    private fun getApiServerByMonth(): String {
        var alternativeApi: String
        val month = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime.now().monthValue
        } else {
            // Calendar.MONTH is zero-based, January is 0, so 1 is added to line up with the
            // 1-based keys of the map and with ZonedDateTime.monthValue.
            Calendar.getInstance().get(Calendar.MONTH) + 1
        }

        try {
            // getValue throws NoSuchElementException for a missing key. The catch below turns that
            // into the first suffix, so the method always returns a host.
            alternativeApi = alternativeApiServers.getValue(month)
        } catch (e: NoSuchElementException) {
            alternativeApi = "m01.example"
        }

        return alternativeApi
    }

    // local logs of api server log download
    var altApiServersSuccessfullyDownloadFrom: String = "-"
    /**
     * Appended on every failed attempt and never cleared here, so repeated downloads can list the
     * same source more than once.
     */
    val altApiServersFailedDownloadFrom: MutableList<String> = mutableListOf()
    /**
     * Keyed by source, so a later failure of the same source overwrites the earlier description.
     */
    val altApiServersFailedDownloadDescriptions: MutableMap<String, String> = mutableMapOf()
    /**
     * Seconds summed over every download attempt, each rounded up to one decimal by
     * downloadFileTimePassed. It is never reset here.
     */
    var fileDownloadTime: Double = 0.0

    /**
     * Callback contract for authenticate. onResponseError receives the HTTP code, the error body
     * text and the zoog-status header, the last two as empty strings when absent.
     */
    interface ApiCall<T> {
        fun onResponseSuccess(response: T)
        fun onResponseError(errorCode: Int, responseError: String, hsrError: String)
        fun onFailure(t: Throwable)
    }

    /**
     * Platform ids sent with authentication, chosen by getPlatformType.
     */
    companion object {
        private const val ANDROID_MOBILE_PLATFORM_ID = 2
        private const val ANDROID_TV_PLATFORM_ID = 3
        private const val ANDROID_AMAZON_PLATFORM_ID = 6

        /**
         * Renames the Java getter to instance(), since the default getter name getInstance would
         * clash with the getInstance function declared below.
         */
        @get:JvmName("instance")
        val instance: ZoogRestApi by lazy {
            ZoogRestApi()
        }

        fun getInstance(): ZoogRestApi = instance
    }

    /**
     * The init block runs in declaration order. platform and appVersion, declared further down,
     * are not yet assigned when initialize executes, so initialize must not read them.
     */
    init {
        initialize()
    }

    /**
     * Chooses baseURL and builds both Retrofit interfaces over it. Callable again at any time to
     * rebuild after the server list, index or manual address has changed.
     */
    private fun initialize() {
        // The list must be non-empty, because first() throws NoSuchElementException on an empty
        // list, and these calls sit outside the try block below.
        val apiServers = getApiServersList()
        // Both Retrofit builders share this Gson instance. Lenient parsing accepts slightly
        // malformed JSON, and dates use ISO-style timestamps with a numeric zone offset.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .setLenient()
            .create()

        // With a manual address enabled but none stored, the first server of the list is used
        // instead.
        baseURL = if (preferences.isManualApiServerAddress()) {
            val address = preferences.getManualApiServerAddressString()
            if (address == null) {
                "https://${apiServers.first()}/RESTF-1.0.3/rest/api/"
            } else {
                "https://${address}/RESTF-1.0.3/rest/api/"
            }
        } else {
            // Rewrites the manual flag as false on the automatic path, which already tested false
            // above.
            preferences.setManualApiServerAddress(false)
            // Only an index within 0 to size minus 1 is used. For example, stored index 5 with a
            // 3-entry list resets the preference to 0 and picks the first server.
            if (preferences.getIndexApiServerAddress() >= 0 && apiServers.size > preferences.getIndexApiServerAddress()) {
                "https://${apiServers[preferences.getIndexApiServerAddress()]}/RESTF-1.0.3/rest/api/"
            } else {
                preferences.setIndexApiServerAddress(0)
                "https://${apiServers.first()}/RESTF-1.0.3/rest/api/"
            }
        }

        // Retrofit.baseUrl throws for a URL it cannot parse, such as a malformed manual address,
        // and the client builder can throw a wrapped RuntimeException. Either failure drops to the
        // catch, which retries with the first server.
        try {
            val retrofit = Retrofit.Builder()
                .client(getUnsafeOkHttpClient(preferences.isStableConnectionEnable()))
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            val longTimeRetrofit = Retrofit.Builder()
                .client(getUnsafeOkHttpClient(true))
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Both interfaces are assigned together, so after a successful initialize they always
            // point at the same baseURL.
            restApi = retrofit.create(RestApi::class.java)
            longRestApi = longTimeRetrofit.create(RestApi::class.java)
        } catch (e: Exception) {
            // Resets both preferences so the next initialize does not pick the failing address
            // again.
            preferences.setManualApiServerAddress(false)
            preferences.setIndexApiServerAddress(0)
            baseURL = "https://${apiServers.first()}/RESTF-1.0.3/rest/api/"

            // Repeats the same builds as the try block with the first server. An exception here is
            // not caught and leaves the interfaces from the previous initialize, or unassigned on
            // first construction.
            val retrofit = Retrofit.Builder()
                .client(getUnsafeOkHttpClient(preferences.isStableConnectionEnable()))
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            val longTimeRetrofit = Retrofit.Builder()
                .client(getUnsafeOkHttpClient(true))
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            restApi = retrofit.create(RestApi::class.java)
            longRestApi = longTimeRetrofit.create(RestApi::class.java)
        }

        Timber.i("Rest Api: $baseURL")
    }

    /**
     * Runs asynchronously on longRestApi. The outcome is reported only through the callback, and
     * nothing is returned.
     */
    fun authenticate(email: String, password: String, advertiserId: String,
                     callback: ApiCall<Authentication>) {
        // appVersion and platform are read here rather than in initialize, by which point
        // construction has assigned them.
        val authenticateCall = longRestApi.getAuthentication(email, password, appVersion,
            advertiserId, platform)

        authenticateCall.enqueue(object : Callback<Authentication> {
            override fun onResponse(call: Call<Authentication>, response: Response<Authentication>) {
                val body = response.body()
                // A successful status with an empty body is treated as an error, so
                // onResponseSuccess always receives a non-null value.
                if (response.isSuccessful && body != null) {
                    callback.onResponseSuccess(body)
                } else {
                    // errorBody().string() consumes the stream, so the text can be read only once
                    // per response.
                    callback.onResponseError(
                        response.code(),
                        response.errorBody()?.string() ?: "",
                        response.headers()["zoog-status"] ?: ""
                    )
                }
            }

            // Called for transport-level failures such as no connection or timeouts, with no HTTP
            // code available.
            override fun onFailure(call: Call<Authentication>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }

    /**
     * Returns the Call without executing it; the caller chooses execute or enqueue. The
     * fingerprint header and authentication parameters are computed when this method is called.
     */
    fun listPlans(): Call<List<Plan>> {
        return longRestApi.listPlans(getHeaderZoogFp(), getAuthenticationParameters())
    }

    fun getDataUsage(): Call<DataUsage> {
        return  longRestApi.getDataUsage(getHeaderZoogFp(), getAuthenticationParameters())
    }

    fun signup(requestBody: RequestBody): Call<SignupResponse> {
        return  longRestApi.signup(getHeaderZoogFp(), requestBody)
    }

    /**
     * Unlike the other account calls, no fingerprint header is sent here.
     */
    fun forgotPassword(requestBody: RequestBody): Call<ResponseBody> {
        return  longRestApi.forgotPasswordOld(requestBody)
    }

    /**
     * Sends the stored account email and hashed password together with the purchase data as a JSON
     * body. recurring is always 0 and os is always android.
     */
    fun purchase(gapKey: String, transactionId: String, receipt: String): Call<Any> {
        // Reads the account from Database at call time, so the account must be loaded before a
        // purchase is sent.
        val account = Database.getInstance().account

        val json = JSONObject()
        json.put("email", account.email)
        json.put("password", account.hashedPassword)
        json.put("gapKey", gapKey)
        json.put("transaction", transactionId)
        json.put("recurring", 0)
        json.put("os", "android")
        json.put("receipt", receipt)

        return longRestApi.purchase(
            getHeaderZoogFp(),
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
    }

    /**
     * Uses longRestApi, while the server-list downloads below use restApi with the user-selected
     * timeout.
     */
    private suspend fun getCurrentCounty(): Results<String> {
        return requestServers(String::class.java) { longRestApi.getCountryCode() }
    }

    private suspend fun getChineseServers(): Results<ResponseBody> {
        return requestServers(ResponseBody::class.java) { restApi.getChineseServers() }
    }

    private suspend fun getAmazonServers(): Results<ResponseBody> {
        return requestServers(ResponseBody::class.java) { restApi.getAmazonServers() }
    }

    private suspend fun getAmazonAltServers(): Results<ResponseBody> {
        return requestServers(ResponseBody::class.java) { restApi.getAmazonAltServers() }
    }

    private suspend fun getGoogleStorageAltServers(): Results<ResponseBody> {
        return requestServers(ResponseBody::class.java) { restApi.getGoogleStorageAltServers() }
    }

    private suspend fun getYandexCloudAltServers(): Results<ResponseBody> {
        return requestServers(ResponseBody::class.java) { restApi.getYandexCloudAltServers() }
    }

    /**
     * Runs one suspend Retrofit call and maps it to Success or Error. bodyClass is only used to
     * parse an error body in the 401 path of httpErrorResult. Without network the call is never
     * made and the result is NO_INTERNET_CONNECTION with code -1.
     */
    private suspend fun <T> requestServers(bodyClass: Class<T>, call: suspend () -> Response<T>): Results<T> {
        val logTag = "Network"
        if (!JalvoNiaApp.context.isNetworkConnected()) {
            Timber.e("NO internet")
            Utils.logDebug(logTag, "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        try {
            // Any exception from the call itself is handled by the outer catches, and code -1
            // there means no HTTP status was received.
            val response = call()
            var errorMsg: String? = null
            var zoogStatus: String? = null
            try {
                Timber.e(response.toString())
                Timber.e(response.code().toString())
                Utils.logDebug(logTag, response.toString())
                Utils.logDebug(logTag, response.code().toString())
                val body = response.body()
                val errorBody = response.errorBody()
                // The error body and the zoog-status header are read before the HttpException is
                // thrown, because httpErrorResult cannot read the consumed body again later.
                errorMsg =  errorBody?.string()
                zoogStatus = response.headers()["zoog-status"]
                // A 2xx response with no body is reported as a RESPONSE error carrying the real
                // status code rather than as Success.
                if (response.isSuccessful && body == null) {
                    return Error(ErrorCode.RESPONSE.apply { errorMessage = "" }, response.code())
                } else if (!response.isSuccessful || body == null) {
                    // Thrown only to reach the inner catch, which passes along the values already
                    // read above.
                    throw HttpException(response)
                }
                Timber.i("Success")
                Utils.logDebug(logTag, "Success")
                // Reached only for a 2xx response with a non-null body.
                return Success(body)
            } catch (e: HttpException) {
                // unsuccessful response, error body and status header were already read above
                return httpErrorResult(e, zoogStatus, errorMsg, bodyClass)
            }
        } catch (e: HttpException) {
            // HttpException thrown by the call itself, no error body or status header available
            return httpErrorResult(e, null, null, bodyClass)
        } catch (e: SocketTimeoutException) {
            // Timeouts are the only failure mapped to TIME_OUT, and they carry code -1.
            Timber.e("Error: timeout")
            Utils.logDebug(logTag, "Error: timeout")
            return Error(ErrorCode.TIME_OUT.apply {errorMessage = "Error: Timeout"}, -1)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming an Error result.
            // This must stay before the Throwable catch, which would otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(logTag, "Error: ${e.localizedMessage}")
            // Any other failure becomes a RESPONSE error with code -1, using the exception message
            // or the fallback text when the message is null.
            return Error(
                ErrorCode.RESPONSE.apply {errorMessage = e.localizedMessage ?: "HttpException"},
                -1
            )
        }
    }

    /**
     * Maps an HTTP error to an Error value based on the status code, using the error body text for
     * 401 and 400 and the zoog-status header for 403. Every branch returns the original HTTP code
     * except the 401 branch, which can return Success.
     */
    private fun <T> httpErrorResult(
        e: HttpException,
        zoogStatus: String?,
        errorMsg: String?,
        bodyClass: Class<T>
    ): Results<T> {
        val logTag = "Network"
        return when (e.code()) {
            401 -> {
                try {
                    // Gson.fromJson returns null for a null string. A missing error body therefore
                    // makes errBody null, the next field access throws, and the catch below
                    // returns INCORRECT_CREDENTIALS.
                    val errBody = Gson().fromJson(errorMsg, HeadApiModel::class.java)
                    Timber.e(errBody.toString())
                    val apiCode = ErrorApiCodes.create(errBody.errorCode)
                    when (apiCode) {
                        ErrorApiCodes.INVALID_CREDENTIALS -> {
                            val err = ErrorApiCodes.INVALID_CREDENTIALS

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            // For this api code the same error text is parsed again as the
                            // requested body type. If that parse yields an object, the 401 is
                            // returned as Success with that object.
                            val body = Gson().fromJson(errorMsg, bodyClass)
                            if (body != null) return Success(body)
                            return Error(
                                ErrorCode.RESPONSE,
                                e.code()
                            )
                        }

                        ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                            val err = ErrorApiCodes.ACCOUNT_NOT_ACTIVATED

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            return Error(
                                ErrorCode.ACCOUNT_NOT_ACTIVATED,
                                e.code()
                            )
                        }

                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            val err = ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            return Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG,
                                e.code()
                            )
                        }

                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            val err = ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            return Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED,
                                e.code()
                            )
                        }

                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            val err = ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            return Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                                e.code()
                            )
                        }

                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            val err = ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            return Error(
                                ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT,
                                e.code()
                            )
                        }

                        else -> {
                            // Any other api code under 401, including one ErrorApiCodes.create
                            // does not recognise, is reported as INCORRECT_CREDENTIALS.
                            Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            return Error(
                                ErrorCode.INCORRECT_CREDENTIALS,
                                e.code()
                            )
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e("Error: ${ex.localizedMessage}")
                    Utils.logDebug(logTag, "Error: ${ex.localizedMessage}")
                    // JSON that cannot be parsed, or a null body, also ends as
                    // INCORRECT_CREDENTIALS with code 401.
                    return Error(
                        ErrorCode.INCORRECT_CREDENTIALS,
                        e.code()
                    )
                }
            }
            403 -> {
                // Only the presence of the header matters here. Any non-null value, even an empty
                // one, selects LOGIN_LIMIT_EXCEEDED.
                return when (zoogStatus) {
                    null -> {
                        Timber.e("Error: ${ErrorCode.GENERIC}")
                        Timber.e("Code: ${e.code()}")
                        Utils.logDebug(logTag, "Error: ${ErrorCode.GENERIC}")
                        Utils.logDebug(logTag, "Code: ${e.code()}")
                        Error(
                            ErrorCode.GENERIC.apply {
                                errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${e.code()}"
                            },
                            e.code()
                        )
                    }
                    else -> {
                        Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                        Timber.e("Code: ${e.code()}")
                        Utils.logDebug(logTag, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                        Utils.logDebug(logTag, "Code: ${e.code()}")
                        Error(
                            ErrorCode.LOGIN_LIMIT_EXCEEDED,
                            e.code()
                        )
                    }
                }
            }
            400 -> {
                try {
                    // A null error body makes errBody null, and the resulting exception is handled
                    // by the catch, which returns a RESPONSE error.
                    val errBody = Gson().fromJson(errorMsg, HeadApiModel::class.java)
                    val apiCode = ErrorApiCodes.create(errBody.errorCode)
                    return when (apiCode) {
                        ErrorApiCodes.USER_ALREADY_EXISTS -> {
                            val err = ErrorApiCodes.USER_ALREADY_EXISTS

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            Error(
                                ErrorCode.USER_ALREADY_EXISTS,
                                e.code()
                            )
                        }

                        ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                            val err = ErrorApiCodes.AUTO_USER_WRONG_EMAIL

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            Error(
                                ErrorCode.AUTO_USER_WRONG_EMAIL,
                                e.code()
                            )
                        }

                        ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                            val err = ErrorApiCodes.TRANSACTION_ALREADY_IN_USE

                            Timber.e("Error: ${err.name}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${err.name}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            Error(
                                ErrorCode.TRANSACTION_ALREADY_IN_USE,
                                e.code()
                            )
                        }

                        else -> {
                            Timber.e("Error: ${ErrorCode.GENERIC}")
                            Timber.e("Code: ${e.code()}")
                            Utils.logDebug(logTag, "Error: ${ErrorCode.GENERIC}")
                            Utils.logDebug(logTag, "Code: ${e.code()}")
                            Error(
                                ErrorCode.GENERIC.apply {
                                    errorMessage =
                                        "Error: ${ErrorCode.GENERIC} Code: ${e.code()}"
                                },
                                e.code()
                            )
                        }

                    }
                } catch (ex: Exception) {
                    Timber.e("Error: ${ex.message}")
                    Utils.logDebug(logTag, "Error: ${ex.message}")
                    return Error(
                        ErrorCode.RESPONSE.apply {
                            // The message comes from the parse exception, and the fixed text is
                            // used only when that exception has no message.
                            errorMessage = ex.message ?: "Code 400: bad request"
                        },
                        e.code()
                    )
                }
            }
            else -> {
                // Every status other than 400, 401 and 403 ends here. For example, a 500 produces
                // GENERIC with a message ending in Code: 500.
                Timber.e("Error: ${ErrorCode.GENERIC}")
                Timber.e("Code: ${e.code()}")
                Utils.logDebug(logTag, "Error: ${ErrorCode.GENERIC}")
                Utils.logDebug(logTag, "Code: ${e.code()}")
                return Error(
                    ErrorCode.GENERIC.apply {
                        errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${e.code()}"
                    },
                    e.code()
                )
            }
        }
    }

    /**
     * Downloads the encrypted list, decrypts it with SecretUtils, parses it as ServerUrl items and
     * returns their urls. It also records the elapsed time and the outcome in the log fields.
     * Returns null on any failure.
     */
    private suspend fun getAmazonAltServer(): List<String>? {
        // Wall-clock milliseconds at the start, so the recorded time includes the network call,
        // decryption and parsing.
        val fileDownloadStartTime = Calendar.getInstance().time.time

        when (val file = getAmazonAltServers()) {
            is Success -> {
                try {
                    val unzipText = SecretUtils.decryptServersList(
                        file.value.byteStream().readTextAndClose()
                    )
                    val serverList: List<ServerUrl> =
                        Gson().fromJson(unzipText, object : TypeToken<List<ServerUrl>>() {}.type)
                    val altApiServerArray = serverList.map { server -> server.url }
                    Timber.d("amazon_alt_servers: $altApiServerArray")
                    // An empty parsed list skips this block and reaches the final return null
                    // without adding time or recording a failure.
                    if (altApiServerArray.isNotEmpty()) {
                        fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                        altApiServersSuccessfullyDownloadFrom = "s3.eu-west-3.amazonaws.com"

                        return altApiServerArray
                    }
                } catch (e: Exception) {
                    fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                    altApiServersFailedDownloadFrom.add("s3.eu-west-3.amazonaws.com")
                    // Stores the exception message as a string. When the message is null the
                    // stored text is null.
                    altApiServersFailedDownloadDescriptions["s3.eu-west-3.amazonaws.com"] = "${e.message}"
                    Timber.d("file parse amazon server json exception: ${e.message}")
                }
            }
            is Error -> {
                fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                altApiServersFailedDownloadFrom.add("s3.eu-west-3.amazonaws.com")
                altApiServersFailedDownloadDescriptions["s3.eu-west-3.amazonaws.com"] =
                    file.value.errorMessage.ifEmpty { file.value.name }
                Timber.d("failed get amazon servers: ${file.code}")
            }
        }
        return null
    }

    /**
     * Same steps and logging as getAmazonAltServer, against the Google storage endpoint. A parsed
     * but empty list returns null without recording time or a failure.
     */
    private suspend fun getGoogleStorageAltServer(): List<String>? {
        val fileDownloadStartTime = Calendar.getInstance().time.time

        when (val file = getGoogleStorageAltServers()) {
            is Success -> {
                try {
                    val unzipText = SecretUtils.decryptServersList(
                        file.value.byteStream().readTextAndClose()
                    )
                    val serverList: List<ServerUrl> =
                        Gson().fromJson(unzipText, object : TypeToken<List<ServerUrl>>() {}.type)
                    val altApiServerArray = serverList.map { server -> server.url }
                    Timber.d("google_storage_alt_servers: $altApiServerArray")
                    if (altApiServerArray.isNotEmpty()) {
                        fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                        altApiServersSuccessfullyDownloadFrom = "storage.googleapis.com"

                        return altApiServerArray
                    }
                } catch (e: Exception) {
                    fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                    altApiServersFailedDownloadFrom.add("storage.googleapis.com")
                    altApiServersFailedDownloadDescriptions["storage.googleapis.com"] = "${e.message}"
                    Timber.d("file parse google server json exception: ${e.message}")
                }
            }
            is Error -> {
                fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                altApiServersFailedDownloadFrom.add("storage.googleapis.com")
                altApiServersFailedDownloadDescriptions["storage.googleapis.com"] =
                    file.value.errorMessage.ifEmpty { file.value.name }
                Timber.d("failed get google servers: ${file.code}")
            }
        }
        return null
    }

    /**
     * Same steps and logging as getAmazonAltServer, against the Yandex storage endpoint. An empty
     * parsed list again returns null silently.
     */
    private suspend fun getYandexCloudAltServer(): List<String>? {
        val fileDownloadStartTime = Calendar.getInstance().time.time

        when (val file = getYandexCloudAltServers()) {
            is Success -> {
                try {
                    val unzipText = SecretUtils.decryptServersList(
                        file.value.byteStream().readTextAndClose()
                    )
                    val serverList: List<ServerUrl> =
                        Gson().fromJson(unzipText, object : TypeToken<List<ServerUrl>>() {}.type)
                    val altApiServerArray = serverList.map { server -> server.url }

                    Timber.d("yandex_cloud_alt_servers: $altApiServerArray")
                    if (altApiServerArray.isNotEmpty()) {
                        fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                        altApiServersSuccessfullyDownloadFrom = "storage.yandexcloud.net"

                        return altApiServerArray
                    }
                } catch (e: Exception) {
                    fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                    altApiServersFailedDownloadFrom.add("storage.yandexcloud.net")
                    altApiServersFailedDownloadDescriptions["storage.yandexcloud.net"] = "${e.message}"
                    Timber.d("file parse yandex server json exception: ${e.message}")
                }
            }
            is Error -> {
                fileDownloadTime += downloadFileTimePassed(fileDownloadStartTime)
                altApiServersFailedDownloadFrom.add("storage.yandexcloud.net")
                altApiServersFailedDownloadDescriptions["storage.yandexcloud.net"] =
                    file.value.errorMessage.ifEmpty { file.value.name }
                Timber.d("failed get yandex servers: ${file.code}")
            }
        }
        return null
    }

    /**
     * Tries the three sources in a fixed order and stops at the first non-empty list. For example,
     * if the first fails and the second returns two hosts, the third is never requested. Returns
     * null when all three give nothing.
     */
    private suspend fun getAltServers(): List<String>? {
        getAmazonAltServer()?.let {
            if (it.isNotEmpty())
                return it
        }
        getGoogleStorageAltServer()?.let {
            if (it.isNotEmpty())
                return it
        }
        getYandexCloudAltServer()?.let {
            if (it.isNotEmpty())
                return it
        }

        return null
    }

    /**
     * Sent as appVersion in authentication and in the User-Agent header.
     */
    private fun getAppVersion(): String {
        return "3.8.4"
    }


    /**
     * Any build where isRCGooglePlayStore is false reports 6 regardless of the screen. Otherwise
     * the isTvScreen resource picks 3 for TV and 2 for mobile.
     */
    private fun getPlatformType(context: Context): Int {
        return if (!preferences.isRCGooglePlayStore()) Companion.ANDROID_AMAZON_PLATFORM_ID else {
            if (context.resources.getBoolean(R.bool.isTvScreen)) {
                Companion.ANDROID_TV_PLATFORM_ID
            } else {
                Companion.ANDROID_MOBILE_PLATFORM_ID
            }
        }
    }

    /**
     * Computed once at construction from the application context, so a later change to the store
     * preference does not update it.
     */
    private val platform = getPlatformType(JalvoNiaApp.context)
    private val appVersion = getAppVersion()

    /**
     * Uses the same store and TV rules as getPlatformType, but it is evaluated on every request by
     * the network interceptor, so it follows the current preference.
     */
    private fun getUserAgent(): String {
        return if (!preferences.isRCGooglePlayStore()) {
            "amazon ${getAppVersion()}"
        } else {
            if (JalvoNiaApp.context.resources.getBoolean(R.bool.isTvScreen)) "androidTV ${getAppVersion()}" else "android ${getAppVersion()}"
        }
    }

    /**
     * Wraps any suspend call in a Kotlin Result. Exceptions become failures, while cancellation is
     * rethrown so the calling coroutine still stops. Throwables that are not Exceptions are not
     * caught.
     */
    suspend fun <T> handleRequest(requestFunc: suspend () -> T): Result<T> = try {
        Result.success(requestFunc())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     *  Set the API server index and rebuild the clients
     */
    fun setApiServerAddress(apiServerIndex: Int): Boolean {
        // The bound is checked against apiServersArray, while initialize re-checks the stored
        // index against the list it actually uses.
        var isApiServerIndexSet = false
        Timber.i("Set API server index: $apiServerIndex")
        // Only indexes above the last position are rejected. A negative index is stored and
        // returns true, and initialize then resets it to 0 because it fails the >= 0 check.
        if (apiServerIndex > apiServersArray.size - 1) {
            Timber.i("Error when set API server index, because new api server index ($apiServerIndex) > then array api servers (${apiServersArray.size-1})")
            isApiServerIndexSet = false
        } else {
            // Writes through a new Preferences instance rather than the injected one, and
            // initialize reads the value back through the injected instance.
            Preferences().setIndexApiServerAddress(apiServerIndex)
            // Rebuilds both interfaces so the new index takes effect immediately.
            initialize()
            isApiServerIndexSet = true
        }

        return isApiServerIndexSet
    }

    /*
     *   depending on the region type, set the desired list of backup servers
     */
    suspend fun setAlternativeServer() {
        // Stays empty for a region type not matched below, in which case both apiServersArray and
        // the stored list are cleared.
        val backupServers: MutableList<String> = mutableListOf()

        when (preferences.getRegionType()) {
            // auto - choosing servers by region
            RegionType.AUTO -> {
                // Checked in order: China is tested first, so when both checks are true the China
                // list is used.
                val isCurrentCountryChina = Utils.isCurrentCountryChina(JalvoNiaApp.context)
                val isCurrentCountryRussia = Utils.isCurrentCountryRussia(JalvoNiaApp.context)
                when {
                    isCurrentCountryChina -> {
                        backupServers.addAll(getAlternativeServersChina())
                    }
                    isCurrentCountryRussia -> {
                        backupServers.addAll(getAlternativeServersRussia())
                    }
                    else -> {
                        backupServers.addAll(getAlternativeServersGlobal())
                    }
                }
            }
            // force servers to china
            RegionType.CHINA -> {
                backupServers.addAll(getAlternativeServersChina())
            }
            // force servers to global
            RegionType.GLOBAL -> {
                backupServers.addAll(getAlternativeServersGlobal())
            }
            else -> {
            }
        }

        try {
            /*
            * clear servers: base, monthly, alternative servers
            * */
            apiServersArray.clear()
            apiServersArray.addAll(backupServers)

            // Persisting the list makes getApiServersList return it on the next initialize and
            // after a restart, as long as it is non-empty.
            preferences.setAltServersList(backupServers)
        } catch (e: Exception) {
            Timber.d("ZoogRestApi, failed add alt servers: ${e.message}")
        }

        // Runs even when updating the list failed, and rebuilds the clients from the stored list
        // or from apiServersArray.
        initialize()
    }

    /**
     * Needs no download: two fixed entries followed by the two monthly hosts computed at
     * construction.
     */
    private fun getAlternativeServersChina(): List<String> {
        val altServers = mutableListOf<String>()

        altServers.add("cn.gatehost.example")
        altServers.add("203.0.113.30")
        altServers.addAll(apiServersMonthly)

        return altServers
    }

    /**
     * Downloaded hosts come first, then the fixed fallbacks. distinct keeps the first occurrence,
     * so a downloaded copy of a fallback host keeps its earlier position.
     */
    private suspend fun getAlternativeServersRussia(): List<String> {
        val altServers: MutableList<String> = mutableListOf()

        getAltServers()?.let {
            if (it.isNotEmpty())
                altServers.addAll(it)
        }

        // insert cdn server addr
        altServers.add("cdn.edgehost.example")
        // insert main server addr
        altServers.add("api.vpnhost.example")

        return altServers.distinct()
    }

    /**
     * Main host first, then the downloaded hosts, then two fixed fallbacks. distinct removes later
     * repeats, so a downloaded entry equal to the main host stays only at index 0.
     */
    private suspend fun getAlternativeServersGlobal(): List<String> {
        val altServers: MutableList<String> = mutableListOf()

        // insert main server addr
        altServers.add("api.vpnhost.example")
        // insert amazon, google storage, yandex servers addr
        getAltServers()?.let {
            if (it.isNotEmpty())
                altServers.addAll(it)
        }
        // insert cdn server addr
        altServers.add("cdn.edgehost.example")
        altServers.add("203.0.113.30")

        return altServers.distinct()
    }

    /**
     * Returns true while fewer than two whole hours have passed, because toHours truncates. For
     * example, 119 minutes gives 1 and is valid, while 120 minutes gives 2 and is not. A start
     * time in the future also counts as valid.
     */
    private fun isServersValid(startTime: Long): Boolean {
        val currentTime = Calendar.getInstance().time.time
        val timeDiff =  currentTime - startTime
        val timeDiffHours = TimeUnit.MILLISECONDS.toHours(timeDiff)

        return 1 >= timeDiffHours
    }

    /**
     * Converts the elapsed milliseconds to seconds and rounds up to one decimal. For example, 1234
     * ms becomes 1.234, which rounds to 1.3, while 1200 ms stays 1.2.
     */
    private fun downloadFileTimePassed(startTime: Long): Double {
        val currentTime = Calendar.getInstance().time.time
        val timeDiff =  currentTime - startTime
        val timeDiffTotal = timeDiff / 1000.0

        // Building the BigDecimal from the string form of the double avoids binary fraction digits
        // that could otherwise push the result up one extra step.
        return BigDecimal(timeDiffTotal.toString()).setScale(1, RoundingMode.UP).toDouble()
    }

    /**
     * The stable-connection flag selects 30 or 15 seconds for the connect, read and write
     * timeouts.
     */
    private fun getUnsafeOkHttpClient(isStableConnectionEnable: Boolean = false): OkHttpClient {
        try {
            val builder = OkHttpClient.Builder()

            // choose the connection type to configure the timeout
            val defaultTimeout: Long = if (isStableConnectionEnable) 30 else 15

            builder.connectTimeout(defaultTimeout, TimeUnit.SECONDS)
            builder.readTimeout(defaultTimeout, TimeUnit.SECONDS)
            builder.writeTimeout(if (isStableConnectionEnable) 30 else 15, TimeUnit.SECONDS)

            // time header interceptor
            val headerInterceptor = TimeHeaderInterceptor()

            // Application interceptor: it runs once per call, before redirects and retries.
            builder.addInterceptor(headerInterceptor)
            // add user-agent to headers
            builder.addNetworkInterceptor {
                val request = it.request().newBuilder()
                    .header("User-Agent", getUserAgent())
                    .build()
                it.proceed(request)
            }

            return builder.build()

        } catch (e: Exception) {
            // The wrapped exception is caught by the catch in initialize, which then retries with
            // the first server.
            throw RuntimeException(e)
        }

    }
}
