/*
 * Makes errors.ApiResult and errors.ErrorType importable from the apiresult package.
 */
package apiresult

typealias ApiResult<T> = errors.ApiResult<T>
typealias ErrorType = errors.ErrorType
