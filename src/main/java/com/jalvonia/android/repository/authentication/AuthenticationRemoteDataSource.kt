/*
 * Runs the authentication network calls: email and password login, anonymous signup by device,
 * sign-in with a numeric code, and updating the ad-blocker feature, and turns each outcome into a
 * Results value. Each public method builds its request, checks connectivity, calls the Retrofit
 * API, and copies the error body and the "zoog-status" header before deciding the outcome.
 * Successful responses with a body become Success. Every failure goes through the shared private
 * helpers: httpFailure maps HTTP status and API error codes to ErrorCode values, and other helpers
 * cover timeouts, other throwables and no connection.
 */
package com.jalvonia.android.repository.authentication

import android.annotation.SuppressLint
import android.provider.Settings
import com.google.gson.Gson
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorApiCodes
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.ZoogRestApi
import com.jalvonia.android.api.authenticationParameters
import com.jalvonia.android.api.headerAcceptLanguage
import com.jalvonia.android.api.headerZoogFp
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.AuthenticationTv
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.model.SignupAnonResponse
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.isNetworkConnected
import com.jalvonia.android.util.ntlmHashed
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

class AuthenticationRemoteDataSource {
    /**
     * Built from the runtime class name; only getAuthentication logs under it, while the other
     * calls log under "Network".
     */
    private val TAG = this::class.java.simpleName

    /**
     * Sends the login as a parameter map through restApi.getAuthentication2 and returns the
     * decoded Authentication, or an Error chosen by the shared helpers.
     */
    suspend fun getAuthentication(email: String, password: String): Results<Authentication> {
        val parameters: MutableMap<String, String> = LinkedHashMap()
        parameters["email"] = email
        // The password passes through ntlmHashed before it goes into the map, so the raw password
        // is never part of the request.
        parameters["password"] = ntlmHashed(password)
        parameters["version"] = "3.8.4"
        // Identifies the device by its advertising id, the same value signInWithCode sends.
        parameters["deviceId"] = JalvoNiaApp.mInstance.advertisingId()
        parameters["platform"] = JalvoNiaApp.getPlatformType().toString()
        val CONN_TAG = TAG
        // When offline, no request is made and the result is an Error with code -1.
        return if (isNetworkConnected(JalvoNiaApp.context)) {
            // These are declared outside the try so the HttpException branch can still read the
            // captured body and header.
            var errorBody: String? = null
            var zoogStatus: String? = null
            try {
                val response: Response<Authentication> = ZoogRestApi.instance.restApi.getAuthentication2(headerZoogFp, headerAcceptLanguage, parameters)
                Timber.e(response.toString())
                Timber.e(response.code().toString())
                Utils.logDebug(CONN_TAG, response.toString())
                Utils.logDebug(CONN_TAG, response.code().toString())
                val body = response.body()
                // The error body is read into a String here, because httpFailure parses it after
                // the response object is no longer in scope.
                errorBody = response.errorBody()?.string()
                zoogStatus = response.headers()["zoog-status"]
                // A success status with no decoded body is reported with its real status, for
                // example a 204 gives Error(RESPONSE, 204), without going through httpFailure.
                if (response.isSuccessful && body == null) {
                    return Error(ErrorCode.RESPONSE, response.code())
                }
                // After the check above, a null body can only come with a failed status; throwing
                // sends that status into the HttpException branch.
                if (!response.isSuccessful || body == null) {
                    throw HttpException(response)
                }
                Timber.i("Success")
                Utils.logDebug(CONN_TAG, "Success")
                Success(body)
            } catch (e: HttpException) {
                httpFailure(e, errorBody, zoogStatus, CONN_TAG)
            } catch (e: SocketTimeoutException) {
                timeoutFailure(CONN_TAG)
            } catch (e: Throwable) {
                throwableFailure(e, CONN_TAG)
            }
        } else {
            noInternetError(CONN_TAG)
        }
    }

