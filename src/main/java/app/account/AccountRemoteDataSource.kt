/*
 * Sends three account requests to a REST API (delete account, forgotten-password email, credential
 * change) and reports every outcome as an ApiResult rather than throwing. Each public method
 * checks connectivity first, then hands off to a private worker. The worker builds a JSON body
 * with a companion writer, calls the API, and captures the error body and the "zoog-status" header
 * before deciding the result. Non-2xx responses are rethrown as HttpException so that
 * classifyError can map them by status code. Timeouts and other throwables become failures with
 * code -1, while coroutine cancellation is rethrown.
 */
package app.account

import apiclient.util.ApiUtils
import errors.ApiResult
import errors.ErrorType
import com.google.gson.Gson
import com.valtavo.kotlinapiclient.api.RestApiProvider
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.model.HeadApiModel
import errors.ErrorCode
import errors.ErrorMapper
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * restApi supplies a fresh API handle on each call, networkState gates every request, and logger
 * receives all error lines under the "Network" tag.
 */
class AccountRemoteDataSource(
    private val restApi: RestApiProvider,
    private val credentials: CredentialsProvider,
    private val networkState: NetworkStateProvider,
    private val logger: ApiLogger
) {
    private val logTag = "AccountRemoteDataSource"

    /**
     * When offline, this returns NO_INTERNET_CONNECTION with code -1 and makes no network call.
     * Here -1 stands in for "no HTTP status", the same code used for timeouts and unexpected
     * errors below.
     */
    suspend fun deleteAccount(email: String, password: String): ApiResult<Any> {
        if (!networkState.isConnected()) {
            logger.error(NETWORK_TAG, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }
        return deleteAccountInternal(email, password)
    }

    /**
     * Uses the same offline gate as deleteAccount. The request body carries only the email.
     */
    suspend fun forgotPassword(email: String): ApiResult<Any> {
        if (!networkState.isConnected()) {
            logger.error(NETWORK_TAG, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }
        return forgotPasswordInternal(email)
    }

    /**
     * The caller passes the new pair first and the current pair second; the worker reorders them
     * for the body writer.
     */
    suspend fun updateCredentials(
        newEmail: String,
        newPassword: String,
        email: String,
        password: String
    ): ApiResult<Any> {
        if (!networkState.isConnected()) {
            logger.error(NETWORK_TAG, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }
        return updateCredentialsInternal(newEmail, newPassword, email, password)
    }

    private suspend fun deleteAccountInternal(email: String, password: String): ApiResult<Any> {
        // Both values are declared outside the try so that the HttpException catch can pass what
        // was read from the response on to classifyError.
        var zoogStatus: String? = null
        var errorResponseBody: String? = null
        try {
            val api = restApi.provideApi()

            val body = ApiUtils.jsonRequestBody {
                writeLoginBody(email, password, this)
            }

            val response = api.deleteAccount(body)

            val responseData = response.body()

            // The error body is read once here, while the response is still at hand, so its text
            // survives into the catch branch. For a successful response errorBody() is null and
            // this stays null.
            errorResponseBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            // There are three cases. A 2xx with a body gives Success. A non-2xx is thrown so it
            // reaches classifyError. A 2xx with no body, such as 204, falls through to a RESPONSE
            // failure carrying that status, for example 204.
            if (response.isSuccessful && responseData != null) {
                return ApiResult.Success(responseData)
            } else if (!response.isSuccessful) {
                throw HttpException(response)
            }
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (exc: HttpException) {
            return classifyError(exc, NETWORK_TAG, zoogStatus, errorResponseBody)
        } catch (timeout: InterruptedIOException) {
            logger.error(NETWORK_TAG, "Error: timeout")
            return ApiResult.Failure(
                ErrorType.TIME_OUT,
                -1,
                "Error: Timeout"
            )
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working; without this line a cancelled job
            // would be swallowed as a RESPONSE failure.
            if (e is CancellationException) throw e
            logger.error(NETWORK_TAG, "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                e.localizedMessage ?: "HttpException"
            )
        }
    }

    /**
     * Follows the same request and result flow as deleteAccountInternal, with an email-only body
     * and api.forgotPassword.
     */
    private suspend fun forgotPasswordInternal(email: String): ApiResult<Any> {
        var zoogStatus: String? = null
        var errorResponseBody: String? = null
        try {
            val api = restApi.provideApi()
            val body = ApiUtils.jsonRequestBody {
                writeEmailBody(email, this)
            }
            val response = api.forgotPassword(body)

            val responseData = response.body()

            errorResponseBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            if (response.isSuccessful && responseData != null) {
                return ApiResult.Success(responseData)
            } else if (!response.isSuccessful) {
                throw HttpException(response)
            }
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (exc: HttpException) {
            return classifyError(exc, NETWORK_TAG, zoogStatus, errorResponseBody)
        } catch (timeout: InterruptedIOException) {
            logger.error(NETWORK_TAG, "Error: timeout")
            return ApiResult.Failure(
                ErrorType.TIME_OUT,
                -1,
                "Error: Timeout"
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logger.error(NETWORK_TAG, "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                e.localizedMessage ?: "HttpException"
            )
        }
    }

    /**
     * Follows the same request and result flow as deleteAccountInternal, using
     * api.updateCredentials.
     */
    private suspend fun updateCredentialsInternal(
        newEmail: String,
        newPassword: String,
        email: String,
        password: String
    ): ApiResult<Any> {
        var zoogStatus: String? = null
        var errorResponseBody: String? = null
        try {
            val api = restApi.provideApi()
            val body = ApiUtils.jsonRequestBody {
                // The writer's parameter order differs from this method's: current email and
                // password come first, then the new values.
                writeCredentialsUpdateBody(email, password, newEmail, newPassword, this)
            }
            val response = api.updateCredentials(body)

            val responseData = response.body()

            errorResponseBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            if (response.isSuccessful && responseData != null) {
                return ApiResult.Success(responseData)
            } else if (!response.isSuccessful) {
                throw HttpException(response)
            }
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (exc: HttpException) {
            return classifyError(exc, NETWORK_TAG, zoogStatus, errorResponseBody)
        } catch (timeout: InterruptedIOException) {
            logger.error(NETWORK_TAG, "Error: timeout")
            return ApiResult.Failure(
                ErrorType.TIME_OUT,
                -1,
                "Error: Timeout"
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logger.error(NETWORK_TAG, "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                e.localizedMessage ?: "HttpException"
            )
        }
    }

    // For 401 the error code in the response body decides the result.
    private fun classifyError(
        e: HttpException,
        tag: String,
        zoogStatus: String?,
        errorResponseBody: String?
    ): ApiResult<Any> = when (e.code()) {

        // For 400, the raw error body goes to ErrorMapper.mapBadRequest, which decides the result.
        HttpURLConnection.HTTP_BAD_REQUEST -> ErrorMapper.mapBadRequest(
            errorResponseBody,
            e.code(),
            logger,
            tag
        )

        HttpURLConnection.HTTP_UNAUTHORIZED -> {
            try {
                // Any exception while parsing the body or reading its errorCode, such as malformed
                // JSON, is caught below and yields INCORRECT_CREDENTIALS with the 401 code.
                val errorResponse = Gson().fromJson(errorResponseBody, HeadApiModel::class.java)
                logger.error(tag, errorResponse.toString())
                when (ErrorCode.fromCode(errorResponse.errorCode)) {
                    // This is the only branch in which a non-2xx status produces Success.
                    ErrorCode.ONE_TIME_AUTH_CODE_REQUIRED -> {
                        logger.error(tag, "Error: ${ErrorCode.ONE_TIME_AUTH_CODE_REQUIRED.name}")
                        logger.error(tag, "Code: ${e.code()}")
                        // The error body is handed back as the result's data.
                        val responseData = Gson().fromJson(errorResponseBody, Any::class.java)
                        // Gson gives null for an empty body, in which case a RESPONSE failure with
                        // 401 is returned instead.
                        if (responseData != null) {
                            ApiResult.Success(responseData)
                        } else {
                            ApiResult.Failure(ErrorType.RESPONSE, e.code())
                        }
                    }

                    // This is the only mapped case that also passes the error's name to
                    // mapGeneric.
                    ErrorCode.ACCOUNT_NOT_ACTIVATED ->
                        ErrorMapper.mapGeneric(
                            logger,
                            tag,
                            ErrorType.ACCOUNT_NOT_ACTIVATED,
                            e.code(),
                            errorName = ErrorCode.ACCOUNT_NOT_ACTIVATED.name
                        )

                    ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG ->
                        ErrorMapper.mapGeneric(
                            logger,
                            tag,
                            ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG,
                            e.code()
                        )

                    ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED ->
                        ErrorMapper.mapGeneric(
                            logger,
                            tag,
                            ErrorType.ONE_TIME_AUTH_CODE_EXPIRED,
                            e.code()
                        )

                    ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY ->
                        ErrorMapper.mapGeneric(
                            logger,
                            tag,
                            ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                            e.code()
                        )

                    ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT ->
                        ErrorMapper.mapGeneric(
                            logger,
                            tag,
                            ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT,
                            e.code()
                        )

                    else -> {
                        // Any other errorCode, including one that ErrorCode.fromCode does not
                        // recognise, is treated as incorrect credentials.
                        ErrorMapper.mapGeneric(
                            logger,
                            tag,
                            ErrorType.INCORRECT_CREDENTIALS,
                            e.code()
                        )

                    }
                }

            } catch (jsonError: Exception) {
                // Parse failures are logged and still reported as INCORRECT_CREDENTIALS, so a 401
                // never escapes as an exception.
                logger.error(tag, "Error: ${jsonError.localizedMessage}")
                ApiResult.Failure(
                    ErrorType.INCORRECT_CREDENTIALS,
                    e.code()
                )
            }
        }

        // For 403 the outcome depends on the "zoog-status" response header rather than the body.
        // That header is null if it was absent.
        HttpURLConnection.HTTP_FORBIDDEN -> ErrorMapper.mapForbidden(
            zoogStatus,
            e.code(),
            logger,
            tag
        )

        else -> ErrorMapper.mapGeneric(
            logger,
            tag,
            ErrorType.GENERIC,
            e.code(),
            "Error: ${ErrorType.GENERIC} Code: ${e.code()}"
        )
    }

    /**
     * The writers fill the JSONObject that ApiUtils.jsonRequestBody hands in as the block
     * receiver.
     */
    companion object {
        private const val NETWORK_TAG = "Network"

        /**
         * The password is written twice, once hashed by ApiUtils.hashString under "password" and
         * once as given under "plain_pass".
         */
        private fun writeLoginBody(email: String, password: String, jsonRequestBody: JSONObject) {
            jsonRequestBody.put("email", email)
            jsonRequestBody.put("password", ApiUtils.hashString(password))
            jsonRequestBody.put("plain_pass", password)
        }

        /**
         * Produces a body with the single key "email".
         */
        private fun writeEmailBody(email: String, jsonRequestBody: JSONObject) {
            jsonRequestBody.put("email", email)
        }

        /**
         * The current email and password identify the account.
         */
        private fun writeCredentialsUpdateBody(
            email: String,
            password: String,
            newEmail: String,
            newPassword: String,
            jsonRequestBody: JSONObject
        ) {
            jsonRequestBody.put("email", email)
            // Only the current password passes through ApiUtils.hashString; "new_email" and
            // "new_password" are written exactly as passed.
            jsonRequestBody.put("password", ApiUtils.hashString(password))
            jsonRequestBody.put("new_email", newEmail)
            jsonRequestBody.put("new_password", newPassword)
        }

    }
}
