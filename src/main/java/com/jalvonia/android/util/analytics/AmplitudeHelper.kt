/*
 * Sends analytics to Amplitude through one lazily built client. Each user-property setter issues
 * its own Identify. Event methods build a property map and pass it through track, which adds the
 * platform label before handing it to the client. The purchase, connection, API-server and popup
 * helpers differ only in which keys they put in the map. revenue alone reads the stored
 * authentication from Database and uses the client's revenue call instead of track.
 */
package com.jalvonia.android.util.analytics

import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.events.Identify
import com.amplitude.android.events.Revenue
import com.jalvonia.android.Database
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Plan
import com.jalvonia.android.util.CryptoHelper

class AmplitudeHelper private constructor() {
    /**
     * Read once, when the singleton is built, from the isTvScreen resource; track uses it to label
     * every event as Android TV or Android.
     */
    private val isTv = JalvoNiaApp.context.resources.getBoolean(R.bool.isTvScreen)
    /**
     * With flushQueueSize = 3 the SDK flushes once three events are queued; trackingSessionEvents
     * = false keeps automatic session start and end events out of the stream.
     */
    private val amplitude = Amplitude(
        Configuration(
            apiKey = CryptoHelper.getPrimaryValue(),
            context = JalvoNiaApp.context,
            flushQueueSize = 3,
            trackingSessionEvents = false
        )
    )

    companion object {
        const val USER_PROPERTY_PLAN_KEY = "plan_key"
        const val USER_PROPERTY_COUNTRY = "real_country"
        const val USER_PROPERTY_CAMPAIGN = "af_campaign_name_deep_link"
        const val USER_PROPERTY_FLOW = "flow"

        // Built on first access. Building it reads JalvoNiaApp.context, so the app context must be
        // set before any analytics call.
        val instance: AmplitudeHelper by lazy { AmplitudeHelper() }
    }

    fun setUserId(userId: String) {
        amplitude.setUserId(userId)
    }

    /**
     * Each setter sends a separate Identify with a single property, so setting plan and country
     * issues two identify calls rather than one combined update.
     */
    fun setUserPlan(planKey: String) {
        amplitude.identify(Identify().set(USER_PROPERTY_PLAN_KEY, planKey))
    }

    fun setUserCountry(country: String) {
        amplitude.identify(Identify().set(USER_PROPERTY_COUNTRY, country))
    }

    fun setUserFlow(flow: String) {
        amplitude.identify(Identify().set(USER_PROPERTY_FLOW, flow))
    }

    fun setUserCampaign(campaign: String) {
        amplitude.identify(Identify().set(USER_PROPERTY_CAMPAIGN, campaign))
    }

    /**
     * When properties is non-null, the caller's own map is changed in place and keeps the platform
     * key afterwards; AnalyticsHelper.track hands that same map to AppsFlyer next, so the
     * AppsFlyer event carries the platform too.
     */
    fun track(event: String, properties: MutableMap<String, Any>? = null) {
        // Every event carries the platform, even when no properties were given
        val map = properties ?: mutableMapOf()
        // For example, on a screen where isTvScreen is true the map gets platform = "android_tv",
        // and otherwise platform = "android".
        map[AnalyticsHelper.PARAM_PLATFORM] = if (isTv) AnalyticsHelper.PARAM_PLATFORM_ANDROID_TV else AnalyticsHelper.PARAM_PLATFORM_ANDROID
        amplitude.track(event, map)
    }

    fun trackConnection(event: String,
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
                        connectingTime: Long) {
        // Every scalar argument is always sent, even an empty error string; only the app list is
        // conditional.
        val params = mutableMapOf<String, Any>()
        params["auto_server"] = autoServer
        params["protocol"] = protocol
        params["server"] = server
        params["auto_protocol"] = autoProtocol
        params["kill_switch"] = killSwitch
        params["shadowing"] = shadowing
        params["port"] = port
        params["split_tunneling_mode"] = alreTiaMode
        params["section"] = section
        params["error"] = error
        params["connecting_time"] = connectingTime
        // The key is left out for an empty list; otherwise the entries are joined with the default
        // ", " separator, so ["a", "b"] becomes "a, b".
        if (alreTiaApps.isNotEmpty()) params["split_tunneling_apps"] = alreTiaApps.joinToString()

        track(event, params)
    }

    /**
     * The exception is sent as its simple class name, for example "IllegalStateException"; a null
     * message becomes "", and the whole stack trace goes in as a single string property.
     */
    fun trackError(eventName: String, ex: Throwable) {
        track(eventName, mutableMapOf("exception" to ex::class.java.simpleName,
            "message" to (ex.message ?: ""),
            "stackTrace" to ex.stackTraceToString()))
    }

    /**
     * The signup source is read from the stored authentication on every call. The payment
     * platform, method, renewal = false and currency "USD" are fixed values, and price is
     * plan.totalPrice.
     */
    fun revenue(plan: Plan) {
        val userRepository = Database.getInstance()

        val revenue = Revenue().apply {
            price = plan.totalPrice
            productId = plan.planKey
            properties = mutableMapOf(
                "platform_sign_up" to userRepository.getAuthentication().signupSource,
                "platform_of_payment" to "android",
                "payment_method" to "google_pay",
                "renewal" to false,
                "plan_key" to plan.planKey,
                "plan_name" to plan.planName,
                "price" to plan.totalPrice,
                "currency" to "USD"
            )
        }
        amplitude.revenue(revenue)
    }

