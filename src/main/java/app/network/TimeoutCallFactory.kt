package app.network

import http.HttpRequest
import okhttp3.Call
import okhttp3.a_2
import java.util.concurrent.TimeUnit

class TimeoutCallFactory(
    private val client: a_2,
    private val useLongTimeout: () -> Boolean
) : Call.Factory {
    override fun a(request: HttpRequest): Call {
        val tag = request.tag(RequestTag::class.java)
        val timeout = when {
            // An IP check gets 10 seconds when the long timeout is on; untagged requests use the
            // DEFAULT tag's timeout.
            tag == RequestTag.IP_CHECK && useLongTimeout() -> 10_000
            else -> tag?.timeoutMillis() ?: RequestTag.DEFAULT.timeoutMillis()
        }
        return client.A().e(timeout.toLong(), TimeUnit.MILLISECONDS).c().a(request)
    }
}
