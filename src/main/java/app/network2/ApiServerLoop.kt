/*
 * Runs one API call against a series of server hosts until one answers or an error that is not
 * infrastructure-related ends the search. tryServers points the RestClient at each host with
 * setCurrentHost and then invokes the attempt lambda. The order is: the selected server when
 * auto-connect is on, then the last server if it is in the alternate list, then the rest of that
 * list. Infrastructure failures are collected in a tried list and a host-to-message map. Most
 * exits go through finishLoop into reportAndReset, which saves a working server, sends analytics
 * when any host failed, and zeroes the client's loop statistics; the manual-server exits return
 * directly and skip all of that.
 */
package app.network2

import apiclient.util.RegionChecks
import com.valtavo.kotlinapiclient.api.RestClient
import com.valtavo.kotlinapiclient.contract.ApiAnalytics
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import errors.ApiResult
import errors.ErrorType

/** Multi-server retry loop for API calls. */
object ApiServerLoop {
    /**
     * An attempt failing with one of these types moves the loop on to the next host; any other
     * failure type is returned at once as the answer.
     */
    val infrastructureErrorTypes = setOf(ErrorType.RESPONSE, ErrorType.GENERIC, ErrorType.TIME_OUT)

    suspend fun tryServers(
        client: RestClient,
        preferences: ServerPreferences,
        provider: NetworkStateProvider,
        analytics: ApiAnalytics,
        logger: ApiLogger,
        attempt: suspend () -> ApiResult<*>,
    ): ApiResult<*> {

        // Returned only when no attempt runs at all, for example with auto-connect off and an
        // empty alternate list; triedList then stays empty, so reportAndReset sends no analytics.
        // The -1 code is the value describeError treats as having no code.
        var lastResult: ApiResult<*> = ApiResult.Failure(ErrorType.GENERIC, -1)
        val triedList = mutableListOf<String>()
        val failedMap = mutableMapOf<String, String>()
        // Read once here because the manual branch may switch auto-connect off; analytics still
        // receives the setting as it was when the loop began.
        val isAutoConnect = preferences.isAutoConnect()
        val loopStartMs = System.currentTimeMillis()

        val servers = client.loadAltServers()
        val speedBinaryPath = preferences.getLastServer()

        // The manual server is tried only with auto-connect on. Its success returns without
        // finishLoop, so no preferred server is saved and the client statistics are not reset.
        if (isAutoConnect) {
            val savedHost = preferences.getSelectedServer()
            if (savedHost != null) {
                logger.info("Network", "API loop: trying manual server '$savedHost'")
                client.setCurrentHost(savedHost)
                val result = attempt()
                lastResult = result
                when (result) {
                    is ApiResult.Success<*> -> {
                        logger.info("Network", "API loop: success via manual server '$savedHost'")
                        return result
                    }

                    is ApiResult.Failure -> {
                        logger.error(
                            "Network",
                            "API loop: manual server '$savedHost' failed - ${describeError(result)}",
                        )
                        // As on the other servers, an error that is not the server's (a wrong
                        // password, say) is the answer: it is returned and the manual server stays on.
                        if (!isInfrastructureError(result)) return result
                        // After an infrastructure failure auto-connect is turned off and the loop
                        // goes on to the other servers.
                        preferences.setAutoConnect(false)
                        recordFailure(
                            triedList,
                            failedMap,
                            savedHost,
                            result,
                        )
                    }
                }
            } else {
                // With auto-connect on but no selected server, the setting is switched off and the
                // loop falls through to the fast path.
                preferences.setAutoConnect(false)
            }
        }

        // A new mutable list, so the fast-path host can be removed without changing the list
        // loadAltServers returned.
        val remaining = servers.toMutableList()

        // The last server gets an early try only if it is non-blank and present in the alternate
        // list; a host outside that list is not tried here.
        if (!speedBinaryPath.isNullOrBlank() && speedBinaryPath in remaining) {
            logger.info("Network", "API loop fast path: trying saved server '$speedBinaryPath'")
            client.setCurrentHost(speedBinaryPath)
            val result = attempt()
            lastResult = result
            when (result) {
                is ApiResult.Success<*> -> {
                    logger.info(
                        "Network",
                        "API loop fast path: success via '$speedBinaryPath' (${RegionChecks.elapsedSeconds(loopStartMs)}s)",
                    )
                    // The fast-path host becomes the working server, which reportAndReset saves as
                    // the preferred server.
                    return finishLoop(
                        triedList,
                        failedMap,
                        loopStartMs,
                        isAutoConnect,
                        client,
                        preferences,
                        provider,
                        analytics,
                        result,
                        speedBinaryPath,
                    )
                }

                is ApiResult.Failure -> {
                    logger.error(
                        "Network",
                        "API loop fast path: '$speedBinaryPath' failed - ${describeError(result)}",
                    )
                    if (!isInfrastructureError(result)) {
                        logger.info("Network", "API loop: stopping, error is not infrastructure related")
                        // "-" marks that no server worked: no preferred server is saved and, when
                        // failures were recorded, analytics is flushed.
                        return finishLoop(
                            triedList,
                            failedMap,
                            loopStartMs,
                            isAutoConnect,
                            client,
                            preferences,
                            provider,
                            analytics,
                            result,
                            "-",
                        )
                    }
                    recordFailure(triedList, failedMap, speedBinaryPath, result)
                    // Removed after an infrastructure failure so the full scan does not try it
                    // again. With five alternates and a failing last server, the scan logs
                    // attempts 1/4 through 4/4.
                    remaining.remove(speedBinaryPath)
                }
            }
        }

        if (remaining.isNotEmpty()) {
            logger.info("Network", "API loop full scan: ${remaining.size} candidate(s)")
        }

        for (i in remaining.indices) {
            val host = remaining[i]
            logger.info("Network", "API loop attempt ${i + 1}/${remaining.size}: '$host'")
            client.setCurrentHost(host)

            val result = attempt()
            lastResult = result

            when (result) {
                is ApiResult.Success<*> -> {
                    // The attempt count is i + 1 within the scan only and leaves out the manual
                    // and fast-path tries.
                    logger.info(
                        "Network",
                        "API loop full scan: success via '$host' - ${i + 1} attempt(s), ${RegionChecks.elapsedSeconds(loopStartMs)}s",
                    )
                    return finishLoop(
                        triedList,
                        failedMap,
                        loopStartMs,
                        isAutoConnect,
                        client,
                        preferences,
                        provider,
                        analytics,
                        result,
                        host,
                    )
                }

                is ApiResult.Failure -> {
                    logger.error(
                        "Network",
                        "API loop attempt ${i + 1}/${remaining.size}: '$host' failed - ${describeError(
                            result,
                        )}",
                    )
                    if (!isInfrastructureError(result)) {
                        logger.info("Network", "API loop: stopping, error is not infrastructure related")
                        return finishLoop(
                            triedList,
                            failedMap,
                            loopStartMs,
                            isAutoConnect,
                            client,
                            preferences,
                            provider,
                            analytics,
                            result,
                            "-",
                        )
                    }
                    // Only infrastructure failures are recorded; the loop then goes on to the next
                    // host.
                    recordFailure(triedList, failedMap, host, result)
                }
            }
        }

        logger.error(
            "Network",
            "API loop: ALL ${triedList.size} API server(s) failed after ${RegionChecks.elapsedSeconds(
                loopStartMs,
            )}s - tried [${triedList.joinToString()}]",
        )
        // resetRegion runs only when every candidate has failed, before the last failure is
        // reported with no working server.
        client.resetRegion()
        return finishLoop(
            triedList,
            failedMap,
            loopStartMs,
            isAutoConnect,
            client,
            preferences,
            provider,
            analytics,
            lastResult,
            "-",
        )
    }

    /**
     * Forwards its arguments unchanged to reportAndReset, which takes the result and working
     * server first.
     */
    fun finishLoop(
        triedList: List<String>,
        failedMap: Map<String, String>,
        loopStartMs: Long,
        isAutoConnect: Boolean,
        client: RestClient,
        preferences: ServerPreferences,
        provider: NetworkStateProvider,
        analytics: ApiAnalytics,
        result: ApiResult<*>,
        workingServer: String,
    ): ApiResult<*> {
        return reportAndReset(
            result,
            workingServer,
            triedList,
            failedMap,
            loopStartMs,
            isAutoConnect,
            client,
            preferences,
            provider,
            analytics,
        )
    }

    /**
     * A host tried twice, such as a manual server that is also in the alternate list, appears
     * twice in triedList, while failedMap keeps only its latest message. A null message is stored
     * as an empty string.
     */
    fun recordFailure(
        triedList: MutableList<String>,
        failedMap: MutableMap<String, String>,
        host: String,
        failure: ApiResult.Failure,
    ) {
        triedList.add(host)
        failedMap[host] = failure.message.orEmpty()
    }

    fun describeError(failure: ApiResult.Failure): String {
        // A null or empty message falls back to the error type name. For example, a null message
        // with TIME_OUT and code -1 gives "TIME_OUT", while "Bad gateway" with code 502 gives "Bad
        // gateway (code 502)".
        val base = failure.message.orEmpty().ifEmpty { failure.errorType.name }
        return if (failure.code != -1) "$base (code ${failure.code})" else base
    }

    /** Saves the working server, reports the loop to analytics and resets the client's loop statistics. */
    fun reportAndReset(
        result: ApiResult<*>,
        workingServer: String,
        triedList: List<String>,
        failedMap: Map<String, String>,
        loopStartMs: Long,
        isAutoConnect: Boolean,
        client: RestClient,
        preferences: ServerPreferences,
        provider: NetworkStateProvider,
        analytics: ApiAnalytics,
    ): ApiResult<*> {
        val elapsedSeconds = RegionChecks.elapsedSeconds(loopStartMs)

        // The client statistics are read into locals before the reset below. logEvent is called
        // before the clears, so it gets the values gathered during the loop.
        val isConnected = provider.isConnected()
        val lastServer = client.lastServer
        val failedServers = client.failedServers
        val failureReasons = client.failureReasons

        // Any value other than the "-" marker is saved as the preferred server.
        if (workingServer != "-") preferences.setPreferredServer(workingServer)

        // Analytics is sent only when at least one host failed, so a first-try success is not
        // reported. totalTimeSeconds comes from the client's own counter, while durationSeconds is
        // the time since loopStartMs.
        if (triedList.isNotEmpty()) {
            analytics.logEvent(
                workingServer = workingServer,
                totalTimeSeconds = client.totalElapsed,
                serversTried = triedList,
                serverErrors = failedMap,
                userLocation = preferences.getRegion().regionCode,
                isConnected = isConnected,
                isAutoConnectEnabled = isAutoConnect,
                speedBinaryPath = lastServer,
                failedServers = failedServers,
                failureReasons = failureReasons,
                durationSeconds = elapsedSeconds,
            )
            // Flushed only when the loop ended without a working server.
            if (workingServer == "-") analytics.flush()
        }

        // Zeroed so that the next loop's statistics start empty; the result is then returned
        // unchanged.
        client.totalElapsed = 0.0
        client.lastServer = "-"
        client.failedServers.clear()
        client.failureReasons.clear()

        return result
    }

    /**
     * Membership in the set decides whether a failed attempt lets the loop try another host.
     */
    fun isInfrastructureError(failure: ApiResult.Failure): Boolean =
        failure.errorType in infrastructureErrorTypes
}
