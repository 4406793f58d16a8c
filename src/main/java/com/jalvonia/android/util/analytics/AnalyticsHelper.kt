/*
 * Fans analytics calls out to AmplitudeHelper.instance and AppsFlyerHelper.instance, and defines
 * the shared event and property names; AmplitudeHelper reads the platform constants from here. The
 * instance itself comes from SingletonHolder, which constructs it with a Context. Most methods
 * forward the same arguments to both backends, Amplitude first.
 */
package com.jalvonia.android.util.analytics

import android.content.Context
import com.jalvonia.android.R
import com.jalvonia.android.util.SingletonHolder

class AnalyticsHelper(context: Context) {

    companion object: SingletonHolder<AnalyticsHelper, Context>(::AnalyticsHelper) {
        const val PARAM_PLATFORM = "platform"
        const val PARAM_PLATFORM_ANDROID = "android"
        const val PARAM_PLATFORM_ANDROID_TV = "android_tv"
        const val PARAM_PLAN = "plan"
        const val EVENT_LOG_IN = "click_sign_in"
        const val EVENT_SIGN_UP = "sign_up"
        const val EVENT_CREATE_ACCOUNT = "click_create_an_account"
        const val EVENT_FIRST_OPEN = "first_open"
        const val EVENT_FIRST_LOGIN = "first_login"
        const val EVENT_CLICK_BUY_NOW = "click_buy_now"
        const val EVENT_ATTEMPT_CONNECT = "attempt_to_connect"
        const val EVENT_ERROR_CONNECT = "connection_error_or_too_long"
        const val EVENT_SUCCESS_CONNECT = "successfull_connection"
        const val EVENT_DISCONNECT = "disconnect"
        const val EVENT_SERVER_SELECT = "select_server"
        const val PARAM_SERVER = "server"
        const val PARAM_CLICK_LOCATION = "click_location"
        const val EVENT_UPGRADE_CLICK = "upgrade_click"
        const val EVENT_EXCEPTION = "exception"
        const val EVENT_OPEN_SERVER_LIST = "open_server_list"
    }

    private val isTv = context.resources.getBoolean(R.bool.isTvScreen)

    /**
     * The same user id is set on both backends, with Amplitude first.
     */
    fun setUserId(userId: String) {
        AmplitudeHelper.instance.setUserId(userId)
        AppsFlyerHelper.instance.setCustomerUserId2(userId)
    }

    fun setUserPlan(planKey: String) {
        AmplitudeHelper.instance.setUserPlan(planKey)
        AppsFlyerHelper.instance.setUserPlan(planKey)
    }

    fun setUserCountry(country: String) {
        AmplitudeHelper.instance.setUserCountry(country)
        AppsFlyerHelper.instance.setCountry(country)
    }

    /**
     * Amplitude runs first and writes the platform key into a non-null map, so AppsFlyer then
     * receives the map with platform included. When properties is null, Amplitude builds its own
     * map and AppsFlyer gets null.
     */
    fun track(event: String, properties: MutableMap<String, Any>? = null) {
        AmplitudeHelper.instance.track(event, properties)
        AppsFlyerHelper.instance.logEventWithParams(event, properties)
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
        // AppsFlyer receives only the first eight values. Split tunneling mode and apps, section,
        // error and connecting time reach Amplitude alone.
        AmplitudeHelper.instance.trackConnection(event, autoServer, protocol, server, autoProtocol, killSwitch, shadowing, port, alreTiaMode, alreTiaApps, section, error, connectingTime)
        AppsFlyerHelper.instance.logVpnConnection(event, autoServer, protocol, server, autoProtocol, killSwitch, shadowing, port)
    }

    /**
     * Only AppsFlyer receives this, under the fixed event name "exception"; Amplitude's trackError
     * is not called here.
     */
    fun trackError(ex: Throwable) {
        AppsFlyerHelper.instance.logException("exception", ex)
    }

    fun revenue(signupPlatform: String, renewal: Boolean, planKey: String, planName: String, price: Double) {

    }
}
