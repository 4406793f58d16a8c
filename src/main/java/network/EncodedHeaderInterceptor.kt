/*
 * For requests to the current API host, swaps the URL's last non-empty path segment for the Base64
 * encoding of its UTF-8 bytes. Requests to other hosts, or requests with no non-empty segment,
 * continue unchanged.
 */
package network

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import okhttp3.Interceptor
import okhttp3.Response

class EncodedHeaderInterceptor(
    private val currentApiHost: () -> String
) : Interceptor {

    @OptIn(ExperimentalEncodingApi::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (!request.url.host.equals(currentApiHost(), ignoreCase = true)) {
            return chain.proceed(request)
        }

        val headers = request.url
        // Trailing empty segments are skipped. For /v1/user/ the segments are v1, user and an
        // empty one, so index 1 is chosen and user becomes dXNlcg==.
        val lastNonEmptyHeaderIndex = headers.pathSegments
            .indexOfLast { it.isNotEmpty() }

        // Replace the last non-empty entry with its Base64 form.
        if (lastNonEmptyHeaderIndex >= 0) {
            val updatedHeaders = headers
                .newBuilder()
                .setPathSegment(lastNonEmptyHeaderIndex, headers.pathSegments[lastNonEmptyHeaderIndex]
                    .toByteArray(Charsets.UTF_8)
                    .let { Base64.encode(it) })
                .build()

            return chain.proceed(request.newBuilder().url(updatedHeaders).build())
        }

        return chain.proceed(request)
    }
}
