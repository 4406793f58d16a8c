/*
 * Adds three headers to requests whose host matches the current API host, ignoring case. They are
 * a signature computed from the credentials, the server name from server preferences, and a
 * network-state value sent as Accept-Language. Requests to any other host pass through unchanged.
 */
package network

import app.network.computeSignature
import app.network.getNetworkStateValue
import app.network.getServerName
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val currentApiHost: () -> String,
    private val credentials: CredentialsProvider,
    private val serverPreferences: ServerPreferences,
    private val networkState: NetworkStateProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Add headers only to the configured API host's requests.
        if (!request.url.host.equals(currentApiHost(), ignoreCase = true)) {
            return chain.proceed(request)
        }

        // header() replaces any existing value with the same name instead of adding a duplicate.
        // orEmpty() turns a null network-state value into an empty Accept-Language header.
        return chain.proceed(
            request.newBuilder()
                .header(ZOOG_FP_HEADER, computeSignature(credentials))
                .header(REGION_HEADER, getServerName(serverPreferences))
                .header(ACCEPT_LANGUAGE_HEADER, getNetworkStateValue(networkState).orEmpty())
                .build()
        )
    }

    private companion object {
        const val REGION_HEADER = "region"
        const val ZOOG_FP_HEADER = "zoog-fp"
        const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"
    }
}
