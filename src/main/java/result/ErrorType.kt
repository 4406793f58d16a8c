/*
 * Lets the result package name errors.ErrorType as plain ErrorType.
 */
package result

typealias ErrorType = errors.ErrorType
