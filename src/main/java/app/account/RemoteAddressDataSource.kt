/*
 * Fetches a remote address record, or an IP lookup, over a REST API and turns the outcomes into
 * ApiResult values. Both methods take the same path: check connectivity, call the API, and return
 * Success for a successful response with a body. Any other unsuccessful response is raised as an
 * HttpException, so the code after the try block can map it by status. Status 400 and 403 go to
 * ErrorMapper helpers, 401 is decoded from the error body with Gson into an ErrorCode, and other
 * statuses become GENERIC failures; timeouts and other exceptions fail with code -1, while
 * coroutine cancellation is rethrown.
 */
package app.account

import com.google.gson.Gson
import com.valtavo.kotlinapiclient.api.RestApiProvider
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.model.HeadApiModel
import com.valtavo.kotlinapiclient.model.RemoteAddress
import com.valtavo.kotlinapiclient.model.RemoteIpResponse
import app.network.RemoteAddressSource
import app.network.buildCredentialParams
import errors.ApiResult
import errors.ErrorType
import errors.mapping.ErrorCode
import errors.mapping.ErrorMapper
import java.io.InterruptedIOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Keeps no mutable state between calls: each call asks restApiProvider for the API and reads
 * connectivity at that moment, so results depend only on the providers' current answers.
 */
