package com.jalvonia.android

import android.app.Application
import android.content.Context
import api.ApiServices
import api.AppApiConfig
import api.AppApiLogger
import api.ConnectivityNetworkState
import api.LoggingApiAnalytics
import api.PreferencesCredentials
import api.PreferencesServerPreferences
import api.appClientConfig
import app.account.AccountRemoteDataSource
import app.account.DataUsageRemoteDataSource
import app.account.LocationsRemoteDataSource
import app.account.PlansRemoteDataSource
import app.keys2.ApiKeys
import app.logging.CrashLogger
import app.res.AppStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.jalvonia.android.util.AppInitializer
import com.jalvonia.android.util.Preferences
import com.valtavo.kotlinapiclient.util.RegionResolver
import com.jalvonia.android.util.FirebaseInfoRetriever
import com.jalvonia.android.util.analytics.AnalyticsClient
import com.jalvonia.android.util.analytics.AppsFlyerHelper
import com.jalvonia.android.util.ads.AdsManager
import com.jalvonia.android.util.logging.LoggingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The application: holds the process-wide context and instance, and starts the loading of the
 * startup data (authentication, account, remote address, locations, plans, usage).
 */
open class JalvoNiaApp : Application() {

    /** Lives as long as the process; a failing child does not cancel the others. */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var advertisingIdValue: String = ""

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        ApiKeys.install(this)
        AppStore.getInstance().init(this)
        Database.getInstance().init(this)
        LoggingManager.getInstance().initLogger()
        installCrashHandler()
        // Firebase's own init provider is a library manifest entry, which this build does not merge. Crashlytics
        // hands crashes on to the handler installed before it.
        FirebaseApp.initializeApp(this)
        AnalyticsClient.instance.init(this)
        // Building the helper configures and starts the attribution SDK.
        AppsFlyerHelper.instance
        // Each time the app comes to the foreground an app-open ad that is due goes to the home screen, which shows it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = AdsManager.getInstance().emitAppOpenState()
        })
        applicationScope.launch {
            advertisingIdValue = FirebaseInfoRetriever.requestAdvertiserId(this@JalvoNiaApp)
        }
        // The startup data; DownloadManager's refreshes wait for it.
        AppInitializer.launchInit(applicationScope)
    }

    /** Writes an uncaught exception to the crash log, then hands it on to the handler that was set before. */
    private fun installCrashHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                CrashLogger.logCrash(this, thread, throwable)
            } catch (e: Exception) {
                Timber.e(e, "crash log failed")
            }
            previous?.uncaughtException(thread, throwable)
        }
    }

    /** The advertising id once it has been read, an empty string before or when unavailable. */
    fun advertisingId(): String = advertisingIdValue

    /** Hands the Firebase messaging token to [callback] on the main thread; empty on failure. */
    fun getFibToken(callback: (String) -> Unit) {
        applicationScope.launch {
            val token = FirebaseInfoRetriever.requestToken()
            withContext(Dispatchers.Main) { callback(token) }
        }
    }

    /** Hands the Firebase installation id to [callback] on the main thread; empty on failure. */
    fun getFibId(callback: (String) -> Unit) {
        applicationScope.launch {
            val id = runCatching { FirebaseInstallations.getInstance().id.await() }
                .onFailure { Timber.e(it, "getFibId: ${it.message}") }
                .getOrElse { "" }
            withContext(Dispatchers.Main) { callback(id) }
        }
    }

    /** The REST API client and its data sources, built on first use. */
    val apiServices: ApiServices by lazy {
        ApiServices(
            this,
            appClientConfig(),
            PreferencesCredentials { Preferences() },
            AppApiConfig(this),
            PreferencesServerPreferences(this) { Preferences() },
            ConnectivityNetworkState(this),
            LoggingApiAnalytics(AppApiLogger),
            AppApiLogger,
        )
    }

    fun getAccountRemoteDataSource(): AccountRemoteDataSource = apiServices.sessionApi

    fun getLocationsRemoteDataSource(): LocationsRemoteDataSource = apiServices.accountApi

    fun getPlansDataSource(): PlansRemoteDataSource = apiServices.serverApi

    fun getRegionResolver(): RegionResolver = apiServices.regionResolver

    fun dataUsageRemoteDataSource(): DataUsageRemoteDataSource = apiServices.userApi

    companion object {
        private const val ANDROID_MOBILE_PLATFORM_ID = 2
        private const val ANDROID_TV_PLATFORM_ID = 3
        private const val ANDROID_AMAZON_PLATFORM_ID = 6

        @JvmStatic
        fun getApiClient(): ApiServices = mInstance.apiServices

        /** The app with its data sources (getAccountRemoteDataSource, dataUsageRemoteDataSource, ...). */
        @JvmStatic
        fun getAppContainer(): JalvoNiaApp = mInstance

        /**
         * The platform id the backend knows this build by: Amazon for any build not from the Google
         * Play store, else TV or mobile by the screen.
         */
        @JvmStatic
        fun getPlatformType(): Int = when {
            !Preferences().isRCGooglePlayStore() -> ANDROID_AMAZON_PLATFORM_ID
            context.resources.getBoolean(R.bool.isTvScreen) -> ANDROID_TV_PLATFORM_ID
            else -> ANDROID_MOBILE_PLATFORM_ID
        }

        @JvmStatic
        lateinit var mInstance: JalvoNiaApp
            private set

        @JvmStatic
        @get:JvmName("instanceValue")
        val instance: JalvoNiaApp get() = mInstance

        @JvmStatic
        fun getInstance(): JalvoNiaApp = mInstance

        @JvmStatic
        @get:JvmName("context")
        val context: Context get() = mInstance.applicationContext

        @JvmStatic
        @get:JvmName("appContextValue")
        val appContext: Context get() = context

        @JvmStatic
        fun appContext(): Context = context

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun getContext(): Context = context
    }
}
