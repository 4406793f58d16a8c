/*
 * Failure result that holds an ErrorCode and a numeric code for any payload type.
 */
package com.jalvonia.android.api

data class Error<T>(val value: ErrorCode, val code: Int) : Results<T>()
