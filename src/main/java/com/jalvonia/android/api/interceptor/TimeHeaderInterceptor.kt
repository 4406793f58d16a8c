package com.jalvonia.android.api.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies the per-call timeouts that RestApi methods declare as headers
 * ("CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000", in ms) and strips those
 * headers before the request goes out. Calls without them keep the client's timeouts.
 */
class TimeHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var nextChain = chain
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let {
            nextChain = nextChain.withConnectTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let {
            nextChain = nextChain.withReadTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let {
            nextChain = nextChain.withWriteTimeout(it, TimeUnit.MILLISECONDS)
        }
        val cleaned = request.newBuilder()
            .removeHeader(CONNECT_TIMEOUT)
            .removeHeader(READ_TIMEOUT)
            .removeHeader(WRITE_TIMEOUT)
            .build()
        return nextChain.proceed(cleaned)
    }

    private companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
