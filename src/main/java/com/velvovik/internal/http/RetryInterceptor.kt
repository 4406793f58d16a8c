/*
 * Retries a request exactly once when the first attempt throws an EOFException, directly or as the
 * cause, or a SocketException whose message contains "Connection reset".
 */
package com.velvovik.internal.http

import java.io.EOFException
import java.net.SocketException
import okhttp3.Interceptor
import okhttp3.Response

// Repeats the request once when the connection was dropped
internal class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (throwable: Throwable) {
            if (throwable is EOFException || throwable.cause is EOFException) {
                response = chain.proceed(request)
            } else if (throwable is SocketException && throwable.message?.contains("Connection reset") == true) {
                response = chain.proceed(request)
            } else {
                // Any other error is rethrown unchanged, and errors from the second attempt also
                // propagate.
                throw throwable
            }
        }
        return response
    }
}
