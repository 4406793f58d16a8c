/*
 * Runs the account API calls for login, the price-plan list and store purchases, and turns each
 * outcome into an ApiResult. Each public method first checks connectivity, then passes a request
 * lambda and a body parser to execute. execute catches thrown errors, and fromResponse splits a
 * finished response into success or HTTP error. handleHttpError dispatches on the status code, and
 * a 401 goes to handleUnauthorized, which reads an error code from the body and in one case
 * returns the caller-parsed body as a Success.
 */
package app.account

import app.network.buildCredentialParams
import app.network.getPassword
import apiclient.mapping.ErrorCode
import apiclient.mapping.ErrorMapper
import apiclient.util.ApiUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtavo.kotlinapiclient.api.RestApiProvider
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.model.DashboardAuthToken
import com.valtavo.kotlinapiclient.model.HeadApiModel
import com.valtavo.kotlinapiclient.model.PlanDto
import com.valtavo.kotlinapiclient.model.PurchaseContext
import errors.ApiResult
import errors.ErrorType
import java.io.InterruptedIOException
import org.json.JSONObject
import retrofit2.HttpException

class PlansRemoteDataSource(
    private val restApiProvider: RestApiProvider,
    private val credentialsProvider: CredentialsProvider,
    private val networkStateProvider: NetworkStateProvider,
    private val logger: ApiLogger
) {
    private val tag = "PlansRemoteDataSource"

    /**
     * The cast is unchecked because execute returns ApiResult<Any?>. A Success holds either the
     * raw Retrofit body or, after a 401 INVALID_VERSION, the object built by parseBody.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun login(): ApiResult<DashboardAuthToken> {
        // Credentials and the plain password are read before the connectivity check, so they are
        // gathered even when the call ends with NO_INTERNET_CONNECTION.
        val params = credentialsProvider.buildCredentialParams()
        // A missing password is sent in plain_pass as an empty string rather than stopping the
        // call.
        val password = credentialsProvider.password.orEmpty()
        logger.debug(tag, "PlansRepo: password: ***")

        if (!networkStateProvider.isConnected()) {
            logger.error("Network", "No internet connection")
            // -1 is the code used in every failure here that has no HTTP status, such as no
            // connection, a timeout or another thrown error.
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }

        // parseBody is used only if the server answers 401 with INVALID_VERSION. Then the error
        // body is read as a DashboardAuthToken and returned as a Success.
        return execute(
            tag = "Network",
            parseBody = { json -> Gson().fromJson(json, DashboardAuthToken::class.java) },
            request = {
                restApiProvider.provideApi().loginDashboard(ApiUtils.jsonRequestBody { loginBody(params, password) })
            }
        ) as ApiResult<DashboardAuthToken>
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPricePlans(): ApiResult<List<PlanDto>> {
        if (!networkStateProvider.isConnected()) {
            logger.error(tag, "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }
        // Unlike login and the purchase calls, the credential params are built inside the request
        // lambda, so they are read only when execute runs it.
        return execute(
            tag = tag,
            // A 401 body that holds no list (an object) parses to null, so it ends as RESPONSE.
            parseBody = { json -> runCatching { Gson().fromJson<List<PlanDto>>(json, object : TypeToken<List<PlanDto>>() {}.type) }.getOrNull() },
            request = { restApiProvider.provideApi().pricePlans(credentialsProvider.buildCredentialParams()) }
        ) as ApiResult<List<PlanDto>>
    }

    /**
     * The result is not cast. A Success holds the raw response body, or a HeadApiModel parsed from
     * a 401 INVALID_VERSION body.
     */
    suspend fun purchaseAndroid(
        productArg: String,
        transactionArg: String,
        receiptArg: String,
        context: PurchaseContext
    ): ApiResult<Any?> {
        val params = credentialsProvider.buildCredentialParams()
        if (!networkStateProvider.isConnected()) {
            logger.error("Network", "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }
        return execute(
            tag = "Network",
            parseBody = { json -> Gson().fromJson(json, HeadApiModel::class.java) },
            request = {
                restApiProvider.provideApi().purchaseNew(ApiUtils.jsonRequestBody {
                    purchaseAndroidBody(params, productArg, transactionArg, receiptArg, context)
                })
            }
        )
    }

    /**
     * Matches purchaseAndroid in every step; only the os field in the request body differs.
     */
    suspend fun purchaseAmazon(
        productArg: String,
        transactionArg: String,
        receiptArg: String,
        context: PurchaseContext
    ): ApiResult<Any?> {
        val params = credentialsProvider.buildCredentialParams()
        if (!networkStateProvider.isConnected()) {
            logger.error("Network", "No internet connection")
            return ApiResult.Failure(ErrorType.NO_INTERNET_CONNECTION, -1)
        }
        return execute(
            tag = "Network",
            parseBody = { json -> Gson().fromJson(json, HeadApiModel::class.java) },
            request = {
                restApiProvider.provideApi().purchaseNew(ApiUtils.jsonRequestBody {
                    purchaseAmazonBody(params, productArg, transactionArg, receiptArg, context)
                })
            }
        )
    }

    /**
     * The catch order matters: HttpException keeps its status mapping, and InterruptedIOException
     * (which socket timeouts extend) becomes TIME_OUT. Any other Throwable becomes a RESPONSE
     * failure carrying its message.
     */
    private suspend fun <T> execute(
        tag: String,
        parseBody: (String?) -> Any?,
        request: suspend () -> retrofit2.Response<T>
    ): ApiResult<Any?> {
        return try {
            fromResponse(request(), tag, parseBody)
        } catch (e: HttpException) {
            // No error body or header is available on this path, so the 400 and 403 mappers
            // receive nulls. For a 401, handleUnauthorized ends in INCORRECT_CREDENTIALS.
            handleHttpError(e, null, null, tag, parseBody)
        } catch (e: InterruptedIOException) {
            logger.error(tag, "Error: timeout")
            ApiResult.Failure(ErrorType.TIME_OUT, -1, "Error: Timeout")
        } catch (e: Throwable) {
            logger.error(tag, "Error: ${e.localizedMessage}")
            // A null exception message falls back to this fixed text.
            val message = e.localizedMessage ?: "HttpException"
            ApiResult.Failure(ErrorType.RESPONSE, -1, message)
        }
    }

    private fun <T> fromResponse(
        response: retrofit2.Response<T>,
        tag: String,
        parseBody: (String?) -> Any?
    ): ApiResult<Any?> {
        val responseBody = response.body()
        // The error body stream can be read only once, so it is turned into a string here and
        // passed down instead of being read again.
        val responseErrorBody = response.errorBody()?.string()
        // This header value matters only on a 403, where it goes to ErrorMapper.forbidden.
        val headers = response.headers()["zoog-status"]

        // There are three outcomes. A 2xx with a body gives a Success of the raw body, without
        // parseBody. A non-2xx is wrapped in an HttpException and mapped. A 2xx with no body, for
        // example 204, gives Failure(RESPONSE, 204).
        return if (response.isSuccessful && responseBody != null) {
            ApiResult.Success(responseBody)
        } else if (response.isSuccessful.not()) {
            val httpException = HttpException(response)
            handleHttpError(httpException, responseErrorBody, headers, tag, parseBody)
        } else {
            ApiResult.Failure(ErrorType.RESPONSE, response.code())
        }
    }

    private fun handleHttpError(
        e: HttpException,
        errorBody: String?,
        headers: String?,
        tag: String,
        parseBody: (String?) -> Any?
    ): ApiResult<Any?> {
        val httpCode = e.code()
        // Only 400, 401 and 403 get special handling. For example, a 500 maps to GENERIC with the
        // message "Error: GENERIC Code: 500".
        return when (httpCode) {
            400 -> ErrorMapper.badRequest(errorBody, httpCode, logger, tag)
            401 -> handleUnauthorized(errorBody, httpCode, tag, parseBody)
            403 -> ErrorMapper.forbidden(headers, httpCode, logger, tag)
            else -> {
                val errorType = ErrorType.GENERIC
                ErrorMapper.mapError(
                    logger,
                    tag,
                    errorType,
                    httpCode,
                    "Error: ${errorType} Code: $httpCode"
                )
            }
        }
    }

    private fun handleUnauthorized(
        errorBody: String?,
        httpCode: Int,
        tag: String,
        parseBody: (String?) -> Any?
    ): ApiResult<Any?> {
        return try {
            // With a null body, Gson returns null, so the toString call on the next line throws.
            // The catch below then gives INCORRECT_CREDENTIALS.
            val errorResponse = Gson().fromJson(errorBody, HeadApiModel::class.java)
            logger.error(tag, errorResponse.toString())
            // Any error code not listed in the when below, including an unknown one, falls to the
            // else branch and maps to INCORRECT_CREDENTIALS.
            val errorCode = ErrorCode.fromCode(errorResponse.errorCode)
            when (errorCode) {
                ErrorCode.INVALID_VERSION -> {
                    logger.error(tag, "Error: ${errorCode.name}")
                    logger.error(tag, "Code: $httpCode")
                    // This is the only place where a non-2xx body can become a Success. If the
                    // caller's parser returns null, the result is a RESPONSE failure with the 401
                    // code.
                    val body = parseBody(errorBody)
                    if (body != null) {
                        ApiResult.Success(body)
                    } else {
                        ApiResult.Failure(ErrorType.RESPONSE, httpCode)
                    }
                }
                ErrorCode.ACCOUNT_NOT_ACTIVATED -> ErrorMapper.mapError(
                    logger,
                    tag,
                    ErrorType.ACCOUNT_NOT_ACTIVATED,
                    httpCode,
                    output = errorCode.name
                )
                ErrorCode.OTA_CODE_NOT_VALID -> ErrorMapper.mapError(
                    logger,
                    tag,
                    ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG,
                    httpCode
                )
                ErrorCode.OTA_CODE_EXPIRED -> ErrorMapper.mapError(
                    logger,
                    tag,
                    ErrorType.ONE_TIME_AUTH_CODE_EXPIRED,
                    httpCode
                )
                ErrorCode.OTA_CODE_SET_INCORRECTLY -> ErrorMapper.mapError(
                    logger,
                    tag,
                    ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY,
                    httpCode
                )
                ErrorCode.INVALID_VERSION_IS_OUT_OF_OS_SUPPORTED -> ErrorMapper.mapError(
                    logger,
                    tag,
                    ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT,
                    httpCode
                )
                else -> ErrorMapper.mapError(
                    logger,
                    tag,
                    ErrorType.INCORRECT_CREDENTIALS,
                    httpCode
                )
            }
        } catch (e: Exception) {
            // Malformed JSON, a null body or a failure in the error-code lookup all end here as
            // INCORRECT_CREDENTIALS with the original HTTP code.
            logger.error(tag, "Error: ${e.localizedMessage}")
            ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, httpCode)
        }
    }

    /**
     * Both the email and password entries from the credential map are sent, along with the
     * separately read plain password under plain_pass.
     */
    private fun JSONObject.loginBody(params: Map<String, String?>, password: String) {
        put("email", params["email"])
        put("password", params["password"])
        put("plain_pass", password)
    }

    /**
     * The os field is fixed to "android", and context is sent as its rawValue.
     */
    private fun JSONObject.purchaseAndroidBody(
        params: Map<String, String?>,
        product: String,
        transaction: String,
        receipt: String,
        context: PurchaseContext
    ) {
        put("email", params["email"])
        put("password", params["password"])
        put("product", product)
        put("transaction", transaction)
        put("os", "android")
        put("receipt", receipt)
        put("context", context.rawValue)
    }

    /**
     * Matches purchaseAndroidBody except that os is fixed to "amazon".
     */
    private fun JSONObject.purchaseAmazonBody(
        params: Map<String, String?>,
        product: String,
        transaction: String,
        receipt: String,
        context: PurchaseContext
    ) {
        put("email", params["email"])
        put("password", params["password"])
        put("product", product)
        put("transaction", transaction)
        put("os", "amazon")
        put("receipt", receipt)
        put("context", context.rawValue)
    }
}
