/*
 * Wraps backend requests for price plans, purchase reports and a dashboard token, and turns each
 * HTTP exchange into a Results value, either Success or Error. All four suspend methods follow the
 * same path: a connectivity check, one call through ZoogRestApi.instance.longRestApi with
 * headerZoogFp, and then a split between a usable body, a successful but empty reply, a thrown
 * exception, or an HTTP failure. An HTTP failure is thrown as a retrofit HttpException, caught at
 * once, and mapped to an ErrorCode by its status and, for 400 and 401, by the API error code found
 * in the error body. Several branches write a message into a shared ErrorCode value before
 * returning it, so errorMessage holds whatever the latest failure wrote, from any of the methods.
 * The class keeps no state of its own besides a log tag, so its methods can be called in any
 * order.
 */
package com.jalvonia.android.repository.plans

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorApiCodes
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.ZoogRestApi
import com.jalvonia.android.api.authenticationParameters
import com.jalvonia.android.api.authenticationPassword
import com.jalvonia.android.api.headerZoogFp
import com.jalvonia.android.model.DashboardAuthToken
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.model.Plan
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.isNetworkConnected
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Stateless apart from the log tag. Each method builds its own request and its own Gson instances,
 * and reads the credential entries from authenticationParameters at the moment it is called.
 */
class PlansRemoteDataSource {
    /**
     * Holds the simple class name and serves as the debug tag for getPlansApi alone; the other
     * three methods log under the literal tag "Network".
     */
    private val TAG = PlansRemoteDataSource::class.java.simpleName

