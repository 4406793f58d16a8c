/*
 * Connects the app to the AppsFlyer SDK and sends its analytics events. Constructing the
 * companion's lazily created instance sets up the SDK in a fixed order: deep link subscription,
 * conversion listener and init, then a session listener that starts tracking. Deferred deep links
 * can arrive through both the deep link callback and the first-launch conversion callback, and the
 * shared deferredLinkHandled flag lets whichever runs second skip what the first already handled.
 * Routes found there go to DeeplinkManager or Preferences, and campaign details go to
 * EventTracking. Every outgoing event passes through logEventWithParams, which adds a platform
 * field and logs the send result.
 */
package com.jalvonia.android.util.analytics

import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.AppsFlyerConversionListener
import com.appsflyer.share.SessionReadyListener
import com.appsflyer.share.attribution.AppsFlyerRequestListener
import com.appsflyer.share.deeplink.DeepLink
import com.appsflyer.share.deeplink.DeepLinkListener
import com.appsflyer.share.deeplink.DeepLinkResult
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.model.Plan
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.CryptoHelper
import com.jalvonia.android.util.deeplink.DeeplinkManager
import com.jalvonia.android.util.Preferences
import ads.AdsFlow
import ads.key
import errors.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.VoluumRepository
import resources.R

class AppsFlyerHelper {

    private val preferences = Preferences()
    private val voluumRepository = VoluumRepository.getInstance()

    // Set once a deferred deep link has been handled by one callback, so the other one can skip it
    private var deferredLinkHandled = false

    /**
     * Read once at construction from a boolean resource; it selects the "platform" value that
     * logEventWithParams adds to every event.
     */
    private val tvScreen = JalvoNiaApp.getAppContext().resources.getBoolean(R.bool.isTvScreen)

    /**
     * Start is deferred until the SDK reports a ready session; the init block registers this
     * listener after calling init.
     */
    class AppsFlyerSessionListener : SessionReadyListener {
        override fun onSessionReady() {
            AppLogger.log(TAG, "Session ready")
            AppsFlyerLib.getInstance()
                .start(AppsFlyerLaunchListener())
        }

        // Only logs the outcome of the start request; a failed start is not retried.
        class AppsFlyerLaunchListener : AppsFlyerRequestListener {
            override fun onSuccess() {
                AppLogger.log(TAG, "Launch sent successfully")
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                AppLogger.log(TAG, "Launch failed to be sent:" +
                        " Error code: $errorCode" +
                        "; Error description: $errorDesc")
            }
        }

    }

    /**
     * Logs whether an AppsFlyer event was sent successfully.
     */
    class AppsFlyerEventListener(private val eventName: String) : AppsFlyerRequestListener {

        override fun onSuccess() {
            AppLogger.log(TAG, "Event [$eventName] sent successfully")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            AppLogger.log(TAG, "Event [$eventName] failed to be sent; Error code: $errorCode; Error description: $errorDesc")
        }
    }

