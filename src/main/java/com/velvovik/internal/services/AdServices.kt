package com.velvovik.internal.services

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import com.cleversolutions.ads.android.CAS
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.MediationTargeting
import com.velvovik.mediation.MediationUserPrivacy
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.base.MainExecutor
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The services the mediation's parts share: the context and activity, the user's privacy and
 * targeting, the network state, the HTTP client, the mediation's preferences and the holders of
 * loaded and shown ads.
 */
internal object AdServices : DebugUnit {

    override val logTag: String
        get() = "Services"

    @JvmStatic
    val contextService: ContextService
        get() = ActivityTracker

    @JvmStatic
    val activityTracker: ActivityTracker
        get() = ActivityTracker

    /** 0 not started, 1 initialising, 2 ready; 4 and above: stopped. */
    @JvmStatic
    var status: Int = 0

    private val startTime = SystemClock.elapsedRealtime()

    fun attachContext(context: Context) {
        ActivityTracker.attach(context)
        if (status == 0) status = 1
    }

    @JvmStatic
    fun isReady(): Boolean = ActivityTracker.application() != null

    @JvmStatic
    fun isInitialized(): Boolean = AdapterRegistry.getMainAdapter(null)?.isInitialized() == true

    /** The CAS Id the app works with now. */
    @JvmStatic
    fun currentCasId(): String = AdapterRegistry.currentCAS

    /** Milliseconds before the next ad may load; nothing holds loads back here. */
    @JvmStatic
    fun uptime(): Int = 0

    /** Seconds since the mediation's services started. */
    @JvmStatic
    fun runningSeconds(): Long = (SystemClock.elapsedRealtime() - startTime) / 1000

    /** Whether a bidding round should wait: never, once the services are ready. */
    @JvmStatic
    fun shouldPostpone(process: Any): Boolean = !isReady()

    @JvmStatic
    fun waitForActivity(work: Runnable): Boolean = ActivityTracker.waitForActivity(work)

    @JvmStatic
    fun prefs(): SharedPreferences? =
        ActivityTracker.application()?.getSharedPreferences("cas_mediation", Context.MODE_PRIVATE)

    @JvmStatic
    fun log(message: String, priority: Int) = MediationLog.log(this, message, priority)

    @JvmStatic
    val logger: DebugUnit
        get() = this

    @JvmStatic
    fun isDebugMode(): Boolean = MediationLog.isEnabled || CAS.settings.debugMode

    @JvmStatic
    fun isTestMode(): Boolean = CAS.settings.debugMode

    /** Seconds between two interstitials, from the app's settings. */
    @JvmStatic
    fun defaultInterval(): Int = CAS.settings.defaultInterval()

    @JvmStatic
    fun isSingleTaskEnabled(): Boolean = false

    private fun priceFormat(pattern: String) = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))

    @JvmStatic
    val priceFormat: DecimalFormat = priceFormat("0.0####")

    @JvmStatic
    val targeting: MediationTargeting = object : MediationTargeting {
        override val appID: String?
            get() = CAS.targeting.appID ?: ActivityTracker.application()?.packageName
    }

    /** The user's privacy choices, from the app's CAS settings. */
    @JvmStatic
    val privacy: MediationUserPrivacy = object : MediationUserPrivacy {
        override fun isTaggedForChildDirectedTreatment(): Boolean? = when (CAS.settings.getTaggedAudience()) {
            1 -> true
            2 -> false
            else -> null
        }

        override fun getSubjectToGDPR(networkId: Int): Boolean? = CAS.settings.userConsent

        override fun getDoNotSell(): Boolean? = CAS.settings.ccpaOptOut
    }

    /** The device as the bid requests describe it. */
    object DeviceInfo {
        val userAgent: String?
            get() = System.getProperty("http.agent")

        val model: String
            get() = Build.MODEL ?: ""
    }

    @JvmStatic
    val deviceInfo: DeviceInfo
        get() = DeviceInfo

    object Geo {
        val countryCode: String?
            get() = Locale.getDefault().country.takeIf { it.isNotEmpty() }
    }

    @JvmStatic
    val geo: Geo
        get() = Geo

    /** The network state, and work that waits for the network to come back. */
    object Connectivity {
        private val waiting = ArrayList<Runnable>()

        fun isConnected(): Boolean {
            val context = ActivityTracker.application() ?: return false
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }

        /** Runs [work] now when connected, else on the next check that finds the network. */
        fun runWhenConnected(work: Runnable) {
            if (isConnected()) {
                MainExecutor.execute(work)
                return
            }
            synchronized(waiting) { waiting.add(work) }
            MainExecutor.schedule(10_000, Runnable { retry() })
        }

        private fun retry() {
            val ready = synchronized(waiting) { ArrayList(waiting).also { waiting.clear() } }
            ready.forEach { runWhenConnected(it) }
        }
    }

    @JvmStatic
    val connectivity: Connectivity
        get() = Connectivity

    @JvmStatic
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /** Loads an ad's image from [uri] into [view]. */
    object ImageLoader {
        fun load(view: ImageView, uri: Uri) {
            view.setImageURI(uri)
        }
    }

    @JvmStatic
    val imageLoader: ImageLoader
        get() = ImageLoader

    /** The loaded ads, until they are shown or expire. */
    object AdHolder {
        @JvmField
        val lock = Object()

        @JvmField
        val ads = ArrayList<ExpiringAd>()

        fun remove(ad: MediationAd) {
            synchronized(lock) { ads.removeAll { it.ad === ad || it.expiresAt < System.currentTimeMillis() } }
        }

        /** Destroys [ad] once nobody holds it. */
        fun release(ad: MediationAd) {
            remove(ad)
            MainExecutor.post {
                try {
                    ad.destroy()
                } catch (t: Throwable) {
                    MediationLog.log(AdServices, "Release ad " + Log.getStackTraceString(t), Log.ERROR)
                }
            }
        }
    }

    @JvmStatic
    val adHolder: AdHolder
        get() = AdHolder

    /** The full-screen ads' shared state: which wait to be shown on their own, and when. */
    object ScreenAdRenderer {
        @JvmField
        val lock = Object()

        @JvmField
        val autoShowQueue = ArrayDeque<WeakReference<*>>()

        /** Until when no full-screen ad is shown after another one closed. */
        @Volatile
        @JvmField
        var blockedUntilMillis = 0L
    }

    @JvmStatic
    val screenAdRenderer: ScreenAdRenderer
        get() = ScreenAdRenderer
}

/** A loaded ad and when it stops being valid. */
internal class ExpiringAd(@JvmField val ad: MediationAd, @JvmField val expiresAt: Long)
