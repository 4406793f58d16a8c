/*
 * Exposes the generic errors.ApiResult to the api package under the same name.
 */
package api

typealias ApiResult<T> = errors.ApiResult<T>
