/*
 * Sends four authentication-related requests to the REST API and turns each outcome into an
 * ApiResult. Each public suspend method checks connectivity first, builds headers or a JSON body
 * from config and credentials, calls the API, and returns Success only for a 2xx response with a
 * non-null body. Non-2xx responses are rethrown as HttpException so that one private handler maps
 * them by status code, using the error body and "zoog-status" header captured before the throw.
 * Timeouts become TIME_OUT, coroutine cancellation is rethrown, and any other throwable becomes a
 * RESPONSE failure with code -1.
 */
package app.account

import app.network.buildCredentialParams
import apiclient.mapping.ErrorCode
import apiclient.mapping.ErrorMapper
import apiclient.util.ApiUtils
import com.google.gson.Gson
import com.valtavo.kotlinapiclient.api.RestApiProvider
import com.valtavo.kotlinapiclient.contract.ApiConfig
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.model.AuthenticationDto
import com.valtavo.kotlinapiclient.model.AuthenticationTv
import com.valtavo.kotlinapiclient.model.HeadApiModel
import com.valtavo.kotlinapiclient.model.SignupAnonResponse
import errors.ApiResult
import errors.ErrorType
import java.io.InterruptedIOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Keeps no mutable state between calls; every request reads config, credentials and network state
 * at call time, so calls can run independently.
 */
