/*
 * Sends analytics events and user properties to Amplitude through one shared instance.
 * Construction reads whether the device uses the TV screen resource and whether the app came from
 * the Play Store, and creates the Amplitude client only when enabled is true and the value from
 * CryptoHelper.getPrimaryValue is not blank. The log methods assemble a parameter map and all pass
 * through logEvent, which adds platform and store before tracking; the set methods each send a
 * one-property Identify. Every call goes through sdk?., so while sdk is null nothing is sent and
 * nothing fails.
 */
package com.jalvonia.android.util.analytics

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.events.Identify
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Plan
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.CryptoHelper
import app.res.TvScreenResources

class AnalyticsTracker {

    var sdk: Amplitude? = null

    /**
     * Both flags are read once at construction from the app context and then sent with every event
     * by logEvent.
     */
    val isTv: Boolean = JalvoNiaApp.getAppContext().resources.getBoolean(TvScreenResources.isTvScreen)

    val isPlayStore = AppLogger.isInstalledFromPlayStore(JalvoNiaApp.getAppContext())

    /** Checked once on construction to decide whether the SDK is created. */
    var enabled: Boolean = false

    /**
     * Property initializers and init blocks run top to bottom, so this check sees the value
     * enabled holds at this point in construction; assigning enabled afterwards does not create
     * sdk.
     */
    init {
        if (enabled) {
            val token: String = CryptoHelper.getPrimaryValue()
            // A blank token leaves sdk null, which turns every tracking and identify call into a
            // no-op.
            if (token.isNotBlank()) {
                val context: Context = JalvoNiaApp.getAppContext()
                val configuration = Configuration(token, context, 3, trackingSessionEvents = false)
                sdk = Amplitude(configuration)
            }
        }
    }

    fun log(event: String) = logEvent(event, null)

    /** Adds platform and store to the given parameters and tracks the event. */
    fun logEvent(event: String, options: MutableMap<String, Any>?) {
        // A caller's map is changed in place, not copied, and the platform and store keys
        // overwrite any values the caller put under those names. Example: on a TV screen with a
        // non-Play-Store install, opts gains platform = android_tv and store = false.
        val opts = options ?: mutableMapOf()
        opts["platform"] = if (isTv) "android_tv" else "android"
        opts["store"] = isPlayStore
        sdk?.track(event, opts)
    }

    fun logFeedback(
        event: String,
        feedbackFor: String,
        commentOnFeedback: String,
        userEmail: String
    ) {
        val options = mutableMapOf<String, Any>()
        options["reason"] = feedbackFor
        options["email"] = userEmail
        // An empty comment leaves the key out instead of sending an empty string.
        if (commentOnFeedback.isNotEmpty()) options["comment"] = commentOnFeedback
        
        logEvent(event, options)
    }

    fun logConnectionStats(
        event: String,
        successConnectedServer: String,
        altApiServersDownloadTime: Double,
        failedConnectTo: List<String>,
        regionApi: String,
        failedConnectToDescriptions: Map<String, String>,
        isMobileDataActive: Boolean,
        isManualConnection: Boolean,
        altApiServersSuccessfullyDownloadFrom: String,
        altApiServersFailedDownloadFrom: List<String>,
        altApiServersFailedDownloadDescriptions: Map<String, String>,
        connectionTotalTime: Double
    ) {
        val options = mutableMapOf<String, Any>()

        options["successfully_connected_to"] = successConnectedServer
        options["api_region"] = regionApi
        options["alt_api_servers_download_time"] = altApiServersDownloadTime

        if (failedConnectTo.isNotEmpty()) {
            // Lists are sent as one string joined with a comma and a space, so a and b become "a,
            // b"; empty lists and maps are sent as "-" so each key is always present.
            options["failed_connect_to"] = java.lang.String.join(", ", failedConnectTo)
        } else {
            options["failed_connect_to"] = "-"
        }

        if (failedConnectToDescriptions.isNotEmpty()) {
            // Maps are sent as Kotlin's toString text, so a map of x to y arrives as {x=y}.
            options["failed_connect_to_descriptions"] = failedConnectToDescriptions.toString()
        } else {
            options["failed_connect_to_descriptions"] = "-"
        }

        options["with_active_vpn"] = isMobileDataActive
        options["manual_api_used"] = isManualConnection
        options["alt_api_servers_successfully_download_from"] = altApiServersSuccessfullyDownloadFrom
        if (altApiServersFailedDownloadFrom.isNotEmpty()) {
            options["alt_api_servers_failed_download_from"] = java.lang.String.join(", ", altApiServersFailedDownloadFrom)
        } else {
            options["alt_api_servers_failed_download_from"] = "-"
        }

        if (altApiServersFailedDownloadDescriptions.isNotEmpty()) {
            options["alt_api_servers_failed_download_descriptions"] = altApiServersFailedDownloadDescriptions.toString()
        } else {
            options["alt_api_servers_failed_download_descriptions"] = "-"
        }

        options["connection_total_time"] = connectionTotalTime

        logEvent(event, options)
    }

    fun logPurchaseCompleted(
        plan: Plan,
        affiliateReference: String?,
        event: String
    ) {
        // A null affiliateReference is sent as an empty string; payment method, currency and
        // renewal = false are fixed values, and price is plan.totalPrice as it stands.
        logEvent(event, mutableMapOf(
            "platform_sign_up" to (affiliateReference ?: ""),
            "platform_of_payment" to "android",
            "payment_method" to "google_pay",
            "renewal" to false,
            "plan_key" to plan.planKey,
            "plan_name" to plan.planName,
            "price" to plan.totalPrice,
            "currency" to "USD"
        ))
    }

