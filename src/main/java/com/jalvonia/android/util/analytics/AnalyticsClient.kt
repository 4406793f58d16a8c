/*
 * Collects analytics events and user properties and forwards them to an analytics SDK client that
 * is created in the background. init starts creating the client on a one-at-a-time scope and
 * completes a deferred with it, or with null if creation throws. Every track, identify and
 * property call launches onto that same scope and awaits the deferred, so calls made before
 * creation finishes wait rather than fail. If creation failed, they are all dropped silently. The
 * user id stored by setUserId decides whether a property goes through identify or as a plain user
 * property, and the TV flag read in init tags each event's platform.
 */
package com.jalvonia.android.util.analytics

import analyticssdk.AnalyticsSdk
import android.content.Context
import android.content.res.Resources
import com.jalvonia.android.R
import com.jalvonia.android.util.CryptoHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AnalyticsClient() {

    companion object {
        private const val baseUrl = "https://analytics.example/api"
        /**
         * lazy uses synchronized initialization by default, so concurrent first reads of instance
         * all get the same client.
         */
        private val instanceLazy = lazy { AnalyticsClient() }

        val instance: AnalyticsClient
            get() = instanceLazy.value

    }

    /**
     * Written by setUserId and read by setProperty, possibly on different threads, so the write
     * must be visible without locking.
     */
    @Volatile
    private var userId: String? = null
    /**
     * Only the first complete call takes effect, so a second init leaves the first result in
     * place. A null value means SDK creation failed, and every awaiting call then does nothing.
     */
    private val clientDeferred = CompletableDeferred<AnalyticsSdk?>()
    /**
     * Set at the end of init and read on the caller's thread in sendEvent, so events sent before
     * init runs are tagged "android".
     */
    private var isTvScreen = false

    // Analytics work runs one task at a time
    private val scope = CoroutineScope(
        Dispatchers.IO.limitedParallelism(1) +
        SupervisorJob()
    )

    fun trackEvent(event: String) {
        sendEvent(event, null)
    }

    fun trackVpnConnection(
        event: String,
        autoServer: Boolean,
        protocol: String,
        server: String,
        autoProtocol: Boolean,
        killSwitch: Boolean,
        shadowing: Boolean,
        port: Int,
        alreTiaMode: String,
        alreTiaApps: List<String>,
        section: String,
        error: String,
        connectionTime: Long,
        regionApi: String,
        customerPlanKey: String,
        country: String,
        strategyId: String
    ) {
        // The map is mutable because optional keys are added below and sendEvent adds the platform
        // key to this same map.
        val properties = mutableMapOf<String, Any>(
            "auto_server" to autoServer,
            "protocol" to protocol,
            "server" to server,
            "auto_protocol" to autoProtocol,
            "kill_switch" to killSwitch,
            "shadowing" to shadowing,
            "port" to port,
            "split_tunneling_mode" to alreTiaMode,
            "section" to section,
            "error" to error,
            "connection_time" to connectionTime,
            "api_region" to regionApi,
            "customer_plan_key" to customerPlanKey,
            "server_country" to country,
        )

        // Empty values are omitted rather than sent. joinToString uses its default ", " separator,
        // so ["a", "b"] becomes "a, b".
        if (strategyId.isNotEmpty()) properties["strategy_id"] = strategyId
        if (alreTiaApps.isNotEmpty()) properties["split_tunneling_apps"] =
            alreTiaApps.joinToString()

        sendEvent(event, properties = properties)
    }

    fun trackConnectionReport(
        event: String,
        successConnectedServer: String,
        altApiServersDownloadTime: Double,
        failedConnectTo: MutableList<String>,
        regionApi: String,
        failedConnectToDescriptions: MutableMap<String, String>,
        withActiveVpn: Boolean,
        manualApiUsed: Boolean,
        altApiServersSuccessfullyDownloadFrom: String,
        altApiServersFailedDownloadFrom: List<String>,
        altApiServersFailedDownloadDescriptions: MutableMap<String, String>,
        connectionTotalTime: Double,
    ) {
        val properties = mutableMapOf<String, Any>(
            "successfully_connected_to" to successConnectedServer,
            "api_region" to regionApi,
            "alt_api_servers_download_time" to altApiServersDownloadTime,
        )
        // Unlike trackVpnConnection, empty inputs here are sent as "-" so every report carries the
        // same keys.
        if (failedConnectTo.isNotEmpty()) properties["failed_connect_to"] =
            failedConnectTo.joinToString()
        else properties["failed_connect_to"] = "-"
        // Map.toString gives the "{key=value, ...}" form, for example {srv1=timeout}.
        if (failedConnectToDescriptions.isNotEmpty()) properties["failed_connect_to_descriptions"] =
            failedConnectToDescriptions.toString()
        else properties["failed_connect_to_descriptions"] = "-"
        properties["with_active_vpn"] = withActiveVpn
        properties["manual_api_used"] = manualApiUsed
        properties["alt_api_servers_successfully_download_from"] =
            altApiServersSuccessfullyDownloadFrom
        if (altApiServersFailedDownloadFrom.isNotEmpty()) properties["alt_api_servers_failed_download_from"] =
            altApiServersFailedDownloadFrom.joinToString()
        else properties["alt_api_servers_failed_download_from"] = "-"
        if (altApiServersFailedDownloadDescriptions.isNotEmpty()) properties["alt_api_servers_failed_download_descriptions"] =
            altApiServersFailedDownloadDescriptions.toString()
        else properties["alt_api_servers_failed_download_descriptions"] = "-"
        properties["connection_total_time"] = connectionTotalTime

        sendEvent(event, properties = properties)
    }

    fun init(context: Context) {

        // Creation runs on the scope so init returns immediately, and later calls await the result
        // instead of blocking.
        scope.launch {

            clientDeferred.complete(
                try {
                    // Any Exception thrown here completes the deferred with null instead of
                    // leaving it unfinished.
                    AnalyticsSdk.create(
                        context,
                        AnalyticsSdk.Config(
                            id = CryptoHelper.getTertiaryValue(),
                            secret = CryptoHelper.getQuaternaryValue(),
                            apiUrl = baseUrl,
                            enableLogging = false,
                            autoTrack = false
                        )
                    )
                }
                catch (e: Exception) { null }
            )


        }
        // Read on the calling thread right after the launch, independent of whether client
        // creation has finished.
        isTvScreen = context.resources.getBoolean(R.bool.isTvScreen)
    }

    fun setCampaign(campaign: String) {
        setProperty("campaign", campaign)
    }

    fun setRealCountry(country: String) {
        setProperty("real_country", country)
    }

    fun setFlow(flow: String) {
        setProperty("flow", flow)
    }

    fun setUserId(userId: String) {
        this.userId = userId
        // The language comes from the first system locale, not the app's resources, and the
        // version is a fixed string.
        val properties =
            mapOf<String, Any>(
                "language" to Resources.getSystem().configuration.locales[0].language,
                "version_android" to "4.9.0"
            )

        scope.launch {
            clientDeferred.await()?.identify(
                userId,
                properties
            )
        }

    }

    fun setMediaSource(mediaSource: String) {
        setProperty("media_source", mediaSource)
    }

    fun setPlanKey(planKey: String) {
        setProperty("plan_key", planKey)
    }

    fun setProperty(key: String, value: Any) {
        // Captured before launching, so the id in place when the property is set picks the branch,
        // not one set while the task waits.
        val capturedUserId = userId
        scope.launch {
            val client = clientDeferred.await() ?: return@launch

                // With a known id, the property is attached through identify. Otherwise it is set
                // as a user property without an id.
                if (capturedUserId != null) {
                    client.identify(
                        capturedUserId,
                        mapOf(key to value)
                    )
                } else {
                    client.setUserProperties(mapOf(key to value))
                }
        }
    }

    /**
     * Both wrappers box the number as Any and share setProperty's path.
     */
    fun setIntProperty(property: String, value: Int) = setProperty(property, value)
    fun setFloatProperty(property: String, value: Float) = setProperty(property, value)

    fun setTrafficUsedMonth(usedSpace: Float) =
        setFloatProperty("traffic_used_month", usedSpace)

    fun setTrafficUsedTotal(usedSpace: Float) =
        setFloatProperty("traffic_used_total", usedSpace)

    fun setVpnConnectedTotal(totalMinutes: String) =
        setProperty("vpn_connected_total", totalMinutes)

    fun setVoluumId(voluumId: String) =
        setProperty("voluum_id", voluumId)

    fun sendEvent(event: String, properties: MutableMap<String, Any>?) {

        // When the caller passes a map, that same map gains the platform key. Only a null argument
        // gets a fresh map.
        val newProperties = properties ?: mutableMapOf()
        newProperties["platform"] = if (isTvScreen) "android_tv" else "android"

        scope.launch {
                clientDeferred.await()?.track(event, newProperties)
        }

    }

}
