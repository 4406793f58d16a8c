/*
 * Fetches location data and named configs from a REST API, attaching credential parameters built
 * from the injected credentials provider to each request. The config downloads wrap their calls in
 * runSuspendCatching and return a Result holding the raw Retrofit response. fetchLocations instead
 * checks connectivity first and turns every outcome into an ApiResult. Its HTTP failures are
 * mapped by status code: 400 uses the error body, 403 uses the zoog-status header, 401 uses an
 * error code parsed from the body, and any other code becomes GENERIC. The class keeps no mutable
 * state of its own beyond the injected dependencies.
 */
package app.account

import app.network.RemoteAddressSource
import app.network.buildCredentialParams
import app.network.runSuspendCatching
import com.google.gson.Gson
import com.valtavo.kotlinapiclient.api.RestApiProvider
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.model.HeadApiModel
import com.valtavo.kotlinapiclient.model.api.ServerApiModel
import errors.ApiResult
import errors.ErrorType
import errors.mapping.ErrorCode
import errors.mapping.ErrorMapper
import java.io.InterruptedIOException
import kotlin.coroutines.cancellation.CancellationException
import com.valtavo.kotlinapiclient.model.Proxy
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class LocationsRemoteDataSource(
    private val restApi: RestApiProvider,
    private val credentials: CredentialsProvider,
    private val networkState: NetworkStateProvider,
    private val logger: ApiLogger
) {
    private val tag = "LocationsRemoteDataSource"

    /**
     * Any exception from building the params or from the download, including a non-2xx status not
     * raised as an exception, reaches the caller inside the Result rather than being thrown.
     */
    suspend fun fetchZipConfig(): Result<Response<ResponseBody>> =
        runSuspendCatching {
            val params = buildCredentialParams(credentials)
            restApi.provideApi().downloadZipConfig(params)
        }

    /**
     * Never throws except for CancellationException. Every other path ends in Success or a
     * Failure, with errorCode -1 when no HTTP status is available.
     */
    suspend fun fetchLocations(): ApiResult<ServerApiModel> {
        if (!networkState.isConnected()) {
            logger.error(tag, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, errorCode = -1)
        }
        // These are declared outside the try so the status mapping after the catch blocks can
        // still read them once the HttpException has been caught.
        var exception: HttpException? = null
        var errorBody: String? = null
        var statusHeader: String? = null
        try {
            val response = restApi.provideApi().getLocations(buildCredentialParams(credentials))
            val body = response.body()
            // The error body is read into a string here, before any throw, so that the 400 and 401
            // branches can parse it later.
            errorBody = response.errorBody()?.string()
            statusHeader = response.headers()["zoog-status"]
            // A successful response with a body returns at once. A failed one is thrown so the
            // HttpException catch records it for the status mapping. A success with no body, for
            // example a 204, falls through to a RESPONSE failure carrying that code.
            if (response.isSuccessful && body != null) return ApiResult.Success(body)
            if (!response.isSuccessful) throw HttpException(response)
            // Successful response without a body
            return ApiResult.Failure(ErrorType.RESPONSE, errorCode = response.code())
        } catch (e: HttpException) {
            // This is the only path that reaches the when below, since every other branch returns
            // or rethrows, so exception is non-null there.
            exception = e
        } catch (timeout: InterruptedIOException) {
            logger.error(tag, "Error: timeout")
            return ApiResult.Failure(ErrorType.TIME_OUT, errorCode = -1, message="Error: Timeout")
        } catch (e: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being reported as a response error.
            if (e is CancellationException) throw e
            logger.error(tag, "Error: ${e.localizedMessage}")
            return ApiResult.Failure(ErrorType.RESPONSE, errorCode = -1, e.localizedMessage?:"HttpException")
        }
        return when (exception!!.code()) {
            400 -> {
                ErrorMapper.fromErrorBody(
                    errorBody,
                    exception.code(),
                    logger,
                    tag,
                )
            }

            403 -> {
                ErrorMapper.fromStatusHeader(
                    statusHeader,
                    exception.code(),
                    logger,
                    tag,
                )
            }

            401 -> {
                try {
                    // Malformed JSON or an unexpected shape throws here and is caught below,
                    // giving INCORRECT_CREDENTIALS.
                    val headApiModel = Gson().fromJson(errorBody, HeadApiModel::class.java)
                    logger.error(tag, headApiModel.toString())
                    val errorCode = ErrorCode.fromCode(headApiModel.errorCode)
                    when (errorCode) {
                        ErrorCode.ONE_TIME_AUTH_CODE_IS_EXPIRED -> {
                            ErrorMapper.mapError(
                                logger,
                                tag,
                                ErrorType.ONE_TIME_AUTH_CODE_EXPIRED,
                                exception.code()
                            )
                        }

                        ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG -> {
                            ErrorMapper.mapError(
                                logger,
                                tag,
                                ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG,
                                exception.code()
                            )
                        }

                        ErrorCode.ACCOUNT_NOT_ACTIVATED_OR_BLOCKED -> {
                            ErrorMapper.mapError(
                                logger,
                                tag,
                                ErrorType.ACCOUNT_NOT_ACTIVATED,
                                exception.code(),
                                errorName = ErrorCode.ACCOUNT_NOT_ACTIVATED_OR_BLOCKED.name
                            )
                        }

                        ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT -> {
                            ErrorMapper.mapError(
                                logger,
                                tag,
                                ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT,
                                exception.code()
                            )
                        }

                        ErrorCode.ONE_TIME_AUTH_CODE_IS_NOT_SET -> {
                            ErrorMapper.mapError(
                                logger,
                                tag,
                                ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                                exception.code()
                            )
                        }

                        ErrorCode.UNKNOWN -> {
                            // The error body may still carry server data
                            logger.error(tag, "Error: ${errorCode?.name}")
                            logger.error(tag, "Code: ${exception.code()}")
                            // Here a 401 can still produce Success, when the error body parses
                            // into a non-null ServerApiModel.
                            val gson = Gson().fromJson(errorBody, ServerApiModel::class.java)
                            if (gson != null) ApiResult.Success(gson)
                            else ApiResult.Failure(ErrorType.RESPONSE, errorCode = exception.code())
                        }

                        else -> {
                            ErrorMapper.mapError(
                                logger,
                                tag,
                                ErrorType.INCORRECT_CREDENTIALS,
                                exception.code()
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while parsing or mapping the 401 body falls back to
                    // INCORRECT_CREDENTIALS with the real status code.
                    logger.error(tag, "Error: ${e.localizedMessage}")
                    ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, errorCode = exception.code())
                }
            }
            else -> {
                // Covers every status other than 400, 401 and 403. For example, a 500 gives
                // GENERIC with a message containing the type and the code 500.
                ErrorMapper.mapError(
                    logger,
                    tag,
                    ErrorType.GENERIC,
                    exception.code(),
                    message = "Error: ${ErrorType.GENERIC} Code: ${exception.code()}"
                )
            }
        }
    }

    /**
     * Unlike the proxy fetches, the params here are built outside runSuspendCatching, so an
     * exception while building them is thrown to the caller rather than wrapped in the Result.
     */
    suspend fun fetchConfig(configName: String?, isWg: Boolean): Result<Response<ResponseBody?>> {
        val params = buildCredentialParams(credentials)
        // Because toString is called on a nullable String, a null configName is sent as the text
        // "null".
        params["config_name"] = configName.toString()

        // isWg only chooses which RemoteAddressSource value is passed along with the download
        // request.
        val addressSourceType = if (isWg) RemoteAddressSource.CONFIG_WG else RemoteAddressSource.CONFIG

        return runSuspendCatching {
            restApi.provideApi().downloadConfig(params, addressSourceType)
        }
    }

    suspend fun fetchConfigProxy(configName: String?): Result<Response<Proxy>> {
        return runSuspendCatching {
            val params = buildCredentialParams(credentials)
            // The same null handling applies here: a null name becomes the text "null" in the
            // request params.
            params["config_name"] = configName.toString()

            restApi.provideApi().downloadConfigProxy(params)
        }
    }

    suspend fun fetchConfigXrayProxy(configName: String?): Result<Response<Any>> {
        return runSuspendCatching {
            val params = buildCredentialParams(credentials)
            params["config_name"] = configName.toString()

            restApi.provideApi().downloadConfigXrayProxy(params)
        }
    }
}
