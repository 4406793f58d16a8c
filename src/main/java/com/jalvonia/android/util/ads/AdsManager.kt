package com.jalvonia.android.util.ads

import android.content.Context
import adview.AdError2
import advertising.AdType
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.screen.AppOpenAd
import com.velvovik.sdk.screen.InterstitialAd
import com.velvovik.sdk.screen.RewardedAd
import com.velvovik.sdk.screen.ScreenAdContentCallback
import com.cleversolutions.ads.ConsentFlow
import com.cleversolutions.ads.InitialConfiguration
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.android.CAS
import com.jalvonia.android.JalvoNiaApp
import app.auth.AuthenticationRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import model.NextAdType

/**
 * Manages the ads of the app using the CAS SDK: app open, interstitial and rewarded ads.
 *
 * - Parameters:
 *    - context: the application context, defaults to the app's context
 *    - preferences: the app preferences object, has a default setting too
 *    - eventTracking: analytics tracker notified when an ad is shown
 *    - adEvents: tracker notified with the placement of each shown ad
 */
class AdsManager(
    private val context: Context = JalvoNiaApp.getAppContext(),
    private val preferences: Preferences = Preferences(),
    private val eventTracking: EventTracking = EventTracking.getInstance(),
    private val adEvents: AdUsageTracker = AdUsageTracker.instance,
)  {

    // State of the ads, emitted on adStateFlow
    sealed interface AdState {

        /**
         * Represents the state of an ad object when it is either enabled or disabled.
         *
         * - Parameters:
         *   - enabled: A Boolean value indicating whether the ad object is currently enabled or not.
         */
        class Enabled(val enabled: Boolean) : AdState
    }

    /**
     * lazy uses synchronized mode by default, so concurrent first calls to getInstance still
     * create a single instance.
     */
    companion object {
        private const val TAG = "AdsManager"

        // Singleton instance, created lazily on first access.
        private val instance: Lazy<AdsManager> = lazy { createDefault() }

        // Returns the singleton instance of AdsManager.
        fun getInstance(): AdsManager { return instance.value }

        // Returns the default instance of AdsManager.
        private fun createDefault(): AdsManager { return AdsManager() }
    }

    // Boolean variables to keep track of ad loading status
    private var interstitialLoading_ = false
    private var connectedInterstitialLoading_ = false
    private var rewardedLoading_ = false

    // Set when a rewarded ad has been shown; the next connect then gets no ad
    private var rewardedShown_ = false
    private var adsEnabled_ = true

    // Variables to store the ad objects
    private var interstitial_: InterstitialAd? = null
    private var connectedInterstitial_: InterstitialAd? = null
    private var rewardedAd_: RewardedAd? = null
    private var appOpenAd_: AppOpenAd? = null

    /**
     * Provides access to the interstitial ad object.
     *
     * - Returns: The interstitial ad object currently being used by the app.
     */
    fun getInterstitial(): InterstitialAd? { return interstitial_ }

    /**
     * Provides access to the connected interstitial ad object.
     *
     * - Returns: The connected interstitial ad object currently being used by the app.
     */
    fun getConnectedInterstitial(): InterstitialAd? { return connectedInterstitial_ }

    /**
     * Provides access to the rewarded ad object.
     *
     * - Returns: The rewarded ad object currently being used by the app.
     */
    fun getRewardedAd(): RewardedAd? { return rewardedAd_ }

    /**
     * Provides access to the app open ad object.
     *
     * - Returns: The app open ad object currently being used by the app.
     */
    fun getAppOpenAd(): AppOpenAd? { return appOpenAd_ }

    fun isAdsEnabled(): Boolean { return adsEnabled_ }

    // Ads stay off when the settings switch them off or the user has paid.
    private fun adsOff(): Boolean = preferences.isAdsDisabled()
            || AuthenticationRepository.getInstance().authentication?.isPro() == true
            || RevenueCatRepository.instance.isSubscribed()

    private val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * There is no replay, so a collector that subscribes later misses earlier states.
     */
    private val _adStateFlow = MutableSharedFlow<AdState>()
    val adStateFlow: SharedFlow<AdState> = _adStateFlow.asSharedFlow()
    private val _appOpenAdFlow = MutableSharedFlow<AppOpenAd?>()
    val appOpenAdFlow: SharedFlow<AppOpenAd?> = _appOpenAdFlow.asSharedFlow()

    /**
     * Initializes the CAS SDK and, once it is initialized without error, loads the ads.
     */
    fun initCas() {
        val builder = CAS.buildManager().withCasId("com.jalvonia.android").withCompletionListener(object : InitializationListener {
            override fun onCASInitialized(config: InitialConfiguration) {
                val errorMsg = config.error
                AppLogger.logInfo(TAG, "CAS SDK initialize, error: $errorMsg")
                // Ads are loaded only when the initialization reports no error. On an error
                // nothing is loaded from here.
                if (errorMsg == null) {
                    // The app open ad depends on a preference. The interstitials and the rewarded
                    // ad are always loaded.
                    if (preferences.isAppOpenAdEnabled()) loadAppOpenAd()
                    loadInterstitial()
                    loadConnectedInterstitial()
                    loadRewardedAd()
                }
            }
        })
        builder.withConsentFlow(ConsentFlow(false))
        builder.build(context)
    }

    /**
     * Creates the app open ad, sets its content callback and starts it.
     *
     * The content callback logs the ad's lifecycle events and tracks the ad when it is shown.
     */
    fun loadAppOpenAd() {
        if (adsOff()) return
        appOpenAd_ = AppOpenAd("com.jalvonia.android")
            .also{
                it.contentCallback = (object : ScreenAdContentCallback {
                    override fun onAdDismissed(content: AdContentInfo) {
                        AppLogger.logDebug(TAG, "AppOpenedAd onAdDismissed: $content")
                    }

                    override fun onAdFailedToLoad(format: AdFormat, error: AdError2) {
                        AppLogger.logDebug(TAG, "AppOpenedAd onAdFailedToLoad: $error")
                    }

                    override fun onAdFailedToShow(format: AdFormat, error: AdError2) {
                        AppLogger.logDebug(TAG, "AppOpenedAd onAdFailedToShow: $error")
                    }

                    override fun onAdLoaded(content: AdContentInfo) {
                        AppLogger.logDebug(TAG, "AppOpenedAd onAdLoaded: $content")
                    }

                    override fun onAdShowed(content: AdContentInfo) {
                        AppLogger.logDebug(TAG, "AppOpenedAd onAdShowed: $content")
                        // Track the ad impression.
                        eventTracking.trackAppOpenAdShown()
                        adEvents.recordShown(AdType.APP_OPEN)
                    }
                })
            }
        appOpenAd_?.isAutoloadEnabled = true
    }

    /**
     * Loads the interstitial ad shown after the user disconnects from a server.
     *
     * Does nothing while a load is already in progress. The content callback reloads the ad
     * after it is dismissed or fails to show, and drops it when it fails to load.
     */
    fun loadInterstitial() {
        if (adsOff()) return

        // This guard stops duplicate loads. The flag is cleared only in the loaded and
        // failed-to-load callbacks.
        if (interstitialLoading_) return
        interstitialLoading_ = true

        interstitial_ = InterstitialAd("com.jalvonia.android").also {
            it.contentCallback = (object : ScreenAdContentCallback {
                override fun onAdDismissed(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "Interstitial onAdDismissed: $content")
                    // By dismissal the loading flag was already cleared on load, so this reload is
                    // not blocked by the guard.
                    reloadInterstitial()
                }

                override fun onAdFailedToLoad(format: AdFormat, error: AdError2) {
                    AppLogger.logDebug(TAG, "Interstitial onAdFailedToLoad: $error")
                    // Clearing the reference lets isInterstitialReady and initAds start a fresh
                    // load, because both check for null.
                    interstitial_ = null
                    interstitialLoading_ = false
                }

                override fun onAdFailedToShow(format: AdFormat, error: AdError2) {
                    AppLogger.logDebug(TAG, "Interstitial onAdFailedToShow: $error")
                    reloadInterstitial()
                }

                override fun onAdLoaded(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "Interstitial onAdLoaded: $content")
                    interstitialLoading_ = false
                }

                override fun onAdShowed(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "Interstitial onAdShowed: $content")
                    // Track the ad impression.
                    eventTracking.trackInterstitialDisconnectShown()
                    adEvents.recordShown(AdType.INTERSTITIAL_DISCONNECT)
                }
            })
        }
        
        interstitial_?.minInterval = 1
        interstitial_?.load(context)
    }

    /**
     * Loads an interstitial ad. The difference between this method and the
     * "loadInterstitial" function is that the two should be used in different scenarios:
     *
     * loadConnectedInterstitial: shown after user connects to a server
     * loadInterstitial: shown after user disconnects from a server
     *
     * Does nothing while a load is already in progress. The content callback reloads the ad
     * after it is dismissed or fails to show, and drops it when it fails to load.
     */
    fun loadConnectedInterstitial() {
        if (adsOff()) return
        if (connectedInterstitialLoading_) return
        connectedInterstitialLoading_ = true

        connectedInterstitial_ = InterstitialAd("com.jalvonia.android").also {
            it.contentCallback = (object : ScreenAdContentCallback {
                override fun onAdDismissed(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "InterstitialConnected onAdDismissed: $content")
                    reloadConnectedInterstitial()
                }

                override fun onAdFailedToLoad(format: AdFormat, error: AdError2) {
                    AppLogger.logDebug(TAG, "InterstitialConnected onAdFailedToLoad: $error")
                    connectedInterstitial_ = null
                    connectedInterstitialLoading_ = false
                }

                override fun onAdFailedToShow(format: AdFormat, error: AdError2) {
                    AppLogger.logDebug(TAG, "InterstitialConnected onAdFailedToShow: $error")
                    reloadConnectedInterstitial()
                }

                override fun onAdLoaded(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "InterstitialConnected onAdLoaded: $content")
                    connectedInterstitialLoading_ = false
                }

                override fun onAdShowed(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "InterstitialConnected onAdShowed: $content")
                    // Track the ad impression.
                    eventTracking.trackInterstitialConnectShown()
                    adEvents.recordShown(AdType.INTERSTITIAL_CONNECT)
                }
            })
        }
        connectedInterstitial_?.minInterval = 1
        connectedInterstitial_?.load(context)
    }

    /**
     * Loads the rewarded ad. After it is dismissed or fails to show, the ad is reloaded and
     * the ads state is emitted on `adStateFlow`.
     */
    fun loadRewardedAd() {
        if (adsOff()) return
        if (rewardedLoading_) return
        rewardedLoading_ = true

        rewardedAd_ = RewardedAd("com.jalvonia.android").also {
            it.contentCallback = (object : ScreenAdContentCallback {
                override fun onAdDismissed(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "RewardedAd onAdDismissed: $content")

                    reloadRewardedAd()
                    // emit suspends, so it runs in a coroutine. The state is emitted after the
                    // reload has started.
                    mainScope.launch {
                        _adStateFlow.emit(AdState.Enabled(adsEnabled_))
                    }
                }

                override fun onAdFailedToLoad(format: AdFormat, error: AdError2) {
                    AppLogger.logDebug(TAG, "RewardedAd onAdFailedToLoad: $error")
                    rewardedAd_ = null
                    rewardedLoading_ = false
                }

                override fun onAdFailedToShow(format: AdFormat, error: AdError2) {
                    AppLogger.logDebug(TAG, "RewardedAd onAdFailedToShow: $error")
                    reloadRewardedAd()
                    mainScope.launch {
                        _adStateFlow.emit(AdState.Enabled(adsEnabled_))
                    }
                }

                override fun onAdLoaded(content: AdContentInfo) {
                    AppLogger.logDebug(TAG, "RewardedAd onAdLoaded: $content")
                    rewardedLoading_ = false
                }

                override fun onAdShowed(content: AdContentInfo) {
                    // This flag is read and cleared by getNextAdType, so the connect after a
                    // rewarded ad gets no ad.
                    rewardedShown_ = true
                    eventTracking.trackRewardedAdShown()
                    adEvents.recordShown(AdType.REWARDED)
                }
            })
        }
        rewardedAd_?.load(context)
    }

    fun trackBannerEvent() {
        adEvents.recordShown(AdType.BANNER)
    }

    fun flushAdEvents() {
        adEvents.flush()
    }

    /**
     * Discards the current interstitial ad, if any, and loads a new one.
     */
    fun reloadInterstitial() {
        // The old ad is released before a new one replaces the reference.
        interstitial_?.destroy()
        interstitial_ = null
        loadInterstitial()
    }

    fun reloadConnectedInterstitial() {
        connectedInterstitial_?.destroy()
        connectedInterstitial_ = null
        loadConnectedInterstitial()
    }

    /**
     * Discards the current rewarded ad, if any, and loads a new one.
     */
    fun reloadRewardedAd() {
        rewardedAd_?.destroy()
        rewardedAd_ = null
        loadRewardedAd()
    }

    /**
     * Emits the state of the app open ad to the `_appOpenAdFlow` flow.
     *
     * This method checks if the app open ad should be shown by calling
     * the `shouldShowAppOpenAd` method. If the ad should be shown, it
     * emits the `appOpenAd` instance to the `_appOpenAdFlow` flow.
     */
    fun emitAppOpenState() {
        mainScope.launch {
            // shouldShowAppOpenAd writes the stored time when it returns true. Calling this
            // consumes the interval even if no one collects the flow.
            if (shouldShowAppOpenAd()) {
                // The flow has no replay, so a value emitted while nothing is collecting is lost.
                _appOpenAdFlow.emit(appOpenAd_)
            }
        }
    }

    /**
     * Ensures that a rewarded ad is loaded.
     *
     * This method checks if the `rewardedAd_` ad is null. If it is null,
     * it calls the `loadRewardedAd` method to request a new ad.
     */
    fun ensureRewardedLoaded() {
        // A load already in progress leaves the reference set, so this does not start a second
        // one.
        if(rewardedAd_ == null)
            loadRewardedAd()
    }

    /**
     * Checks if the app open ad should be shown.
     *
     * On the first call only the current time is stored. Afterwards it returns true, and
     * stores the current time, when the app open ad is loaded and the configured interval
     * since the stored time has passed.
     *
     * @return `true` if the app open ad should be shown, `false` otherwise.
     */
    fun shouldShowAppOpenAd(): Boolean {
        var isLoaded = false
        appOpenAd_?.let {
            isLoaded = it.isLoaded
        }
        // This holds the stored time of the last app open ad, not a difference. It is passed as
        // the start of the interval.
        val timeDifference = preferences.getLastAppOpenAdTime()
        val currentTime = System.currentTimeMillis()

        // A negative stored time means none was recorded. The first call only stores the current
        // time and returns false, even when the ad is loaded, so the first interval starts here.
        if (timeDifference < 0) {
            preferences.setLastAppOpenAdTime(currentTime)
        } else if (isLoaded && AppLogger.hasIntervalPassed(timeDifference, preferences.getAppOpenAdInterval())){
            // The stored time moves only when true is returned. Checks made before the interval
            // has passed do not restart it.
            preferences.setLastAppOpenAdTime(currentTime)
            return true
        }
        return false
    }

    /**
     * Checks if the interstitial ad is loaded and ready to be shown.
     *
     * This method returns a boolean value indicating whether the interstitial
     * ad is loaded and ready to be shown.
     *
     * @return `true` if the interstitial ad is loaded and ready to be shown,
     * `false` otherwise.
     */
    fun isInterstitialReady(): Boolean {
        // A missing ad triggers a load. A null ad reports false here.
        if (interstitial_ == null) loadInterstitial()
        return interstitial_?.isLoaded == true
    }

    fun initAds() {
        if (!adsOff()) {
            // When CAS.getManager() returns null, initCas runs and its listener loads every ad. Otherwise
            // only the ads whose reference is null are loaded.
            if(CAS.getManager() == null) {
                AppLogger.logInfo(TAG, "CAS SDK init on app start")
                initCas()
            }
            else {
                mainScope.launch {
                    AppLogger.logInfo(TAG, "CAS SDK initialized, load ads")
                    if (interstitial_ == null) loadInterstitial()
                    if (connectedInterstitial_ == null) loadConnectedInterstitial()
                    if (rewardedAd_ == null) loadRewardedAd()
                }
            }
        } else {
            AppLogger.logInfo(TAG, "CAS SDK ads disabled")
        }
    }

    /**
     * Connects run in cycles of three. With the count at 0 or 1 the result is REGULAR and the
     * count goes up by one. With the count at 2 it resets to 0 and the result is ADS or PAYWALL.
     * For example, counts 0, 1, 2 give REGULAR, REGULAR, then ADS if an ad is available.
     */
    fun getNextAdType(): NextAdType {
        // A missing ad starts a load before availability is read. A null ad gives a null
        // availability, which the check below treats as not available.
        if (connectedInterstitial_ == null) loadConnectedInterstitial()
        val isAvailable = connectedInterstitial_?.isLoaded
        val adType: NextAdType
        // A shown rewarded ad makes only the next connect REGULAR, because the flag is cleared
        // here. The connect count is not advanced for that connect.
        if (rewardedShown_) {
            rewardedShown_ = false
            adType = NextAdType.REGULAR
        } else if (preferences.getConnectCount() < 2) {
            preferences.setConnectCount(preferences.getConnectCount() + 1)
            adType = NextAdType.REGULAR
        } else {
            preferences.setConnectCount(0)
            // ADS is never given on two third connects in a row. With an ad always available, the
            // third connects alternate ADS, PAYWALL, ADS. A null stored flag counts as not shown.
            if (isAvailable == true && preferences.getAdShownOnLastConnect() != true) {
                preferences.setAdShownOnLastConnect(true)
                adType = NextAdType.ADS
            } else {
                preferences.setAdShownOnLastConnect(false)
                adType = NextAdType.PAYWALL
            }
        }
        return adType
    }
}
