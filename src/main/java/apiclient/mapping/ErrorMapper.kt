/*
 * Forwards every mapping call to errors.ErrorMapper and re-exports errors.ErrorCode. Each status
 * has two method names that make the same call. In mapError, extraMessage takes precedence over
 * output when both are given.
 */
package apiclient.mapping

import com.valtavo.kotlinapiclient.contract.ApiLogger
import errors.ApiResult
import errors.ErrorType

typealias ErrorCode = errors.ErrorCode

/** [errors.ErrorMapper] under the names the plan and authentication sources use. */
object ErrorMapper {
    /** [output] and [extraMessage] both name the error in the log instead of the type. */
    fun mapError(
        logger: ApiLogger,
        tag: String,
        type: ErrorType,
        code: Int,
        message: String? = null,
        output: String? = null,
        extraMessage: String? = null
    ): ApiResult.Failure = errors.ErrorMapper.mapGeneric(logger, tag, type, code, message, extraMessage ?: output)

    /**
     * The body and the status code are passed on unchanged; the returned failure is whatever
     * errors.ErrorMapper builds.
     */
    fun mapBadRequest(errorBody: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapBadRequest(errorBody, code, logger, tag)

    /**
     * Same call as mapBadRequest, so either name gives the same result.
     */
    fun badRequest(errorBody: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapBadRequest(errorBody, code, logger, tag)

    /**
     * Takes a status header value rather than a body and passes it on as is.
     */
    fun mapForbidden(statusHeader: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapForbidden(statusHeader, code, logger, tag)

    /**
     * Same call as mapForbidden, so either name gives the same result.
     */
    fun forbidden(statusHeader: String?, code: Int, logger: ApiLogger, tag: String): ApiResult.Failure =
        errors.ErrorMapper.mapForbidden(statusHeader, code, logger, tag)
}
