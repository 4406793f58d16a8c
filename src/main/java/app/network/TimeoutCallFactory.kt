/*
 * Creates each OkHttp call through a derived client whose call timeout comes from the request's
 * RemoteAddressSource tag.
 */
package app.network

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class TimeoutCallFactory(
    private val client: OkHttpClient,
    private val useLongTimeout: () -> Boolean
) : Call.Factory {
    override fun newCall(request: Request): Call {
        val tag = request.tag(RemoteAddressSource::class.java)
        // IP_CHECK gets 10 000 ms only when useLongTimeout returns true, and untagged requests use
        // DEFAULT's timeout.
        val timeout = when {
            tag == RemoteAddressSource.IP_CHECK && useLongTimeout() -> 10_000
            else -> tag?.timeoutMillis ?: RemoteAddressSource.DEFAULT.timeoutMillis
        }
        return client.newBuilder().callTimeout(timeout.toLong(), TimeUnit.MILLISECONDS).build().newCall(request)
    }
}