    fun logSubscriptionCompleted(
        plan: Plan,
        affiliateReference: String?,
        event: String
    ) {
        // Sends exactly the same parameters as logPurchaseCompleted; only the event name passed in
        // tells the two apart.
        logEvent(event, mutableMapOf(
            "platform_sign_up" to (affiliateReference ?: ""),
            "platform_of_payment" to "android",
            "payment_method" to "google_pay",
            "renewal" to false,
            "plan_key" to plan.planKey,
            "plan_name" to plan.planName,
            "price" to plan.totalPrice,
            "currency" to "USD"
        ))
    }

    fun logPurchaseFailed(
        plan: Plan,
        affiliateReference: String?,
        message: String?,
        event: String
    ) {
        // Unlike the completed variants, this map has no renewal key and adds error_description,
        // which is empty when message is null.
        logEvent(event, mutableMapOf(
            "platform_sign_up" to (affiliateReference ?: ""),
            "platform_of_payment" to "android",
            "payment_method" to "google_pay",
            "plan_key" to plan.planKey,
            "plan_name" to plan.planName,
            "price" to plan.totalPrice,
            "currency" to "USD",
            "error_description" to (message ?: "")
        ))
    }

    fun logServerConnected(event: String, msg: String?) {
        val options = mutableMapOf<String, Any>()
        // With a null msg the event is still sent, carrying only platform and store.
        if (msg != null) options["server_name"] = msg
        logEvent(event, options)
    }

    fun logServerSelected(event: String, msg: String?) {
        val options = mutableMapOf<String, Any>()
        if (msg != null) options["server_name"] = msg
        logEvent(event, options)
    }

    fun setUserIntProperty(property: String, value: Int) {
        // Each setter builds a fresh Identify holding a single property and sends it at once;
        // values from earlier calls are not bundled in.
        val identify = Identify()
        identify.set(property, value)
        sdk?.identify(identify)
    }

    fun setUserFloatProperty(property: String, value: Float) {
        val identify = Identify()
        identify.set(property, value)
        sdk?.identify(identify)
    }

    fun setCampaign(campaign: String) {
        val identify = Identify()
        identify.set("af_campaign", campaign)
        sdk?.identify(identify)
    }

    fun setRealCountry(country: String) {
        val identify = Identify()
        identify.set("real_country", country)
        sdk?.identify(identify)
    }

    fun setFlow(flow: String) {
        val identify = Identify()
        identify.set("flow", flow)
        sdk?.identify(identify)
    }

    fun setUserId(userId: String) {
        // Goes to the client directly rather than through an Identify.
        sdk?.setUserId(userId)
    }

    fun setMediaSource(mediaSource: String) {
        val identify = Identify()
        identify.set("af_media_source", mediaSource)
        sdk?.identify(identify)
    }

    fun setPlanKey(planKey: String) {
        val identify = Identify()
        identify.set("plan_key", planKey)
        sdk?.identify(identify)
    }

    fun setTrafficUsedMonth(value: Float) {
        val identify = Identify()
        identify.set("traffic_used_month", value)
        sdk?.identify(identify)
    }

    fun setTrafficUsedTotal(value: Float) {
        val identify = Identify()
        identify.set("traffic_used_total", value)
        sdk?.identify(identify)
    }

    fun setVpnConnectedTotal(totalMinutes: String) {
        val identify = Identify()
        identify.set("vpn_connected_total", totalMinutes)
        sdk?.identify(identify)
    }

    fun logConnection(
        event: String,
        isAutoServer: Boolean,
        protocol: String,
        server: String,
        isProtocolAuto: Boolean,
        killSwitch: Boolean,
        shadowing: Boolean,
        port: Int,
        alreTiaMode: String,
        alreTiaApps: List<String>,
        section: String,
        error: String,
        time: Long,
        regionApi: String,
        customerPlanKey: String,
        country: String,
        strategyId: String
    ) {
        val options = mutableMapOf<String, Any>()
        options["auto_server"] = isAutoServer
        options["protocol"] = protocol
        options["server"] = server
        options["auto_protocol"] = isProtocolAuto
        options["kill_switch"] = killSwitch
        options["shadowing"] = shadowing
        options["port"] = port
        options["split_tunneling_mode"] = alreTiaMode
        options["section"] = section
        options["error"] = error
        options["connection_time"] = time
        options["api_region"] = regionApi
        options["customer_plan_key"] = customerPlanKey
        options["server_country"] = country
        options["strategy_id"] = strategyId

        // split_tunneling_apps is added only when at least one app is listed; all other keys are
        // always sent, even as empty strings.
        if (alreTiaApps.isNotEmpty()) {
            options["split_tunneling_apps"] = java.lang.String.join(", ", alreTiaApps)
        }

        logEvent(event, options)
    }

    fun logIndexEvent(event: String, index: Int) {
        // The map's value type is taken from logEvent's parameter, so this single Int entry yields
        // a MutableMap<String, Any>.
        logEvent(event, mutableMapOf("index" to index))
    }

    companion object {

        /**
         * Created on first access, and every later access returns the same object; construction
         * calls JalvoNiaApp.getAppContext(), so that has to be available at first access.
         */
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }
    }
}
