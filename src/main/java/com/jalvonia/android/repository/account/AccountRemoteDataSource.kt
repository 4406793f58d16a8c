/*
 * Wraps the account and address endpoints of the REST client in suspend functions that never
 * return an HTTP response, only a Results value: Success with the parsed body, or Error with an
 * ErrorCode and a status number. Every public function follows the same path: check connectivity,
 * make one Retrofit call, read body, error body and the zoog-status header once, and return at
 * once on success. A non-successful response is turned into an HttpException, caught, and used as
 * the value that a when on its status code maps to an ErrorCode. Network, timeout and other thrown
 * failures return early with status -1, and cancellation is rethrown.
 */
package com.jalvonia.android.repository.account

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
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.model.RemoteAddress
import com.jalvonia.android.model.RemoteIpResponse
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.isNetworkConnected
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Holds no state besides a log tag, so one instance can serve any number of calls; each call
 * builds its own request body, its own error-body string and header copy as locals. Error here is
 * the imported com.jalvonia.android.api.Error, which takes precedence over Kotlin's built-in Error
 * alias, so Error(...) builds a failed Results value and is never thrown.
 */
class AccountRemoteDataSource {

    /**
     * Log tag used only by the two remote-address functions; the other functions log under a local
     * "Network" tag instead, so filtering logs by this tag shows address lookups alone.
     */
    private val TAG = "AccountRemoteDataSource"

