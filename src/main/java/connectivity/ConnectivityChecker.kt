package connectivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Probes a well-known address to tell "no internet" apart from "our backend is down".
 */
class ConnectivityChecker(
    private val client: OkHttpClient = OkHttpClient.Builder()
        .callTimeout(10, TimeUnit.SECONDS)
        .build()
) {

    /** Requests [url] in the background; the result holds the (closed) response or the failure. */
    fun startCheck(url: String): Deferred<Result<Response>> =
        CoroutineScope(Dispatchers.IO).async {
            runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().also { it.close() }
            }
        }

    companion object {
        private val shared by lazy { ConnectivityChecker() }

        fun getInstance(): ConnectivityChecker = shared
    }
}
