package network

import headers.computeSignature
import headers.getNetworkStateValue
import headers.getServerName
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import ee.u_2
import okhttp3.Interceptor

class AuthHeaderInterceptor(
    private val currentApiHost: () -> String,
    private val credentials: CredentialsProvider,
    private val serverPreferences: ServerPreferences,
    private val networkState: NetworkStateProvider
) : Interceptor {

    /**
     * currentApiHost() is read on each request, so a host change applies at once; non-matching
     * requests pass through without these headers.
     */
    override fun intercept(chain: Interceptor.Chain): u_2 {
        val request = chain.request()

        // Add headers only to the configured API host's requests.
        if (!request.l().i().equals(currentApiHost(), ignoreCase = true)) {
            return chain.a(request)
        }

        // Header values are recomputed per request from current credentials, server preferences
        // and network state.
        return chain.a(
            request.i()
                .i(ZOOG_FP_HEADER, computeSignature(credentials))
                .i(REGION_HEADER, getServerName(serverPreferences))
                .i(ACCEPT_LANGUAGE_HEADER, getNetworkStateValue(networkState))
                .b()
        )
    }

    /**
     * FingerprintHeaderRelocator matches the same "zoog-fp" name; keep both values equal.
     */
    private companion object {
        const val REGION_HEADER = "region"
        const val ZOOG_FP_HEADER = "zoog-fp"
        const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"
    }
}
