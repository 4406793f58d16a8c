/*
 * Builds the credentials and header values sent with API requests from the current account, system
 * language and saved region, and turns one Retrofit call into a Results value. decodeResponse
 * checks connectivity, runs the call, and maps HTTP status, server error codes in the error body,
 * timeouts and other throwables to Success or Error with an ErrorCode. apiLoop repeats a caller's
 * operation across the ZoogRestApi server list. It moves on to the next server only after
 * RESPONSE, GENERIC or TIME_OUT errors, then reports failed servers to EventTracking. Last, it
 * resets the alternative-server download statistics held on the ZoogRestApi singleton.
 */
package com.jalvonia.android.api

import com.google.gson.Gson
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.HeadApiModel
import app.account.repository.AccountRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.SecretUtils
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.Utils.Companion.getTimePassedDifferenceRound
import com.jalvonia.android.util.Utils.Companion.logDebug
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.notifications.WPEvents
import com.jalvonia.android.util.isNetworkConnected
import com.jalvonia.android.util.isVpnConnected
import java.net.SocketTimeoutException
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Default log tag for decodeResponse; apiLoop always logs under it.
 */
const val TAG = "Network"

/**
 * Returns a new mutable map on every call, so a caller may add keys without affecting others; with
 * no account both values are empty strings, not missing keys.
 */
fun getAuthenticationParameters(): MutableMap<String, String> {
    val account = AccountRepository.getInstance().account
    val email = account?.email ?: ""
    val password = account?.hashedPassword ?: ""

    return mutableMapOf(
        "email" to email,
        "password" to password
    )
}

/**
 * Reads the account's password field, not hashedPassword as the other helpers do, and yields an
 * empty string when there is no account.
 */
fun getAuthenticationPassword(): String {
    return AccountRepository.getInstance().account?.password ?: ""
}


/**
 * With no account, null email and hash are passed straight to SecretUtils.getFingerprint.
 */
fun getHeaderZoogFp(): String {
    val account = AccountRepository.getInstance().account
    return SecretUtils.getFingerprint(account?.email, account?.hashedPassword)
}

fun getHeaderAcceptLanguage(): String {
    return Utils.getCurrentSystemLanguageTag(JalvoNiaApp.context)
}

/**
 * A new Preferences instance is read on each call; apiLoop also sends this value as the region in
 * its connection-error event.
 */
fun getHeaderRegion(): String {
    return Preferences().getRegionType().originalName
}

// The same values in the property form the repository data sources read them in.
val headerZoogFp: String @JvmName("headerZoogFp") get() = getHeaderZoogFp()
val headerAcceptLanguage: String @JvmName("headerAcceptLanguage") get() = getHeaderAcceptLanguage()
val headerRegion: String @JvmName("headerRegion") get() = getHeaderRegion()
/**
 * Every read runs the getter again, so each access builds a fresh map from the account as it is at
 * that moment.
 */
val authenticationParameters: MutableMap<String, String> @JvmName("authenticationParameters") get() = getAuthenticationParameters()
val authenticationPassword: String @JvmName("authenticationPassword") get() = getAuthenticationPassword()

/**
 * T is reified so the 401 AUTO_SUBSCRIPTION_EXPIRED branch can parse the error body into
 * T::class.java; execute is run at most once.
 */
