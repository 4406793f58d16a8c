package network

import ee.u_2
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import okhttp3.Interceptor

class EncodedHeaderInterceptor(
    private val currentApiHost: () -> String
) : Interceptor {

    @OptIn(ExperimentalEncodingApi::class)
    override fun intercept(chain: Interceptor.Chain): u_2 {
        val request = chain.request()

        if (!request.l().i().equals(currentApiHost(), ignoreCase = true)) {
            return chain.a(request)
        }

        val headers = request.l()
        // -1 when there are no entries or all are empty; the request then goes out unchanged.
        val lastNonEmptyHeaderIndex = headers.n()
            .indexOfLast { it.isNotEmpty() }

        // Replace the last non-empty entry with its Base64 form.
        if (lastNonEmptyHeaderIndex >= 0) {
            // Only that one entry is encoded from its UTF-8 bytes, e.g. "ab" becomes "YWI=";
            // earlier entries keep their text.
            val updatedHeaders = headers
                .k()
                .x(lastNonEmptyHeaderIndex, headers.n()[lastNonEmptyHeaderIndex]
                    .toByteArray(Charsets.UTF_8)
                    .let { Base64.encode(it) })
                .c()

            return chain.a(request.i().r(updatedHeaders).b())
        }

        return chain.a(request)
    }
}
