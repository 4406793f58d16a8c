/*
 * Moves the zoog-fp header's value to a header named by targetHeaderName and removes the original.
 * This only has an effect when zoog-fp is already on the request.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class FingerprintHeaderRelocator(
    private val targetHeaderName: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // When the target name is zoog-fp in any letter case, the request goes on untouched and no
        // copy is built.
        if (targetHeaderName.equals(ZOOG_FP_HEADER, ignoreCase = true)) {
            return chain.proceed(request)
        }

        val fingerprint = request.header(ZOOG_FP_HEADER) ?: return chain.proceed(request)
        val relocatedRequest = request.newBuilder()
            .removeHeader(ZOOG_FP_HEADER)
            .header(targetHeaderName, fingerprint)
            .build()

        return chain.proceed(relocatedRequest)
    }

    private companion object {
        const val ZOOG_FP_HEADER = "zoog-fp"
    }
}
