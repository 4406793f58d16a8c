/*
 * Logs each uncaught coroutine exception with its context through Logger, acting as the
 * exception-handler element of a coroutine context.
 */
package com.jalvonia.android.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        Logger.error(e, "onError: $context: $e")
    }
}
