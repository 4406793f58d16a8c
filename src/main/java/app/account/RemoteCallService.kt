/*
 * Wraps account REST calls for network state, feedback, log upload and a voluum id update, and
 * turns each response or exception into a result value. Each ApiResult method first checks
 * connectivity through networkState, then calls the API from restApi.provideApi(). It keeps the
 * error body and the zoog-status header, and rethrows a non-successful response as HttpException
 * so that mapHttpException can choose an error by status code. A 401 goes on to mapUnauthorized,
 * which parses the body with Gson and picks an ErrorType from its error code. Coroutine
 * cancellation is rethrown, and every other throwable becomes a Failure.
 */
package app.account

import app.error.ErrorCode
import app.error.ErrorMapper
import app.network.buildCredentialParams
import app.network.runSuspendCatching
import apiclient.util.ApiUtils
import com.google.gson.Gson
import com.valtavo.kotlinapiclient.contract.ApiConfig
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.api.RestApiProvider
import com.valtavo.kotlinapiclient.model.HeadApiModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import errors.ApiResult
import errors.ErrorType
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException

/**
 * credentials supplies the email and password sent with feedback and voluum id updates, and logger
 * receives every error path under TAG.
 */
class RemoteCallService(
    private val restApi: RestApiProvider,
    private val config: ApiConfig,
    private val credentials: CredentialsProvider,
    private val networkState: NetworkStateProvider,
    private val logger: ApiLogger
) {

    private companion object {
        /**
         * Log tag used by every logger.error call here and also passed on to ErrorMapper.
         */
        const val TAG = "Network"
    }

    /**
     * Returns a Kotlin Result rather than ApiResult, with no connectivity check or status mapping;
     * a null network fails at the !! before any request is made.
     */
    suspend fun fetchNetworkState(
        network: String?
    ): Result<Any?> = runSuspendCatching {
        restApi.provideApi().getNetworkState(network!!)
    }

    suspend fun sendFeedback(
        type: Int,
        text: String?,
        contactMail: String?
    ): ApiResult<Any?> {
        // Credentials are built before the connectivity check, so they are read even when the call
        // returns NO_INTERNET_CONNECTION.
        val credentialParams = buildCredentialParams(credentials)
        val email = credentialParams["email"]
        val password = credentialParams["password"]

        if (!networkState.isConnected()) {
            logger.error(TAG, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        // Declared outside try so the HttpException catch can still read what was taken from the
        // response before the throw; both stay null if the request itself throws.
        var headerStatus: String? = null
        var rawErrorBody: String? = null

        return try {
            val response = restApi.provideApi().sendFeedBack(
                ApiUtils.jsonRequestBody {
                    put("email", email)
                    put("password", password)
                    put("type", type)
                    put("text", text)
                    put("contactMail", contactMail)
                }
            )

            val body = response.body()
            // Captured before the when below may throw, because mapHttpException receives these
            // strings instead of reading the response again.
            rawErrorBody = response.errorBody()?.string()
            headerStatus = response.headers()["zoog-status"]

            // A success needs a non-null body: a 2xx with no body, such as 204, gives
            // Failure(RESPONSE, 204) instead of Success.
            when {
                response.isSuccessful && body != null -> ApiResult.Success(body)
                !response.isSuccessful -> throw HttpException(response)
                else -> ApiResult.Failure(ErrorType.RESPONSE, response.code())
            }
        } catch (e: HttpException) {
            mapHttpException(e, headerStatus, rawErrorBody)
        } catch (e: InterruptedIOException) {
            // InterruptedIOException also covers socket timeouts, which are all reported as
            // TIME_OUT with code -1.
            logger.error(TAG, "Error: timeout")
            ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (e: CancellationException) {
            // Caught before Throwable so coroutine cancellation propagates instead of being turned
            // into a Failure.
            throw e
        } catch (e: Throwable) {
            logger.error(TAG, "Error: ${e.localizedMessage}")
            ApiResult.Failure(ErrorType.RESPONSE, -1, e.localizedMessage ?: "HttpException")
        }
    }

    /**
     * Sends no credentials, unlike the other two ApiResult calls, but otherwise follows the same
     * check, capture and mapping steps.
     */
    suspend fun sendLogs(
        network: String?,
        logRecord: MultipartBody.Part?
    ): ApiResult<Any?> {
        if (!networkState.isConnected()) {
            logger.error(TAG, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        var headerStatus: String? = null
        var rawErrorBody: String? = null

        return try {
            // A null network or logRecord throws NullPointerException here, which the Throwable
            // catch turns into Failure(RESPONSE, -1) carrying the exception message.
            val response = restApi.provideApi().sendLogs(network!!, logRecord!!)
            val body = response.body()
            rawErrorBody = response.errorBody()?.string()
            headerStatus = response.headers()["zoog-status"]

            when {
                response.isSuccessful && body != null -> ApiResult.Success(body)
                !response.isSuccessful -> throw HttpException(response)
                else -> ApiResult.Failure(ErrorType.RESPONSE, response.code())
            }
        } catch (e: HttpException) {
            mapHttpException(e, headerStatus, rawErrorBody)
        } catch (e: InterruptedIOException) {
            logger.error(TAG, "Error: timeout")
            ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.error(TAG, "Error: ${e.localizedMessage}")
            ApiResult.Failure(ErrorType.RESPONSE, -1, e.localizedMessage ?: "HttpException")
        }
    }

    /**
     * Same flow as sendFeedback, posting only email, password and voluum_id.
     */
    suspend fun updateVoluumId(
        voluumId: String?
    ): ApiResult<Any?> {
        val credentialParams = buildCredentialParams(credentials)
        val email = credentialParams["email"]
        val password = credentialParams["password"]

        if (!networkState.isConnected()) {
            logger.error(TAG, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        var headerStatus: String? = null
        var rawErrorBody: String? = null

        return try {
            val response = restApi.provideApi().updateVoluumId(
                ApiUtils.jsonRequestBody {
                    put("email", email)
                    put("password", password)
                    put("voluum_id", voluumId)
                }
            )

            val body = response.body()
            rawErrorBody = response.errorBody()?.string()
            headerStatus = response.headers()["zoog-status"]

            when {
                response.isSuccessful && body != null -> ApiResult.Success(body)
                !response.isSuccessful -> throw HttpException(response)
                else -> ApiResult.Failure(ErrorType.RESPONSE, response.code())
            }
        } catch (e: HttpException) {
            mapHttpException(e, headerStatus, rawErrorBody)
        } catch (e: InterruptedIOException) {
            logger.error(TAG, "Error: timeout")
            ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.error(TAG, "Error: ${e.localizedMessage}")
            ApiResult.Failure(ErrorType.RESPONSE, -1, e.localizedMessage ?: "HttpException")
        }
    }

    /**
     * Only 400, 401 and 403 look at the body or header; for example a 500 gives a GENERIC failure
     * whose message holds the type and the code 500.
     */
    private fun mapHttpException(
        exception: HttpException,
        headerStatus: String?,
        rawErrorBody: String?
    ): ApiResult<Any?> {
        return when (exception.code()) {
            // 400 is decided from the error body text, 403 from the zoog-status header captured
            // before the throw.
            400 -> ErrorMapper.fromErrorBody(rawErrorBody, exception.code(), logger, TAG)
            401 -> mapUnauthorized(exception.code(), rawErrorBody)
            403 -> ErrorMapper.fromHeader(headerStatus, exception.code(), logger, TAG)
            else -> ErrorMapper.build(
                logger,
                TAG,
                ErrorType.GENERIC,
                exception.code(),
                "Error: ${ErrorType.GENERIC} Code: ${exception.code()}"
            )
        }
    }

    /**
     * Any failure to parse or read the body, including a null body for which Gson returns null,
     * ends in the catch as Failure(INCORRECT_CREDENTIALS, code).
     */
    private fun mapUnauthorized(
        code: Int,
        rawErrorBody: String?
    ): ApiResult<Any?> {
        return try {
            val errorModel = Gson().fromJson(rawErrorBody, HeadApiModel::class.java)
            logger.error(TAG, errorModel.toString())

            // Codes not matched by a branch below fall to the else branch and are reported as
            // incorrect credentials.
            when (ErrorCode.fromValue(errorModel.errorCode)) {
                // Unlike every other branch, this one can return Success for a 401.
                ErrorCode.ERROR_ONE_TIME_AUTH_CODE_EXPIRED -> {
                    logger.error(TAG, "Error: ${ErrorCode.ERROR_ONE_TIME_AUTH_CODE_EXPIRED.name}")
                    logger.error(TAG, "Code: $code")

                    // The error body is handed back as a success when it parses
                    val successModel = rawErrorBody?.let { ResponseBody.create(null, it) }
                    // If there is no body, the result is a RESPONSE failure with the 401
                    // code.
                    if (successModel != null) {
                        ApiResult.Success(successModel)
                    } else {
                        ApiResult.Failure(ErrorType.RESPONSE, code)
                    }
                }

                // Only this branch passes an errorName to ErrorMapper.build.
                ErrorCode.ERROR_ACCOUNT_NOT_ACTIVATED -> ErrorMapper.build(
                    logger,
                    TAG,
                    ErrorType.ACCOUNT_NOT_ACTIVATED,
                    code,
                    errorName = ErrorCode.ERROR_ACCOUNT_NOT_ACTIVATED.name
                )

                ErrorCode.ERROR_ONE_TIME_AUTH_CODE_IS_WRONG -> ErrorMapper.build(
                    logger,
                    TAG,
                    ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG,
                    code
                )

                // A separate constant from ERROR_ONE_TIME_AUTH_CODE_EXPIRED above, mapped to a
                // failure rather than to a success.
                ErrorCode.ERROR_ONE_TIME_AUTH_CODE_EXPIRE -> ErrorMapper.build(
                    logger,
                    TAG,
                    ErrorType.ONE_TIME_AUTH_CODE_EXPIRED,
                    code
                )

                ErrorCode.ERROR_ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> ErrorMapper.build(
                    logger,
                    TAG,
                    ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                    code
                )

                ErrorCode.ERROR_APP_VERSION_NOT_VALID -> ErrorMapper.build(
                    logger,
                    TAG,
                    ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT,
                    code
                )

                else -> ErrorMapper.build(
                    logger,
                    TAG,
                    ErrorType.INCORRECT_CREDENTIALS,
                    code
                )
            }
        } catch (exception: Exception) {
            logger.error(TAG, "Error: ${exception.localizedMessage}")
            ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, code)
        }
    }
}
