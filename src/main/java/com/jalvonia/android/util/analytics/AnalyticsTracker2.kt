/*
 * Sends install attribution, deep-link, screen and purchase analytics to the Kochava tracker and
 * to the EventTracking singleton. The lazily created singleton starts Kochava in its init block
 * and then asks for install attribution. On a first, attributed install it parses the original
 * request query string and routes deep_link_value, campaign, media_source and voluum_id to their
 * handlers, then marks attribution handled in Preferences. Purchase helpers build a fixed
 * parameter map for trackEvent, which adds a platform key from the TV resource flag. Voluum id
 * updates go to EventTracking right away and to VoluumRepository in the background.
 */
package com.jalvonia.android.util.analytics

import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Events
import com.kochava.tracker.log.LogLevel
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.model.Plan
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import deeplink.AdsFlow
import ads.key
import errors.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import repository.VoluumRepository
import java.net.URLDecoder

class AnalyticsTracker2 {

    /**
     * Read once at construction; trackEvent uses it to choose "android_tv" or "android" for the
     * platform parameter.
     */
    private val isTv = JalvoNiaApp.appContext.resources.getBoolean(R.bool.isTvScreen)
    private val preferences = Preferences()
    private val voluumRepository = VoluumRepository.getInstance()
    private val eventTracking = EventTracking.getInstance()

    /**
     * The tracker must be started before initInstallAttribution, because that method calls
     * retrieveInstallAttribution on the same Tracker instance.
     */
    init {
        Tracker.getInstance().startWithAppGuid(JalvoNiaApp.appContext, "YOUR_KOCHAVA_APP_GUID")
        Tracker.getInstance().setLogLevel(LogLevel.TRACE)
        initInstallAttribution()
    }

    companion object {
        private val TAG: String = AnalyticsTracker2::class.java.simpleName
        /**
         * A Kotlin lazy is synchronized by default, so only one instance is built, on the first
         * read of instance, and its init side effects run at that moment.
         */
        private val lazyInstance = lazy { AnalyticsTracker2() }

        val instance: AnalyticsTracker2 by lazyInstance
    }

    /**
     * The handled flag is set only after an attributed first install with a non-empty
     * original_request. Organic installs, repeat installs and empty requests leave it unset, so
     * the next construction queries attribution again.
     */
    fun initInstallAttribution() {
        if (preferences.isInstallAttributionHandled()) {
            return
        }

        Tracker.getInstance().retrieveInstallAttribution { installAttribution ->
            AppLogger.debug(
                TAG,
                "installAttribution = " + installAttribution.toJson()
            )
            val installAttributionCampaignData: JSONObject = installAttribution.raw
            val isFirstInstall: Boolean = installAttribution.isFirstInstall
            val isAttributed = installAttribution.isAttributed
            if (isFirstInstall) {
                if (isAttributed) {
                    val originalRequest =
                        installAttributionCampaignData.optString("original_request")
                    AppLogger.debug(TAG, "originalRequest = $originalRequest")
                    // optString returns an empty string for a missing key, so a missing request
                    // also ends the callback without setting the handled flag.
                    if (originalRequest.isEmpty()) {
                        return@retrieveInstallAttribution
                    }
                    // Query-style "key=value&..." pairs; values are URL-decoded when possible
                    val keyValues = originalRequest.split("&").mapNotNull {
                        // The pair splits on the first '=' only, so "a=b=c" gives key "a" and
                        // value "b=c". Pieces without '=' are dropped, and for a repeated key
                        // toMap keeps the last value. For example, "campaign=spring%20sale&x"
                        // becomes {campaign: "spring sale"}.
                        val delimiterIdx = it.indexOf("=")
                        if (delimiterIdx != -1) Pair(
                            it.substring(0, delimiterIdx),
                            try {
                                URLDecoder.decode(it.substring(delimiterIdx + 1), "UTF-8")
                            } catch (e: Exception) {
                                // If decoding throws, for example on a malformed percent escape,
                                // the raw undecoded value is kept.
                                it.substring(delimiterIdx + 1)
                            },
                        ) else null
                    }.toMap()
                    val deepLinkValue = keyValues["deep_link_value"]
                    val campaign = keyValues["campaign"]
                    val mediaSource = keyValues["media_source"]
                    val voluumId = keyValues["voluum_id"]
                    // Each handler runs only when its value is present and non-empty, and the deep
                    // link is handled before the campaign, media source and voluum id.
                    if (!deepLinkValue.isNullOrEmpty()) handleDeepLink(deepLinkValue)
                    if (!campaign.isNullOrEmpty()) setCampaign(campaign)
                    if (!mediaSource.isNullOrEmpty()) setMediaSource(mediaSource)
                    if (!voluumId.isNullOrEmpty()) updateVoluumId(voluumId)
                    AppLogger.debug(
                        TAG,
                        "mediaSource = $mediaSource, deepLinkValue = $deepLinkValue"
                    )
                    preferences.setInstallAttributionHandled(true)
                } else {
                    AppLogger.debug(TAG, "Organic install")
                }
            } else {
                AppLogger.debug(TAG, "Not first install")
            }
        }
    }

