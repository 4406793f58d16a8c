/*
 * Logs each request passing through this OkHttp interceptor. It writes a start line with the
 * method and encoded path. It then writes either a completion line with the status code and
 * elapsed seconds, or a failure line with the exception's simple class name before rethrowing the
 * exception.
 */
package network

import com.valtavo.kotlinapiclient.contract.ApiLogger
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class ApiCallLoggingInterceptor(
    private val logger: ApiLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method
        // Only the encoded path is logged, so the host and query parameters never reach the log.
        val endpoint = request.url.encodedPath
        // A monotonic clock is used, so changes to the wall clock cannot skew the elapsed time.
        val startedAtNanos = System.nanoTime()

        logger.info(TAG, "API request started: $method '$endpoint'")

        return try {
            val response = chain.proceed(request)
            logger.info(
                TAG,
                "API request completed: $method '$endpoint' (${response.code}) (${formatElapsedSeconds(startedAtNanos)}s)"
            )
            response
        } catch (exception: Exception) {
            logger.error(
                TAG,
                "API request failed: $method '$endpoint' (${exception.javaClass.simpleName}) (${formatElapsedSeconds(startedAtNanos)}s)"
            )
            // The same exception is rethrown, so callers still see the failure after it has been
            // logged.
            throw exception
        }
    }

    private fun formatElapsedSeconds(startedAtNanos: Long): String {
        // Nanoseconds are converted to seconds, so 1_530_000_000 ns gives 1.53. The US locale
        // keeps the decimal separator a dot.
        val elapsedSeconds = (System.nanoTime() - startedAtNanos) / 1_000_000_000.0
        return String.format(Locale.US, "%.2f", elapsedSeconds)
    }

    private companion object {
        const val TAG = "Network"
    }
}
