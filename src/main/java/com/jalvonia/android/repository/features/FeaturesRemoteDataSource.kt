/*
 * Sends three requests through ZoogRestApi's longRestApi (a voluum id update, a feedback entry and
 * a log file upload) and turns each outcome into a Results<ResponseBody> of Success or Error
 * instead of throwing. The first two post a JSON body that carries the stored email and password;
 * the third sends a multipart part. Before any server call, each method checks connectivity. It
 * then makes the call, logs it, and saves the error body text and the zoog-status header before a
 * non-2xx reply is rethrown as HttpException. The HttpException handler picks an ErrorCode from
 * the HTTP status, and for 400 and 401 also from the errorCode that Gson parses out of the saved
 * body. Several branches write errorMessage on ErrorCode enum constants, which is state shared by
 * every call of every method here, so the last write wins.
 */
package com.jalvonia.android.repository.features

import com.google.gson.Gson
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorApiCodes
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.ZoogRestApi
import com.jalvonia.android.api.getAuthenticationParameters
import com.jalvonia.android.api.getHeaderZoogFp
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.isNetworkConnected
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Has no fields. Every method reads the credentials, the request header and the API instance from
 * top-level helpers at call time, so one instance can serve any number of calls.
 */
class FeaturesRemoteDataSource {

    /**
     * Returns Success with the server's body for a 2xx reply that has a body. Every other outcome
     * comes back as Error except coroutine cancellation, which is rethrown. The Int in Error is
     * the HTTP status when the server answered, and -1 when it did not (no connection, timeout or
     * any other throwable).
     */
    suspend fun updateVoluumId(voluumId: String): Results<ResponseBody> {
        // Credentials come back as a map and are looked up by key name. A key that is absent
        // yields null here.
        val authentication = getAuthenticationParameters()

        val email = authentication["email"]
        val password = authentication["password"]

        val json = JSONObject()
        // In org.json, put with a null value removes the key instead of storing JSON null. A
        // missing credential therefore leaves that field out of the request body.
        json.put("email", email)
        json.put("password", password)

        json.put("voluum_id", voluumId)

        // This check runs after the JSON is built but before any network work, so nothing is sent.
        // The -1 code matches the one used below for timeouts and unexpected throwables, so
        // callers cannot tell these apart by code alone.
        if (!isNetworkConnected(JalvoNiaApp.context)) {
            Timber.e("NO internet")
            Utils.logDebug("Network", "No internet")
            val error = ErrorCode.NO_INTERNET_CONNECTION
            return Error(error, -1)
        }

        // Kept outside the try so the HttpException handler can inspect them
        var errorBody: String? = null
        // Set from the zoog-status response header. Only whether it is null is ever checked, in
        // the 403 branch.
        var limitExceeded: String? = null
        try {
            // The JSON text is sent as a UTF-8 application/json body with getHeaderZoogFp() as the
            // first argument. A timeout while waiting surfaces as SocketTimeoutException and is
            // handled by the first catch.
            val response =
                ZoogRestApi.instance.longRestApi.updateVoluumId(
                    getHeaderZoogFp(),
                    json.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                )

            // The response and its status are logged at error level on every call, successes
            // included, both through Timber and through Utils.logDebug.
            Timber.e(response.toString())
            Timber.e(response.code().toString())
            Utils.logDebug("Network", response.toString())
            Utils.logDebug("Network", response.code().toString())

            val body = response.body()
            // string() reads and closes the error stream, so the text can be read only once. It is
            // saved here, before the throw, because the 400 and 401 handlers parse this saved
            // text. For a 2xx reply Retrofit leaves errorBody() null, so this stays null.
            errorBody = response.errorBody()?.string()
            // OkHttp header lookup ignores case. The value is kept as is and never parsed.
            limitExceeded = response.headers()["zoog-status"]
            // A 2xx reply without a body is an error that keeps its status. For example, a 204,
            // for which Retrofit yields a null body, returns Error(RESPONSE, 204). Any non-2xx
            // status is thrown as HttpException and caught two clauses below in this same try, so
            // all non-2xx handling sits in one place.
            return if (response.isSuccessful && body == null) {
                Error(ErrorCode.RESPONSE, response.code())
            } else if (response.isSuccessful && body != null) {
                Timber.i("Success")
                Utils.logDebug("Network", "Success")
                Success(body)
            } else
                throw HttpException(response)
        } catch (e: SocketTimeoutException) {
            // A timeout while waiting for the reply or while reading the error body lands here.
            // The shared TIME_OUT constant's message is rewritten on each timeout, always to the
            // same text, and the code is -1.
            val errorMessage = "Error: timeout"
            Timber.e(errorMessage)
            Utils.logDebug("Network", errorMessage)
            ErrorCode.TIME_OUT.errorMessage = "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: HttpException) {

            // The HTTP status picks the branch. 400 and 401 parse the saved error body, 403 looks
            // at the saved header, and any other status, such as 404 or 500, becomes GENERIC
            // carrying that status.
            return when (e.code()) {
                400 -> {
                    return try {
                        val errorBodyJson = errorBody
                        // Gson returns null when the saved text is null, and reading errorCode
                        // from that null result then throws. That exception, or a
                        // JsonSyntaxException for text that is not JSON, drops into the catch
                        // below and yields RESPONSE rather than GENERIC.
                        val headApiModel = Gson().fromJson(
                            errorBodyJson,
                            HeadApiModel::class.java
                        )

                        // ErrorApiCodes.create turns the server's errorCode into an enum value.
                        // Three values have an ErrorCode of their own, and every other result
                        // falls to the GENERIC branch.
                        when (ErrorApiCodes.create(headApiModel.errorCode)) {
                            // This branch and the next two each map one-to-one onto the ErrorCode
                            // of the same name and keep the status, which is always 400 here.
                            ErrorApiCodes.USER_ALREADY_EXISTS -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.USER_ALREADY_EXISTS.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.USER_ALREADY_EXISTS, e.code())
                            }
                            ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, e.code())
                            }
                            ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.AUTO_USER_WRONG_EMAIL, e.code())
                            }
                            else -> {
                                // The message stored on GENERIC embeds the status, so it ends in
                                // "Code: 400" here. The log lines print the constant and the code
                                // separately instead.
                                val errorMessage =
                                    "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                                Timber.e("Error: " + ErrorCode.GENERIC)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                                Utils.logDebug("Network", "Code: " + e.code())
                                // This write is visible to every later reader of
                                // ErrorCode.GENERIC, in any method of this class, until another
                                // branch overwrites it.
                                ErrorCode.GENERIC.errorMessage = errorMessage
                                Error(ErrorCode.GENERIC, e.code())
                            }
                        }
                    } catch (exc: Exception) {
                        // exc.message may be null, in which case the fixed 400 text below becomes
                        // RESPONSE's shared message.
                        val errorMessage = exc.message
                        Timber.e("Error: $errorMessage")
                        Utils.logDebug("Network", "Error: $errorMessage")

                        ErrorCode.RESPONSE.errorMessage = errorMessage ?: "Code 400: bad request"

                        // Keeps the real status, always 400 on this path, unlike the -1 returned
                        // by the outer catch clauses.
                        Error(ErrorCode.RESPONSE, e.code())
                    }
                }
                // Unlike 400, a 401 whose body cannot be read is reported as INCORRECT_CREDENTIALS
                // rather than RESPONSE. No 401 outcome writes any errorMessage.
                401 -> {
                    return try {
                        val errorBodyJson = errorBody

                        val headApiModel = Gson().fromJson(
                            errorBodyJson,
                            HeadApiModel::class.java
                        )

                        // The whole parsed model is logged at error level before it is mapped.
                        Timber.e(headApiModel.toString())

                        // Six server codes are matched, and any other parsed value is treated as
                        // bad credentials.
                        when (ErrorApiCodes.create(headApiModel.errorCode)) {
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_REQUIRED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_REQUIRED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                // The raw error JSON is wrapped into a ResponseBody so that
                                // this 401 can be returned as Success. No other 401 outcome is. A
                                // null error body becomes RESPONSE.
                                val bodyString = errorBodyJson?.toResponseBody("application/json; charset=utf-8".toMediaType())
                                if (bodyString != null) {
                                    Success(bodyString)
                                } else {
                                    Error(ErrorCode.RESPONSE, e.code())
                                }
                            }

                            // This branch and the four after it each map one-to-one onto the
                            // ErrorCode of the same name and return status 401.
                            ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, e.code())
                            }
                            ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, e.code())
                            }
                            else -> {
                                // The constant is concatenated directly, so the logged text is
                                // whatever INCORRECT_CREDENTIALS's toString gives.
                                val errorMessage =
                                    "Error: " + ErrorCode.INCORRECT_CREDENTIALS
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                            }
                        }
                    } catch (exc: Exception) {
                        // This branch is reached for a null or malformed error body.
                        Timber.e("Error: ${exc.localizedMessage}")
                        Utils.logDebug("Network", "Error: ${exc.localizedMessage}")
                        return Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                    }
                }
                // The outcome depends only on whether the zoog-status header was present on the
                // response. Its value is never compared.
                403 -> {
                    if(limitExceeded != null) {
                        Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                        Timber.e("Code: " + e.code())
                        Utils.logDebug("Network", "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                        Utils.logDebug("Network", "Code: " + e.code())
                        Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, e.code())
                    }else{
                        // Without the header, a 403 is treated like any unlisted status: GENERIC,
                        // with 403 embedded in the shared message.
                        val errorMessage =
                            "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                        Timber.e("Error: " + ErrorCode.GENERIC)
                        Timber.e("Code: " + e.code())
                        Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                        Utils.logDebug("Network", "Code: " + e.code())
                        ErrorCode.GENERIC.errorMessage = errorMessage
                        Error(ErrorCode.GENERIC, e.code())
                    }
                }
                else -> {
                    // For an unlisted status such as 500, the Error carries 500 and GENERIC's
                    // shared message is set to mention it.
                    val errorMessage = "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                    Timber.e("Error: " + ErrorCode.GENERIC)
                    Timber.e("Code: " + e.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                    Utils.logDebug("Network", "Code: " + e.code())
                    ErrorCode.GENERIC.errorMessage = errorMessage
                    Error(ErrorCode.GENERIC, e.code())
                }
            }

        } catch (e: CancellationException) {
            // Rethrowing lets the calling coroutine stop. This clause must stay ahead of the
            // Throwable clause, which would otherwise turn cancellation into a RESPONSE error.
            throw e
        } catch (exception: Throwable) {
            // Catches every remaining failure, such as an IOException other than a timeout from
            // the call or from reading the error body. These are reported as RESPONSE with -1. The
            // shared message falls back to fixed text when localizedMessage is null.
            Timber.e("Error: " + exception.localizedMessage)
            Utils.logDebug("Network", "Error: " + exception.localizedMessage)
            ErrorCode.RESPONSE.errorMessage = exception.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }

    }

    /**
     * Posts a feedback entry along with the stored credentials. Connectivity, logging and the
     * status-to-ErrorCode mapping follow the same steps and give the same results as
     * updateVoluumId.
     */
    suspend fun sendFeedback(
        type: Int,
        text: String,
        contactMail: String
    ): Results<ResponseBody> {
        // Credentials are read on every call. As above, a key absent from the map leaves that
        // field out of the JSON.
        val authentication = getAuthenticationParameters()

        val email = authentication["email"]
        val password = authentication["password"]

        val json = JSONObject()
        json.put("email", email)
        json.put("password", password)

        // type is written as a JSON number, while text and contactMail are non-null strings and
        // always appear in the body.
        json.put("type", type)
        json.put("text", text)
        json.put("contactMail", contactMail)

        // Runs after the JSON is built, so no request is made without a connection and the result
        // is NO_INTERNET_CONNECTION with -1.
        if (!isNetworkConnected(JalvoNiaApp.context)) {
            Timber.e("NO internet")
            Utils.logDebug("Network", "No internet")
            val error = ErrorCode.NO_INTERNET_CONNECTION
            return Error(error, -1)
        }

        // Kept outside the try so the HttpException handler can inspect them
        var errorBody: String? = null
        // Only its presence is checked, in the 403 branch, to tell LOGIN_LIMIT_EXCEEDED from
        // GENERIC.
        var limitExceeded: String? = null
        try {
            // Sent as a UTF-8 JSON body with the same header as the other calls.
            val response =
                ZoogRestApi.instance.longRestApi.sendFeedBack(
                    getHeaderZoogFp(),
                    json.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                )

            // Logged on every outcome, including success.
            Timber.e(response.toString())
            Timber.e(response.code().toString())
            Utils.logDebug("Network", response.toString())
            Utils.logDebug("Network", response.code().toString())

            val body = response.body()
            // Must be read before the throw below, because the handlers parse this saved text and
            // the stream can be read only once.
            errorBody = response.errorBody()?.string()
            limitExceeded = response.headers()["zoog-status"]
            // A 2xx reply with no body, such as a 204, returns Error(RESPONSE, 204). A non-2xx
            // reply is thrown to the HttpException catch of this same try.
            return if (response.isSuccessful && body == null) {
                Error(ErrorCode.RESPONSE, response.code())
            } else if (response.isSuccessful && body != null) {
                Timber.i("Success")
                Utils.logDebug("Network", "Success")
                Success(body)
            } else
                throw HttpException(response)
        } catch (e: SocketTimeoutException) {
            // Covers timeouts during the call and while reading the error text. The code is -1
            // because no status was received.
            val errorMessage = "Error: timeout"
            Timber.e(errorMessage)
            Utils.logDebug("Network", errorMessage)
            ErrorCode.TIME_OUT.errorMessage = "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: HttpException) {

            // 400 and 401 parse the saved body, 403 checks the saved header, and every other
            // status, such as 502, becomes GENERIC with that status.
            return when (e.code()) {
                400 -> {
                    return try {
                        val errorBodyJson = errorBody
                        // A null or non-JSON body makes this line or the errorCode read below
                        // throw, which leads to RESPONSE through the catch.
                        val headApiModel = Gson().fromJson(
                            errorBodyJson,
                            HeadApiModel::class.java
                        )

                        // Three server codes get their own ErrorCode with status 400, and any
                        // other result becomes GENERIC.
                        when (ErrorApiCodes.create(headApiModel.errorCode)) {
                            ErrorApiCodes.USER_ALREADY_EXISTS -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.USER_ALREADY_EXISTS.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.USER_ALREADY_EXISTS, e.code())
                            }
                            ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, e.code())
                            }
                            ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.AUTO_USER_WRONG_EMAIL, e.code())
                            }
                            else -> {
                                val errorMessage =
                                    "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                                Timber.e("Error: " + ErrorCode.GENERIC)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                                Utils.logDebug("Network", "Code: " + e.code())
                                // Overwrites the message on the shared GENERIC constant, which
                                // every method here also writes.
                                ErrorCode.GENERIC.errorMessage = errorMessage
                                Error(ErrorCode.GENERIC, e.code())
                            }
                        }
                    } catch (exc: Exception) {
                        // When the exception has no message, the fixed 400 text is stored on
                        // RESPONSE instead.
                        val errorMessage = exc.message
                        Timber.e("Error: $errorMessage")
                        Utils.logDebug("Network", "Error: $errorMessage")

                        ErrorCode.RESPONSE.errorMessage = errorMessage ?: "Code 400: bad request"

                        Error(ErrorCode.RESPONSE, e.code())
                    }
                }
                // The 401 handling mirrors updateVoluumId. A body that cannot be read gives
                // INCORRECT_CREDENTIALS, and no errorMessage is written.
                401 -> {
                    return try {
                        val errorBodyJson = errorBody

                        val headApiModel = Gson().fromJson(
                            errorBodyJson,
                            HeadApiModel::class.java
                        )

                        Timber.e(headApiModel.toString())

                        // Of the six matched codes, ONE_TIME_AUTH_CODE_REQUIRED is handled first
                        // because it may return Success.
                        when (ErrorApiCodes.create(headApiModel.errorCode)) {
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_REQUIRED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_REQUIRED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                // This is the only 401 path that returns Success. A null error
                                // body becomes RESPONSE.
                                val bodyString = errorBodyJson?.toResponseBody("application/json; charset=utf-8".toMediaType())
                                if (bodyString != null) {
                                    Success(bodyString)
                                } else {
                                    Error(ErrorCode.RESPONSE, e.code())
                                }
                            }

                            // This branch and the four after it each return the same-named
                            // ErrorCode with status 401.
                            ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, e.code())
                            }
                            ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, e.code())
                            }
                            else -> {
                                // Any parsed code not matched above is reported as incorrect
                                // credentials.
                                val errorMessage =
                                    "Error: " + ErrorCode.INCORRECT_CREDENTIALS
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                            }
                        }
                    } catch (exc: Exception) {
                        // Reached for a null or unparsable 401 body. The result is
                        // INCORRECT_CREDENTIALS, never RESPONSE.
                        Timber.e("Error: ${exc.localizedMessage}")
                        Utils.logDebug("Network", "Error: ${exc.localizedMessage}")
                        return Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                    }
                }
                403 -> {
                    // Any value of the zoog-status header, once present, selects
                    // LOGIN_LIMIT_EXCEEDED.
                    if(limitExceeded != null) {
                        Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                        Timber.e("Code: " + e.code())
                        Utils.logDebug("Network", "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                        Utils.logDebug("Network", "Code: " + e.code())
                        Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, e.code())
                    }else{
                        val errorMessage =
                            "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                        Timber.e("Error: " + ErrorCode.GENERIC)
                        Timber.e("Code: " + e.code())
                        Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                        Utils.logDebug("Network", "Code: " + e.code())
                        ErrorCode.GENERIC.errorMessage = errorMessage
                        Error(ErrorCode.GENERIC, e.code())
                    }
                }
                else -> {
                    // For example, a 500 returns Error(GENERIC, 500) and leaves that status in
                    // GENERIC's shared message.
                    val errorMessage = "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                    Timber.e("Error: " + ErrorCode.GENERIC)
                    Timber.e("Code: " + e.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                    Utils.logDebug("Network", "Code: " + e.code())
                    ErrorCode.GENERIC.errorMessage = errorMessage
                    Error(ErrorCode.GENERIC, e.code())
                }
            }

        } catch (e: CancellationException) {
            // Must come before the Throwable clause so that cancellation reaches the coroutine
            // instead of becoming RESPONSE.
            throw e
        } catch (exception: Throwable) {
            // Any other failure becomes RESPONSE with -1, using a fixed message when
            // localizedMessage is null.
            Timber.e("Error: " + exception.localizedMessage)
            Utils.logDebug("Network", "Error: " + exception.localizedMessage)
            ErrorCode.RESPONSE.errorMessage = exception.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }

    }

    /**
     * Uploads a log file given as a ready multipart part together with its file name. Unlike the
     * other two methods it builds no JSON and sends no credentials in the body. Everything after
     * the call is handled as in updateVoluumId.
     */
    suspend fun sendLogs(
        fileName: String,
        file: MultipartBody.Part,
    ): Results<ResponseBody> {

        // With no JSON to build, connectivity is the first step. Without a connection the method
        // returns NO_INTERNET_CONNECTION with -1 and the part is never sent.
        if (!isNetworkConnected(JalvoNiaApp.context)) {
            Timber.e("NO internet")
            Utils.logDebug("Network", "No internet")
            val error = ErrorCode.NO_INTERNET_CONNECTION
            return Error(error, -1)
        }

        // Kept outside the try so the HttpException handler can inspect them
        var errorBody: String? = null
        // Read from the zoog-status header after the call. Only the 403 branch checks whether it
        // is null.
        var limitExceeded: String? = null
        try {
            // fileName and file go to the API unchanged, next to the same header used by the JSON
            // calls.
            val response =
                ZoogRestApi.instance.longRestApi.sendLogs(
                    getHeaderZoogFp(),
                    fileName,
                    file
                )

            // Response and status are logged at error level on every call, successes included.
            Timber.e(response.toString())
            Timber.e(response.code().toString())
            Utils.logDebug("Network", response.toString())
            Utils.logDebug("Network", response.code().toString())

            val body = response.body()
            // Saved before the throw because the error stream can be read only once and the 400
            // and 401 handlers parse this text. It stays null for a 2xx reply.
            errorBody = response.errorBody()?.string()
            limitExceeded = response.headers()["zoog-status"]
            // A 2xx reply with no body, such as a 204, returns Error(RESPONSE, 204). A non-2xx
            // reply is thrown to the HttpException catch below.
            return if (response.isSuccessful && body == null) {
                Error(ErrorCode.RESPONSE, response.code())
            } else if (response.isSuccessful && body != null) {
                Timber.i("Success")
                Utils.logDebug("Network", "Success")
                Success(body)
            } else
                throw HttpException(response)
        } catch (e: SocketTimeoutException) {
            // A timeout while waiting for the upload's reply or while reading the error text ends
            // here with TIME_OUT and -1.
            val errorMessage = "Error: timeout"
            Timber.e(errorMessage)
            Utils.logDebug("Network", errorMessage)
            ErrorCode.TIME_OUT.errorMessage = "Error: Timeout"
            return Error(ErrorCode.TIME_OUT, -1)
        } catch (e: HttpException) {

            // As in the other methods, only 400, 401 and 403 are told apart, and any other status,
            // such as 413, becomes GENERIC carrying that status.
            return when (e.code()) {
                400 -> {
                    return try {
                        val errorBodyJson = errorBody
                        // A null or non-JSON body makes this parse or the errorCode read below
                        // throw, which gives RESPONSE with status 400.
                        val headApiModel = Gson().fromJson(
                            errorBodyJson,
                            HeadApiModel::class.java
                        )

                        // Three server codes map to their own ErrorCode, and any other result
                        // becomes GENERIC with the status in its shared message.
                        when (ErrorApiCodes.create(headApiModel.errorCode)) {
                            ErrorApiCodes.USER_ALREADY_EXISTS -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.USER_ALREADY_EXISTS.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.USER_ALREADY_EXISTS, e.code())
                            }
                            ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, e.code())
                            }
                            ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.AUTO_USER_WRONG_EMAIL, e.code())
                            }
                            else -> {
                                val errorMessage =
                                    "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                                Timber.e("Error: " + ErrorCode.GENERIC)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                                Utils.logDebug("Network", "Code: " + e.code())
                                ErrorCode.GENERIC.errorMessage = errorMessage
                                Error(ErrorCode.GENERIC, e.code())
                            }
                        }
                    } catch (exc: Exception) {
                        // The exception message, or the fixed 400 text when there is none, is
                        // stored on the shared RESPONSE constant.
                        val errorMessage = exc.message
                        Timber.e("Error: $errorMessage")
                        Utils.logDebug("Network", "Error: $errorMessage")

                        ErrorCode.RESPONSE.errorMessage = errorMessage ?: "Code 400: bad request"

                        Error(ErrorCode.RESPONSE, e.code())
                    }
                }
                // A 401 is mapped from the parsed server code. A body that cannot be parsed falls
                // back to INCORRECT_CREDENTIALS.
                401 -> {
                    return try {
                        val errorBodyJson = errorBody

                        val headApiModel = Gson().fromJson(
                            errorBodyJson,
                            HeadApiModel::class.java
                        )

                        Timber.e(headApiModel.toString())

                        // Six server codes are matched, and any other parsed value is reported as
                        // incorrect credentials.
                        when (ErrorApiCodes.create(headApiModel.errorCode)) {
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_REQUIRED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_REQUIRED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                // A non-null error body is returned as Success, the only such 401
                                // outcome. Null becomes RESPONSE.
                                val bodyString = errorBodyJson?.toResponseBody("application/json; charset=utf-8".toMediaType())
                                if (bodyString != null) {
                                    Success(bodyString)
                                } else {
                                    Error(ErrorCode.RESPONSE, e.code())
                                }
                            }

                            // This branch and the four after it each return the same-named
                            // ErrorCode with status 401 and write no message.
                            ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, e.code())
                            }
                            ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, e.code())
                            }
                            ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                                val errorMessage =
                                    "Error: " + ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, e.code())
                            }
                            else -> {
                                val errorMessage =
                                    "Error: " + ErrorCode.INCORRECT_CREDENTIALS
                                Timber.e(errorMessage)
                                Timber.e("Code: " + e.code())
                                Utils.logDebug("Network", errorMessage)
                                Utils.logDebug("Network", "Code: " + e.code())
                                Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                            }
                        }
                    } catch (exc: Exception) {
                        // Reached when the 401 body is null or not valid JSON.
                        Timber.e("Error: ${exc.localizedMessage}")
                        Utils.logDebug("Network", "Error: ${exc.localizedMessage}")
                        return Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
                    }
                }
                403 -> {
                    // Only the presence of the zoog-status header decides between
                    // LOGIN_LIMIT_EXCEEDED and GENERIC for a 403.
                    if(limitExceeded != null) {
                        Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                        Timber.e("Code: " + e.code())
                        Utils.logDebug("Network", "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                        Utils.logDebug("Network", "Code: " + e.code())
                        Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, e.code())
                    }else{
                        val errorMessage =
                            "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                        Timber.e("Error: " + ErrorCode.GENERIC)
                        Timber.e("Code: " + e.code())
                        Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                        Utils.logDebug("Network", "Code: " + e.code())
                        ErrorCode.GENERIC.errorMessage = errorMessage
                        Error(ErrorCode.GENERIC, e.code())
                    }
                }
                else -> {
                    // An unlisted status such as 500 returns Error(GENERIC, 500) and records that
                    // status in GENERIC's shared message.
                    val errorMessage = "Error: " + ErrorCode.GENERIC + " Code: " + e.code()
                    Timber.e("Error: " + ErrorCode.GENERIC)
                    Timber.e("Code: " + e.code())
                    Utils.logDebug("Network", "Error: " + ErrorCode.GENERIC)
                    Utils.logDebug("Network", "Code: " + e.code())
                    ErrorCode.GENERIC.errorMessage = errorMessage
                    Error(ErrorCode.GENERIC, e.code())
                }
            }

        } catch (e: CancellationException) {
            // Placed before the Throwable clause so that a cancelled upload propagates instead of
            // being reported as RESPONSE.
            throw e
        } catch (exception: Throwable) {
            // Any remaining failure is reported as RESPONSE with -1, using a fixed message when
            // localizedMessage is null.
            Timber.e("Error: " + exception.localizedMessage)
            Utils.logDebug("Network", "Error: " + exception.localizedMessage)
            ErrorCode.RESPONSE.errorMessage = exception.localizedMessage ?: "HttpException"
            return Error(ErrorCode.RESPONSE, -1)
        }

    }
}