    /**
     * The value passed in here is deep_link_value. "ads_flow_login" is handled as its own case.
     * Any other value must equal the key of an AdsFlow entry, and with no match nothing is stored
     * or tracked.
     */
    fun handleDeepLink(mediaSource: String) {
        if (mediaSource == "ads_flow_login") {
            preferences.setDeepLinkType(DeepLinkType.ADS_FLOW_LOGIN)
            trackScreen("Ads Login")
        } else {
            val flow: AdsFlow? = AdsFlow.values().find { it.key == mediaSource }
            if (flow != null) {
                preferences.setDeepLinkType(DeepLinkType.ADS_FLOW)
                preferences.setAdsFlow(flow)
                trackScreen(mediaSource)
            }
        }
    }

    fun setMediaSource(source: String) {
        eventTracking.setMediaSource(source)
    }

    fun setCampaign(campaign: String) {
        eventTracking.setCampaign(campaign)
    }

    fun setUserId(userId: String) {
        Events.getInstance().f(userId)
    }

    fun setVoluumId(voluumId: String) {
        eventTracking.setVoluumId(voluumId)
    }

    fun trackScreen(screen: String) {
        eventTracking.trackScreen(screen)
    }

    /**
     * The start, complete and failed helpers send the same fields and differ only by the event
     * name the caller passes. A null platformSignUp is sent as an empty string.
     */
    fun trackPurchaseStart(selectedPlan: Plan, platformSignUp: String?, events: String) {

        trackEvent(
            events,
            mapOf(
                "platform_sign_up" to (platformSignUp ?: ""),
                "platform_of_payment" to "android",
                "payment_method" to "google_pay",
                "renewal" to false,
                "plan_key" to selectedPlan.planKey,
                "plan_name" to selectedPlan.planName,
                "price" to selectedPlan.totalPrice,
                "currency" to "USD",
                "one_time_checkout" to false,
            )
        )
    }

    fun trackPurchaseComplete(selectedPlan: Plan, platformSignUp: String?, events: String) {
        trackEvent(
            events,
            mapOf(
                "platform_sign_up" to (platformSignUp ?: ""),
                "platform_of_payment" to "android",
                "payment_method" to "google_pay",
                "renewal" to false,
                "plan_key" to selectedPlan.planKey,
                "plan_name" to selectedPlan.planName,
                "price" to selectedPlan.totalPrice,
                "currency" to "USD",
                "one_time_checkout" to false,
            )
        )
    }


    fun trackPurchaseFailed(selectedPlan: Plan, platformSignUp: String?, events: String) {
        trackEvent(
            events,
            mapOf(
                "platform_sign_up" to (platformSignUp ?: ""),
                "platform_of_payment" to "android",
                "payment_method" to "google_pay",
                "renewal" to false,
                "plan_key" to selectedPlan.planKey,
                "plan_name" to selectedPlan.planName,
                "price" to selectedPlan.totalPrice,
                "currency" to "USD",
                "one_time_checkout" to false,
            )
        )
    }

    fun trackEvent(eventName: String, params: Map<String, Any?>?) {
        // The map is copied so the caller's map is not changed. Null params yields a map holding
        // only platform, and an existing "platform" entry is overwritten.
        val newParams = params?.toMutableMap() ?: mutableMapOf()
        newParams["platform"] = if (isTv) "android_tv" else "android"
        Events.getInstance().a(eventName, newParams)
    }

    fun fetchDeviceId(deviceIdCallback: (String) -> Unit) {
        Tracker.getInstance().b { id -> deviceIdCallback(id) }
    }

    /**
     * EventTracking is updated on the caller's thread before the server call starts, so local
     * tracking has the new id even if the update fails.
     */
    fun updateVoluumId(voluumId: String) {
        setVoluumId(voluumId)

        // This is a fire-and-forget scope on the IO dispatcher. The result is only logged, with no
        // retry, and the caller is not notified.
        CoroutineScope(Dispatchers.IO).launch {
            when (voluumRepository.updateVoluumId(
                voluumId
            )) {
                is ApiResult.Success -> AppLogger.debug(TAG, "update voluum_id success")
                is ApiResult.Failure -> AppLogger.debug(TAG, "update voluum_id failed")
            }
        }
    }
}
