package errors

import com.google.gson.Gson
import com.jalvonia.android.api.ErrorApiCodes
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.model.HeadApiModel

/**
 * Turns a failed HTTP response into an [ApiResult.Failure], logging the error name and the HTTP
 * code under the caller's tag.
 */
object ErrorMapper {

    /** A failure of [type]; the log names [errorName] when given, otherwise the type. */
    fun mapGeneric(
        logger: ApiLogger,
        tag: String,
        type: ErrorType,
        code: Int,
        message: String? = null,
        errorName: String? = null
    ): ApiResult.Failure {
        logger.error(tag, "Error: ${errorName ?: type.name}")
        logger.error(tag, "Code: $code")
        return ApiResult.Failure(type, code, message)
    }

    /**
     * A 400: the API code of the body tells an existing user, a transaction already in use or a
     * wrong e-mail apart; any other code is GENERIC. A body that does not parse gives RESPONSE.
     */
    fun mapBadRequest(errorBody: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        try {
            val model = Gson().fromJson(errorBody, HeadApiModel::class.java)
            when (ErrorApiCodes.create(model.errorCode)) {
                ErrorApiCodes.USER_ALREADY_EXISTS -> mapGeneric(logger, tag, ErrorType.USER_ALREADY_EXISTS, code)
                ErrorApiCodes.TRANSACTION_ALREADY_IN_USE ->
                    mapGeneric(logger, tag, ErrorType.TRANSACTION_ALREADY_IN_USE, code)
                ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> mapGeneric(logger, tag, ErrorType.AUTO_USER_WRONG_EMAIL, code)
                else -> mapGeneric(logger, tag, ErrorType.GENERIC, code, "Error: ${ErrorType.GENERIC} Code: $code")
            }
        } catch (e: Exception) {
            logger.error(tag, "Error: ${e.message}")
            ApiResult.Failure(ErrorType.RESPONSE, code, e.message ?: "Code 400: bad request")
        }

    /**
     * A 403: the presence of the status header marks the login limit as reached; without it the
     * failure is GENERIC.
     */
    fun mapForbidden(statusHeader: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        if (statusHeader != null) {
            mapGeneric(logger, tag, ErrorType.LOGIN_LIMIT_EXCEEDED, code)
        } else {
            mapGeneric(logger, tag, ErrorType.GENERIC, code, "Error: ${ErrorType.GENERIC} Code: $code")
        }
}

private fun ApiResult.Failure.toResultError() = result.ApiResult.Error(errorType, errorCode, message ?: "")

fun buildError(
    logger: ApiLogger,
    tag: String,
    type: ErrorType,
    code: Int,
    message: String? = null,
    errorName: String? = null
): result.ApiResult.Error = ErrorMapper.mapGeneric(logger, tag, type, code, message, errorName).toResultError()

fun handleBadRequest(errorBody: String?, code: Int, logger: ApiLogger, tag: String): result.ApiResult.Error =
    ErrorMapper.mapBadRequest(errorBody, code, logger, tag).toResultError()

fun handleForbidden(statusHeader: String?, code: Int, logger: ApiLogger, tag: String): result.ApiResult.Error =
    ErrorMapper.mapForbidden(statusHeader, code, logger, tag).toResultError()