class RemoteAddressDataSource(
    private val restApiProvider: RestApiProvider,
    private val credentialsProvider: CredentialsProvider,
    private val networkStateProvider: NetworkStateProvider,
    private val logger: ApiLogger
) {

    /**
     * Passed to every logger.error call and to the ErrorMapper helpers, so all entries from both
     * methods share this one tag.
     */
    private val logTag: String = "RemoteAddressRemoteDataSource"

    /**
     * isIpCheck only picks the source value sent with the credential parameters. The result is
     * Success with the API's body type on a normal success, or with a RemoteAddress parsed from
     * the error body in the 401 SUCCESS case below.
     */
    suspend fun fetchRemoteAddress(isIpCheck: Boolean): ApiResult<Any> {
        val source =
            if (isIpCheck) RemoteAddressSource.IP_CHECK else RemoteAddressSource.DEFAULT
        // No request is sent when isConnected() returns false. The call then fails at once with
        // NO_INTERNET_CONNECTION and -1.
        if (!networkStateProvider.isConnected()) {
            logger.error(logTag, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        // Kept from the response so the HTTP error mapping below can use them.
        var errorBody: String? = null
        var zoogStatus: String? = null
        // The try is an expression, but every path in it and in the later catches returns early.
        // Only the HttpException catch yields a value, so exception is always an HttpException
        // when the status mapping below runs.
        val exception = try {
            val response = restApiProvider.provideApi().remoteAddress(
                buildCredentialParams(credentialsProvider),
                source
            )
            val body = response.body()
            // The error body is read into a string here, before the HttpException is built, so the
            // 400 and 401 mapping below works from this saved text.
            val responseErrorBody = response.errorBody()?.string()
            // Null when the header is absent; only the 403 branch uses it.
            zoogStatus = response.headers()["zoog-status"]
            errorBody = responseErrorBody
            if (response.isSuccessful && body != null) {
                return ApiResult.Success(body)
            }
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // Reached only for a successful status with a null body, for example status 200 with
            // no body becomes Failure(RESPONSE, 200).
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (httpException: HttpException) {
            // This catch must stay ahead of the Throwable catch, or HTTP errors would become
            // RESPONSE failures with -1 instead of being mapped by status.
            httpException
        } catch (interruptedIOException: InterruptedIOException) {
            // InterruptedIOException includes socket timeouts, so a read timeout ends here as
            // TIME_OUT with -1.
            logger.error(logTag, "Error: timeout")
            return ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (generalException: Throwable) {
            // Catching Throwable would otherwise swallow coroutine cancellation; rethrowing lets
            // the caller's cancellation propagate instead of returning a failure.
            if (generalException is CancellationException) throw generalException
            logger.error(logTag, "Error: ${generalException.localizedMessage}")
            // When the exception has no message, the details fall back to the text
            // "HttpException".
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                generalException.localizedMessage ?: "HttpException"
            )
        }

        return when (exception.code()) {
            400 -> ErrorMapper.fromBadRequest(
                errorBody, exception.code(), logger, logTag
            )

            401 -> {
                val code = exception.code()
                try {
                    // A null or malformed body makes this parse, or the errorCode access on a null
                    // result, throw; the catch below then maps the 401 to INCORRECT_CREDENTIALS.
                    val errorResponse = Gson().fromJson(
                        errorBody,
                        HeadApiModel::class.java
                    )
                    logger.error(logTag, errorResponse.toString())
                    // Codes not matched by the branches below fall to the else branch, which
                    // reports INCORRECT_CREDENTIALS with the 401 code.
                    val errorCode = ErrorCode.fromCode(errorResponse.errorCode)
                    when (errorCode) {
                        // Here a 401 body that carries the SUCCESS code is parsed a second time,
                        // as a RemoteAddress, and returned as Success despite the status. If that
                        // parse yields null, the result is Failure(RESPONSE, 401).
                        ErrorCode.SUCCESS -> {
                            logger.error(logTag, "Error: ${ErrorCode.SUCCESS.name}")
                            logger.error(logTag, "Code: $code")
                            val result = Gson().fromJson(
                                errorBody,
                                RemoteAddress::class.java
                            )
                            if (result != null) ApiResult.Success(result)
                            else ApiResult.Failure(ErrorType.RESPONSE, code)
                        }

                        // This is the only branch that passes details, set to the enum name.
                        ErrorCode.ACCOUNT_NOT_ACTIVATED -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ACCOUNT_NOT_ACTIVATED,
                            code,
                            details = ErrorCode.ACCOUNT_NOT_ACTIVATED.name
                        )

                        ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG,
                            code
                        )

                        ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ONE_TIME_AUTH_CODE_EXPIRED, code
                        )

                        ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                            code
                        )

                        ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT,
                            code
                        )

                        else -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.INCORRECT_CREDENTIALS, code
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or mapping the 401 body ends here, so a bad body
                    // still yields a failure instead of escaping the method.
                    logger.error(logTag, "Error: ${e.localizedMessage}")
                    ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, code)
                }
            }

            // Unlike 400 and 401, the 403 mapping is decided from the zoog-status header and not
            // from the body.
            403 -> ErrorMapper.fromForbidden(
                zoogStatus, exception.code(), logger, logTag
            )

            else -> ErrorMapper.withType(
                logger, logTag,
                ErrorType.GENERIC, exception.code(),
                "Error: ${ErrorType.GENERIC} Code: ${exception.code()}"
            )
        }
    }

    /**
     * Follows the same steps and status mapping as fetchRemoteAddress, but sends only the given
     * ip, with no credential parameters or source. In its 401 SUCCESS case the body is parsed as a
     * RemoteIpResponse.
     */
    suspend fun fetchRemoteIp(ip: String): ApiResult<Any> {
        if (!networkStateProvider.isConnected()) {
            logger.error(logTag, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        // Kept from the response so the HTTP error mapping below can use them.
        var errorBody: String? = null
        var zoogStatus: String? = null
        val exception = try {
            // ip is passed through as given; this method does no checks on its format.
            val response = restApiProvider.provideApi().getRemoteIpStack(ip)
            val body = response.body()
            val responseErrorBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            errorBody = responseErrorBody
            if (response.isSuccessful && body != null) {
                return ApiResult.Success(body)
            }
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (httpException: HttpException) {
            // As above, this catch must come before the Throwable one so HTTP errors reach the
            // status mapping.
            httpException
        } catch (interruptedIOException: InterruptedIOException) {
            logger.error(logTag, "Error: timeout")
            return ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (generalException: Throwable) {
            // Rethrown so cancelling the calling coroutine is not reported as a RESPONSE failure.
            if (generalException is CancellationException) throw generalException
            logger.error(logTag, "Error: ${generalException.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                generalException.localizedMessage ?: "HttpException"
            )
        }

        return when (exception.code()) {
            400 -> ErrorMapper.fromBadRequest(
                errorBody, exception.code(), logger, logTag
            )

            401 -> {
                val code = exception.code()
                try {
                    // A missing or unparsable body throws here or on the errorCode access and ends
                    // in the catch below as INCORRECT_CREDENTIALS.
                    val errorResponse = Gson().fromJson(
                        errorBody,
                        HeadApiModel::class.java
                    )
                    logger.error(logTag, errorResponse.toString())
                    val errorCode = ErrorCode.fromCode(errorResponse.errorCode)
                    when (errorCode) {
                        ErrorCode.SUCCESS -> {
                            logger.error(logTag, "Error: ${ErrorCode.SUCCESS.name}")
                            logger.error(logTag, "Code: $code")
                            // Same second parse as in fetchRemoteAddress, but into
                            // RemoteIpResponse; a null result gives Failure(RESPONSE, 401).
                            val result = Gson().fromJson(
                                errorBody,
                                RemoteIpResponse::class.java
                            )
                            if (result != null) ApiResult.Success(result)
                            else ApiResult.Failure(ErrorType.RESPONSE, code)
                        }

                        ErrorCode.ACCOUNT_NOT_ACTIVATED -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ACCOUNT_NOT_ACTIVATED,
                            code,
                            details = ErrorCode.ACCOUNT_NOT_ACTIVATED.name
                        )

                        ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG,
                            code
                        )

                        ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ONE_TIME_AUTH_CODE_EXPIRED, code
                        )

                        ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                            code
                        )

                        ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT,
                            code
                        )

                        else -> ErrorMapper.withType(
                            logger, logTag,
                            ErrorType.INCORRECT_CREDENTIALS, code
                        )
                    }
                } catch (e: Exception) {
                    logger.error(logTag, "Error: ${e.localizedMessage}")
                    ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, code)
                }
            }

            // The 403 result depends only on the zoog-status header captured before the exception
            // was thrown.
            403 -> ErrorMapper.fromForbidden(
                zoogStatus, exception.code(), logger, logTag
            )

            else -> ErrorMapper.withType(
                logger, logTag,
                ErrorType.GENERIC, exception.code(),
                "Error: ${ErrorType.GENERIC} Code: ${exception.code()}"
            )
        }
    }
}