    /**
     * Order matters here: debug logging, the invite OneLink and the deep link subscription are set
     * before init, and the session listener, which calls start, is registered last.
     */
    init {

        AppsFlyerLib.getInstance().setDebugLog(true)

        AppsFlyerLib.getInstance().setAppInviteOneLink("ONELINK_TEMPLATE_ID")

        AppsFlyerLib.getInstance()
            .subscribeForDeepLink(object :
                DeepLinkListener {
                override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                    // FOUND routes the link, NOT_FOUND only logs, and any other status is treated
                    // as an error that is logged before returning.
                    when (deepLinkResult.status) {
                        DeepLinkResult.Status.FOUND -> {
                            AppLogger.log(TAG, "Deep link found")
                            val deepLinkObj: DeepLink = deepLinkResult.deepLink
                            // The try only guards turning the link into a string; if that throws,
                            // the callback ends without routing anything.
                            try {
                                AppLogger.log(TAG, "The DeepLink data is: $deepLinkObj")
                            } catch (e: Exception) {
                                AppLogger.log(TAG, "DeepLink data came back null")
                                return
                            }

                            // Written as == true so that a null flag counts as a direct link.
                            if (deepLinkObj.isDeferred == true) {
                                AppLogger.log(TAG, "This is a deferred deep link")
                                // The flag is consumed here: it is reset to false before
                                // returning, so the next deferred link is processed normally.
                                if (deferredLinkHandled) {
                                    AppLogger.log(
                                        TAG,
                                        "Deferred deep link was already processed by GCD. This iteration can be skipped."
                                    )
                                    deferredLinkHandled = false
                                    return
                                }
                            } else {
                                AppLogger.log(TAG, "This is a direct deep link")
                            }

                            AppLogger.log(TAG, deepLinkObj.toString())

                            try {
                                // Looks for a route in deep_link_value first, then in the ads_flow
                                // field; if both are null or empty, it returns without changing
                                // the flag.
                                var route = deepLinkObj.deepLinkValue

                                // Ensure there is data:
                                if (route.isNullOrEmpty()) {
                                    AppLogger.log(TAG, "deep_link_value returned null")
                                    route = deepLinkObj.getStringValue("ads_flow") ?: ""
                                    if (route.isNullOrEmpty()) {
                                        AppLogger.log(TAG, "could not find Ads flow!")
                                        return
                                    } else {
                                        AppLogger.log(TAG, "ads_flow is $route. This is an old link")
                                    }
                                }

                                AppLogger.log(TAG, "The DeepLink will route to: $route")

                                // Set before routing, for direct and deferred links alike, so a
                                // later first-launch conversion callback takes its skip branch and
                                // clears the flag; if setPaywallType throws, the catch logs it and
                                // the flag stays set.
                                deferredLinkHandled = true
                                DeeplinkManager.instance.setPaywallType(route)
                            } catch (e: Exception) {
                                AppLogger.log(TAG, "There's been an error: $e")
                            }
                        }
                        DeepLinkResult.Status.NOT_FOUND -> AppLogger.log(TAG, "Deep link not found")
                        else -> {
                            // The deep link lookup failed
                            val dlError = deepLinkResult.error
                            AppLogger.log(TAG, "here was an error getting Deep Link data: $dlError")
                            return
                        }
                    }
                }
            })


        // Acts only on non-organic installs on their first launch; every other case is only
        // logged.
        val conversionListener: AppsFlyerConversionListener =
            object : AppsFlyerConversionListener {

                override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                    if (conversionData != null) {
                        val status: Any? = conversionData["af_status"]
                        AppLogger.log(TAG, "::$status")
                        AppLogger.log(TAG, "Conversion Data: $conversionData")
                        // toString() turns a missing af_status into "null", which falls into the
                        // organic branch.
                        if (status.toString() == "Non-organic") {
                            // Matches only a Boolean true, so a string value such as "true" counts
                            // as not a first launch.
                            val is_first_launch = conversionData["is_first_launch"] == true
                            if (is_first_launch) {
                                AppLogger.log(TAG, "First time launching")
                                // voluum_id goes both to EventTracking and to the backend through
                                // updateVoluumId.
                                conversionData["voluum_id"]?.let {
                                    updateVoluumId(it.toString())
                                    AppLogger.log(TAG, "voluumId = $it")
                                }

                                conversionData["campaign"]?.let {
                                    setEventTrackingId(it.toString())
                                }
                                conversionData["media_source"]?.let {
                                    setMediaSourceValue(it.toString())
                                }

                                // A missing deep_link_value becomes the string "null" and is still
                                // passed to routeDeepLink.
                                val deepLinkValue = conversionData["deep_link_value"]
                                routeDeepLink(deepLinkValue.toString())
                                // Runs after routeDeepLink, so for "ads_flow_login" the
                                // ADS_FLOW_LOGIN type is the value left in preferences.
                                if (deepLinkValue == "ads_flow_login") {
                                    preferences.setDeepLinkType(DeepLinkType.ADS_FLOW_LOGIN)
                                    trackEvent("Ads Login")
                                }

                                // This mirrors the check in the deep link callback. If that
                                // callback already ran, the flag is cleared. Otherwise the flag is
                                // set, so the deep link callback skips the same deferred link.
                                // This happens whether or not routeDeepLink found a match.
                                if (deferredLinkHandled) {
                                    AppLogger.log(
                                        TAG,
                                        "Deferred deep link was already processed by UDL. The DDL processing in GCD can be skipped."
                                    )
                                    deferredLinkHandled = false
                                } else {
                                    deferredLinkHandled = true
                                    AppLogger.log(
                                        TAG,
                                        "deep_link_value = ${conversionData["deep_link_value"]}"
                                    )
                                }
                            } else {
                                AppLogger.log(TAG, "Conversion: Not First Launch")
                            }
                        } else {
                            AppLogger.log(TAG, "Conversion: This is an organic install.")
                        }
                    } else {
                        AppLogger.log(TAG, "Conversion Failed: ")
                    }
                }

