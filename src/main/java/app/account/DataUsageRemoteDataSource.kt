/*
 * Fetches the account's data-usage figures and posts the stored credentials to a reward-traffic
 * endpoint, turning each HTTP outcome into an ApiResult. Both public suspend functions follow one
 * path: check connectivity, build the request from the CredentialsProvider, read the body, error
 * body and "zoog-status" header, then either return at once or fall through with an HTTP status to
 * a private mapper. The mappers send 400 and 403 to ErrorMapper and decode 401 bodies to pick an
 * error type from their error code. The only state is the constructor dependencies and a fixed log
 * tag.
 */
package app.account

import apiclient.errors.ErrorCode
import apiclient.errors.ErrorMapper
import app.network.buildCredentialParams
import apiclient.util.ApiUtils
import com.google.gson.Gson
import com.valtavo.kotlinapiclient.api.RestApiProvider
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.model.DataUsageDto
import com.valtavo.kotlinapiclient.model.HeadApiModel
import errors.ApiResult
import errors.ErrorType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.InterruptedIOException
import kotlin.coroutines.cancellation.CancellationException

class DataUsageRemoteDataSource(
    private val restApi : RestApiProvider,
    private val credentials : CredentialsProvider,
    private val networkState: NetworkStateProvider,
    private val logger : ApiLogger
) {
    /**
     * Log tag for the data-usage path; the login path logs under the literal "Network" instead.
     */
    private val tag = "DataUsageRemoteDataSource"

    /**
     * Used as the receiver block for ApiUtils.buildJsonBody; a null email or password leaves that
     * key out, since JSONObject.put with a null value removes the mapping.
     */
    private fun JSONObject.putCredentials(email: String?, password: String?) {
        put("email", email)
        put("password", password)
        put("type", 1)
    }

    /**
     * Gives Success only for a 2xx reply with a non-null body; a non-2xx reply is turned into its
     * status code and handed to mapHttpError.
     */
    suspend fun getDataUsage() : ApiResult<DataUsageDto> {
        if (!networkState.isConnected()) {
            logger.error(tag, "No internet connection")
            // -1 stands for "no HTTP status", and the same value is used for timeouts and other
            // thrown errors below.
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        // Declared outside the try so the mapper after the catch blocks can still see what was
        // read before the HttpException was thrown.
        var errorBody: String? = null
        var status: String? = null
        // The try is an expression whose value comes only from the HttpException catch; every
        // other branch returns directly.
        val code: Int = try {
            val api = restApi.provideApi()
            val response: Response<DataUsageDto> = api.dataUsage(buildCredentialParams(credentials))

            val body = response.body()
            // Read before throwing, because the error body stream can be consumed only once and
            // HttpException keeps just the Response.
            errorBody = response.errorBody()?.string()
            status = response.headers()["zoog-status"]

            // A 2xx reply with a null body (for example 204) becomes Failure(RESPONSE, 204) rather
            // than reaching the mapper.
            when {
                response.isSuccessful && body != null ->
                    return ApiResult.Success(body)

                // Thrown only to jump into the HttpException catch, which yields response.code()
                // as the value of code.
                !response.isSuccessful ->
                    throw HttpException(response)

                else ->
                    return ApiResult.Failure(ErrorType.RESPONSE, response.code())
            }
        } catch (e: InterruptedIOException) {
            // InterruptedIOException also covers SocketTimeoutException, so both are reported as
            // TIME_OUT; this catch must stay ahead of the Throwable one.
            logger.error(tag, "Error: timeout")
            return ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (e: HttpException) {
            e.code()
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // RESPONSE failure.
            if (e is CancellationException) throw e
            logger.error(tag, "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                e.localizedMessage ?: "HttpException",
            )
        }

        // Reached only from the HttpException catch, with errorBody and status already filled in.
        return mapHttpError(code, body = errorBody, status = status, tag = tag)
    }

    /**
     * Unlike getDataUsage, the credentials are read before the connectivity check, and a success
     * carries the raw ResponseBody.
     */
    suspend fun loginWithCredentials(): ApiResult<Any> {
        val credentialParams = buildCredentialParams(credentials)
        // Either lookup may yield null, which putCredentials then leaves out of the JSON body.
        val username = credentialParams["email"]
        val password = credentialParams["password"]

        if (!networkState.isConnected()) {
            logger.error("Network", "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        var errorBody: String? = null
        var status: String? = null
        val code: Int = try {
            val api = restApi.provideApi()
            val body = ApiUtils.buildJsonBody {
                putCredentials(username, password)
            }
            val response: Response<ResponseBody> = api.updateRewardTraffic(body)

            val responseBody = response.body()
            errorBody = response.errorBody()?.string()
            status = response.headers()["zoog-status"]

            when {
                response.isSuccessful && responseBody != null -> return ApiResult.Success(responseBody)
                // Same control flow as getDataUsage: the throw only routes to the HttpException
                // catch to obtain the status code.
                !response.isSuccessful                        -> throw HttpException(response)
                else                                          -> return ApiResult.Failure(ErrorType.RESPONSE, response.code())
            }
        } catch (e: InterruptedIOException) {
            logger.error("Network", "Error: timeout")
            return ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (e: HttpException) {
            e.code()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            logger.error("Network", "Error: ${e.localizedMessage}")
            return ApiResult.Failure(
                ErrorType.RESPONSE,
                -1,
                e.localizedMessage ?: "HttpException",
            )
        }

        // Reached only after a non-2xx reply; other outcomes returned inside the try or catch
        // blocks.
        return mapLoginError(code, body = errorBody, status = status)
    }


    /**
     * Picks the result by status: 400 looks at the error body, 401 decodes it, 403 looks at the
     * status header, and any other code becomes GENERIC.
     */
    private fun mapHttpError(code: Int, body: String?, status: String?, tag: String): ApiResult<DataUsageDto> =
        when (code) {
            400 -> ErrorMapper.mapBadRequest(body, code,logger, tag)
            // An unauthorized reply carries an error code in its body that selects the result
            401 -> try {
                // A null body makes Gson return null, which fails the non-null HeadApiModel
                // assignment and lands in the catch as INCORRECT_CREDENTIALS, as does malformed
                // JSON.
                val model: HeadApiModel = Gson().fromJson(body, HeadApiModel::class.java)
                logger.error(tag, model.toString())
                when (ErrorCode.from(model.errorCode)) {
                    // A SUCCESS error code under a 401 decodes the same body a second time as
                    // DataUsageDto and returns it as Success.
                    ErrorCode.SUCCESS -> {
                        logger.error(tag, "Error: ${ErrorCode.SUCCESS.name}")
                        logger.error(tag, "Code: $code")
                        val data = Gson().fromJson(body, DataUsageDto::class.java)
                        if (data != null) {
                            ApiResult.Success(data)
                        } else {
                            ApiResult.Failure(ErrorType.RESPONSE, code)
                        }
                    }
                    ErrorCode.ACCOUNT_NOT_ACTIVATED ->
                        ErrorMapper.mapGeneric(logger, tag, ErrorType.ACCOUNT_NOT_ACTIVATED, code, errorName = ErrorCode.ACCOUNT_NOT_ACTIVATED.name)
                    ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG ->
                        ErrorMapper.mapGeneric(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG, code)
                    ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED ->
                        ErrorMapper.mapGeneric(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_EXPIRED, code)
                    ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY ->
                        ErrorMapper.mapGeneric(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, code)
                    ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT ->
                        ErrorMapper.mapGeneric(logger, tag, ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT, code)
                    else ->
                        ErrorMapper.mapGeneric(logger, tag, ErrorType.INCORRECT_CREDENTIALS, code)
                }
            } catch (e: Exception) {
                logger.error(tag, "Error: ${e.localizedMessage}")
                ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, code)
            }
            // The 403 outcome depends on the "zoog-status" header captured in the caller, not on
            // the body.
            403 -> ErrorMapper.mapForbidden(status, code,logger, tag)
            else -> ErrorMapper.mapGeneric(logger, tag, ErrorType.GENERIC, code, "Error: ${ErrorType.GENERIC} Code: $code")
        }

    /**
     * Same status ladder as mapHttpError, with the "Network" tag and an Any-typed result for the
     * login call.
     */
    private fun mapLoginError(code: Int, body: String?, status: String?): ApiResult<Any> =
        when (code) {
            400 -> ErrorMapper.mapBadRequest(body, code, logger, "Network")
            // An unauthorized reply carries an error code in its body that selects the result
            401 -> try {
                val model: HeadApiModel = Gson().fromJson(body, HeadApiModel::class.java)
                logger.error("Network", model.toString())
                when (ErrorCode.from(model.errorCode)) {
                    ErrorCode.SUCCESS -> {
                        logger.error("Network", "Error: ${ErrorCode.SUCCESS.name}")
                        logger.error("Network", "Code: $code")
                        // The original error stream is already consumed, so the saved string is
                        // wrapped in a new ResponseBody with no media type; a null body gives
                        // Failure(RESPONSE, 401).
                        val data = body?.let { ResponseBody.create(null, it) }
                        if (data != null) {
                            ApiResult.Success(data)
                        } else {
                            ApiResult.Failure(ErrorType.RESPONSE, code)
                        }
                    }
                    ErrorCode.ACCOUNT_NOT_ACTIVATED ->
                        ErrorMapper.mapGeneric(logger, "Network", ErrorType.ACCOUNT_NOT_ACTIVATED, code, errorName = ErrorCode.ACCOUNT_NOT_ACTIVATED.name)
                    ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG ->
                        ErrorMapper.mapGeneric(logger, "Network", ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG, code)
                    ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED ->
                        ErrorMapper.mapGeneric(logger, "Network", ErrorType.ONE_TIME_AUTH_CODE_EXPIRED, code)
                    ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY ->
                        ErrorMapper.mapGeneric(logger, "Network", ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, code)
                    ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT ->
                        ErrorMapper.mapGeneric(logger, "Network", ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT, code)
                    else ->
                        ErrorMapper.mapGeneric(logger, "Network", ErrorType.INCORRECT_CREDENTIALS, code)
                }
            } catch (e: Exception) {
                logger.error("Network", "Error: ${e.localizedMessage}")
                ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, code)
            }
            // As in mapHttpError, 403 is decided by the captured "zoog-status" header.
            403 -> ErrorMapper.mapForbidden(status, code, logger, "Network")
            else -> ErrorMapper.mapGeneric(logger, "Network", ErrorType.GENERIC, code, "Error: ${ErrorType.GENERIC} Code: $code")
        }


}
