/*
 * Wraps the Amplitude SDK as a process-wide singleton that sends user identity, user properties,
 * events and revenue, and does nothing on TV screens. The companion inherits getInstance from
 * SingletonHolder through the constructor reference, and callers pass the application context.
 * Every public method first checks enabled, because the Amplitude client is created only when
 * enabled is true. track is the common path: trackConnection and trackError build property maps
 * and hand them to it, and track adds the platform property before sending.
 */
package com.jalvonia.android.util

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.events.Identify
import com.amplitude.android.events.Revenue
import com.jalvonia.android.R

class AmplitudeHelper(context: Context) {
    companion object : SingletonHolder<AmplitudeHelper, Context>(::AmplitudeHelper) {

        const val EVENT_CREATE_ACCOUNT = "click_create_an_account"
        const val EVENT_SIGN_UP = "sign_up"
        const val EVENT_FIRST_LOGIN = "first_login"
        const val EVENT_CLICK_BUY_NOW = "click_buy_now"
        const val EVENT_LOG_IN = "click_sign_in"
        const val EVENT_FIRST_OPEN = "first_open"
        const val EVENT_ATTEMPT_CONNECT = "attempt_to_connect"
        const val EVENT_SUCCESS_CONNECT = "successfull_connection"
        const val EVENT_ERROR_CONNECT = "connection_error_or_too_long"
        const val EVENT_UPGRADE_CLICK = "upgrade_click"
        const val EVENT_SERVER_SELECT = "select_server"
        const val EVENT_OPEN_SERVER_LIST = "open_server_list"
        const val EVENT_EXCEPTION = "exception"

        const val PARAM_PLAN = "plan"
        const val PARAM_CLICK_LOCATION = "click_location"
        const val PARAM_PLATFORM = "platform"
        const val PARAM_SERVER = "server"

        const val PARAM_PLATFORM_ANDROID = "android"

        const val USER_PROPERTY_PLAN_KEY = "plan_key"
        const val USER_PROPERTY_COUNTRY = "real_country"

    }

    /**
     * This stays uninitialized when enabled is false, so any access without the enabled guard
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var amplitude: Amplitude
    // Analytics are disabled on TV screens
    private val enabled = !context.resources.getBoolean(R.bool.isTvScreen)

    init {
        if (enabled) {
            val configuration = Configuration(
                "YOUR_AMPLITUDE_API_KEY",
                context
            )
            amplitude = Amplitude(configuration)
        }
    }

    fun setUserId(userId: String) {
        if (!enabled) return
        amplitude.setUserId(userId)
    }

    /**
     * Sends an Identify operation, so the plan key is stored as a property of the current
     * Amplitude user and not of a single event.
     */
    fun setUserPlan(planKey: String) {
        if (!enabled) return
        val identify = Identify()
        identify.set(USER_PROPERTY_PLAN_KEY, planKey)
        amplitude.identify(identify)
    }

    fun setUserCountry(country: String) {
        if (!enabled) return
        val identify = Identify()
        identify.set(USER_PROPERTY_COUNTRY, country)
        amplitude.identify(identify)
    }

    /**
     * Copies the caller's map, or an empty one for null, into a new mutable map, so the caller's
     * map is left untouched. The platform key is written last and overrides any caller value, so
     * {plan=pro, platform=ios} is sent as {plan=pro, platform=android}.
     */
    fun track(event: String, properties: Map<String, Any?>?) {
        if (!enabled) return
        // Add common properties to the event
        val eventWithCommonProperties = (properties ?: emptyMap()).toMutableMap()
        eventWithCommonProperties[PARAM_PLATFORM] = PARAM_PLATFORM_ANDROID
        amplitude.track(event, eventWithCommonProperties)
    }

    fun trackConnection(
        event: String,
        autoServer: Boolean,
        protocol: String,
        server: String,
        autoProtocol: Boolean,
        killSwitch: Boolean,
        shadowing: Boolean,
        port: Int
    ) {
        if (!enabled) return
        val eventProperties = mutableMapOf<String, Any?>(
            "auto_server" to autoServer,
            "protocol" to protocol,
            "server" to server,
            "auto_protocol" to autoProtocol,
            "kill_switch" to killSwitch,
            "shadowing" to shadowing,
            "port" to port,
        )
        track(
            event,
            eventProperties
        )
    }

    /**
     * Records the throwable's simple class name, its message with null turned into an empty
     * string, and the full stack trace text as event properties.
     */
    fun trackError(ex: Throwable) {
        if (!enabled) return
        val params = mutableMapOf<String, Any?>(
            "exception" to ex::class.java.simpleName,
            "message" to (ex.message ?: ""),
            "stackTrace" to ex.stackTraceToString()
        )
        track(
            event = EVENT_EXCEPTION,
            properties = params
        )
    }

    fun revenue(
        signupPlatform: String,
        renewal: Boolean,
        planKey: String,
        planName: String,
        price: Double,
    ) {
        if (!enabled) return
        // Price and productId fill Revenue's own fields, and the properties map repeats them. It
        // also adds fixed values for payment platform, payment method, currency USD and
        // one_time_checkout false, whatever purchase is being recorded.
        val revenue = Revenue()
        revenue.price = price
        revenue.productId = planKey
        revenue.properties = mutableMapOf<String, Any?>(
            "platform_sign_up" to signupPlatform,
            "platform_of_payment" to "android",
            "payment_method" to "google_pay",
            "renewal" to renewal,
            "plan_key" to planKey,
            "plan_name" to planName,
            "price" to price,
            "currency" to "USD",
            "one_time_checkout" to false,
        )
        amplitude.revenue(revenue)
    }
}