    /**
     * Posts a delete request built from the account's email, hashed password and plain password,
     * and returns Success with the decoded body or an Error describing why it failed. A null
     * account still sends a request, only with those keys left out of the JSON. The result type is
     * Any?, so callers get whatever the converter produced for the body, not a typed model.
     */
    suspend fun deleteAccount(account: Account?): Results<Any?> {
        // Local tag that shadows nothing but differs from the class TAG, so this call's logs
        // appear under "Network" together with the other account calls.
        val TAGApi = "Network"
        // Built before the connectivity check, so the JSON is assembled even when the function
        // then returns NO_INTERNET_CONNECTION without sending it.
        val jsonParams = JSONObject()
        // With org.json, putting a null value removes the key, so a null account or null field
        // yields a body such as {"password":"x"} with "email" simply absent rather than "email":
        // null.
        jsonParams.put("email", account?.email)
        jsonParams.put("password", account?.hashedPassword)
        // Both the stored hashed password and the plain one are sent under separate keys, so the
        // request carries two forms of the same credential.
        jsonParams.put("plain_pass", account?.password)
        // Connectivity is checked against the application context from JalvoNiaApp, so this works
        // from any caller without passing a Context in.
        if (!isNetworkConnected(context = JalvoNiaApp.getContext())) {
            Timber.e("NO internet")
            Utils.logDebug(TAGApi, "No internet")
            // -1 is the status number used for every failure where no HTTP response exists: no
            // connection here, and the timeout and generic throwable cases below.
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        // The error body can only be read once, so it is kept for the error handling below
        var responseError: String? = null
        // Copy of the zoog-status response header; only its presence matters, and only in the 403
        // branch, where a non-null value selects LOGIN_LIMIT_EXCEEDED.
        var header: String? = null
        // The try is an expression: success paths return from the function directly, other failure
        // catches return too, so the only value that can reach postRequest is the HttpException
        // from the first catch.
        val postRequest = try {
            // Uses the long-interval client, and sends only the fingerprint header, unlike
            // updateAccount, which also sends an Accept-Language header.
            val response = ZoogRestApi.instance.longRestApi.deleteAccount(
                headerZoogFp,
                jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            // Each step is logged twice, through Timber and through Utils.logDebug, at error level
            // in Timber even for normal responses.
            Timber.e(response.toString())
            Timber.e(response.code().toString())

            Utils.logDebug(TAGApi, response.toString())

            Utils.logDebug(TAGApi, response.code().toString())

            // body() is non-null only for a 2xx response the converter could decode; for any other
            // status Retrofit leaves it null and fills errorBody instead.
            val responseData = response.body()
            // For a successful response errorBody() is null, so responseError stays null; it holds
            // text only on the failure path that the when below reads.
            responseError = response.errorBody()?.string()
            // Read here, while the Response is still in hand, because only the HttpException
            // survives the try and the when below reads the saved copy.
            header = response.headers().get("zoog-status")

            // A 2xx with no decodable body is reported as a RESPONSE error carrying the real
            // status, e.g. a 204 gives Error(RESPONSE, 204), not Success(null).
            if (response.isSuccessful && responseData == null) return Error(
                ErrorCode.RESPONSE,
                response.code()
            )

            // Only a 2xx with a decoded body returns Success, ending the function before any of
            // the status mapping below runs.
            if (response.isSuccessful && responseData != null) {
                Timber.i("Success")
                Utils.logDebug(TAGApi, "Success")
                return Success(responseData)
            } else {
                // Throwing here moves every non-2xx response into the HttpException catch, which
                // makes the exception the value of postRequest so one when can map the status.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            // Yields the exception instead of returning, so execution falls through to the status
            // mapping; code() on it is the HTTP status of the wrapped response.
            e
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation reaches the caller; this catch must stay ahead of
            // the Throwable catch, which would otherwise turn a cancel into an Error result.
            throw e
        } catch (e: SocketTimeoutException) {
            // Placed before the Throwable catch so a socket timeout gets TIME_OUT rather than the
            // generic RESPONSE mapping.
            Timber.e("Error: timeout")
            Utils.logDebug(TAGApi, "Error: timeout")
            // apply sets errorMessage on ErrorCode.TIME_OUT itself before it is wrapped, so the
            // message travels with that code value.
            return Error(ErrorCode.TIME_OUT.apply { errorMessage = "Error: Timeout" }, -1)
        } catch (e: Throwable) {
            // Reached for any other thrown failure, including failed connections, decoding errors
            // in the converter and runtime exceptions from the call.
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
            // The message falls back to the text "HttpException" only when the throwable has no
            // localized message; the status is -1 because no response exists.
            return Error(
                ErrorCode.RESPONSE.apply {
                    errorMessage = (
                        e.localizedMessage ?: "HttpException"
                    )
                }, -1
            )
        }

        // Maps a failed HTTP status to an ErrorCode: 400 and 401 read the saved error body, 403
        // checks the saved header, and any other status becomes GENERIC.
        return when (postRequest.code()) {
            // For 400 the server's error body decides the code; e.g. a body whose errorCode maps
            // to USER_ALREADY_EXISTS gives Error(USER_ALREADY_EXISTS, 400).
            400 -> {
                try {
                    // Gson returns null for a null input, so a 400 with no error body leaves
                    // headApiModel null, and reading errorCode then throws into the catch below.
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    // ErrorApiCodes.create turns the body's errorCode into an ErrorApiCodes value;
                    // only three values are matched for 400, everything else takes the else
                    // branch.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        // Each matched branch logs the server code name and status, then returns
                        // an Error with the ErrorCode of the same name and the real status.
                        ErrorApiCodes.USER_ALREADY_EXISTS -> {
                            Timber.e("Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            // This Error becomes the value of the when and so the function's
                            // return value; nothing after the when runs.
                            Error(ErrorCode.USER_ALREADY_EXISTS, postRequest.code())
                        }
                        ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                            Timber.e("Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, postRequest.code())
                        }
                        ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                            Timber.e("Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.AUTO_USER_WRONG_EMAIL, postRequest.code())
                        }
                        else -> {
                            // Any other 400 code ends here, including values that
                            // ErrorApiCodes.create maps outside the three handled above.
                            Timber.e("Error: ${ErrorCode.GENERIC}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            // The message embeds the status, e.g. a 400 with an unmatched code
                            // yields "Error: " plus GENERIC's text plus " Code: 400".
                            Error(
                                ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                                postRequest.code()
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Reached when the error body is missing or is not JSON that fits
                    // HeadApiModel; Gson's syntax errors are runtime exceptions and land here.
                    Timber.e("Error: ${e.message}")
                    Utils.logDebug(TAGApi, "Error: ${e.message}")
                    // A 400 whose body could not be read maps to RESPONSE, not GENERIC, with the
                    // exception text or "Code 400: bad request" when there is none.
                    Error(
                        ErrorCode.RESPONSE.apply {
                            errorMessage = (
                                e.message ?: "Code 400: bad request"
                            )
                        },
                        postRequest.code()
                    )
                }
            }
            // For 401 the server code chooses among authentication errors, and one case can still
            // turn the response into Success.
            401 -> {// 401
                try {
                    // Same parsing as for 400; a null or malformed body throws and falls to the
                    // catch, which maps to INCORRECT_CREDENTIALS.
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    Timber.e("$headApiModel")

                    // Six server codes are handled for 401; any other value, including unknown
                    // ones, is treated as wrong credentials.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        // A 401 whose body reports NO_ERROR is treated as a success carrying the
                        // error body itself as data.
                        ErrorApiCodes.NO_ERROR -> {
                            Timber.e("Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")
                            // The error body is decoded a second time as a plain object, so Gson
                            // yields maps, lists, strings, numbers or booleans instead of a model.
                            val data =
                                Gson().fromJson(
                                    responseError,
                                    Any::class.java
                                )
                            // Gson returns null only for null or blank-like input, in which case
                            // the 401 becomes Error(RESPONSE, 401) instead of Success.
                            if (data != null) Success(data)
                            else Error(ErrorCode.RESPONSE, postRequest.code())
                        }
                        // The remaining 401 branches translate the server code one to one into the
                        // ErrorCode of the same name, keeping status 401.
                        ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                            Timber.e("Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, postRequest.code())
                        }
                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            Timber.e("Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, postRequest.code())
                        }
                        else -> {
                            // The fallback for 401 reuses INCORRECT_CREDENTIALS without setting a
                            // message, unlike the GENERIC fallbacks elsewhere.
                            Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            // E.g. a 401 whose body decodes to a code none of the branches list
                            // returns Error(INCORRECT_CREDENTIALS, 401).
                            Error(ErrorCode.INCORRECT_CREDENTIALS, postRequest.code())
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.localizedMessage}")
                    Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
                    // A 401 whose body fails to parse is still reported as wrong credentials, so
                    // callers see the same code for both unknown and unreadable bodies.
                    Error(ErrorCode.INCORRECT_CREDENTIALS, postRequest.code())
                }
            }
            // For 403 only the zoog-status header is consulted; the error body is not parsed at
            // all.
            403 -> {//403
                // Any value of the header, even an empty one, counts as present; only an absent
                // header takes the GENERIC path.
                if (header != null) {
                    Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Timber.e("Code: ${postRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                    // E.g. a 403 carrying a zoog-status header returns Error(LOGIN_LIMIT_EXCEEDED,
                    // 403).
                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, postRequest.code())
                } else {
                    // A 403 without the header is indistinguishable from any other unhandled
                    // status except for the code in the message.
                    Timber.e("Error: ${ErrorCode.GENERIC}")
                    Timber.e("Code: ${postRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                    Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                    // Same GENERIC construction as the final else, so its message records 403.
                    Error(
                        ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                        postRequest.code()
                    )
                }
            }
            else -> {
                // Covers every other non-2xx status, such as 404 or 500, and any 3xx the client
                // passes through.
                Timber.e("Error: ${ErrorCode.GENERIC}")
                Timber.e("Code: ${postRequest.code()}")

                Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                // E.g. a 500 gives an Error carrying GENERIC whose message ends in " Code: 500"
                // and whose status is 500.
                Error(
                    ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                    postRequest.code()
                )
            }
        }
    }

    /**
     * Sends the current email and hashed password together with the new email and new password,
     * and maps the outcome like the other calls. Passing null for one of the new values omits that
     * key from the JSON, so a caller can change just the email or just the password.
     */
    suspend fun updateAccount(
        newEmail: String?,
        newPassword: String?,
        account: Account?
    ): Results<Any?> {
        // Logs under the shared "Network" tag, as deleteAccount and forgotPassword do.
        val TAGApi = "Network"
        // The body is built before the connectivity check, so an offline call still assembles it
        // and then returns NO_INTERNET_CONNECTION.
        val jsonParams = JSONObject()
        // Unlike deleteAccount, no plain password is sent here; the current credential travels
        // only in hashed form.
        jsonParams.put("email", account?.email)
        jsonParams.put("password", account?.hashedPassword)
        // The new password goes out as passed in; nothing here hashes it, so the caller decides
        // its form.
        jsonParams.put("new_email", newEmail)
        jsonParams.put("new_password", newPassword)
        // Returns before any request is made; the -1 status marks that no server was reached.
        if (!isNetworkConnected(context = JalvoNiaApp.getContext())) {
            Timber.e("NO internet")
            Utils.logDebug(TAGApi, "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        // The error body can only be read once, so it is kept for the error handling below
        var responseError: String? = null
        // Holds zoog-status for the 403 mapping; it stays null on timeouts and thrown failures,
        // which return before the when anyway.
        var header: String? = null
        val postRequest = try {
            // The only call here that adds headerAcceptLanguage, so the server can localize its
            // reply for this endpoint.
            val response = ZoogRestApi.instance.longRestApi.updateCredentials(
                headerZoogFp,
                headerAcceptLanguage,
                jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            Timber.e(response.toString())
            Timber.e(response.code().toString())

            Utils.logDebug(TAGApi, response.toString())

            Utils.logDebug(TAGApi, response.code().toString())

            // All three reads happen inside the try, before the status check, so the when below
            // never needs the Response object.
            val responseData = response.body()
            responseError = response.errorBody()?.string()
            header = response.headers().get("zoog-status")

            // A 2xx without a decoded body returns Error(RESPONSE, status) rather than Success.
            if (response.isSuccessful && responseData == null) return Error(
                ErrorCode.RESPONSE,
                response.code()
            )

            // A 2xx with a body ends the function here with Success.
            if (response.isSuccessful && responseData != null) {
                Timber.i("Success")
                Utils.logDebug(TAGApi, "Success")
                return Success(responseData)
            } else {
                // Every non-2xx status becomes an HttpException so the single catch below can hand
                // it to the status mapping.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            // The caught exception is the try's value; its code() feeds the when below.
            e
        } catch (e: CancellationException) {
            // Must come before the Throwable catch so cancellation of the calling coroutine is not
            // converted into an Error.
            throw e
        } catch (e: SocketTimeoutException) {
            Timber.e("Error: timeout")
            Utils.logDebug(TAGApi, "Error: timeout")
            // The timeout result always carries -1 as status and the fixed message "Error:
            // Timeout".
            return Error(ErrorCode.TIME_OUT.apply { errorMessage = "Error: Timeout" }, -1)
        } catch (e: Throwable) {
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
            // Anything else thrown during the call returns RESPONSE with status -1 and the
            // throwable's localized message.
            return Error(
                ErrorCode.RESPONSE.apply {
                    errorMessage = (
                        e.localizedMessage ?: "HttpException"
                    )
                }, -1
            )
        }

        // The status mapping is the same as in deleteAccount: 400 and 401 by parsed body, 403 by
        // header, the rest GENERIC.
        return when (postRequest.code()) {
            // A 400 here can report a taken email as USER_ALREADY_EXISTS when the server sends
            // that code.
            400 -> {
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    // The three matched 400 codes map to ErrorCodes of the same name; other codes
                    // fall to GENERIC.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.USER_ALREADY_EXISTS -> {
                            Timber.e("Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.USER_ALREADY_EXISTS, postRequest.code())
                        }
                        ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                            Timber.e("Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, postRequest.code())
                        }
                        ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                            Timber.e("Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.AUTO_USER_WRONG_EMAIL, postRequest.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.GENERIC}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            // Embeds the status in the message so the GENERIC result still tells
                            // which status came back.
                            Error(
                                ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                                postRequest.code()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.message}")
                    Utils.logDebug(TAGApi, "Error: ${e.message}")
                    // Parsing failures for 400 give RESPONSE, with "Code 400: bad request" only
                    // when the exception carries no message.
                    Error(
                        ErrorCode.RESPONSE.apply {
                            errorMessage = (
                                e.message ?: "Code 400: bad request"
                            )
                        },
                        postRequest.code()
                    )
                }
            }
            // A 401 may be a wrong current password, an inactive account, a one-time code problem
            // or an unsupported app version, told apart by the body.
            401 -> {// 401
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    Timber.e("$headApiModel")

                    // The decoded HeadApiModel is logged first, so the raw server code is visible
                    // even when it falls to the else branch.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        // A 401 with NO_ERROR returns Success holding the error body decoded as a
                        // plain object.
                        ErrorApiCodes.NO_ERROR -> {
                            Timber.e("Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")
                            val data =
                                Gson().fromJson(
                                    responseError,
                                    Any::class.java
                                )
                            // A null decode result turns the NO_ERROR case into Error(RESPONSE,
                            // 401).
                            if (data != null) Success(data)
                            else Error(ErrorCode.RESPONSE, postRequest.code())
                        }
                        ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                            Timber.e("Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, postRequest.code())
                        }
                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            Timber.e("Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, postRequest.code())
                        }
                        else -> {
                            // Unlisted 401 codes are reported as INCORRECT_CREDENTIALS with status
                            // 401.
                            Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.INCORRECT_CREDENTIALS, postRequest.code())
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.localizedMessage}")
                    Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
                    // A 401 body that cannot be parsed also maps to INCORRECT_CREDENTIALS.
                    Error(ErrorCode.INCORRECT_CREDENTIALS, postRequest.code())
                }
            }
            // 403 is decided by the zoog-status header alone.
            403 -> {//403
                // A present header gives LOGIN_LIMIT_EXCEEDED; an absent one gives GENERIC with
                // the status in its message.
                if (header != null) {
                    Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Timber.e("Code: ${postRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, postRequest.code())
                } else {
                    Timber.e("Error: ${ErrorCode.GENERIC}")
                    Timber.e("Code: ${postRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                    Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                    Error(
                        ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                        postRequest.code()
                    )
                }
            }
            else -> {
                // Every other status ends as GENERIC, e.g. 409 yields a message ending in " Code:
                // 409".
                Timber.e("Error: ${ErrorCode.GENERIC}")
                Timber.e("Code: ${postRequest.code()}")

                Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                // The status number in the Error is the real HTTP code, unlike the -1 used when no
                // response exists.
                Error(
                    ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                    postRequest.code()
                )
            }
        }
    }

    /**
     * Fetches the device's remote address as a typed RemoteAddress, choosing the long-interval
     * client by default and the regular client when isLongTimeInterval is false. The mapping of
     * failures matches the account calls, except that the 401 NO_ERROR case decodes the error body
     * into a RemoteAddress.
     */
    suspend fun getRemoteAddress(isLongTimeInterval: Boolean = true): Results<RemoteAddress> {
        // The flag only picks which client instance makes the call; the endpoint method and its
        // arguments are the same either way.
        val api = if (isLongTimeInterval) ZoogRestApi.instance.longRestApi else ZoogRestApi.instance.restApi
        // Checked after the client is chosen but before any request, returning status -1 when
        // offline.
        if (!isNetworkConnected(context = JalvoNiaApp.getContext())) {
            Timber.e("NO internet")
            Utils.logDebug(TAG, "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        // The error body can only be read once, so it is kept for the error handling below
        var responseError: String? = null
        // Null unless a response arrives; read only by the 403 branch below.
        var header: String? = null
        val request = try {
            // Sends the fingerprint header and authenticationParameters, so the request is
            // identified the same way as the other address call.
            val response = api.remoteAddress(headerZoogFp, authenticationParameters)
            Timber.e(response.toString())
            Timber.e(response.code().toString())

            Utils.logDebug(TAG, response.toString())

            Utils.logDebug(TAG, response.code().toString())
            // Logging here uses the class TAG, so these entries are separate from the "Network"
            // ones.
            val responseData = response.body()
            // Saved while the Response is available; the 400 and 401 branches parse this string,
            // not the exception.
            responseError = response.errorBody()?.string()
            header = response.headers().get("zoog-status")

            // A 2xx that decoded to null becomes Error(RESPONSE, status), so Success always holds
            // a non-null RemoteAddress.
            if (response.isSuccessful && responseData == null) return Error(
                ErrorCode.RESPONSE,
                response.code()
            )

            if (response.isSuccessful && responseData != null) {
                Timber.i("Success")
                Utils.logDebug(TAG, "Success")
                return Success(responseData)
            } else {
                // Non-2xx responses continue to the status mapping through this exception.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            // The exception becomes request, and request.code() selects the branch below.
            e
        } catch (e: CancellationException) {
            // Kept ahead of the broader catches so a cancelled coroutine stays cancelled.
            throw e
        } catch (e: SocketTimeoutException) {
            Timber.e("Error: timeout")
            Utils.logDebug(TAG, "Error: timeout")
            // A socket timeout, more likely on the shorter client, returns TIME_OUT with status
            // -1.
            return Error(ErrorCode.TIME_OUT.apply { errorMessage = "Error: Timeout" }, -1)
        } catch (e: Throwable) {
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(TAG, "Error: ${e.localizedMessage}")
            // Other thrown failures map to RESPONSE with the throwable's message and status -1.
            return Error(
                ErrorCode.RESPONSE.apply {
                    errorMessage = (
                        e.localizedMessage ?: "HttpException"
                    )
                }, -1
            )
        }

        // The same status mapping as the account calls, applied to the address request.
        return when (request.code()) {
            400 -> {
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    // For 400, only USER_ALREADY_EXISTS, TRANSACTION_ALREADY_IN_USE and
                    // AUTO_USER_WRONG_EMAIL get their own ErrorCode.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.USER_ALREADY_EXISTS -> {
                            Timber.e("Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.USER_ALREADY_EXISTS, request.code())
                        }
                        ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                            Timber.e("Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, request.code())
                        }
                        ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                            Timber.e("Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.AUTO_USER_WRONG_EMAIL, request.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.GENERIC}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            // Unmatched 400 codes produce GENERIC with the status in its message.
                            Error(
                                ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${request.code()}" },
                                request.code()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.message}")
                    Utils.logDebug(TAG, "Error: ${e.message}")
                    // Unreadable 400 bodies produce RESPONSE with the exception message or the
                    // fixed "Code 400: bad request".
                    Error(
                        ErrorCode.RESPONSE.apply {
                            errorMessage = (
                                e.message ?: "Code 400: bad request"
                            )
                        },
                        request.code()
                    )
                }
            }
            // For 401 the body's server code picks the ErrorCode, with NO_ERROR treated as a
            // successful address.
            401 -> {// 401
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    Timber.e("$headApiModel")

                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.NO_ERROR -> {
                            Timber.e("Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")
                            // Decoding into RemoteAddress here keeps the result type; a body that
                            // is JSON but lacks RemoteAddress fields still yields an object with
                            // those fields at defaults.
                            val data =
                                Gson().fromJson(
                                    responseError,
                                    RemoteAddress::class.java
                                )
                            // Success only when Gson returned an object; otherwise Error(RESPONSE,
                            // 401).
                            if (data != null) Success(data)
                            else Error(ErrorCode.RESPONSE, request.code())
                        }
                        ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                            Timber.e("Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, request.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, request.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, request.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, request.code())
                        }
                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            Timber.e("Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, request.code())
                        }
                        else -> {
                            // Other 401 codes fall back to INCORRECT_CREDENTIALS.
                            Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.INCORRECT_CREDENTIALS, request.code())
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.localizedMessage}")
                    Utils.logDebug(TAG, "Error: ${e.localizedMessage}")
                    // A failed parse of the 401 body also gives INCORRECT_CREDENTIALS with status
                    // 401.
                    Error(ErrorCode.INCORRECT_CREDENTIALS, request.code())
                }
            }
            // 403 is decided by the header saved in the try.
            403 -> {//403
                // Present header means LOGIN_LIMIT_EXCEEDED; absent means GENERIC.
                if (header != null) {
                    Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Timber.e("Code: ${request.code()}")

                    Utils.logDebug(TAG, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Utils.logDebug(TAG, "Code: ${request.code()}")

                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, request.code())
                } else {
                    Timber.e("Error: ${ErrorCode.GENERIC}")
                    Timber.e("Code: ${request.code()}")

                    Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                    Utils.logDebug(TAG, "Code: ${request.code()}")

                    Error(
                        ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${request.code()}" },
                        request.code()
                    )
                }
            }
            else -> {
                // Any other failed status gives GENERIC carrying that status.
                Timber.e("Error: ${ErrorCode.GENERIC}")
                Timber.e("Code: ${request.code()}")

                Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                Utils.logDebug(TAG, "Code: ${request.code()}")

                // E.g. a 502 returns Error with GENERIC, message ending " Code: 502", status 502.
                Error(
                    ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${request.code()}" },
                    request.code()
                )
            }
        }
    }

    /**
     * Fetches the remote address through the regular client only, calling getRemoteAddress on the
     * API rather than remoteAddress, and maps the outcome exactly as getRemoteAddress does,
     * including the 401 NO_ERROR case that decodes a RemoteAddress from the error body.
     */
    suspend fun getRemoteAddressAsync(): Results<RemoteAddress> {
        // No client choice here; the regular restApi instance is always used.
        val api = ZoogRestApi.instance.restApi
        // The offline case returns before any request, with status -1.
        if (!isNetworkConnected(context = JalvoNiaApp.getContext())) {
            Timber.e("NO internet")
            Utils.logDebug(TAG, "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        // The error body can only be read once, so it is kept for the error handling below
        var responseError: String? = null
        var header: String? = null
        val request = try {
            // Same headers as getRemoteAddress, but a different API method, so the two functions
            // can reach different endpoints or return styles.
            val response = api.getRemoteAddress(headerZoogFp, authenticationParameters)
            Timber.e(response.toString())
            Timber.e(response.code().toString())

            Utils.logDebug(TAG, response.toString())

            Utils.logDebug(TAG, response.code().toString())
            val responseData = response.body()
            responseError = response.errorBody()?.string()
            header = response.headers().get("zoog-status")

            // A 2xx without a decoded RemoteAddress is reported as RESPONSE with the real status.
            if (response.isSuccessful && responseData == null) return Error(
                ErrorCode.RESPONSE,
                response.code()
            )

            if (response.isSuccessful && responseData != null) {
                Timber.i("Success")
                Utils.logDebug(TAG, "Success")
                return Success(responseData)
            } else {
                // Non-2xx responses go to the status mapping through this exception.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            // The caught exception becomes request; its status drives the when below.
            e
        } catch (e: CancellationException) {
            throw e
        } catch (e: SocketTimeoutException) {
            Timber.e("Error: timeout")
            Utils.logDebug(TAG, "Error: timeout")
            return Error(ErrorCode.TIME_OUT.apply { errorMessage = "Error: Timeout" }, -1)
        } catch (e: Throwable) {
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(TAG, "Error: ${e.localizedMessage}")
            return Error(
                ErrorCode.RESPONSE.apply {
                    errorMessage = (
                        e.localizedMessage ?: "HttpException"
                    )
                }, -1
            )
        }

        // Maps the status the same way as the other calls, using the error body and header saved
        // in the try.
        return when (request.code()) {
            400 -> {
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    // Three server codes map to their own ErrorCode for 400; everything else is
                    // GENERIC or, on a parse failure, RESPONSE.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.USER_ALREADY_EXISTS -> {
                            Timber.e("Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.USER_ALREADY_EXISTS, request.code())
                        }
                        ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                            Timber.e("Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, request.code())
                        }
                        ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                            Timber.e("Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.AUTO_USER_WRONG_EMAIL, request.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.GENERIC}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            // GENERIC for 400 records the status in its message.
                            Error(
                                ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${request.code()}" },
                                request.code()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.message}")
                    Utils.logDebug(TAG, "Error: ${e.message}")
                    // A missing or malformed 400 body gives RESPONSE; the text falls back to "Code
                    // 400: bad request".
                    Error(
                        ErrorCode.RESPONSE.apply {
                            errorMessage = (
                                e.message ?: "Code 400: bad request"
                            )
                        },
                        request.code()
                    )
                }
            }
            401 -> {// 401
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    Timber.e("$headApiModel")

                    // The 401 error body's server code selects the result; NO_ERROR leads to
                    // Success.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.NO_ERROR -> {
                            Timber.e("Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")
                            // Decodes the 401 body as a RemoteAddress so the Success keeps the
                            // declared result type.
                            val data =
                                Gson().fromJson(
                                    responseError,
                                    RemoteAddress::class.java
                                )
                            // A null decode gives Error(RESPONSE, 401).
                            if (data != null) Success(data)
                            else Error(ErrorCode.RESPONSE, request.code())
                        }
                        ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                            Timber.e("Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, request.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, request.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, request.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, request.code())
                        }
                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            Timber.e("Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, request.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Timber.e("Code: ${request.code()}")

                            Utils.logDebug(TAG, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Utils.logDebug(TAG, "Code: ${request.code()}")

                            Error(ErrorCode.INCORRECT_CREDENTIALS, request.code())
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.localizedMessage}")
                    Utils.logDebug(TAG, "Error: ${e.localizedMessage}")
                    // Parsing failures for 401 map to INCORRECT_CREDENTIALS.
                    Error(ErrorCode.INCORRECT_CREDENTIALS, request.code())
                }
            }
            // The zoog-status header alone decides between LOGIN_LIMIT_EXCEEDED and GENERIC for
            // 403.
            403 -> {//403
                if (header != null) {
                    Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Timber.e("Code: ${request.code()}")

                    Utils.logDebug(TAG, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Utils.logDebug(TAG, "Code: ${request.code()}")

                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, request.code())
                } else {
                    Timber.e("Error: ${ErrorCode.GENERIC}")
                    Timber.e("Code: ${request.code()}")

                    Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                    Utils.logDebug(TAG, "Code: ${request.code()}")

                    Error(
                        ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${request.code()}" },
                        request.code()
                    )
                }
            }
            else -> {
                // Every other failed status ends as GENERIC with that status.
                Timber.e("Error: ${ErrorCode.GENERIC}")
                Timber.e("Code: ${request.code()}")

                Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
                Utils.logDebug(TAG, "Code: ${request.code()}")

                Error(
                    ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${request.code()}" },
                    request.code()
                )
            }
        }
    }

    /**
     * Calls the IP lookup at the given url through the regular client and returns a
     * RemoteIpResponse, mapping failures the same way as the account calls. No fingerprint or
     * authentication headers are passed here, only the url.
     */
    suspend fun getRemoteIpStack(url: String?): Results<RemoteIpResponse> {
        // Logs under "Network", not the class TAG, although the call concerns addresses.
        val TAGApi = "Network"
        // Always uses the regular client; there is no long-interval option for this call.
        val api = ZoogRestApi.instance.restApi
        // Offline returns NO_INTERNET_CONNECTION with -1 before the url is even checked for null.
        if (!isNetworkConnected(context = JalvoNiaApp.getContext())) {
            Timber.e("NO internet")
            Utils.logDebug(TAGApi, "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        // The error body can only be read once, so it is kept for the error handling below
        var responseError: String? = null
        // Holds zoog-status from the lookup response; the 403 branch reads it the same way as for
        // the account endpoints.
        var header: String? = null
        val getRequest = try {
            // A null url fails at the call and ends in the Throwable catch below.
            val response = api.getRemoteIpStack(url!!)
            Timber.e(response.toString())
            Timber.e(response.code().toString())

            Utils.logDebug(TAGApi, "$response")

            Utils.logDebug(TAGApi, "${response.code()}")
            // Non-null only when a 2xx body decoded into RemoteIpResponse.
            val responseData = response.body()
            responseError = response.errorBody()?.string()

            // Read even though the lookup target may never send this header; then a 403 always
            // maps to GENERIC.
            header = response.headers().get("zoog-status")

            // A 2xx with no decoded body returns Error(RESPONSE, status).
            if (response.isSuccessful && responseData == null) return Error(
                ErrorCode.RESPONSE,
                response.code()
            )

            if (response.isSuccessful && responseData != null) {
                Timber.i("Success")
                Utils.logDebug(TAGApi, "Success")
                return Success(responseData)
            } else {
                // Non-2xx lookups continue to the status mapping through this exception.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            // The exception is the value of getRequest; its code() picks the branch below.
            e
        } catch (e: CancellationException) {
            // Cancellation goes back to the caller instead of becoming an Error result.
            throw e
        } catch (e: SocketTimeoutException) {
            Timber.e("Error: timeout")
            Utils.logDebug(TAGApi, "Error: timeout")
            return Error(ErrorCode.TIME_OUT.apply { errorMessage = "Error: Timeout" }, -1)
        } catch (e: Throwable) {
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
            return Error(
                ErrorCode.RESPONSE.apply {
                    errorMessage = (
                        e.localizedMessage ?: "HttpException"
                    )
                }, -1
            )
        }

        // Applies the same server-code mapping as the other calls to whatever the lookup returned.
        return when (getRequest.code()) {
            400 -> {
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    // A 400 body is read as HeadApiModel; a body of another shape either fails to
                    // parse or yields a code handled by the else branch.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.USER_ALREADY_EXISTS -> {
                            Timber.e("Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.USER_ALREADY_EXISTS, getRequest.code())
                        }
                        ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                            Timber.e("Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, getRequest.code())
                        }
                        ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                            Timber.e("Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.AUTO_USER_WRONG_EMAIL, getRequest.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.GENERIC}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            // Unmatched 400 codes give GENERIC with the status in its message.
                            Error(
                                ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${getRequest.code()}" },
                                getRequest.code()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.message}")
                    Utils.logDebug(TAGApi, "Error: ${e.message}")
                    // Parse failures for 400 give RESPONSE with the exception message or "Code
                    // 400: bad request".
                    Error(
                        ErrorCode.RESPONSE.apply {
                            errorMessage = (
                                e.message ?: "Code 400: bad request"
                            )
                        },
                        getRequest.code()
                    )
                }
            }
            401 -> {// 401
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    Timber.e("$headApiModel")

                    // For 401, NO_ERROR leads to Success, the other listed codes to their own
                    // ErrorCode.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.NO_ERROR -> {
                            Timber.e("Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")
                            // Decodes the 401 body into RemoteIpResponse so the success case keeps
                            // the declared type.
                            val data =
                                Gson().fromJson(
                                    responseError,
                                    RemoteIpResponse::class.java
                                )
                            // A null decode gives Error(RESPONSE, 401).
                            if (data != null) Success(data)
                            else Error(ErrorCode.RESPONSE, getRequest.code())
                        }
                        ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                            Timber.e("Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, getRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, getRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, getRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, getRequest.code())
                        }
                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            Timber.e("Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, getRequest.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Timber.e("Code: ${getRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                            Error(ErrorCode.INCORRECT_CREDENTIALS, getRequest.code())
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.localizedMessage}")
                    Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
                    // An unparseable 401 body gives INCORRECT_CREDENTIALS with status 401.
                    Error(ErrorCode.INCORRECT_CREDENTIALS, getRequest.code())
                }
            }
            403 -> {//403
                // Any zoog-status header on a 403 selects LOGIN_LIMIT_EXCEEDED.
                if (header != null) {
                    Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Timber.e("Code: ${getRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, getRequest.code())
                } else {
                    Timber.e("Error: ${ErrorCode.GENERIC}")
                    Timber.e("Code: ${getRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                    Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                    Error(
                        ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${getRequest.code()}" },
                        getRequest.code()
                    )
                }
            }
            else -> {
                // Any other failed status becomes GENERIC.
                Timber.e("Error: ${ErrorCode.GENERIC}")
                Timber.e("Code: ${getRequest.code()}")

                Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                Utils.logDebug(TAGApi, "Code: ${getRequest.code()}")

                // E.g. a 429 from the lookup gives GENERIC with a message ending " Code: 429" and
                // status 429.
                Error(
                    ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${getRequest.code()}" },
                    getRequest.code()
                )

            }
        }
    }

    /**
     * Posts the email for a password reset and maps the outcome like the other calls; the result
     * is Any? because the decoded body is passed through untyped.
     */
    suspend fun forgotPassword(email: String?): Results<Any?> {
        val TAGApi = "Network"
        // The body has just one field, built before the connectivity check.
        val jsonParams = JSONObject()
        // A null email removes the key, so the request is sent with an empty JSON object {}.
        jsonParams.put("email", email)
        // Returns NO_INTERNET_CONNECTION with -1 before anything is sent.
        if (!isNetworkConnected(context = JalvoNiaApp.getContext())) {
            Timber.e("NO internet")
            Utils.logDebug(TAGApi, "No internet")
            return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
        }
        // The error body can only be read once, so it is kept for the error handling below
        var responseError: String? = null
        var header: String? = null
        val postRequest = try {
            // Uses the long-interval client and, like deleteAccount, sends only the fingerprint
            // header.
            val response = ZoogRestApi.instance.longRestApi.forgotPassword(
                headerZoogFp,
                jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            Timber.e(response.toString())
            Timber.e(response.code().toString())

            Utils.logDebug(TAGApi, response.toString())

            Utils.logDebug(TAGApi, response.code().toString())

            val responseData = response.body()
            // Read once and kept for the 400 and 401 parsing below; for a 2xx it stays null.
            responseError = response.errorBody()?.string()
            header = response.headers().get("zoog-status")

            // A 2xx with no decoded body is reported as Error(RESPONSE, status), never as
            // Success(null).
            if (response.isSuccessful && responseData == null) return Error(
                ErrorCode.RESPONSE,
                response.code()
            )

            if (response.isSuccessful && responseData != null) {
                Timber.i("Success")
                Utils.logDebug(TAGApi, "Success")
                return Success(responseData)
            } else {
                // Non-2xx responses become an HttpException so the when below can map the status.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            // The caught exception becomes postRequest; code() returns the HTTP status for the
            // when.
            e
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader catches can absorb it.
            throw e
        } catch (e: SocketTimeoutException) {
            Timber.e("Error: timeout")
            Utils.logDebug(TAGApi, "Error: timeout")
            return Error(ErrorCode.TIME_OUT.apply { errorMessage = "Error: Timeout" }, -1)
        } catch (e: Throwable) {
            Timber.e("Error: ${e.localizedMessage}")
            Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
            return Error(
                ErrorCode.RESPONSE.apply {
                    errorMessage = (
                        e.localizedMessage ?: "HttpException"
                    )
                }, -1
            )
        }

        // Same status mapping as the other calls: body-based for 400 and 401, header-based for
        // 403, GENERIC otherwise.
        return when (postRequest.code()) {
            400 -> {
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    // An email the server rejects may come back as AUTO_USER_WRONG_EMAIL when the
                    // 400 body carries that code.
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.USER_ALREADY_EXISTS -> {
                            Timber.e("Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.USER_ALREADY_EXISTS.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.USER_ALREADY_EXISTS, postRequest.code())
                        }
                        ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                            Timber.e("Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, postRequest.code())
                        }
                        ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                            Timber.e("Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.AUTO_USER_WRONG_EMAIL, postRequest.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.GENERIC}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            // Unmatched 400 codes give GENERIC with the status recorded in its
                            // message.
                            Error(
                                ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                                postRequest.code()
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.message}")
                    Utils.logDebug(TAGApi, "Error: ${e.message}")
                    // A 400 whose body cannot be parsed gives RESPONSE with the exception message
                    // or "Code 400: bad request".
                    Error(
                        ErrorCode.RESPONSE.apply {
                            errorMessage = (
                                e.message ?: "Code 400: bad request"
                            )
                        },
                        postRequest.code()
                    )
                }
            }
            401 -> {// 401
                try {
                    val headApiModel =
                        Gson().fromJson(responseError, HeadApiModel::class.java)
                    Timber.e("$headApiModel")

                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        // A 401 reporting NO_ERROR is returned as Success holding the error body.
                        ErrorApiCodes.NO_ERROR -> {
                            Timber.e("Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.NO_ERROR.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")
                            // Decoded as a plain object, matching the untyped Any? result of this
                            // function.
                            val data =
                                Gson().fromJson(
                                    responseError,
                                    Any::class.java
                                )
                            // Gson returning null turns the case into Error(RESPONSE, 401).
                            if (data != null) Success(data)
                            else Error(ErrorCode.RESPONSE, postRequest.code())
                        }
                        ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> {
                            Timber.e("Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ACCOUNT_NOT_ACTIVATED.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, postRequest.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            Timber.e("Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, postRequest.code())
                        }
                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            Timber.e("Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, postRequest.code())
                        }
                        else -> {
                            Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Timber.e("Code: ${postRequest.code()}")

                            Utils.logDebug(TAGApi, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
                            Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                            Error(ErrorCode.INCORRECT_CREDENTIALS, postRequest.code())
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.localizedMessage}")
                    Utils.logDebug(TAGApi, "Error: ${e.localizedMessage}")
                    // A 401 body that fails to parse maps to INCORRECT_CREDENTIALS with status
                    // 401.
                    Error(ErrorCode.INCORRECT_CREDENTIALS, postRequest.code())
                }
            }
            403 -> {//403
                // A 403 with any zoog-status header gives LOGIN_LIMIT_EXCEEDED; without it,
                // GENERIC.
                if (header != null) {
                    Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Timber.e("Code: ${postRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
                    Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                    Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, postRequest.code())
                } else {
                    Timber.e("Error: ${ErrorCode.GENERIC}")
                    Timber.e("Code: ${postRequest.code()}")

                    Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                    Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                    Error(
                        ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                        postRequest.code()
                    )
                }
            }
            else -> {
                Timber.e("Error: ${ErrorCode.GENERIC}")
                Timber.e("Code: ${postRequest.code()}")

                Utils.logDebug(TAGApi, "Error: ${ErrorCode.GENERIC}")
                Utils.logDebug(TAGApi, "Code: ${postRequest.code()}")

                // The last fallback: any other failed status returns GENERIC carrying that status,
                // e.g. 503 gives a message ending " Code: 503".
                Error(
                    ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${postRequest.code()}" },
                    postRequest.code()
                )
            }
        }
    }
}
