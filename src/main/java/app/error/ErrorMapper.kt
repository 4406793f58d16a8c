/*
 * Each method passes its arguments unchanged to one errors.ErrorMapper function (mapGeneric,
 * mapBadRequest or mapForbidden) and returns the ApiResult.Failure it gives; for build, message
 * and errorName default to null.
 */
package app.error

import com.valtavo.kotlinapiclient.contract.ApiLogger
import errors.ApiResult
import errors.ErrorType

typealias ErrorCode = errors.ErrorCode

/** [errors.ErrorMapper] under the names the remote call service uses. */
object ErrorMapper {
    fun build(
        logger: ApiLogger,
        tag: String,
        type: ErrorType,
        code: Int,
        message: String? = null,
        errorName: String? = null
    ): ApiResult.Failure = errors.ErrorMapper.mapGeneric(logger, tag, type, code, message, errorName)

    fun fromErrorBody(errorBody: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapBadRequest(errorBody, code, logger, tag)

    fun fromHeader(statusHeader: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapForbidden(statusHeader, code, logger, tag)
}
