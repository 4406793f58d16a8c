/*
 * Fans analytics out from one lazily created singleton. Each event name with an optional property
 * map goes to FirebaseHelper, AmplitudeHelper and AppsFlyerHelper, in that order. User identity
 * and plan go to those three and also to Crashlytics, FirebaseAnalytics, AnalyticsHelper,
 * AnalyticsClient and NotificationEventManager. Event names come from the companion constants, the
 * Event enum, or the sealed EventBuilder classes; the small factory objects only build
 * EventBuilder values, and nothing is sent until send() or track() is called on them. The checkout
 * methods read the stored Authentication from AuthenticationRepository at call time, so the user
 * id and signup source they report are whatever is stored at that moment.
 */
package com.jalvonia.android.util.analytics

import android.content.Context

import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import app.auth.AuthenticationRepository
import com.jalvonia.android.util.notifications.NotificationEventManager
import com.jalvonia.android.util.notifications.WPEvents
import com.jalvonia.android.util.notifications.WPProperties
import com.jalvonia.android.util.popups.Popups as PopupsManager
import com.revenuecat.purchases.PurchaseResult

/**
 * The private constructor leaves the companion's lazy instance as the only way to obtain an
 * EventTracking; lazy's default synchronized mode creates it once, even when first reached from
 * several threads.
 */
class EventTracking private constructor () {
    companion object {
        /**
         * Java callers see this getter as sharedInstance(); under its default JVM name it would
         * clash with the explicit getInstance() function below.
         */
        @get:JvmName("sharedInstance")
        val instance: EventTracking by lazy { EventTracking() }

        @JvmStatic
        fun getInstance(): EventTracking = instance

        /**
         * Another name for the same singleton, also callable statically from Java.
         */
        @JvmStatic
        fun default(): EventTracking = instance

        // register event type:
        const val EVENT_CREATE_ACCOUNT = "click_create_an_account"
        const val EVENT_LOG_IN = "click_sign_in"
        /**
         * Holds the same string as Event.ANON_USER_REGISTERED; signUpAnonymous sends it through
         * track.
         */
        const val EVENT_SIGN_UP_ANONYMOUS = "sign_up_anonymous"
        const val EVENT_BACKUP_LOGIN = "backup_login_attempt"
        const val EVENT_DISMISSED = "welcome_dismissed"
        /**
         * trackScreen sends this event with the screen under PARAM_SCREEN_NAME.
         */
        const val EVENT_SCREEN_VIEW = "screen_view"
        const val PARAM_SCREEN_NAME = "screen_name"
        /**
         * Default screen name for trackScreenView.
         */
        const val SCREEN_AD_BLOCKER_PAYWALL = "ad_blocker_paywall"
        const val EVENT_PAYWALL_SHOWN = "paywall_shown"
        const val PARAM_SOURCE = "source"
        const val EVENT_APP_OPEN_AD_SHOWED = "app_open_ad_showed"
        const val EVENT_INTERSTITIAL_CONNECT_SHOWED = "interstitial_connect_showed"
        const val EVENT_INTERSTITIAL_DISCONNECT_SHOWED = "interstitial_disconnect_showed"
        const val EVENT_REWARDED_SHOWED = "rewarded_video_showed"
    }

    /**
     * Event names for the methods of this class that send by enum; rawValue is the string handed
     * to the providers. The two click entries reuse companion constants, so both ways of naming
     * those events produce the same string.
     */
    enum class Event(val rawValue: String) {
        CLICK_GET_STARTED(EVENT_CREATE_ACCOUNT),
        CLICK_LOG_IN(EVENT_LOG_IN),
        CHECKOUT_BEGIN("checkout_begin"),
        CHECKOUT_CANCEL("checkout_cancel"),
        CHECKOUT_FAILED("checkout_failed"),
        ANON_USER_REGISTERED("sign_up_anonymous"),
        UPGRADE_CLICK("upgrade_click"),
        INTRO_CLICK("intro_click"),
        ACCOUNT_DELETED("account_deleted"),
        AD_BLOCKER_ACTIVATED("ad_blocker_activated"),
        AD_BLOCKER_DEACTIVATED("ad_blocker_deactivated"),
        ERROR_CONNECT_DEFAULT_API("error_connecting_to_the_default_api_server"),
        POPUP_LOCATION_BUTTON_CLICK("popup_location_button_click"),
        POPUP_LOCATION_SHOWED("popup_location_showed"),
        POPUP_STREAMING_BUTTON_CLICK("popup_streaming_button_click"),
        POPUP_STREAMING_SHOWED("popup_streaming_showed"),
    }

