package network

import ee.u_2
import okhttp3.Interceptor

class FingerprintHeaderRelocator(
    private val targetHeaderName: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): u_2 {
        val request = chain.request()

        // The check ignores case, so a target like "Zoog-FP" also leaves the request as is.
        if (targetHeaderName.equals(ZOOG_FP_HEADER, ignoreCase = true)) {
            return chain.a(request)
        }

        // Without a "zoog-fp" value there is nothing to move.
        val fingerprint = request.d(ZOOG_FP_HEADER) ?: return chain.a(request)
        val relocatedRequest = request.i()
            .o(ZOOG_FP_HEADER)
            .i(targetHeaderName, fingerprint)
            .b()

        return chain.a(relocatedRequest)
    }

    private companion object {
        const val ZOOG_FP_HEADER = "zoog-fp"
    }
}
