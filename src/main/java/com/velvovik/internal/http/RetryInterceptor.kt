package com.velvovik.internal.http

import ee.u_2
import java.io.EOFException
import java.net.SocketException
import okhttp3.Interceptor

// Repeats the request once when the connection was dropped
internal class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): u_2 {
        val request = chain.request()
        var response: u_2
        try {
            response = chain.a(request)
        } catch (throwable: Throwable) {
            // Only one extra attempt is made, and an error from it goes to the caller. Retried
            // errors are EOF, directly or as the cause, and socket resets matched by message text.
            if (throwable is EOFException || throwable.cause is EOFException) {
                response = chain.a(request)
            } else if (throwable is SocketException && throwable.message?.contains("Connection reset") == true) {
                response = chain.a(request)
            } else {
                throw throwable
            }
        }
        return response
    }
}