    /**
     * rawValue is resolved with a when over the EventBuilder subclasses. Any other implementer
     * throws NoWhenBranchMatchedException when rawValue is read, and so does the default send().
     */
    interface EventTypeInterface {
        val rawValue: String
            get() {
                return when(this) {
                    is EventBuilder.FirstLogin -> "first_login"
                    is EventBuilder.ClickGetStarted -> "click_create_an_account"
                    is EventBuilder.ClickLogIn -> "click_sign_in"
                    is EventBuilder.ShowBanner -> "popup_type_showed"
                    is EventBuilder.ButtonClickBanner -> "popup_type_button_click"
                    is EventBuilder.CheckoutBegin -> "checkout_begin"
                    is EventBuilder.CheckoutCancel -> "checkout_canceled"
                    is EventBuilder.CheckoutFailed -> "checkout_failed"
                    is EventBuilder.CompletePurchase -> "complete_purchase"
                    is EventBuilder.Subscribe -> "subscribe"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

        /**
         * The default send passes only the name, with no properties, through sendEvent. Subclasses
         * that carry data override it.
         */
        fun send() {
            EventTracking.instance.sendEvent(rawValue)
        }

        /**
         * Same as send(), so either call style fires the event once.
         */
        fun track() = send()
    }

    /**
     * The purchase, popup and login events under the names the callers use.
     */
    object EventTrackingEvents {
        /**
         * Each factory only wraps its arguments; the caller still has to call send() to report
         * anything.
         */
        fun PurchaseStartedEvent(data: PlanProductModel) = EventBuilder.CheckoutBegin(data)
        fun PurchaseCancelledEvent(data: PlanProductModel) = EventBuilder.CheckoutCancel(data)
        fun PurchaseErrorEvent(plan: Plan, error: String?) = EventBuilder.CheckoutFailed(plan, error)
    }

    object PopupEvents {
        /**
         * A null abTest becomes an empty "AB_test" property when ShowBanner is sent.
         */
        fun ShowEvent(type: PopupsManager.PopupType, abTest: String? = null) = EventBuilder.ShowBanner(type, abTest)
        // Web checkout and store purchases report the same button click.
        fun PurchaseEvent(type: PopupsManager.PopupType, toCheckout: Boolean = false) = EventBuilder.ButtonClickBanner(type)
    }

    object Popups {
        /**
         * Same event as PopupEvents.ShowEvent, always sent with an empty AB test value.
         */
        fun PopupShown(type: PopupsManager.PopupType) = EventBuilder.ShowBanner(type)
    }

    object Events {
        /**
         * Each read returns the FirstLogin object, whose send() fires "first_login" with no
         * properties.
         */
        val Login: EventBuilder get() = EventBuilder.FirstLogin
    }

    /**
     * Sealed, so the when in EventTypeInterface.rawValue can list every subclass. Events without
     * data are singleton objects; events with data are classes built per call.
     */
    sealed class EventBuilder() : EventTypeInterface {
        // no have params
        object FirstLogin : EventBuilder()
        object ClickGetStarted : EventBuilder()
        object ClickLogIn : EventBuilder()

        // have data params
        class ShowBanner(val type: PopupsManager.PopupType, private val abTest: String? = null) : EventBuilder() {
            /**
             * replace swaps every occurrence of "type" in the name. For a popup type whose
             * rawValue is "x", "popup_type_showed" becomes "popup_x_showed", sent with "number"
             * (empty when the type has none) and "AB_test".
             */
            override fun send() {
                // "type" in the raw value is replaced by the popup type
                EventTracking.instance.sendEvent(rawValue.replace("type", type.rawValue), mutableMapOf("number" to (type.number ?: ""), "AB_test" to (abTest ?: "")))
            }
        }
        class ButtonClickBanner(val type: PopupsManager.PopupType) : EventBuilder() {
            override fun send() {
                // Example: "popup_type_button_click" becomes "popup_x_button_click", sent without
                // properties.
                EventTracking.instance.sendEvent(rawValue.replace("type", type.rawValue))
            }
        }

        // checkout
        class CheckoutBegin(val data: PlanProductModel) : EventBuilder() {
            override fun send() {
                // Delegates to onBeginPurchase, which builds the parameters for each provider and
                // sends nothing when the model has no product.
                EventTracking.instance.onBeginPurchase(data, rawValue)
            }
        }
        class CheckoutCancel(val data: PlanProductModel) : EventBuilder() {
            override fun send() {
                // Delegates to onCancelPurchase, which also records the checkout-canceled
                // notification event.
                EventTracking.instance.onCancelPurchase(data, rawValue)
            }
        }
        class CheckoutFailed(val plan: Plan, val error: String?) : EventBuilder() {
            override fun send() {
                // Passes the plan and the possibly null error message to onFailedPurchase along
                // with this event's name.
                EventTracking.instance.onFailedPurchase(plan, error, rawValue)
            }
        }

        // store purchase accepted by the backend: the store's product and order
        class CompletePurchase(val result: PurchaseResult) : EventBuilder() {
            /**
             * CompletePurchase and Subscribe send the same product and order properties and differ
             * only in the event name.
             */
            override fun send() {
                EventTracking.instance.run { sendEvent(rawValue, storeTransactionProperties(result)) }
            }
        }
        class Subscribe(val result: PurchaseResult) : EventBuilder() {
            override fun send() {
                EventTracking.instance.run { sendEvent(rawValue, storeTransactionProperties(result)) }
            }
        }
    }

    /** The product and order of a store purchase, as the purchase events send them. */
    private fun storeTransactionProperties(result: PurchaseResult): Map<String, Any> = mapOf(
        "product_id" to result.storeTransaction.productIds.joinToString(","),
        "order_id" to (result.storeTransaction.orderId ?: ""),
    )

    /**
     * Firebase and AppsFlyer receive the caller's map as it is. Amplitude gets a new mutable copy
     * from toMutableMap, so changes made there do not reach the other two. A null map stays null
     * for all three.
     */
    fun sendEvent(event: String, properties: Map<String, Any>? = null) {
        FirebaseHelper.instance.track(event, properties)
        AmplitudeHelper.instance.track(event, properties?.toMutableMap())
        AppsFlyerHelper.instance.logEventWithParams(event, properties)
    }

    /**
     * Uses one id for all three providers, so their events can be joined per user.
     */
    fun setUserId(userId: String) {
        FirebaseHelper.instance.setUserId(userId)
        AmplitudeHelper.instance.setUserId(userId)
        AppsFlyerHelper.instance.setCustomerUserId2(userId)
    }

    /**
     * The plan goes only to Amplitude and AppsFlyer; Firebase gets it through setUserProperties
     * instead.
     */
    fun setUserPlan(planKey: String) {
        AmplitudeHelper.instance.setUserPlan(planKey)
        AppsFlyerHelper.instance.setUserPlan(planKey)
    }

    fun setUserCountry(country: String) {
        AmplitudeHelper.instance.setUserCountry(country)
        AppsFlyerHelper.instance.setCountry(country)
    }

    /**
     * Same fan-out as sendEvent. The wrapper methods below use either one.
     */
    fun track(event: String, properties: Map<String, Any>? = null) {
        FirebaseHelper.instance.track(event, properties)
        AmplitudeHelper.instance.track(event, properties?.toMutableMap())
        AppsFlyerHelper.instance.logEventWithParams(event, properties)
    }

    /**
     * Firebase gets the transaction id and store ProductDetails, and Amplitude records revenue
     * from the plan alone. AppsFlyer gets the signup source (null when no one is signed in) under
     * Firebase's standard purchase event name.
     */
    fun purchase(transactionId: String, plan: Plan, product: ProductDetails) {
        FirebaseHelper.instance.purchase(transactionId, plan, product)
        AmplitudeHelper.instance.revenue(plan)
        AppsFlyerHelper.instance.logPlanPurchase(plan, AuthenticationRepository.getInstance().authentication?.signupSource, FirebaseAnalytics.Event.PURCHASE)
    }

    fun onBeginPurchase(data: PlanProductModel, event: String) {
        // When the model has no product, none of the three providers hears of the checkout; inside
        // run, this is the product.
        data.product?.run {
            // Read once, so all three providers get the same user and signup source.
            val authentication = AuthenticationRepository.getInstance().authentication
            FirebaseHelper.instance.onBeginPurchase(
                plan = data.plan,
                product = this,
                userId = authentication?.userId?.toString() ?: ""
            )
            AmplitudeHelper.instance.onBeginPurchase(data.plan, authentication?.signupSource, event)
            AppsFlyerHelper.instance.logPlanCheckout(data.plan, authentication?.signupSource, event)
        }
    }

    /**
     * Needs no product, so unlike onBeginPurchase it reports even when the model's product is
     * null.
     */
    fun onCancelPurchase(data: PlanProductModel, event: String) {
        val authentication = AuthenticationRepository.getInstance().authentication
        FirebaseHelper.instance.onCancelPurchase(
            plan = data.plan,
            userId = authentication?.userId?.toString() ?: "",
            event = event
        )
        AmplitudeHelper.instance.onCancelPurchase(data.plan, authentication?.signupSource, event)
        AppsFlyerHelper.instance.logPlanCheckout(data.plan, authentication?.signupSource, event)
        // Cancellations also go to the notification event manager; begin and failure do not.
        trackWPEvent(WPEvents.CHECKOUT_CANCELED.value)
    }

    /**
     * Takes a bare Plan, so it can report failures that happen before a product model exists. A
     * null error is passed on unchanged.
     */
    fun onFailedPurchase(plan: Plan, error: String?, event: String) {
        val authentication = AuthenticationRepository.getInstance().authentication
        FirebaseHelper.instance.onFailedPurchase(
            plan = plan,
            error = error,
            userId = authentication?.userId?.toString() ?: "",
            event = event
        )
        AmplitudeHelper.instance.onFailedPurchase(plan, authentication?.signupSource, error, event)
        AppsFlyerHelper.instance.logPlanCheckout(plan, authentication?.signupSource, event)
    }

    /**
     * Reported both to the three analytics providers and to the notification event manager.
     */
    fun signUpAnonymous() {
        track(EVENT_SIGN_UP_ANONYMOUS)
        trackWPEvent(WPEvents.SIGNUP_ANONYMOUS.value)
    }

    /**
     * Example: upgradeClick("settings", "s1") sends {click_location=settings, server_name=s1};
     * with no server address only click_location is sent.
     */
    fun upgradeClick(location: String, serverAddress: String? = null) {
        val key = Event.UPGRADE_CLICK.rawValue
        val params = mutableMapOf("click_location" to location)
        serverAddress?.let {
            params.put("server_name", it)
        }
        // The same fan-out as track, with the map built here; Amplitude again gets its own copy.
        FirebaseHelper.instance.track(key, params)
        AmplitudeHelper.instance.track(key, params.toMutableMap())
        AppsFlyerHelper.instance.logEventWithParams(key, params)
    }

    /**
     * Called by trackLogin before the login event, so the identity is in place when that event is
     * sent.
     */
    fun setUserProperties(context: Context, authentication: Authentication) {
        Firebase.crashlytics.setUserId(authentication.userId.toString())
        FirebaseAnalytics.getInstance(context).run {
            setUserId(authentication.userId.toString())
            setUserProperty("plan_key", authentication.planKey)
            // Expiry properties are set only when an expiry date exists. The timestamp is the
            // date's time value as a string, next to the formatted string from the model.
            authentication.expiryDate?.let {
                setUserProperty("expiry_date_timestamp", "${it.time}")
                setUserProperty("expiry_date", authentication.expiryDateString)
            }
            // Signup properties follow the same rule: both are left unset when there is no signup
            // date.
            authentication.signupDate?.let {
                setUserProperty("signup_date_timestamp", "${it.time}")
                setUserProperty("signup_date", authentication.signupDateString)
            }
        }
        // Uses the application context rather than the one passed in.
        AnalyticsHelper.getInstance(context.applicationContext).run {
            setUserId(authentication.userId.toString())
            setUserPlan(authentication.planKey)
        }
        AnalyticsClient.instance.setUserId(authentication.userId.toString())
        // The notification manager keys users by the same id and also keeps the plan key as a
        // property.
        NotificationEventManager.instance.run {
            setClientId(authentication.userId.toString())
            putProperties(WPProperties.PLAN_KEY.value, authentication.planKey)
        }
    }

    fun onboardingClick(position: Int) {
        // The onboarding page position goes only to Amplitude.
        AmplitudeHelper.instance.trackOnboarding(Event.INTRO_CLICK.rawValue, position)
    }

    fun setUserFlow(flow: String) {
        AmplitudeHelper.instance.setUserFlow(flow)
    }

    fun setUserCampaign(campaign: String) {
        AmplitudeHelper.instance.setUserCampaign(campaign)
    }

    fun deleteAccount(reason: String, comment: String, email: String) {
        // Deletion reason, comment and email go only to Amplitude.
        AmplitudeHelper.instance.deleteAccount(Event.ACCOUNT_DELETED.rawValue, reason, comment, email)
    }

    fun setAdBlockerState(isAdBlockerActivated: Boolean) {
        // A single toggle reports one of two event names, depending on the new state.
        track(if (isAdBlockerActivated) Event.AD_BLOCKER_ACTIVATED.rawValue else Event.AD_BLOCKER_DEACTIVATED.rawValue)
    }

    /**
     * All the API-server connection diagnostics go only to Amplitude, under the default-API error
     * event.
     */
    fun errorConnectionApiServer(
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
        connectionTotalTime: Double
    ) {
        AmplitudeHelper.instance.errorConnectionApiServer(
            event = Event.ERROR_CONNECT_DEFAULT_API.rawValue,
            successConnectedServer = successConnectedServer,
            fileDownloadTime = fileDownloadTime,
            failedConnectTo = failedConnectTo,
            regionApi = regionApi,
            failedConnectToDescriptions = failedConnectToDescriptions,
            withActiveVpn = withActiveVpn,
            manualApiUsed = manualApiUsed,
            altApiServersSuccessfullyDownloadFrom = altApiServersSuccessfullyDownloadFrom,
            altApiServersFailedDownloadFrom = altApiServersFailedDownloadFrom,
            altApiServersFailedDownloadDescriptions = altApiServersFailedDownloadDescriptions,
            connectionTotalTime = connectionTotalTime
        )
    }

    /**
     * Popup "showed" events carry the server name and go only to Amplitude; the matching button
     * clicks go to all three providers through track.
     */
    fun popupLocationShowed (serverName: String?) {
        AmplitudeHelper.instance.popupLocationShowed(Event.POPUP_LOCATION_SHOWED.rawValue, serverName)
    }
    fun popupLocationButtonClick() {
        track(Event.POPUP_LOCATION_BUTTON_CLICK.rawValue)
    }
    fun popupStreamingShowed(serverName: String?) {
        AmplitudeHelper.instance.popupStreamingShowed(Event.POPUP_STREAMING_SHOWED.rawValue, serverName)
    }
    fun popupStreamingButtonClick() {
        track(Event.POPUP_STREAMING_BUTTON_CLICK.rawValue)
    }

    /**
     * These three forward to the notification event manager only, apart from the analytics
     * providers.
     */
    fun trackWPEvent(eventName: String) = NotificationEventManager.instance.trackEvent(eventName)
    fun trackWPEventsWithAttributes(eventName: String, props: Map<String, Any>) = NotificationEventManager.instance.trackEventWithAttributes(eventName, props)
    fun putWPProperties(key: String, value: Any) = NotificationEventManager.instance.putProperties(key, value)

    fun trackEvent(event: String, properties: Map<String, Any>? = null) = track(event, properties)

    /**
     * The first-open event name comes from AnalyticsHelper's constant, not from this class.
     */
    fun trackFirstOpen() = sendEvent(AnalyticsHelper.EVENT_FIRST_OPEN)

    fun trackLoginClick() = Event.CLICK_LOG_IN.let { sendEvent(it.rawValue) }

    fun trackSignUpStarted() = Event.CLICK_GET_STARTED.let { sendEvent(it.rawValue) }

    fun trackBackupLoginAttempt() = sendEvent(EVENT_BACKUP_LOGIN)

    fun trackAnonymousSignup() = signUpAnonymous()

    /**
     * The user properties are set first, then Firebase's standard "login" event is sent through
     * all three providers.
     */
    fun trackLogin(context: Context, authentication: Authentication) {
        setUserProperties(context, authentication)
        sendEvent(FirebaseAnalytics.Event.LOGIN)
    }

    fun trackDismissed() = sendEvent(EVENT_DISMISSED)

    /**
     * Example: trackScreen("home") sends screen_view with {screen_name=home}.
     */
    fun trackScreen(screen: String) = track(EVENT_SCREEN_VIEW, mapOf(PARAM_SCREEN_NAME to screen))

    fun trackScreenView(screen: String = SCREEN_AD_BLOCKER_PAYWALL) = trackScreen(screen)

    fun trackPaywallShown(source: String) = track(EVENT_PAYWALL_SHOWN, mapOf(PARAM_SOURCE to source))

    /**
     * A locked location is reported as the location popup being shown.
     */
    fun trackLockedLocation(serverName: String?) = popupLocationShowed(serverName)

    /**
     * Uses AnalyticsHelper's server-select name and server parameter key, with the server address
     * as the value.
     */
    fun trackStreamingServerSelected(serverAddress: String) =
        track(AnalyticsHelper.EVENT_SERVER_SELECT, mapOf(AnalyticsHelper.PARAM_SERVER to serverAddress))

    fun trackAdBlockerToggle(isAdBlockerActivated: Boolean) = setAdBlockerState(isAdBlockerActivated)

    fun trackAccountDeletion(reason: String, comment: String, email: String) = deleteAccount(reason, comment, email)

    /**
     * Each ad-shown event goes to all three providers with no properties.
     */
    fun trackAppOpenAdShown() = track(EVENT_APP_OPEN_AD_SHOWED)
    fun trackInterstitialConnectShown() = track(EVENT_INTERSTITIAL_CONNECT_SHOWED)
    fun trackInterstitialDisconnectShown() = track(EVENT_INTERSTITIAL_DISCONNECT_SHOWED)
    fun trackRewardedAdShown() = track(EVENT_REWARDED_SHOWED)

    /**
     * An exception goes to Crashlytics and, as the "exception" event, to Amplitude and AppsFlyer.
     */
    fun trackException(ex: Throwable) {
        Firebase.crashlytics.recordException(ex)
        AmplitudeHelper.instance.trackError(AnalyticsHelper.EVENT_EXCEPTION, ex)
        AppsFlyerHelper.instance.logException(AnalyticsHelper.EVENT_EXCEPTION, ex)
    }
    /**
     * trackError, logException and recordError are other names for trackException and send the
     * same reports.
     */
    fun trackError(ex: Throwable) = trackException(ex)
    fun logException(ex: Throwable) = trackException(ex)
    fun recordError(ex: Throwable) = trackException(ex)

    /**
     * User properties of the analytics client (AnalyticsClient).
     */
    fun setCampaign(campaign: String) = AnalyticsClient.instance.setCampaign(campaign)
    fun setMediaSource(mediaSource: String) = AnalyticsClient.instance.setMediaSource(mediaSource)
    fun setVoluumId(voluumId: String) = AnalyticsClient.instance.setVoluumId(voluumId)
    /**
     * Generic setters for named AnalyticsClient properties; setDataTotal and updateTraffic go
     * through the float one.
     */
    fun setUserIntProperty(property: String, value: Int) = AnalyticsClient.instance.setIntProperty(property, value)
    fun setUserFloatProperty(property: String, value: Float) = AnalyticsClient.instance.setFloatProperty(property, value)

    /** This month's data use and the plan's quota, in megabytes, as user properties. */
    fun setDataUsed(megabytes: Float) = AnalyticsClient.instance.setTrafficUsedMonth(megabytes)

    /**
     * Unlike setDataUsed, the total has no dedicated client method and is stored as the float
     * property "traffic_total_month".
     */
    fun setDataTotal(megabytes: Float) = setUserFloatProperty("traffic_total_month", megabytes)

    /** Turns the collection of analytics events on or off. */
    fun setEnabled(enabled: Boolean) =
        FirebaseAnalytics.getInstance(com.jalvonia.android.JalvoNiaApp.context).setAnalyticsCollectionEnabled(enabled)

    /** Sends the stored rewarded traffic total (bytes) as the "rewarded_traffic" user property. */
    fun updateTraffic() =
        setUserFloatProperty("rewarded_traffic", com.jalvonia.android.util.Preferences().getRewardedTraffic().toFloat())
}