    /**
     * Reading ANDROID_ID triggers the HardwareIds lint warning, which this annotation silences.
     */
    @SuppressLint("HardwareIds")
    suspend fun signupAnonymousApi(): Results<SignupAnonResponse> {
        val jsonObject = JSONObject()
        val deviceID = Settings.Secure.getString(JalvoNiaApp.context.contentResolver, Settings.Secure.ANDROID_ID)
        jsonObject.put("device_id", deviceID)
        val CONN_TAG = "Network"
        return if (isNetworkConnected(JalvoNiaApp.context)) {
            var errorBody: String? = null
            var zoogStatus: String? = null
            try {
                val response: Response<SignupAnonResponse> = ZoogRestApi.instance.restApi.signupAnonymous(headerZoogFp, headerAcceptLanguage, jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                Timber.e(response.toString())
                Timber.e(response.code().toString())
                Utils.logDebug(CONN_TAG, response.toString())
                Utils.logDebug(CONN_TAG, response.code().toString())
                val body = response.body()
                errorBody = response.errorBody()?.string()
                zoogStatus = response.headers()["zoog-status"]
                if (response.isSuccessful && body == null) {
                    return Error(ErrorCode.RESPONSE, response.code())
                }
                if (!response.isSuccessful || body == null) {
                    throw HttpException(response)
                }
                Timber.i("Success")
                Utils.logDebug(CONN_TAG, "Success")
                Success(body)
            } catch (e: HttpException) {
                httpFailure(e, errorBody, zoogStatus, CONN_TAG)
            } catch (e: SocketTimeoutException) {
                timeoutFailure(CONN_TAG)
            } catch (e: Throwable) {
                throwableFailure(e, CONN_TAG)
            }
        } else {
            noInternetError(CONN_TAG)
        }
    }

    /**
     * Exchanges a numeric code for an AuthenticationTv through longRestApi, sending the code, the
     * fixed app version, the advertising id and the platform as JSON.
     */
    suspend fun signInWithCode(code: Int): Results<AuthenticationTv> {
        val jsonObject = JSONObject()
        // The code is stored as a JSON number, not a string.
        jsonObject.put("code", code)
        jsonObject.put("app_version", "3.8.4")
        jsonObject.put("device_id", JalvoNiaApp.mInstance.advertisingId())
        jsonObject.put("platform_id", JalvoNiaApp.getPlatformType())
        val CONN_TAG = "Network"
        return if (isNetworkConnected(JalvoNiaApp.context)) {
            var errorBody: String? = null
            var zoogStatus: String? = null
            try {
                val response: Response<AuthenticationTv> = ZoogRestApi.instance.longRestApi.signInWithCode(headerZoogFp, headerAcceptLanguage, jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                Timber.e(response.toString())
                Timber.e(response.code().toString())
                Utils.logDebug(CONN_TAG, response.toString())
                Utils.logDebug(CONN_TAG, response.code().toString())
                val body = response.body()
                errorBody = response.errorBody()?.string()
                zoogStatus = response.headers()["zoog-status"]
                if (response.isSuccessful && body == null) {
                    return Error(ErrorCode.RESPONSE, response.code())
                }
                if (!response.isSuccessful || body == null) {
                    throw HttpException(response)
                }
                Timber.i("Success")
                Utils.logDebug(CONN_TAG, "Success")
                Success(body)
            } catch (e: HttpException) {
                httpFailure(e, errorBody, zoogStatus, CONN_TAG)
            } catch (e: SocketTimeoutException) {
                timeoutFailure(CONN_TAG)
            } catch (e: Throwable) {
                throwableFailure(e, CONN_TAG)
            }
        } else {
            noInternetError(CONN_TAG)
        }
    }

    /**
     * Sends the stored credentials with a nested features object, for example
     * {"email":…,"password":…,"features":{"ad_blocker":true}}, and returns the raw ResponseBody.
     */
    suspend fun updateAdBlockerFeature(isAdBlockerEnable: Boolean): Results<ResponseBody> {

        val authParams = authenticationParameters
        // If authenticationParameters lacks a key, the value is null, and org.json's put with a
        // null value leaves that field out of the JSON.
        val eMail = authParams["email"]
        val password = authParams["password"]
        val jsonObjectFeature = JSONObject()
        jsonObjectFeature.put("ad_blocker", isAdBlockerEnable)
        val jsonObject = JSONObject()
        jsonObject.put("email", eMail)
        jsonObject.put("password", password)
        jsonObject.put("features", jsonObjectFeature)

        val CONN_TAG = "Network"
        return if (isNetworkConnected(JalvoNiaApp.context)) {
            var errorBody: String? = null
            var zoogStatus: String? = null
            try {
                // This call passes only the fingerprint header, with no Accept-Language header.
                val response: Response<ResponseBody> = ZoogRestApi.instance.longRestApi.updateClientFeature(headerZoogFp, jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                Timber.e(response.toString())
                Timber.e(response.code().toString())
                Utils.logDebug(CONN_TAG, response.toString())
                Utils.logDebug(CONN_TAG, response.code().toString())
                val body = response.body()
                errorBody = response.errorBody()?.string()
                zoogStatus = response.headers()["zoog-status"]
                if (response.isSuccessful && body == null) {
                    return Error(ErrorCode.RESPONSE, response.code())
                }
                if (!response.isSuccessful || body == null) {
                    throw HttpException(response)
                }
                Timber.i("Success")
                Utils.logDebug(CONN_TAG, "Success")
                Success(body)
            } catch (e: HttpException) {
                httpFailure(e, errorBody, zoogStatus, CONN_TAG)
            } catch (e: SocketTimeoutException) {
                timeoutFailure(CONN_TAG)
            } catch (e: Throwable) {
                throwableFailure(e, CONN_TAG)
            }
        } else {
            noInternetError(CONN_TAG)
        }
    }

    /**
     * The -1 code marks a result that has no HTTP status.
     */
    private fun <T> noInternetError(tag: String): Results<T> {
        Timber.e("NO internet")
        Utils.logDebug(tag, "No internet")
        return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
    }

    /**
     * Assigns a fixed message to ErrorCode.TIME_OUT before returning it with -1 as the status.
     */
    private fun <T> timeoutFailure(tag: String): Results<T> {
        Timber.e("Error: timeout")
        Utils.logDebug(tag, "Error: timeout")
        val code = ErrorCode.TIME_OUT
        code.errorMessage = "Error: Timeout"
        return Error(code, -1)
    }

    /**
     * A CancellationException is rethrown so coroutine cancellation still propagates and is not
     * turned into an Error result.
     */
    private fun <T> throwableFailure(e: Throwable, tag: String): Results<T> {
        if (e is CancellationException) throw e
        Timber.e("Error: ${e.localizedMessage}")
        Utils.logDebug(tag, "Error: ${e.localizedMessage}")
        val code = ErrorCode.RESPONSE
        // Falls back to "HttpException" when the throwable has no localized message.
        code.errorMessage = e.localizedMessage ?: "HttpException"
        return Error(code, -1)
    }

    /**
     * Writes the same two lines to both Timber and Utils.logDebug.
     */
    private fun logHttpError(tag: String, error: Any, httpCode: Int) {
        Timber.e("Error: $error")
        Timber.e("Code: $httpCode")
        Utils.logDebug(tag, "Error: $error")
        Utils.logDebug(tag, "Code: $httpCode")
    }

    /**
     * Fallback for unmapped failures: returns GENERIC with the real HTTP status, for example a 500
     * gives Error(GENERIC, 500), and its message holds that status.
     */
    private fun <T> genericError(e: HttpException, tag: String): Results<T> {
        logHttpError(tag, ErrorCode.GENERIC, e.code())
        val code = ErrorCode.GENERIC
        code.errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${e.code()}"
        return Error(code, e.code())
    }

    // Maps an HTTP failure to a result, using the API error code from the error body and the "zoog-status" header
    private inline fun <reified T> httpFailure(e: HttpException, errorBody: String?, zoogStatus: String?, tag: String): Results<T> {
        // The function is inline with a reified T so the 401 branch can decode the error body into
        // the caller's own result type.
        return when (e.code()) {
            // A 400 gets a specific error only for three API codes; any other code, or an
            // unparsable body, gets a generic or RESPONSE error.
            400 -> try {
                val model = Gson().fromJson(errorBody, HeadApiModel::class.java)
                when (val codes = ErrorApiCodes.create(model.errorCode)) {
                    ErrorApiCodes.USER_ALREADY_EXISTS -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.USER_ALREADY_EXISTS, e.code())
                    }
                    ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, e.code())
                    }
                    ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.AUTO_USER_WRONG_EMAIL, e.code())
                    }
                    else -> genericError(e, tag)
                }
            } catch (e1: Exception) {
                Timber.e("Error: ${e1.message}")
                Utils.logDebug(tag, "Error: ${e1.message}")
                val code = ErrorCode.RESPONSE
                code.errorMessage = e1.message ?: "Code 400: bad request"
                Error(code, e.code())
            }
            // A 401 is assumed to concern credentials or one-time codes; the error body's API code
            // picks the exact ErrorCode.
            401 -> try {
                val model = Gson().fromJson(errorBody, HeadApiModel::class.java)
                Timber.e(model.toString())
                when (val codes = ErrorApiCodes.create(model.errorCode)) {
                    ErrorApiCodes.ONE_TIME_AUTH_CODE_REQUIRED -> {
                        logHttpError(tag, codes.name, e.code())
                        // The error body still carries the expected payload here
                        val bodyString = if (T::class == ResponseBody::class) errorBody?.toResponseBody("application/json; charset=utf-8".toMediaType()) as T? else Gson().fromJson(errorBody, T::class.java)
                        // With a ResponseBody T, the error text is wrapped back into a body;
                        // otherwise Gson decodes it into T. A null error body leads to
                        // Error(RESPONSE) here.
                        if (bodyString != null) {
                            // This is the only path where a failed HTTP status gives Success, so
                            // callers must inspect the payload to see that a one-time code is
                            // needed.
                            Success(bodyString)
                        } else {
                            Error(ErrorCode.RESPONSE, e.code())
                        }
                    }
                    ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, e.code())
                    }
                    ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, e.code())
                    }
                    ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, e.code())
                    }
                    ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, e.code())
                    }
                    ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                        logHttpError(tag, codes.name, e.code())
                        Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, e.code())
                    }
                    else -> {
                        logHttpError(tag, ErrorCode.INCORRECT_CREDENTIALS, e.code())
                        Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                    }
                }
            } catch (e1: Exception) {
                Timber.e("Error: ${e1.localizedMessage}")
                Utils.logDebug(tag, "Error: ${e1.localizedMessage}")
                Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
            }
            // Only the presence of the "zoog-status" header is checked, not its value; any value
            // turns a 403 into LOGIN_LIMIT_EXCEEDED, and without it the 403 is generic.
            403 -> if (zoogStatus != null) {
                logHttpError(tag, ErrorCode.LOGIN_LIMIT_EXCEEDED, e.code())
                Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, e.code())
            } else {
                genericError(e, tag)
            }
            else -> genericError(e, tag)
        }
    }

}
