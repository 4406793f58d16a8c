/*
 * An AdError with code 0 that keeps the underlying throwable and prints its stack trace after the
 * error message.
 */
package com.velvovik.internal.content

import android.util.Log
import errors.AdError

class ContentLoadException(
    title: String,
    val cause: Throwable
) : AdError(0, title) {

    override fun toString() = errorMessage() + "\nCause: " + Log.getStackTraceString(cause)
}
