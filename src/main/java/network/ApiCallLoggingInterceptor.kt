package network

import com.valtavo.kotlinapiclient.contract.ApiLogger
import ee.u_2
import java.util.Locale
import okhttp3.Interceptor

class ApiCallLoggingInterceptor(
    private val logger: ApiLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): u_2 {
        val request = chain.request()
        val method = request.h()
        val endpoint = request.l().d()
        // nanoTime is monotonic, so wall-clock changes do not skew the elapsed time.
        val startedAtNanos = System.nanoTime()

        logger.info(TAG, "API request started: $method '$endpoint'")

        return try {
            val response = chain.a(request)
            logger.info(
                TAG,
                "API request completed: $method '$endpoint' (${response.m()}) (${formatElapsedSeconds(startedAtNanos)}s)"
            )
            response
        } catch (exception: Exception) {
            logger.error(
                TAG,
                "API request failed: $method '$endpoint' (${exception.javaClass.simpleName}) (${formatElapsedSeconds(startedAtNanos)}s)"
            )
            // Rethrown so callers still see the original failure; only Exception is caught, so an
            // Error skips this log.
            throw exception
        }
    }

    private fun formatElapsedSeconds(startedAtNanos: Long): String {
        // E.g. 1,234,500,000 ns gives "1.23"; Locale.US keeps a dot as the decimal separator.
        val elapsedSeconds = (System.nanoTime() - startedAtNanos) / 1_000_000_000.0
        return String.format(Locale.US, "%.2f", elapsedSeconds)
    }

    private companion object {
        const val TAG = "Network"
    }
}
