/*
 * Fetches data usage from a REST endpoint and turns every outcome into a Results value: Success
 * with a DataUsage, or Error with an ErrorCode and the HTTP status (or -1 when no status applies).
 * Connectivity is checked first, then the call is made and its body, error body and "zoog-status"
 * header are captured into locals. Any unsuccessful response is rethrown as an HttpException, so a
 * single handler sorts outcomes by status code. The 400 and 401 branches parse the captured error
 * body into HeadApiModel and branch on its error code, while 403 depends only on the header.
 * Several branches set errorMessage on the ErrorCode constant itself rather than passing text to
 * Error, so each call overwrites what an earlier call left there.
 */
package com.jalvonia.android.repository.dataUsage

import com.google.gson.Gson
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorApiCodes
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.ZoogRestApi
import com.jalvonia.android.api.authenticationParameters
import com.jalvonia.android.api.headerZoogFp
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.isNetworkConnected

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

import timber.log.Timber

class DataUsageRemoteDataSource {

    /**
     * Used as the tag for every Utils.logDebug call in this class.
     */
    private val TAG = "DataUsageRemoteDataSource"

    /**
     * Apart from coroutine cancellation, failures inside the request are returned as Error values,
     * not thrown to the caller.
     */
    suspend fun getDataUsageApi() : Results<DataUsage> {
        if(!JalvoNiaApp.context.isNetworkConnected()) {
            Timber.e("NO internet")
            Utils.logDebug(TAG, "No internet")
            // -1 stands for "no HTTP status" because no request was made; the timeout and
            // catch-all handlers below use it the same way.
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        // Read in the error handlers below
        var error: String? = null
        // Captured from the response because the HttpException handler needs it: the 403 branch
        // only checks whether this header was present.
        var zoogStatus: String? = null
        try {
            // Every path out of this block either returns from the whole function or throws, so
            // nothing after the try block runs on success.
            ZoogRestApi.getInstance().longRestApi.let {
                val responseCall = it.dataUsage(
                    headerZoogFp,
                    authenticationParameters
                )
                Timber.e(responseCall.toString())
                Timber.e(responseCall.code().toString())
                Utils.logDebug(TAG, responseCall.toString())
                Utils.logDebug(TAG, responseCall.code().toString())
                val result = responseCall.body()
                // An OkHttp response body can be read only once, so the error body is kept as a
                // string here for the 400 and 401 parsers. It is null when the call succeeded.
                error = responseCall.errorBody()?.string()
                zoogStatus = responseCall.headers()["zoog-status"]

                // A 2xx status with no body, such as 204, becomes a RESPONSE error that carries
                // that status instead of a Success.
                if (responseCall.isSuccessful && result == null) {
                    return Error(ErrorCode.RESPONSE, responseCall.code())
                }

                return if (responseCall.isSuccessful && result != null) {
                    Timber.i("Success")
                    Utils.logDebug(TAG, "Success")
                    Success(result)
                } else {
                    // Routes every non-2xx response into the HttpException handler, where e.code()
                    // gives the same status. For example, a 401 response ends up in the 401
                    // branch.
                    throw HttpException(responseCall)
                }
            }
        } catch (e: HttpException) {
            // Only 400, 403 and 401 have branches, and each of them returns. Any other status, for
            // example 500, falls out of this when to the generic handling after it.
            when (e.code()) {
                // Bad request
                400 -> {
                    try {
                        // If error is null, Gson returns null and reading errorCode throws.
                        // Malformed JSON also throws. Both cases land in the catch below and yield
                        // RESPONSE.
                        val gson = Gson().fromJson(error, HeadApiModel::class.java)
                        // Branches compare ordinals. When create yields null, the ?. makes the
                        // subject null, which matches no ordinal and goes to else.
                        return when (ErrorApiCodes.create(gson.errorCode)?.ordinal) {
                            ErrorApiCodes.USER_ALREADY_EXISTS.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.USER_ALREADY_EXISTS, e.code())
                            }
                            ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, e.code())
                            }
                            ErrorApiCodes.AUTO_USER_WRONG_EMAIL.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.AUTO_USER_WRONG_EMAIL, e.code())
                            }
                            else -> {
                                Timber.e("Error: ${ErrorCode.GENERIC}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                // The message is stored on the shared GENERIC constant, so it
                                // changes what any later reader of that constant sees.
                                ErrorCode.GENERIC.errorMessage =
                                    "Error: ${ErrorCode.GENERIC} Code: ${e.code()}"
                                Error(ErrorCode.GENERIC, e.code())
                            }
                        }
                    }
                    catch (ex: Exception) {
                        Timber.e("Error: ${ex.message}")
                        Utils.logDebug(TAG, "Error: ${ex.message}")
                        // If the parsing exception has no message, the fixed bad-request text is
                        // stored instead.
                        ErrorCode.RESPONSE.errorMessage = ex.message
                            ?: "Code 400: bad request"
                        return Error(ErrorCode.RESPONSE, e.code())
                    }
                }

                // Forbidden request
                403 -> {
                    // Any value of the header counts, even an empty one. Only a missing header
                    // gives GENERIC.
                    if(zoogStatus != null) {
                        Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                        Timber.e("Code: ${e.code()}")
                        Utils.logDebug(TAG, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                        Utils.logDebug(TAG, "Code: ${e.code()}")
                        return Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, e.code())
                    }else {
                        Timber.e("Error: ${ErrorCode.GENERIC}")
                        Timber.e("Code: ${e.code()}")
                        Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                        Utils.logDebug(TAG, "Code: ${e.code()}")
                        ErrorCode.GENERIC.errorMessage =
                            "Error: ${ErrorCode.GENERIC} Code: ${e.code()}"
                        return Error(ErrorCode.GENERIC, e.code())
                    }
                }

                // Not Authorized
                401 -> {
                    try {
                        val gson = Gson().fromJson(error, HeadApiModel::class.java)
                        Timber.e(gson.toString())
                        return when (ErrorApiCodes.create(gson.errorCode)?.ordinal) {
                            // Under 401, the DATA_USAGE error code is treated as a result rather
                            // than a failure: the same error body is parsed a second time as
                            // DataUsage and returned as Success.
                            ErrorApiCodes.DATA_USAGE.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.DATA_USAGE.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.DATA_USAGE.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                val datausage = Gson().fromJson(error, DataUsage::class.java)
                                // If that second parse yields null, the result is a RESPONSE error
                                // carrying the 401 status.
                                if (datausage != null) {
                                    Success(datausage)
                                } else Error(ErrorCode.RESPONSE, e.code())
                            }
                            ErrorApiCodes.ACCOUNT_IS_NOT_ACTIVE.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.ACCOUNT_IS_NOT_ACTIVE.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ACCOUNT_IS_NOT_ACTIVE.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, e.code())
                            }
                            ErrorApiCodes.ONETIME_AUTHCODE_HAS_WRONG_VALUE.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.ONETIME_AUTHCODE_HAS_WRONG_VALUE.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONETIME_AUTHCODE_HAS_WRONG_VALUE.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, e.code())
                            }
                            ErrorApiCodes.ONETIME_AUTHCODE_HAS_EXPIRED.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.ONETIME_AUTHCODE_HAS_EXPIRED.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONETIME_AUTHCODE_HAS_EXPIRED.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, e.code())
                            }
                            ErrorApiCodes.ONETIME_AUTHCODE_IS_SET_INCORRECTLY.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.ONETIME_AUTHCODE_IS_SET_INCORRECTLY.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONETIME_AUTHCODE_IS_SET_INCORRECTLY.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, e.code())
                            }
                            ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.ordinal -> {
                                Timber.e("Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, e.code())
                            }
                            else -> {
                                // Any other or unrecognised error code under 401 is reported as
                                // INCORRECT_CREDENTIALS.
                                Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                                Timber.e("Code: ${e.code()}")
                                Utils.logDebug(TAG, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                                Utils.logDebug(TAG, "Code: ${e.code()}")
                                Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                            }
                        }
                    } catch (ex: Exception) {
                        Timber.e("Error: ${ex.localizedMessage}")
                        Utils.logDebug(TAG, "Error: ${ex.localizedMessage}")
                        // A body that cannot be parsed also maps to INCORRECT_CREDENTIALS, unlike
                        // the 400 branch, which reports RESPONSE for the same failure.
                        return Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                    }
                }
            }
            // Reached only for statuses other than 400, 401 and 403. For example, a 500 returns
            // GENERIC with code 500 and stores a message containing that code.
            Timber.e("Error: ${ErrorCode.GENERIC}")
            Timber.e("Code: ${e.code()}")
            Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
            Utils.logDebug(TAG, "Code: ${e.code()}")
            ErrorCode.GENERIC.errorMessage =
                "Error: ${ErrorCode.GENERIC} Code: ${e.code()}"
            return Error(ErrorCode.GENERIC, e.code())
        } catch (e: SocketTimeoutException) {
            Timber.e("Error: timeout")
            Utils.logDebug(TAG, "Error: timeout")
            ErrorCode.TIME_OUT.errorMessage =
                "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine can stop normally. Without this line, a
            // cancelled call would come back as a RESPONSE error.
            if (e is CancellationException) throw e
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(TAG, "Error: ${e.localizedMessage}")
            // Covers any other failure during the call or while reading the response. If the
            // exception has no message, the stored text falls back to "HttpException".
            ErrorCode.RESPONSE.errorMessage = e.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }
    }
}