    /**
     * This sends the same fixed property set as revenue, but the signup source comes from the
     * caller; a null signupSource is sent as "".
     */
    fun onBeginPurchase(plan: Plan,
                        signupSource: String?,
                        event: String) = track(event,
        mutableMapOf(
            "platform_sign_up" to (signupSource ?: ""),
            "platform_of_payment" to "android",
            "payment_method" to "google_pay",
            "renewal" to false,
            "plan_key" to plan.planKey,
            "plan_name" to plan.planName,
            "price" to plan.totalPrice,
            "currency" to "USD"
        )
    )

    /**
     * The properties are identical to onBeginPurchase; only the event name passed in tells the two
     * apart.
     */
    fun onCancelPurchase(plan: Plan,
                         signupSource: String?,
                         event: String) = track(event,
        mutableMapOf(
            "platform_sign_up" to (signupSource ?: ""),
            "platform_of_payment" to "android",
            "payment_method" to "google_pay",
            "renewal" to false,
            "plan_key" to plan.planKey,
            "plan_name" to plan.planName,
            "price" to plan.totalPrice,
            "currency" to "USD"
        )
    )

    /**
     * Unlike the other purchase helpers, this one has no renewal key and adds error_description; a
     * null error is sent as "".
     */
    fun onFailedPurchase(plan: Plan,
                         signupSource: String?,
                         error: String?,
                         event: String) = track(event,
        mutableMapOf(
            "platform_sign_up" to (signupSource ?: ""),
            "platform_of_payment" to "android",
            "payment_method" to "google_pay",
            "plan_key" to plan.planKey,
            "plan_name" to plan.planName,
            "price" to plan.totalPrice,
            "currency" to "USD",
            "error_description" to (error ?: "")
        )
    )

    /**
     * The onboarding step is sent under the key "index".
     */
    fun trackOnboarding(event: String, position: Int) = track(event, mutableMapOf("index" to position))

    /**
     * reason and email are always sent.
     */
    fun deleteAccount(event: String, reason: String, comment: String, email: String) = track(event,
        mutableMapOf<String, Any>().apply {
            put("reason", reason)
            put("email", email)
            // An empty comment is left out rather than sent as "".
            if (comment.isNotEmpty()) put("comment", comment)
        }
    )

    fun errorConnectionApiServer(event: String,
                                 successConnectedServer: String,
                                 fileDownloadTime: Double,
                                 failedConnectTo: List<String>,
                                 regionApi: String,
                                 failedConnectToDescriptions: Map<String, String>,
                                 withActiveVpn: Boolean,
                                 manualApiUsed: Boolean,
                                 altApiServersSuccessfullyDownloadFrom: String,
                                 altApiServersFailedDownloadFrom: List<String>,
                                 altApiServersFailedDownloadDescriptions: Map<String, String>,
                                 connectionTotalTime: Double) {

        // All keys are present on every event. An empty list or map is sent as "-" instead of
        // being dropped, lists are joined with ", ", maps use their toString form such as
        // {eu=timeout}, and the timing Doubles pass through unchanged.
        val params = mutableMapOf<String, Any>()
        params["successfully_connected_to"] = successConnectedServer
        params["api_region"] = regionApi
        params["alt_api_servers_download_time"] = fileDownloadTime
        if (failedConnectTo.isNotEmpty()) params["failed_connect_to"] = failedConnectTo.joinToString()
        else params["failed_connect_to"] = "-"
        if (failedConnectToDescriptions.isNotEmpty()) params["failed_connect_to_descriptions"] = failedConnectToDescriptions.toString()
        else params["failed_connect_to_descriptions"] = "-"
        params["with_active_vpn"] = withActiveVpn
        params["manual_api_used"] = manualApiUsed
        params["alt_api_servers_successfully_download_from"] = altApiServersSuccessfullyDownloadFrom
        if (altApiServersFailedDownloadFrom.isNotEmpty()) params["alt_api_servers_failed_download_from"] = altApiServersFailedDownloadFrom.joinToString()
        else params["alt_api_servers_failed_download_from"] = "-"
        if (altApiServersFailedDownloadDescriptions.isNotEmpty()) params["alt_api_servers_failed_download_descriptions"] = altApiServersFailedDownloadDescriptions.toString()
        else params["alt_api_servers_failed_download_descriptions"] = "-"
        params["connection_total_time"] = connectionTotalTime
        track(event, params)
    }

    /**
     * server_name is added only when it is non-null; with null, the event still goes out carrying
     * just the platform key.
     */
    fun popupLocationShowed(event: String, serverName: String?) {
        val params = mutableMapOf<String, Any>()
        serverName?.let { params["server_name"] = serverName }
        track(event, params)
    }

    /**
     * This is the same shape as popupLocationShowed; the two differ only by the event name the
     * caller supplies.
     */
    fun popupStreamingShowed(event: String, serverName: String?) {
        val params = mutableMapOf<String, Any>()
        serverName?.let { params["server_name"] = serverName }
        track(event, params)
    }
}