inline fun <reified T> decodeResponse(tag: String = TAG, execute: () -> Response<T>): Results<T> {

    // Checked before execute, so no request is made while offline.
    if (!isNetworkConnected(JalvoNiaApp.context)) {
        Timber.e("NO internet")
        logDebug(tag, "No internet")
        // A code of -1 means no HTTP response was received.
        return Error(value = ErrorCode.NO_INTERNET_CONNECTION, code = -1)
    }

    // Declared outside the try so the catch branches can still read the error body and header
    // captured before HttpException is thrown.
    var strResponse: String? = null
    var zoogStatusHeaderValue: String? = null

    try {
        val response: Response<T> = execute()
        Timber.e(response.toString())
        Timber.e(response.code().toString())
        logDebug(tag, response.toString())
        logDebug(tag, response.code().toString())

        val body: T? = response.body()
        // The error body is read into a string once here because its stream can only be consumed
        // once; it is null for successful responses.
        strResponse = response.errorBody()?.string()

        // Only the presence of this header is used later, to tell a login limit apart from other
        // 403 responses.
        zoogStatusHeaderValue = response.headers()["zoog-status"]

        // A 2xx with no body is still an error, e.g. a 204 gives RESPONSE with message "Error:
        // empty body Code: 204" and code 204.
        if (response.isSuccessful && body == null) {
            val errorCode = ErrorCode.RESPONSE
            errorCode.errorMessage = "Error: empty body Code: " + response.code()
            return Error(value = errorCode, code = response.code())
        } else if (response.isSuccessful && body != null) {
            Timber.i("Success")
            logDebug(tag, "Success")
            return Success(body)
        } else {
            // Non-2xx responses are rethrown so that all status handling happens in the
            // HttpException catch below.
            throw HttpException(response)
        }
    } catch (e: HttpException) {
        // Only 401, 403 and 400 look any further; every other status becomes GENERIC with its code
        // in the message.
        when (e.code()) {
            401 -> {
                return try {
                    // If strResponse is null, Gson returns null and reading errorCode throws; the
                    // catch below then maps that to INCORRECT_CREDENTIALS.
                    val headApiModel = Gson().fromJson(strResponse, HeadApiModel::class.java)

                    Timber.e(headApiModel.toString())
                    when (ErrorApiCodes.create(headApiModel.errorCode)) {
                        ErrorApiCodes.ACTIVATION_PENDING -> {
                            Timber.e("Error: " + ErrorApiCodes.ACTIVATION_PENDING.name)
                            Timber.e("Code: " + e.code())
                            logDebug(tag, "Error: " + ErrorApiCodes.ACTIVATION_PENDING.name)
                            logDebug(tag, "Code: " + e.code())
                            Error(value = ErrorCode.ACCOUNT_NOT_ACTIVATED, code = e.code())
                        }
                        ErrorApiCodes.AUTO_SUBSCRIPTION_EXPIRED -> {
                            Timber.e("Error: " + ErrorApiCodes.AUTO_SUBSCRIPTION_EXPIRED.name)
                            Timber.e("Code: " + e.code())
                            logDebug(tag, "Error: " + ErrorApiCodes.AUTO_SUBSCRIPTION_EXPIRED.name)
                            logDebug(tag, "Code: " + e.code())
                            // For an expired auto subscription the 401 error body is parsed as T
                            // and returned as Success, so the caller gets the payload despite the
                            // status; an unparseable body becomes RESPONSE.
                            val responseObject = Gson().fromJson(strResponse, T::class.java)
                            if (responseObject != null) {
                                Success(responseObject)
                            } else {
                                Error(value = ErrorCode.RESPONSE, code = e.code())
                            }
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            Timber.e("Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name)
                            Timber.e("Code: " + e.code())
                            logDebug(tag, "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG.name)
                            logDebug(tag, "Code: " + e.code())
                            Error(value = ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, code = e.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            Timber.e("Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name)
                            Timber.e("Code: " + e.code())
                            logDebug(tag, "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED.name)
                            logDebug(tag, "Code: " + e.code())
                            Error(value = ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, code = e.code())
                        }
                        ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> {
                            Timber.e("Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name)
                            Timber.e("Code: " + e.code())
                            logDebug(tag, "Error: " + ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY.name)
                            logDebug(tag, "Code: " + e.code())
                            Error(value = ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, code = e.code())
                        }

                        ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            Timber.e("Error: " + ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name)
                            Timber.e("Code: " + e.code())
                            logDebug(tag, "Error: " + ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT.name)
                            logDebug(tag, "Code: " + e.code())
                            Error(value = ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, code = e.code())
                        }

                        else -> {
                            // Any server error code not matched above is treated as wrong
                            // credentials.
                            Timber.e("Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            Timber.e("Code: " + e.code())
                            logDebug(tag, "Error: " + ErrorCode.INCORRECT_CREDENTIALS)
                            logDebug(tag, "Code: " + e.code())
                            Error(value = ErrorCode.INCORRECT_CREDENTIALS, code = e.code())
                        }
                    }
                } catch (ex: Exception) {
                    // Parse failures of the 401 body also end as INCORRECT_CREDENTIALS, keeping
                    // code 401.
                    Timber.e("Error: " + ex.localizedMessage)
                    logDebug(tag, "Error: " + ex.localizedMessage)
                    Error(value = ErrorCode.INCORRECT_CREDENTIALS, code = e.code())
                }
            }

            // A 403 carrying the zoog-status header means LOGIN_LIMIT_EXCEEDED; without it the
            // result is GENERIC with a message ending in " Code: 403".
            403 -> return if (zoogStatusHeaderValue != null) {
                Timber.e("Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                Timber.e("Code: " + e.code())
                logDebug(tag, "Error: " + ErrorCode.LOGIN_LIMIT_EXCEEDED)
                logDebug(tag, "Code: " + e.code())
                Error(value = ErrorCode.LOGIN_LIMIT_EXCEEDED, code = e.code())
            } else {
                Timber.e("Error: " + ErrorCode.GENERIC)
                Timber.e("Code: " + e.code())
                logDebug(tag, "Error: " + ErrorCode.GENERIC)
                logDebug(tag, "Code: " + e.code())
                val errorCode = ErrorCode.GENERIC
                // The message is written onto ErrorCode.GENERIC itself, so it stays there until
                // the next assignment and apiLoop later copies it into its error map.
                errorCode.errorMessage = "Error: " + errorCode + " Code: " + e.code()
                Error(value = errorCode, code = e.code())
            }

            400 -> return try {
                // 400 bodies are decoded the same way as 401 but map to registration and purchase
                // errors; unknown codes fall back to GENERIC.
                val headApiModel = Gson().fromJson(strResponse, HeadApiModel::class.java)
                when (ErrorApiCodes.create(headApiModel.errorCode)) {
                    ErrorApiCodes.USER_ALREADY_EXISTS -> {
                        Timber.e("Error: " + ErrorApiCodes.USER_ALREADY_EXISTS.name)
                        Timber.e("Code: " + e.code())
                        logDebug(tag, "Error: " + ErrorApiCodes.USER_ALREADY_EXISTS.name)
                        logDebug(tag, "Code: " + e.code())
                        Error(value = ErrorCode.USER_ALREADY_EXISTS, code = e.code())
                    }
                    ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> {
                        Timber.e("Error: " + ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name)
                        Timber.e("Code: " + e.code())
                        logDebug(tag, "Error: " + ErrorApiCodes.TRANSACTION_ALREADY_IN_USE.name)
                        logDebug(tag, "Code: " + e.code())
                        Error(value = ErrorCode.TRANSACTION_ALREADY_IN_USE, code = e.code())
                    }
                    ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> {
                        Timber.e("Error: " + ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name)
                        Timber.e("Code: " + e.code())
                        logDebug(tag, "Error: " + ErrorApiCodes.AUTO_USER_WRONG_EMAIL.name)
                        logDebug(tag, "Code: " + e.code())
                        Error(value = ErrorCode.AUTO_USER_WRONG_EMAIL, code = e.code())
                    }
                    else -> {
                        Timber.e("Error: " + ErrorCode.GENERIC)
                        Timber.e("Code: " + e.code())
                        logDebug(tag, "Error: " + ErrorCode.GENERIC)
                        logDebug(tag, "Code: " + e.code())
                        val errorCode = ErrorCode.GENERIC
                        errorCode.errorMessage = "Error: " + errorCode + " Code: " + e.code()
                        Error(value = errorCode, code = e.code())
                    }
                }
            } catch (ex: java.lang.Exception) {
                Timber.e("Error: " + ex.message)
                logDebug(tag, "Error: " + ex.message)
                val errorCode = ErrorCode.RESPONSE
                // A body that fails to parse gives RESPONSE with the exception message, or "Code
                // 400: bad request" when there is none.
                errorCode.errorMessage = ex.message ?: "Code 400: bad request"
                Error(value = errorCode, code = e.code())
            }

            else -> {
                Timber.e("Error: " + ErrorCode.GENERIC)
                Timber.e("Code: " + e.code())
                logDebug(tag, "Error: " + ErrorCode.GENERIC)
                logDebug(tag, "Code: " + e.code())
                val errorCode = ErrorCode.GENERIC
                errorCode.errorMessage = "Error: " + errorCode + " Code: " + e.code()
                return Error(value = errorCode, code = e.code())
            }
        }
    } catch (e: SocketTimeoutException) {
        // A timeout has no HTTP status, so the code is -1, the same as the offline case.
        Timber.e("Error: timeout")
        logDebug(tag, "Error: timeout")
        val errorCode = ErrorCode.TIME_OUT
        errorCode.errorMessage = "Error: Timeout"
        return Error(value = errorCode, code = -1)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation propagates; this catch must stay
        // before the Throwable catch, which would otherwise turn it into an Error.
        throw e
    } catch (e: Throwable) {
        // Any other failure, such as an I/O error, becomes RESPONSE with code -1 and apiLoop
        // treats it as a server to skip.
        Timber.e("Error: " + e.localizedMessage)
        logDebug(tag, "Error: " + e.localizedMessage)
        val errorCode = ErrorCode.RESPONSE
        errorCode.errorMessage = e.localizedMessage ?: "HttpException"
        return Error(value = errorCode, code = -1)
    }
}

/**
 * Calls operations repeatedly, moving through API servers until one answers or a non-transport
 * error is returned. It then reports failed servers and resets the ZoogRestApi download statistics
 * whatever the outcome.
 */
suspend fun<T> apiLoop(
    operations: suspend () -> Results<T>
): Results<T> {
    // Placeholder; servers is at least 1, so operations always runs and overwrites it.
    var operationResults: Results<T> = Error(value = ErrorCode.GENERIC, code = -1)

    // triedApiServers keeps each failing address once, and errorMap keeps the first error message
    // recorded for it.
    val triedApiServers: ArrayList<String> = arrayListOf()
    val errorMap: MutableMap<String, String> = mutableMapOf()
    // Captured before the loop because a failed attempt sets the preference to false, while
    // analytics needs the value from the start.
    val isManualApiServerAddress = Preferences().isManualApiServerAddress

    val startTime = Calendar.getInstance().time.time

    // Called once before any attempt.
    ZoogRestApi.getInstance().setAlternativeServer()

    // stays "-" unless a server answers successfully
    var previousConnectApiServerAddress = "-"

    // One try with the saved server plus one per array entry, e.g. an array of 3 gives up to 4
    // calls of operations.
    val servers = ZoogRestApi.getInstance().apiServersArray.size + 1

    retries@ for (i in 0 until servers) {

        if (i == 0) {
            logDebug(TAG, "Try connect saved API server")
        } else {
            logDebug(
                TAG,
                "Try connect " + ZoogRestApi.getInstance().apiServersArray[Preferences().indexApiServerAddress] + " API server"
            )
        }

        operationResults = operations()

        // Read after the call from the saved index, so it names the server this attempt used
        // before setApiServerAddress moves the index.
        val currentConnectApiServerAddress =
            ZoogRestApi.getInstance().apiServersArray[Preferences().indexApiServerAddress]

        when (val results: Results<T> = operationResults) {
            is Success -> {
                // Recorded only on success; it stays "-" when every attempt fails.
                previousConnectApiServerAddress = currentConnectApiServerAddress
                break@retries
            }
            is Error -> {
                // Only errors meaning no usable answer move on to another server; errors like
                // INCORRECT_CREDENTIALS come from a responding server, so retrying elsewhere is
                // skipped.
                when (results.value) {

                    /**
                     * Error w/o response (timeout or server not responding) or not zoog server response
                     * */
                    ErrorCode.RESPONSE,
                    ErrorCode.GENERIC,
                    ErrorCode.TIME_OUT,
                    -> {
                        // add server to error server list
                        if (!triedApiServers.contains(currentConnectApiServerAddress)) {
                            triedApiServers.add(currentConnectApiServerAddress)
                            errorMap[currentConnectApiServerAddress] = results.value.errorMessage
                        }
                        // A failure stops treating the address as manually chosen, since the loop
                        // now picks servers itself.
                        Preferences().isManualApiServerAddress = false
                        // The loop index is passed as the next server position; a false return
                        // means no server to switch to and ends the loop.
                        if (!ZoogRestApi.getInstance().setApiServerAddress(i)) {
                            break@retries
                        }
                    }

                    /**
                     * Successful respond but not 200 status code or empty response or structure not as expected
                     * */
                    else ->
                        break@retries

                }
            }
        }
    }

    // Rounded time since startTime, covering all attempts.
    val differenceRound = getTimePassedDifferenceRound(startTime)

    val isVpnConnected = isVpnConnected(JalvoNiaApp.context)

    val mAltApiServersSuccessfullyDownloadFrom =
        ZoogRestApi.getInstance().altApiServersSuccessfullyDownloadFrom
    val mAltApiServersFailedDownloadFrom = ZoogRestApi.getInstance().altApiServersFailedDownloadFrom
    val mAltApiServersFailedDownloadDescriptions =
        ZoogRestApi.getInstance().altApiServersFailedDownloadDescriptions

    // Reported only when at least one server failed; if a later server succeeded, its address is
    // sent as the connected one.
    if (triedApiServers.isNotEmpty()) {
        EventTracking.getInstance().errorConnectionApiServer(
            previousConnectApiServerAddress, ZoogRestApi.getInstance().fileDownloadTime,
            triedApiServers, getHeaderRegion(), errorMap,
            isVpnConnected, isManualApiServerAddress,
            mAltApiServersSuccessfullyDownloadFrom,
            mAltApiServersFailedDownloadFrom,
            mAltApiServersFailedDownloadDescriptions,
            differenceRound
        )
        // No server answered successfully, so a separate all-servers-failed event is also sent.
        if (previousConnectApiServerAddress == "-") {
            EventTracking.getInstance()
                .trackWPEvent(WPEvents.ERROR_CONNECTING_API_SERVERS.value)
        }
    }

    // Cleared after every loop, tracked or not, so the next apiLoop reports only its own download
    // statistics.
    ZoogRestApi.getInstance().fileDownloadTime = 0.0
    ZoogRestApi.getInstance().altApiServersSuccessfullyDownloadFrom = "-"
    ZoogRestApi.getInstance().altApiServersFailedDownloadFrom.clear()
    ZoogRestApi.getInstance().altApiServersFailedDownloadDescriptions.clear()

    return operationResults
}
