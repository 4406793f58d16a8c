/*
 * Exception carrying an integer code and an optional error message.
 */
package com.jalvonia.android.util

class ResponseException(
    val code: Int,
    val errorMessage: String?
    ) : Exception()