class AuthenticationRemoteDataSource(
    private val restApiProvider: RestApiProvider,
    private val config: ApiConfig,
    private val credentials: CredentialsProvider,
    private val networkState: NetworkStateProvider,
    private val logger: ApiLogger
) {
    /**
     * Only signIn logs under this tag; the other methods pass the literal "Network" both to the
     * logger and to handleHttpError.
     */
    private val tag = "AuthenticationRemoteDataSource"

    /**
     * Sends the credentials as request headers rather than a body; the password and deviceId are
     * hashed by ApiUtils before sending, and deviceId is also formatted as a UUID.
     */
    suspend fun signIn(email: String, password: String): ApiResult<AuthenticationDto> {
        val headers = mapOf(
            "email" to email,
            "password" to ApiUtils.hashString(password),
            "version" to config.packageName,
            "deviceId" to ApiUtils.formatUuid(ApiUtils.hashString(config.deviceId)),
            "platform" to config.appVersionCode.toString()
        )

        // The headers are built before this check, so hashing runs even offline; -1 stands in the
        // code slot because no HTTP status exists.
        if (!networkState.isConnected()) {
            logger.error(tag, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        // Declared outside the try so the HttpException branch can still read them; they stay null
        // if the call threw before the response was read.
        var errorBody: String? = null
        var zoogStatus: String? = null
        try {
            val response = restApiProvider.provideApi().getAuthentication2(headers)
            val data = response.body()
            // The error body is read into a String here, before any throw, because OkHttp lets a
            // body be consumed once and the HttpException branch needs the text for mapping.
            errorBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            // A 2xx response with a null body, such as a 204, skips both branches and ends as
            // Failure(RESPONSE, 204).
            if (response.isSuccessful && data != null) {
                return ApiResult.Success(data)
            } else if (!response.isSuccessful) {
                // Throwing routes every non-2xx status into the catch below, so status mapping
                // lives in handleHttpError alone.
                throw HttpException(response)
            }
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (e: HttpException) {
            return handleHttpError(e, tag, zoogStatus, errorBody, AuthenticationDto::class.java)
        } catch (e: InterruptedIOException) {
            logger.error(tag, "Error: timeout")
            return ApiResult.Failure(
                ErrorType.TIME_OUT,
                -1,
                message = "Error: Timeout"
            )
        } catch (e: Throwable) {
            // Cancellation must keep propagating so the caller's coroutine actually stops; the
            // Throwable catch would otherwise swallow it and return a failure.
            if (e is CancellationException) throw e
            logger.error(tag, "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                message = e.localizedMessage ?: "HttpException"
            )
        }
    }

    /**
     * Unlike signIn, this sends a JSON body, and the device id comes from config.advertisingId
     * unhashed.
     */
    suspend fun signInWithCode(code: Int): ApiResult<AuthenticationTv> {
        if (!networkState.isConnected()) {
            logger.error("Network", "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        var errorBody: String? = null
        var zoogStatus: String? = null
        try {
            // Building the body inside the try means a failure while building it is caught by the
            // Throwable branch instead of escaping.
            val requestBody = ApiUtils.buildJsonBody {
                put("code", code)
                put("app_version", config.packageName)
                put("device_id", config.advertisingId)
                put("platform_id", config.appVersionCode)
            }

            val response = restApiProvider.provideApi().signInWithCode(requestBody)
            val body = response.body()
            errorBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            if (response.isSuccessful && body != null) {
                return ApiResult.Success(body)
            } else if (!response.isSuccessful) {
                throw HttpException(response)
            }
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (e: HttpException) {
            return handleHttpError(e, "Network", zoogStatus, errorBody, AuthenticationTv::class.java)
        } catch (e: InterruptedIOException) {
            logger.error("Network", "Error: timeout")
            return ApiResult.Failure(
                ErrorType.TIME_OUT,
                -1,
                message = "Error: Timeout"
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logger.error("Network", "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                message = e.localizedMessage ?: "HttpException"
            )
        }
    }

    /**
     * Registers with nothing but the hashed, UUID-formatted deviceId, the same value signIn sends
     * in its "deviceId" header.
     */
    suspend fun signupAnonymous(): ApiResult<SignupAnonResponse> {
        if (!networkState.isConnected()) {
            logger.error("Network", "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        var errorBody: String? = null
        var zoogStatus: String? = null
        try {
            val requestBody = ApiUtils.buildJsonBody {
                put("device_id", ApiUtils.formatUuid(ApiUtils.hashString(config.deviceId)))
            }

            val response = restApiProvider.provideApi().signupAnonymous(requestBody)
            val body = response.body()
            errorBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            if (response.isSuccessful && body != null) {
                return ApiResult.Success(body)
            } else if (!response.isSuccessful) {
                throw HttpException(response)
            }
            return ApiResult.Failure(ErrorType.RESPONSE, response.code())
        } catch (e: HttpException) {
            return handleHttpError(e, "Network", zoogStatus, errorBody, SignupAnonResponse::class.java)
        } catch (e: InterruptedIOException) {
            logger.error("Network", "Error: timeout")
            return ApiResult.Failure(
                ErrorType.TIME_OUT,
                -1,
                message = "Error: Timeout"
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logger.error("Network", "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                message = e.localizedMessage ?: "HttpException"
            )
        }

    }

    /**
     * Returns ApiResult<*> and passes ResponseBody as the target type, so a 401 REFERENCE error
     * yields the raw error text instead of a parsed model.
     */
    suspend fun updateClientFeature(adBlocker: Boolean): ApiResult<*> {
        // Credentials are read before the connectivity check, so they are looked up even when the
        // method then returns NO_INTERNET_CONNECTION.
        val credentials = buildCredentialParams(credentials)
        // Both values may be null when the map lacks the key; org.json's put with a null value
        // leaves that key out of the body.
        val email = credentials["email"]
        val password = credentials["password"]
        if (!networkState.isConnected()) {
            logger.error("Network", "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }
        var errorBody: String? = null
        var zoogStatus: String? = null
        // Here try is an expression whose branches produce the result, while the other methods
        // return from inside each branch.
        return try {
            val requestBody = ApiUtils.buildJsonBody {
                put("email", email)
                put("password", password)
                put("features", JSONObject().apply {
                    put("ad_blocker", adBlocker)
                })
            }

            val response = restApiProvider.provideApi().updateClientFeature(requestBody)
            val body = response.body()
            errorBody = response.errorBody()?.string()
            zoogStatus = response.headers()["zoog-status"]
            if (response.isSuccessful && body != null) {
                ApiResult.Success(body)
            } else if (!response.isSuccessful) {
                throw HttpException(response)
            } else {
                ApiResult.Failure(ErrorType.RESPONSE, response.code())
            }

        } catch (e: HttpException) {
            // Passing ResponseBody makes handleHttpError wrap the 401 error text directly instead
            // of running it through Gson.
            handleHttpError(e,"Network", zoogStatus, errorBody, ResponseBody::class.java)
        } catch (e: InterruptedIOException) {
            logger.error("Network", "Error: timeout")
            ApiResult.Failure(
                ErrorType.TIME_OUT,
                -1,
                message = "Error: Timeout"
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logger.error("Network", "Error: ${e.localizedMessage}")
            ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                message = e.localizedMessage ?: "HttpException"
            )
        }
    }

    // 400 is mapped from the error body, 403 from the "zoog-status" header, 401 from the error code in the body.
    private fun <T> handleHttpError(
        e: HttpException,
        tag: String,
        zoogStatus: String?,
        errorBody: String?,
        type: Class<T>,
    ): ApiResult<T> {
        // Example: a 403 carrying a "zoog-status" header goes to mapForbidden, and a 400's body
        // text goes to mapBadRequest.
        return when (e.code()) {
            400 -> {
                ErrorMapper.mapBadRequest(errorBody, e.code(), logger, tag)
            }

            403 -> {
                ErrorMapper.mapForbidden(zoogStatus, e.code(), logger, tag)
            }

            401 -> {
                try {
                    // If the body is absent or not valid JSON, the exception from parsing or from
                    // reading errorCode lands in the catch below and the result is
                    // INCORRECT_CREDENTIALS.
                    val apiError = Gson().fromJson(errorBody, HeadApiModel::class.java)
                    logger.error(tag, apiError.toString())
                    val errorCodeEnum = ErrorCode.fromCode(apiError.errorCode)
                    when (errorCodeEnum) {
                        ErrorCode.REFERENCE -> {
                            // This error code still carries a usable result in the error body.
                            logger.error(tag, "Error: ${errorCodeEnum.name}")
                            logger.error(tag, "Code: ${e.code()}")
                            // For ResponseBody the raw error text is wrapped with no media type
                            // and cast back to T; for any other type Gson parses the same text
                            // into that class.
                            val body = if (type == ResponseBody::class.java) errorBody?.let { type.cast(ResponseBody.create(null, it)) } else Gson().fromJson(errorBody, type)
                            body?.let {
                                // When there is no error body, body is null and the result falls
                                // back to Failure(RESPONSE, 401).
                                ApiResult.Success(it!!)
                            } ?: ApiResult.Failure(ErrorType.RESPONSE, e.code())
                        }

                        // LOGIN_FAILED is reported as ACCOUNT_NOT_ACTIVATED, with the enum name
                        // passed as the message.
                        ErrorCode.LOGIN_FAILED -> {
                            ErrorMapper.mapError(
                                logger,
                                tag,
                                ErrorType.ACCOUNT_NOT_ACTIVATED,
                                e.code(),
                                message = errorCodeEnum.name
                            )
                        }

                        ErrorCode.ONE_TIME_AUTH_CODE_WRONG -> {
                            ErrorMapper.mapError(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG, e.code())
                        }

                        ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED -> {
                            ErrorMapper.mapError(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_EXPIRED, e.code())
                        }

                        ErrorCode.ONE_TIME_AUTH_CODE_INCORRECT_SET -> {
                            ErrorMapper.mapError(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, e.code())
                        }

                        ErrorCode.APP_VERSION_NOT_SUPPORTED -> {
                            ErrorMapper.mapError(logger, tag, ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT, e.code())
                        }

                        else -> {
                            // Every ErrorCode value without its own branch is reported as
                            // incorrect credentials.
                            ErrorMapper.mapError(logger, tag, ErrorType.INCORRECT_CREDENTIALS, e.code())
                        }
                    }
                } catch (ex: Exception) {
                    logger.error(tag, "Error: ${ex.localizedMessage}")
                    ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, e.code())
                }
            }

            else -> {
                // Example: a 500 yields a GENERIC failure whose message embeds ErrorType.GENERIC
                // and the code 500.
                ErrorMapper.mapError(logger, tag, ErrorType.GENERIC, e.code(), "Error: ${ErrorType.GENERIC} Code: ${e.code()}")
            }
        }
    }
}
