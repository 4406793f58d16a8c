/*
 * Forwards each call to errors.ErrorMapper and returns its ApiResult.Failure unchanged, so the
 * logging and the choice of error type happen there. The functions come in pairs with one target
 * each: mapError and withType call mapGeneric, fromErrorBody and fromBadRequest call
 * mapBadRequest, and fromStatusHeader and fromForbidden call mapForbidden.
 */
package errors.mapping

import com.valtavo.kotlinapiclient.contract.ApiLogger
import errors.ApiResult
import errors.ErrorType

typealias ErrorCode = errors.ErrorCode

/** [errors.ErrorMapper] under the names the location and remote-address sources use. */
object ErrorMapper {
    fun mapError(
        logger: ApiLogger,
        tag: String,
        type: ErrorType,
        code: Int,
        message: String? = null,
        errorName: String? = null
    ): ApiResult.Failure = errors.ErrorMapper.mapGeneric(logger, tag, type, code, message, errorName)

    /**
     * details goes in as errorName, so when given it replaces the type name in the log: details
     * "timeout" logs "Error: timeout".
     */
    fun withType(
        logger: ApiLogger,
        tag: String,
        type: ErrorType,
        code: Int,
        message: String? = null,
        details: String? = null
    ): ApiResult.Failure = errors.ErrorMapper.mapGeneric(logger, tag, type, code, message, details)

    fun fromErrorBody(errorBody: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapBadRequest(errorBody, code, logger, tag)

    fun fromBadRequest(errorBody: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapBadRequest(errorBody, code, logger, tag)

    /**
     * Any non-null header, even an empty one, gives LOGIN_LIMIT_EXCEEDED.
     */
    fun fromStatusHeader(statusHeader: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapForbidden(statusHeader, code, logger, tag)

    fun fromForbidden(statusHeader: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapForbidden(statusHeader, code, logger, tag)
}
