/*
 * Exposes errors.ErrorCode and errors.ErrorMapper to this package unchanged.
 */
package apiclient.errors

typealias ErrorCode = errors.ErrorCode

typealias ErrorMapper = errors.ErrorMapper