    /**
     * Fetches the plan list, passing headerZoogFp and authenticationParameters as call arguments.
     * Success needs a 2xx status and a non-null parsed body. The second Error argument is the HTTP
     * status, or -1 when no status exists (offline, timeout or another exception). A 401 whose
     * body carries E4010 is the one non-2xx case that can still end in Success.
     */
    suspend fun getPlansApi(): Results<List<Plan>> {
        // Assigned only in the HttpException catch. Every other way out of the try returns or
        // rethrows, so the when below reads this value only after it has been set. A new path that
        // fell through the try would raise UninitializedPropertyAccessException at that read.
        lateinit var httpException: HttpException
        // Declared outside the try so the error body text and the header value are still available
        // to the status mapping after the exception has been caught.
        var information: String? = null
        var statusHeader: String? = null
        // Runs before any request. When offline, the method returns NO_INTERNET_CONNECTION with -1
        // as the code, because no HTTP status exists yet.
        if (!JalvoNiaApp.context.isNetworkConnected()) {
            Timber.e("NO internet")
            Utils.logDebug(TAG, "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        try {
            // The call yields a Retrofit Response rather than throwing on a non-2xx status, so the
            // status, headers and error body can be inspected here directly.
            val call =
                ZoogRestApi.instance.longRestApi.pricePlans(headerZoogFp, authenticationParameters)
            Timber.e(call.toString())
            Timber.e(call.code().toString())
            Utils.logDebug(TAG, call.toString())
            Utils.logDebug(TAG, call.code().toString())
            // Stays null for any non-2xx status, because body() is read only for successful
            // replies.
            var plans: List<Plan>? = null
            if (call.isSuccessful) {
                plans = call.body()
            }
            // The error body is read here, once, because an OkHttp body stream can be consumed
            // only a single time. The saved string is what the 400 and 401 branches parse with
            // Gson. For a 2xx reply errorBody() is null, so information stays null.
            information = call.errorBody()?.string()
            // The later code uses only whether this header is present, in the 403 branch; its
            // value is never compared.
            statusHeader = call.headers()["zoog-status"]
            // There are three outcomes. A 2xx with a body returns Success, any non-2xx throws
            // HttpException, and a 2xx with a null body returns Error(RESPONSE, status). Example:
            // a 204 reply has no body in Retrofit, so it yields Error(RESPONSE, 204).
            if (plans != null || !call.isSuccessful) {
                if (call.isSuccessful && plans != null) {
                    Timber.i("Success")
                    Utils.logDebug(TAG, "Success")
                    return Success(plans)
                } else {
                    // Thrown only so the first catch below can store it; the status mapping then
                    // continues after the try.
                    throw HttpException(call)
                }
            } else {
                return Error(ErrorCode.RESPONSE, call.code())
            }
        } catch (e: HttpException) {
            // This catch has to come before the Throwable catch. Otherwise the Throwable catch
            // would take every HTTP failure, and each one would end as Error(RESPONSE, -1) without
            // reaching the mapping.
            httpException = e
        } catch (e: SocketTimeoutException) {
            // A timeout skips the status mapping and returns TIME_OUT with -1, after setting the
            // message on the shared ErrorCode.TIME_OUT value.
            Timber.e("Error: timeout")
            Utils.logDebug(TAG, "Error: timeout")
            ErrorCode.TIME_OUT.errorMessage = "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being reported
            // as an Error by the Throwable catch below.
            throw e
        } catch (e: Throwable) {
            // Any other failure, such as an I/O error or a body conversion error, becomes RESPONSE
            // with -1. Its localized message is written onto ErrorCode.RESPONSE, with
            // "HttpException" used when the exception carries no message.
            Timber.e("Error: " + e.localizedMessage)
            Utils.logDebug(TAG, "Error: " + e.localizedMessage)
            ErrorCode.RESPONSE.errorMessage = e.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }
        // Map the HTTP status and the API error code from the error body to an ErrorCode
        return when (httpException.code()) {
            // For 400 the saved body is parsed as HeadApiModel. Gson returns null for a null
            // string, so reading errorCode then throws, and the catch below answers with RESPONSE.
            400 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    // ErrorApiCodes.create turns the errorCode from the body into an enum
                    // constant. E4001, E4002 and E4003 each have a dedicated ErrorCode; any other
                    // constant falls to GENERIC.
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4001 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4001.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4001.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.USER_ALREADY_EXISTS,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4002 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4002.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4002.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.TRANSACTION_ALREADY_IN_USE,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4003 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4003.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4003.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.AUTO_USER_WRONG_EMAIL,
                                httpException.code()
                            )
                        }
                        else -> {
                            // Example: a 400 whose body carries some other code leaves "Error: "
                            // followed by the constant's string form and " Code: 400" on
                            // ErrorCode.GENERIC, then returns Error(GENERIC, 400).
                            Timber.e("Error: " + ErrorCode.GENERIC)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorCode.GENERIC)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            ErrorCode.GENERIC.errorMessage =
                                "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                            Error(ErrorCode.GENERIC, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // Malformed JSON, a null body, or an exception from ErrorApiCodes.create all
                    // end here. The message stored on ErrorCode.RESPONSE falls back to "Code 400:
                    // bad request" when the exception has none.
                    Timber.e("Error: " + ex.message)
                    Utils.logDebug(TAG, "Error: " + ex.message)
                    ErrorCode.RESPONSE.errorMessage = ex.message ?: "Code 400: bad request"
                    Error(ErrorCode.RESPONSE, httpException.code())
                }
            }

            // For 403 the only test is whether the zoog-status header was present. Present gives
            // LOGIN_LIMIT_EXCEEDED; absent gives GENERIC with a message naming status 403. The
            // error body is not parsed for this status.
            403 -> {
                if (statusHeader != null) {
                    Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug(TAG, "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Utils.logDebug(TAG, "Code: " + httpException.code())
                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, httpException.code())
                } else {
                    Timber.e("Error: " + ErrorCode.GENERIC)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug(TAG, "Error: " + ErrorCode.GENERIC)
                    Utils.logDebug(TAG, "Code: " + httpException.code())
                    ErrorCode.GENERIC.errorMessage =
                        "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                    Error(ErrorCode.GENERIC, httpException.code())
                }
            }
            // A 401 parses the body the same way a 400 does, but uses its own code table. The
            // parsed model is logged in full before it is mapped.
            401 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    Timber.e(response.toString())
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4010 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4010.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4010.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            // For this code the error body itself is the result
                            val planResponse = runCatching {
                                // Because this parse runs inside runCatching, a failure becomes
                                // null rather than escaping to the outer catch. An unreadable list
                                // therefore gives Error(RESPONSE, 401) instead of
                                // INCORRECT_CREDENTIALS.
                                Gson().fromJson<List<Plan>>(information, object : TypeToken<List<Plan>>() {}.type)
                            }.getOrNull()
                            if (planResponse != null) {
                                // This return leaves the whole function, so the Success never
                                // becomes the value of the when.
                                return Success(planResponse)
                            }
                            // Reached when the E4010 body holds no list (an object, such as the
                            // one parsed above, or null).
                            Error(ErrorCode.RESPONSE, httpException.code())
                        }
                        // E4011 through E4015 each map to one dedicated ErrorCode, with status 401
                        // attached. None of these branches writes an errorMessage.
                        ErrorApiCodes.E4011 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4011.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4011.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.ACCOUNT_NOT_ACTIVATED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4012 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4012.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4012.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4013 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4013.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4013.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4014 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4014.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4014.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4015 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4015.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorApiCodes.E4015.name)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(
                                ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT,
                                httpException.code()
                            )
                        }
                        else -> {
                            // An unknown 401 code is reported as INCORRECT_CREDENTIALS, the same
                            // result the catch below gives. As a result a 401 here ends as
                            // Success, RESPONSE, one of the dedicated codes or
                            // INCORRECT_CREDENTIALS, never as GENERIC.
                            Timber.e("Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug(TAG, "Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Utils.logDebug(TAG, "Code: " + httpException.code())
                            Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // Example: a 401 with a null body makes Gson return null, so reading errorCode
                    // throws. The result is Error(INCORRECT_CREDENTIALS, 401), and no message is
                    // written to any ErrorCode.
                    Timber.e("Error: " + ex.localizedMessage)
                    Utils.logDebug(TAG, "Error: " + ex.localizedMessage)
                    Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                }
            }
            else -> {
                // Every other status, for example 404 or 500, becomes GENERIC with that status
                // attached. For a 500 the stored message is "Error: " followed by the constant's
                // string form and " Code: 500".
                Timber.e("Error: " + ErrorCode.GENERIC)
                Timber.e("Code: " + httpException.code())
                Utils.logDebug(TAG, "Error: " + ErrorCode.GENERIC)
                Utils.logDebug(TAG, "Code: " + httpException.code())
                ErrorCode.GENERIC.errorMessage =
                    "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                Error(ErrorCode.GENERIC, httpException.code())
            }
        }
    }

    /**
     * Reports a purchase with os set to "android" through purchaseNew, sending credentials,
     * product, transaction, receipt and context as a JSON body. Results follow the same mapping as
     * getPlansApi, with one difference: both a 2xx body and the E4010 error body come back as a
     * HeadApiModel inside Success.
     */
    suspend fun purchase(
        gapKey: String?,
        transactionId: String?,
        purchaseToken: String?,
        context: RevenueCatRepository.ContextPurchaseAction
    ): Results<HeadApiModel> {
        // With org.json, put removes the key when the value is null. A null gapKey, transactionId
        // or purchaseToken, or a missing credential entry, is therefore left out of the body
        // instead of being sent as JSON null.
        val json = JSONObject()
        json.put("email", authenticationParameters["email"])
        json.put("password", authenticationParameters["password"])
        json.put("product", gapKey)
        json.put("transaction", transactionId)
        json.put("os", "android")
        json.put("receipt", purchaseToken)
        json.put("context", context.rawValue)
        // The body is copied by reparsing its string, and only the copy gets "***" in place of the
        // password. The log hides the password while json still carries the real value for the
        // request.
        Timber.e(JSONObject(json.toString()).put("password", "***").toString())
        lateinit var httpException: HttpException
        var information: String? = null
        var statusHeader: String? = null
        // The offline check runs after the body is built but before any request. When offline, it
        // returns NO_INTERNET_CONNECTION with -1.
        if (!JalvoNiaApp.context.isNetworkConnected()) {
            Timber.e("NO internet")
            Utils.logDebug("Network", "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        try {
            // The JSON text goes out as an OkHttp request body with media type application/json in
            // UTF-8, together with headerZoogFp.
            val call = ZoogRestApi.instance.longRestApi.purchaseNew(
                headerZoogFp,
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            Timber.e(call.toString())
            Timber.e(call.code().toString())
            Utils.logDebug("Network", call.toString())
            Utils.logDebug("Network", call.code().toString())
            var data: HeadApiModel? = null
            if (call.isSuccessful) {
                data = call.body()
            }
            // Read before the HttpException is created, because the 400 and 401 branches parse
            // this saved string and cannot read the stream a second time.
            information = call.errorBody()?.string()
            // Only the presence of this header matters, for telling LOGIN_LIMIT_EXCEEDED apart
            // from GENERIC on a 403.
            statusHeader = call.headers()["zoog-status"]
            // Example: a 2xx with a HeadApiModel body returns Success. A 409 throws and ends in
            // the generic branch as Error(GENERIC, 409). A 2xx without a body returns
            // Error(RESPONSE, status).
            if (data != null || !call.isSuccessful) {
                if (call.isSuccessful && data != null) {
                    Timber.i("Success")
                    Utils.logDebug("Network", "Success")
                    return Success(data)
                } else {
                    throw HttpException(call)
                }
            } else {
                return Error(ErrorCode.RESPONSE, call.code())
            }
        } catch (e: HttpException) {
            // Stored for the when below. This is the only catch that lets control continue past
            // the try.
            httpException = e
        } catch (e: SocketTimeoutException) {
            // Same timeout handling as the plan request: TIME_OUT with -1, and the message is
            // written to the shared constant.
            Timber.e("Error: timeout")
            Utils.logDebug("Network", "Error: timeout")
            ErrorCode.TIME_OUT.errorMessage = "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: Throwable) {
            // Other exceptions end as RESPONSE with -1, with their localized message stored on
            // ErrorCode.RESPONSE, or "HttpException" when there is none.
            Timber.e("Error: " + e.localizedMessage)
            Utils.logDebug("Network", "Error: " + e.localizedMessage)
            ErrorCode.RESPONSE.errorMessage = e.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }
        // Map the HTTP status and the API error code from the error body to an ErrorCode
        return when (httpException.code()) {
            // This 400 table matches the plan request's: the errorCode from the body selects
            // USER_ALREADY_EXISTS, TRANSACTION_ALREADY_IN_USE or AUTO_USER_WRONG_EMAIL, and any
            // other constant gives GENERIC.
            400 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4001 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4001.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4001.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.USER_ALREADY_EXISTS,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4002 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4002.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4002.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.TRANSACTION_ALREADY_IN_USE,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4003 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4003.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4003.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.AUTO_USER_WRONG_EMAIL,
                                httpException.code()
                            )
                        }
                        else -> {
                            Timber.e("Error: " + ErrorCode.GENERIC)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            ErrorCode.GENERIC.errorMessage =
                                "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                            Error(ErrorCode.GENERIC, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // A null body or one that cannot be parsed gives Error(RESPONSE, 400). The
                    // exception message, or "Code 400: bad request" when it has none, is stored on
                    // ErrorCode.RESPONSE.
                    Timber.e("Error: " + ex.message)
                    Utils.logDebug("Network", "Error: " + ex.message)
                    ErrorCode.RESPONSE.errorMessage = ex.message ?: "Code 400: bad request"
                    Error(ErrorCode.RESPONSE, httpException.code())
                }
            }

            // The presence of the header alone picks LOGIN_LIMIT_EXCEEDED over GENERIC; for a 403
            // the error body is ignored.
            403 -> {
                if (statusHeader != null) {
                    Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Utils.logDebug("Network", "Code: " + httpException.code())
                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, httpException.code())
                } else {
                    Timber.e("Error: " + ErrorCode.GENERIC)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                    Utils.logDebug("Network", "Code: " + httpException.code())
                    ErrorCode.GENERIC.errorMessage =
                        "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                    Error(ErrorCode.GENERIC, httpException.code())
                }
            }
            // The 401 table is the same as in getPlansApi; only the type of the E4010 result
            // differs.
            401 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    Timber.e(response.toString())
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4010 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4010.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4010.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            // For this code the error body itself is the result
                            val apiModel =
                                Gson().fromJson(information, HeadApiModel::class.java)
                            // The Success here wraps the model parsed from the 401 body, so its
                            // errorCode still holds the E4010 value. A caller cannot tell it apart
                            // from a 2xx reply by the Results type alone.
                            if (apiModel != null) {
                                return Success(apiModel)
                            }
                            Error(ErrorCode.RESPONSE, httpException.code())
                        }
                        // E4011 through E4015 give, in order, ACCOUNT_NOT_ACTIVATED, the three
                        // ONE_TIME_AUTH_CODE results and APP_VERSION_IS_OUT_OF_SUPPORT, each with
                        // status 401.
                        ErrorApiCodes.E4011 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4011.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4011.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ACCOUNT_NOT_ACTIVATED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4012 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4012.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4012.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4013 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4013.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4013.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4014 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4014.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4014.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4015 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4015.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4015.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT,
                                httpException.code()
                            )
                        }
                        else -> {
                            // Any other 401 code becomes INCORRECT_CREDENTIALS, and this branch
                            // leaves the ErrorCode's message untouched.
                            Timber.e("Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // Parse failures on a 401 give INCORRECT_CREDENTIALS rather than RESPONSE,
                    // unlike the 400 catch, and write no message.
                    Timber.e("Error: " + ex.localizedMessage)
                    Utils.logDebug("Network", "Error: " + ex.localizedMessage)
                    Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                }
            }
            else -> {
                // Example: a 503 returns Error(GENERIC, 503) and leaves "Error: " followed by the
                // constant's string form and " Code: 503" on ErrorCode.GENERIC.
                Timber.e("Error: " + ErrorCode.GENERIC)
                Timber.e("Code: " + httpException.code())
                Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                Utils.logDebug("Network", "Code: " + httpException.code())
                ErrorCode.GENERIC.errorMessage =
                    "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                Error(ErrorCode.GENERIC, httpException.code())
            }
        }
    }

    /**
     * Does what purchase does, against the same purchaseNew call. It differs only in sending os as
     * "amazon" and in its parameter names. The JSONObject is built outside the try, so a
     * JSONException from put reaches the caller; the annotation declares it for Java callers.
     */
    @Throws(JSONException::class)
    suspend fun purchaseAmazon(
        product: String?,
        transaction: String?,
        receipt: String?,
        context: RevenueCatRepository.ContextPurchaseAction
    ): Results<HeadApiModel> {
        // The keys are the same as in purchase's body, and only the os value differs. Null
        // arguments drop their keys, as put removes a mapping when given null.
        val json = JSONObject()
        json.put("email", authenticationParameters["email"])
        json.put("password", authenticationParameters["password"])
        json.put("product", product)
        json.put("transaction", transaction)
        json.put("os", "amazon")
        json.put("receipt", receipt)
        json.put("context", context.rawValue)
        // Masking the reparsed copy keeps the request intact; putting "***" into json itself would
        // send that text as the password.
        Timber.e(JSONObject(json.toString()).put("password", "***").toString())
        lateinit var httpException: HttpException
        var information: String? = null
        var statusHeader: String? = null
        // When offline, returns NO_INTERNET_CONNECTION with -1 before any request goes out.
        if (!JalvoNiaApp.context.isNetworkConnected()) {
            Timber.e("NO internet")
            Utils.logDebug("Network", "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        try {
            // Sent as application/json in UTF-8 with headerZoogFp, exactly as in purchase.
            val call = ZoogRestApi.instance.longRestApi.purchaseNew(
                headerZoogFp,
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            Timber.e(call.toString())
            Timber.e(call.code().toString())
            Utils.logDebug("Network", call.toString())
            Utils.logDebug("Network", call.code().toString())
            // Left null for a non-2xx reply, which sends the branch below to throwing
            // HttpException.
            var apiModel: HeadApiModel? = null
            if (call.isSuccessful) {
                apiModel = call.body()
            }
            // The single read of the error stream; the 400 and 401 parsing below works from this
            // string.
            information = call.errorBody()?.string()
            // Only a null test on this value takes place later, in the 403 branch.
            statusHeader = call.headers()["zoog-status"]
            // Example: a 200 with a body gives Success. A 401 throws and then goes through the 401
            // table. A 204 has no body, so it gives Error(RESPONSE, 204).
            if (apiModel != null || !call.isSuccessful) {
                if (call.isSuccessful && apiModel != null) {
                    Timber.i("Success")
                    Utils.logDebug("Network", "Success")
                    return Success(apiModel)
                } else {
                    throw HttpException(call)
                }
            } else {
                return Error(ErrorCode.RESPONSE, call.code())
            }
        } catch (e: HttpException) {
            // Saved so the status and body can be mapped after the try; the other catches return
            // immediately.
            httpException = e
        } catch (e: SocketTimeoutException) {
            // A timeout returns TIME_OUT with -1 and overwrites the message on the shared
            // ErrorCode.TIME_OUT.
            Timber.e("Error: timeout")
            Utils.logDebug("Network", "Error: timeout")
            ErrorCode.TIME_OUT.errorMessage = "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: Throwable) {
            // Other exceptions become RESPONSE with -1, and their localized message, or
            // "HttpException", is stored on ErrorCode.RESPONSE.
            Timber.e("Error: " + e.localizedMessage)
            Utils.logDebug("Network", "Error: " + e.localizedMessage)
            ErrorCode.RESPONSE.errorMessage = e.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }
        // Map the HTTP status and the API error code from the error body to an ErrorCode
        return when (httpException.code()) {
            // The errorCode from the body picks one of three dedicated results for a 400; any
            // other constant gives GENERIC with a message naming status 400.
            400 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4001 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4001.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4001.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.USER_ALREADY_EXISTS,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4002 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4002.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4002.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.TRANSACTION_ALREADY_IN_USE,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4003 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4003.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4003.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.AUTO_USER_WRONG_EMAIL,
                                httpException.code()
                            )
                        }
                        else -> {
                            Timber.e("Error: " + ErrorCode.GENERIC)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            ErrorCode.GENERIC.errorMessage =
                                "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                            Error(ErrorCode.GENERIC, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // A body that fails to parse, or a null body, ends as Error(RESPONSE, 400),
                    // with the exception message or "Code 400: bad request" stored.
                    Timber.e("Error: " + ex.message)
                    Utils.logDebug("Network", "Error: " + ex.message)
                    ErrorCode.RESPONSE.errorMessage = ex.message ?: "Code 400: bad request"
                    Error(ErrorCode.RESPONSE, httpException.code())
                }
            }

            // A 403 with the zoog-status header present is LOGIN_LIMIT_EXCEEDED; without the
            // header it is GENERIC.
            403 -> {
                if (statusHeader != null) {
                    Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Utils.logDebug("Network", "Code: " + httpException.code())
                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, httpException.code())
                } else {
                    Timber.e("Error: " + ErrorCode.GENERIC)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                    Utils.logDebug("Network", "Code: " + httpException.code())
                    ErrorCode.GENERIC.errorMessage =
                        "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                    Error(ErrorCode.GENERIC, httpException.code())
                }
            }
            // 401 bodies go through the same code table as in purchase, with INCORRECT_CREDENTIALS
            // as the fallback.
            401 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    Timber.e(response.toString())
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4010 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4010.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4010.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            // For this code the error body itself is the result
                            val apiModel =
                                Gson().fromJson(information, HeadApiModel::class.java)
                            // The E4010 body is handed back inside Success as a HeadApiModel, so
                            // callers receive an error reply typed as success and need to check
                            // its errorCode.
                            if (apiModel != null) {
                                return Success(apiModel)
                            }
                            Error(ErrorCode.RESPONSE, httpException.code())
                        }
                        // E4011 through E4015 map one-to-one to dedicated ErrorCode values, each
                        // carrying status 401.
                        ErrorApiCodes.E4011 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4011.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4011.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ACCOUNT_NOT_ACTIVATED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4012 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4012.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4012.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4013 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4013.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4013.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4014 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4014.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4014.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4015 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4015.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4015.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT,
                                httpException.code()
                            )
                        }
                        else -> {
                            // An unlisted 401 code becomes INCORRECT_CREDENTIALS, and no
                            // errorMessage is written.
                            Timber.e("Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception while parsing or mapping a 401 body gives
                    // INCORRECT_CREDENTIALS with status 401.
                    Timber.e("Error: " + ex.localizedMessage)
                    Utils.logDebug("Network", "Error: " + ex.localizedMessage)
                    Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                }
            }
            else -> {
                // Statuses other than 400, 401 and 403 become GENERIC, and the message names the
                // actual status.
                Timber.e("Error: " + ErrorCode.GENERIC)
                Timber.e("Code: " + httpException.code())
                Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                Utils.logDebug("Network", "Code: " + httpException.code())
                ErrorCode.GENERIC.errorMessage =
                    "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                Error(ErrorCode.GENERIC, httpException.code())
            }
        }
    }

    /**
     * Logs in for a dashboard token through loginDashboard. The body holds email and password from
     * authenticationParameters, plus authenticationPassword under plain_pass. Unlike the purchase
     * methods it does not log the request body. Like getPlansApi, it rethrows
     * CancellationException. Its E4010 branch reads the 401 body as a DashboardAuthToken.
     */
    suspend fun getDashboardToken(): Results<DashboardAuthToken> {
        // A null value from either lookup drops that key from the body, since put removes a
        // mapping when given null.
        val json = JSONObject()
        json.put("email", authenticationParameters["email"])
        json.put("password", authenticationParameters["password"])
        json.put("plain_pass", authenticationPassword)
        lateinit var httpException: HttpException
        var information: String? = null
        var statusHeader: String? = null
        // When offline, returns NO_INTERNET_CONNECTION with -1; no request is made.
        if (!JalvoNiaApp.context.isNetworkConnected()) {
            Timber.e("NO internet")
            Utils.logDebug("Network", "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        try {
            // The JSON is sent as application/json in UTF-8, together with headerZoogFp.
            val call = ZoogRestApi.instance.longRestApi.loginDashboard(
                headerZoogFp,
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            Timber.e(call.toString())
            Timber.e(call.code().toString())
            Utils.logDebug("Network", call.toString())
            Utils.logDebug("Network", call.code().toString())
            // Holds the parsed token only for a 2xx reply and stays null otherwise.
            var data: DashboardAuthToken? = null
            if (call.isSuccessful) {
                data = call.body()
            }
            // Read once and kept, because the error stream cannot be read again after the
            // HttpException is thrown.
            information = call.errorBody()?.string()
            statusHeader = call.headers()["zoog-status"]
            // A 2xx with a token returns Success, any non-2xx throws for the mapping below, and a
            // 2xx with a null body returns Error(RESPONSE, status).
            if (data != null || !call.isSuccessful) {
                if (call.isSuccessful && data != null) {
                    Timber.i("Success")
                    Utils.logDebug("Network", "Success")
                    return Success(data)
                } else {
                    throw HttpException(call)
                }
            } else {
                return Error(ErrorCode.RESPONSE, call.code())
            }
        } catch (e: HttpException) {
            // The only catch that continues past the try; it makes httpException available to the
            // when.
            httpException = e
        } catch (e: SocketTimeoutException) {
            // A timeout returns TIME_OUT with -1, and the message is written to the shared
            // ErrorCode.TIME_OUT.
            Timber.e("Error: timeout")
            Utils.logDebug("Network", "Error: timeout")
            ErrorCode.TIME_OUT.errorMessage = "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates rather than becoming Error(RESPONSE,
            // -1) in the catch below.
            throw e
        } catch (e: Throwable) {
            // Any other exception ends as RESPONSE with -1, with its localized message or
            // "HttpException" stored on the constant.
            Timber.e("Error: " + e.localizedMessage)
            Utils.logDebug("Network", "Error: " + e.localizedMessage)
            ErrorCode.RESPONSE.errorMessage = e.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }
        // Map the HTTP status and the API error code from the error body to an ErrorCode
        return when (httpException.code()) {
            // For a 400 the error body is parsed as HeadApiModel, even though this method's
            // success type is DashboardAuthToken. Its errorCode selects one of three results, or
            // GENERIC.
            400 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4001 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4001.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4001.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.USER_ALREADY_EXISTS,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4002 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4002.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4002.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.TRANSACTION_ALREADY_IN_USE,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4003 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4003.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4003.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.AUTO_USER_WRONG_EMAIL,
                                httpException.code()
                            )
                        }
                        else -> {
                            Timber.e("Error: " + ErrorCode.GENERIC)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            ErrorCode.GENERIC.errorMessage =
                                "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                            Error(ErrorCode.GENERIC, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // A null or malformed body lands here and gives Error(RESPONSE, 400), with the
                    // exception text or "Code 400: bad request" as the stored message.
                    Timber.e("Error: " + ex.message)
                    Utils.logDebug("Network", "Error: " + ex.message)
                    ErrorCode.RESPONSE.errorMessage = ex.message ?: "Code 400: bad request"
                    Error(ErrorCode.RESPONSE, httpException.code())
                }
            }

            // The presence of the zoog-status header turns a 403 into LOGIN_LIMIT_EXCEEDED;
            // otherwise the result is GENERIC with the status in its message.
            403 -> {
                if (statusHeader != null) {
                    Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                    Utils.logDebug("Network", "Code: " + httpException.code())
                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, httpException.code())
                } else {
                    Timber.e("Error: " + ErrorCode.GENERIC)
                    Timber.e("Code: " + httpException.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                    Utils.logDebug("Network", "Code: " + httpException.code())
                    ErrorCode.GENERIC.errorMessage =
                        "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                    Error(ErrorCode.GENERIC, httpException.code())
                }
            }
            // The body is first read as HeadApiModel just to obtain errorCode. Only the E4010
            // branch parses it again, this time as a DashboardAuthToken.
            401 -> {
                try {
                    val response = Gson().fromJson(information, HeadApiModel::class.java)
                    Timber.e(response.toString())
                    when (ErrorApiCodes.create(response.errorCode)) {
                        ErrorApiCodes.E4010 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4010.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4010.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            // For this code the error body itself is the result
                            val apiModel =
                                Gson().fromJson(information, DashboardAuthToken::class.java)
                            // Gson fills the token from a body whose errorCode was E4010. Fields
                            // missing from the body are left unset and unknown fields are skipped,
                            // so this Success can carry a token object built from an error reply.
                            if (apiModel != null) {
                                return Success(apiModel)
                            }
                            Error(ErrorCode.RESPONSE, httpException.code())
                        }
                        // E4011 through E4015 each return their dedicated ErrorCode with status
                        // 401, without touching errorMessage.
                        ErrorApiCodes.E4011 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4011.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4011.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ACCOUNT_NOT_ACTIVATED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4012 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4012.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4012.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4013 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4013.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4013.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4014 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4014.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4014.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                                httpException.code()
                            )
                        }
                        ErrorApiCodes.E4015 -> {
                            Timber.e("Error: " + ErrorApiCodes.E4015.name)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorApiCodes.E4015.name)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(
                                ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT,
                                httpException.code()
                            )
                        }
                        else -> {
                            // Any unlisted 401 code becomes INCORRECT_CREDENTIALS, so a 401 never
                            // yields GENERIC here.
                            Timber.e("Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Timber.e("Code: " + httpException.code())
                            Utils.logDebug("Network", "Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Utils.logDebug("Network", "Code: " + httpException.code())
                            Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                        }
                    }
                } catch (ex: Exception) {
                    // Example: a 401 with a null body makes Gson return null, so errorCode cannot
                    // be read and the result is Error(INCORRECT_CREDENTIALS, 401).
                    Timber.e("Error: " + ex.localizedMessage)
                    Utils.logDebug("Network", "Error: " + ex.localizedMessage)
                    Error(ErrorCode.INCORRECT_CREDENTIALS, httpException.code())
                }
            }
            else -> {
                // Example: a 502 returns Error(GENERIC, 502) after setting ErrorCode.GENERIC's
                // message to "Error: " followed by the constant's string form and " Code: 502".
                Timber.e("Error: " + ErrorCode.GENERIC)
                Timber.e("Code: " + httpException.code())
                Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                Utils.logDebug("Network", "Code: " + httpException.code())
                ErrorCode.GENERIC.errorMessage =
                    "Error: " + ErrorCode.GENERIC + " Code: " + httpException.code()
                Error(ErrorCode.GENERIC, httpException.code())
            }
        }
    }
}