                // A null error message is ignored without logging.
                override fun onConversionDataFail(errorMessage: String?) {
                    if (errorMessage != null) {
                        AppLogger.log(TAG, "onConversionDataFail: $errorMessage")
                    }
                }
            }

        // The listener built above is handed over at init, so conversion data can only be
        // delivered to it from this point on.
        AppsFlyerLib.getInstance().init(CryptoHelper.getSecondaryValue(), conversionListener, JalvoNiaApp.getAppContext())

        AppsFlyerLib.getInstance().registerSessionReadyListener(AppsFlyerSessionListener())
    }

    /**
     * Stores the id in EventTracking right away. The backend update then runs on a new IO
     * coroutine that is tied to no lifecycle. Its result is only logged and is never retried.
     */
    private fun updateVoluumId(voluumId:String) {
        trackScreen(voluumId)
                CoroutineScope(Dispatchers.IO).launch {
                    when (voluumRepository.updateVoluumId(voluumId)) {
                        is ApiResult.Success -> AppLogger.log(TAG, "update voluum_id success")
                        is ApiResult.Failure -> AppLogger.log(TAG, "update voluum_id failed")
                    }
                }
    }

    /**
     * Looks for the AdsFlow whose key equals the value exactly. With no match, for example "null"
     * from a missing field, nothing is stored or tracked.
     */
    private fun routeDeepLink(deepLinkValue: String) {
        AdsFlow.values().find {
            deepLinkValue == it.key
        }?.let {
            preferences.setDeepLinkType(DeepLinkType.ADS_FLOW)
            preferences.setAdsFlow(it)
            trackEvent(deepLinkValue)
        }
    }

    private fun setEventTrackingId(value: String) {
        EventTracking.getInstance().setCampaign(value)
    }

    private fun trackScreen(screen: String) {
        EventTracking.getInstance().setVoluumId(screen)
    }

    private fun trackEvent(event: String) {
        EventTracking.getInstance().trackEvent(event)
    }

    fun setCustomerUserId2(userId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    private fun setMediaSourceValue(value: String) {
        EventTracking.getInstance().setMediaSource(value)
    }

    /**
     * Returns whatever the SDK reports for this device; the nullable type allows for no id.
     */
    fun getAppsFlyerUid(): String? {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(JalvoNiaApp.getAppContext())
    }

    fun setCountry(country: String) {
    }

    fun setUserPlan(userPlan: String) {
    }

    /**
     * Sends the exception's class name, its message (empty when null) and its stack trace as
     * parameters of the named event.
     */
    fun logException(
        eventName: String,
        ex: Throwable
    )
    {

        val eventParams : Map<String, Any> = mapOf(
            "exception" to ex.javaClass.simpleName,
            "message" to (ex.message ?: ""),
            "stackTrace" to (
                    ex.stackTraceToString()
                        .let {trace ->
                            if (trace.length >= 1000) {
                                // Traces of 1000 characters or more are cut to their first 999. A
                                // 1500-character trace sends 999 characters, while a 999-character
                                // trace is sent whole.
                                trace.substring( 0, 999)
                            }
                            else trace
                        }
            )
        )


        logEventWithParams(eventName, eventParams)
    }

    /**
     * Copies the params into a new mutable map, or starts with an empty one when params is null.
     * It then writes "platform" last, so this value replaces any "platform" key the caller passed.
     */
    fun logEventWithParams(event : String, params : Map<String, Any>?){
        val config = params?.toMutableMap() ?: mutableMapOf()
        config["platform"] = if (tvScreen) "android_tv" else "android"

        // The listener logs success or failure under the event name.
        AppsFlyerLib.getInstance().logEvent(
            JalvoNiaApp.getAppContext(),
            event,
            config,
            AppsFlyerEventListener(event)
        )
    }

    /**
     * Each setting is sent under a fixed snake_case key, with booleans and the port kept as their
     * own types.
     */
    fun logVpnConnection(
        event : String,
        autoServer : Boolean,
        protocol : String,
        server : String,
        autoProtocol : Boolean,
        killSwitch : Boolean,
        shadowing : Boolean,
        port : Int
    ) {
        logEventWithParams(
            event,
            mapOf(
                "auto_server" to autoServer,
                "protocol" to protocol,
                "server" to server,
                "auto_protocol" to autoProtocol,
                "kill_switch" to killSwitch,
                "shadowing" to shadowing,
                "port" to port
            )
        )
    }

    /**
     * Payment platform, payment method and currency are fixed values, and renewal is false; only
     * the plan fields and the user id vary, and a null user id is sent as an empty string.
     */
    fun logPlanPurchase(plan: Plan, userId: String?, event: String) {
        logEventWithParams(
            event, mapOf(
                "platform_sign_up" to (userId ?: ""),
                "platform_of_payment" to "android",
                "payment_method" to "google_pay",
                "renewal" to false,
                "plan_key" to plan.planKey,
                "plan_name" to plan.planName,
                "price" to plan.totalPrice,
                "currency" to "USD",
                "one_time_checkout" to false
            )
        )
    }

    /**
     * Builds the same payload as logPlanPurchase, so the two events differ only in the name the
     * caller passes.
     */
    fun logPlanCheckout(plan: Plan, userId: String?, event: String) {
        logEventWithParams(
            event, mapOf(
                "platform_sign_up" to (userId ?: ""),
                "platform_of_payment" to "android",
                "payment_method" to "google_pay",
                "renewal" to false,
                "plan_key" to plan.planKey,
                "plan_name" to plan.planName,
                "price" to plan.totalPrice,
                "currency" to "USD",
                "one_time_checkout" to false
            )
        )
    }

    /**
     * Same payload as the purchase and checkout methods except that renewal is true.
     */
    fun logPlanRenewal(plan: Plan, userId: String?, event: String) {
        logEventWithParams(
            event, mapOf(
                "platform_sign_up" to (userId ?: ""),
                "platform_of_payment" to "android",
                "payment_method" to "google_pay",
                "renewal" to true,
                "plan_key" to plan.planKey,
                "plan_name" to plan.planName,
                "price" to plan.totalPrice,
                "currency" to "USD",
                "one_time_checkout" to false
            )
        )
    }


    companion object {

        private const val TAG = "AppsFlyerHelper:"

        /**
         * Kotlin's default lazy is synchronized, so the first access runs the constructor's SDK
         * setup once for this property, even with concurrent callers.
         */
        val instance : AppsFlyerHelper by lazy { createInstance() }

        private fun createInstance() : AppsFlyerHelper = AppsFlyerHelper()
    }


}
