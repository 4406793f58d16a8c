package com.jalvonia.android.util

import app.auth.AuthenticationRepository
import app.remote.RemoteAddressRepository
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.analytics.EventTracking
import errors.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import vpn.state.VpnConnecting

/**
 * Polls the public IP after a VPN connect until it differs from the stored one (connected) or
 * the retry limit is reached (failed). Waits 1 second before the first attempt, 2 seconds before
 * later ones, and 1 second after each attempt that did not connect.
 */
internal class VpnConnectionChecker constructor(
    private val scope: CoroutineScope,
    private val maxRetries: Int = 3
) {

    internal companion object {

        /**
         * Public IP address of this device: taken from the remote-address endpoint on the first
         * attempt (retryCount == 0), and from ipstack on later attempts. Null on error.
         */
        suspend fun fetchPublicIp(retryCount: Int): String? {
            return if (retryCount == 0) {
                when (val result = RemoteAddressRepository.instance.fetchRemoteAddress(fastAttempt = true).await()) {
                    is ApiResult.Success -> result.data.remoteAddress
                    is ApiResult.Error -> null
                }
            } else {
                val ipstackKey = AuthenticationRepository.getInstance().authentication?.ipstackKey
                when (val result = RemoteAddressRepository.instance
                    .fetchAddressByHost("https://api.ipstack.com/check?access_key=${UrlEncoder.encode(ipstackKey)}")) {
                    is ApiResult.Success -> result.data.ip
                    is ApiResult.Error -> null
                }
            }
        }
    }

    private var checkConnectionJob: Job? = null

    fun cancel() {
        // A cancelled check stops at its next suspension point without calling onConnected or
        // onFailed.
        checkConnectionJob?.cancel()
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "TooGenericExceptionCaught", "NestedBlockDepth")
    fun checkConnection(
        serverName: String,
        protocol: VpnProtocol,
        fetchIp: suspend (retryCount: Int) -> String?,
        onProgress: (VpnConnecting) -> Unit,
        onConnected: (String) -> Unit,
        onFailed: () -> Unit
    ) {
        // Starting a new check cancels any check still running, so at most one loop reports
        // progress and callbacks at a time.
        checkConnectionJob?.cancel()
        checkConnectionJob = scope.launch {
            onProgress(VpnConnecting(serverName, protocol, 50))

            // Success means the public IP differs from this stored value, not just that one was
            // fetched.
            val originalIp = Preferences().ipAddress
            var retryCount = 0
            var shouldProceed = true

            while (shouldProceed && isActive) {

                try {
                    delay(if (retryCount == 0) 1000L else 2000L)
                    Logger.debug(
                        "VpnConnectionChecker",
                        "checkConnection: checking ip... (retry=$retryCount)"
                    )

                    val newIpAddress = fetchIp(retryCount)
                    // A null or empty result, or the unchanged stored IP, counts as a failed
                    // attempt, the same as an exception.
                    if (!newIpAddress.isNullOrEmpty() && newIpAddress != originalIp) {

                        // A new public IP means traffic now goes through the VPN.
                        Logger.debug(
                            "VpnConnectionChecker",
                            "checkConnection: connected! IP: ${ newIpAddress } (retry=$retryCount)"
                        )
                        onConnected(newIpAddress)
                        // Returning ends the coroutine, so onConnected fires at most once and
                        // onFailed never follows it.
                        return@launch
                    }
                } catch (e: CancellationException) {
                    // Cancellation must stop the loop rather than count as a failed attempt.
                    throw e
                } catch (e: Exception) {
                    EventTracking.instance.recordError(e)
                    Logger.warning("VpnConnectionChecker", "checkConnection: error at retry=$retryCount: ${e.message}")
                }

                // Even with maxRetries of 0 or 1, one attempt is made before onFailed.
                retryCount++

                if (retryCount >= maxRetries) {
                    shouldProceed = false
                    onFailed()
                    break
                }

                // Progress starts at 50 and rises by 10 per failed attempt. With maxRetries = 3,
                // it goes 50, 60, 70 and then fails without reaching 80.
                val progress = retryCount * 10 + 50
                onProgress(VpnConnecting(serverName, protocol, progress))
                delay(1000L)
            }
        }
    }
}
