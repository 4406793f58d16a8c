package app.remote

import app.account.RemoteAddressDataSource
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.util.Preferences
import com.valtavo.kotlinapiclient.model.RemoteAddress
import com.valtavo.kotlinapiclient.model.RemoteIpResponse
import errors.ApiResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * The caller's address as the API sees it (country, censorship flag, the web domain to link to): fetched
 * through the API client's host loop, kept in memory and in RemoteAddressStore so a later start has it at once.
 */
class RemoteAddressRepository(
    private val store: RemoteAddressStore = RemoteAddressStore(),
    private val remote: () -> RemoteAddressDataSource = { JalvoNiaApp.getApiClient().diagnosticsApi },
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var cached: RemoteAddress? = null

    @Volatile
    private var pending: Deferred<ApiResult<RemoteAddress>>? = null

    /** The last known address, or null before the first fetch. */
    @get:JvmName("remoteAddressValue")
    val remoteAddress: RemoteAddress? get() = cached

    @get:JvmName("remoteAddress2Value")
    val remoteAddress2: RemoteAddress? get() = cached

    fun getRemoteAddress(): RemoteAddress? = cached

    fun getRemoteAddress2(): RemoteAddress? = cached

    /**
     * Asks the API for the address; [fastAttempt] uses the short IP-check timeout. A success replaces the kept
     * address.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchRemoteAddress(fastAttempt: Boolean = false): Deferred<ApiResult<RemoteAddress>> = scope.async {
        val api = JalvoNiaApp.getApiClient()
        val result = api.performRequest { remote().fetchRemoteAddress(fastAttempt) }
        if (result is ApiResult.Success<*>) {
            val address = result.data as RemoteAddress
            cached = address
            store.saveAddress(address)
        }
        result as ApiResult<RemoteAddress>
    }

    /** The kept address when there is one, else one fetch shared by everyone asking meanwhile. */
    fun getOrFetchRemoteAddress(): Deferred<ApiResult<RemoteAddress>> {
        cached?.let { return CompletableDeferred(ApiResult.Success(it)) }
        synchronized(this) {
            pending?.takeIf { it.isActive }?.let { return it }
            return fetchRemoteAddress().also { pending = it }
        }
    }

    /** Loads the stored address for a fast start, then asks the API again: the user's own address, kept as the original one. */
    suspend fun refreshRemoteAddress() {
        if (cached == null) cached = store.loadAddress()
        (fetchRemoteAddress().await() as? ApiResult.Success)?.data?.remoteAddress?.let { Preferences().setOriginalIpAddress(it) }
    }

    /** Reads the caller's IP from another lookup service ([url] is a full address). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchAddressByHost(url: String): ApiResult<RemoteIpResponse> =
        remote().fetchRemoteIp(url) as ApiResult<RemoteIpResponse>

    companion object {
        private val lazyInstance: Lazy<RemoteAddressRepository> = lazy { RemoteAddressRepository() }

        @get:JvmName("instanceValue")
        val instance: RemoteAddressRepository get() = lazyInstance.value

        @JvmStatic
        fun getInstance(): RemoteAddressRepository = lazyInstance.value

        @JvmStatic
        fun getInstanceLazy(): RemoteAddressRepository = lazyInstance.value

        @JvmStatic
        fun newInstance(): RemoteAddressRepository = RemoteAddressRepository()
    }
}
