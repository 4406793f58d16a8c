/*
 * Implements the API client's contracts from the app's side. Identity comes from the package
 * manager and system settings. Credentials and host settings go through a Preferences supplier
 * that is called on each access, connection state is read from ConnectivityManager on every call,
 * and log lines go to the app Logger. appClientConfig builds the ordered host steps and picks the
 * storage sources by region.
 */
package api

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import app.account.repository.AccountRepository
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.util.Preferences
import com.valtavo.kotlinapiclient.contract.ApiAnalytics
import com.valtavo.kotlinapiclient.contract.ApiConfig
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import com.valtavo.kotlinapiclient.contract.ServerStep
import com.valtavo.kotlinapiclient.model.RegionType
import logging.Logger
import server.ClientConfig
import server.ServerSource

/**
 * The app's side of the API client's contracts: its identity, the stored login, the connection state, the API
 * host settings (the manual API address of the preferences screen first) and logging.
 */
class AppApiConfig(private val context: Context) : ApiConfig {
    /**
     * This is a getter, not a stored value, so every read of appVersion or appVersionCode queries
     * the package manager again.
     */
    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)
    /**
     * versionName can be null; it becomes an empty string, which also leaves the version part of
     * userAgent empty.
     */
    override val appVersion: String get() = packageInfo.versionName.orEmpty()

    @Suppress("DEPRECATION")
    override val appVersionCode: Int get() = packageInfo.versionCode
    override val packageName: String get() = context.packageName
    /**
     * Read from the app singleton on every access.
     */
    override val advertisingId: String get() = JalvoNiaApp.instance.advertisingId()

    /**
     * A null ANDROID_ID becomes an empty string rather than failing the contract.
     */
    @get:SuppressLint("HardwareIds")
    override val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    /**
     * For package p and version 2.1 this yields "p/2.1 (Android)".
     */
    override val userAgent: String get() = "${context.packageName}/$appVersion (Android)"
}

/**
 * The signed-in account's credentials, which AccountRepository keeps; before there is one, those stored in the
 * preferences.
 */
class PreferencesCredentials(private val preferences: () -> Preferences) : CredentialsProvider {
    /**
     * The current account wins over anything stored. The preferences are read only when
     * AccountRepository has no current account.
     */
    override val username: String? get() = AccountRepository.getInstance().currentAccount?.email ?: preferences().getEmail()
    override val password: String? get() = AccountRepository.getInstance().currentAccount?.password ?: preferences().getPassword()
}

/**
 * Nothing is cached: each property or call asks the system service again, so answers follow
 * network changes.
 */
class ConnectivityNetworkState(private val context: Context) : NetworkStateProvider {
    private val capabilities: NetworkCapabilities?
        get() {
            // Null when the service is missing or there is no active network, which makes
            // networkType null as well.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
            return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
        }

    override val networkType: String?
        get() = capabilities?.let {
            // The check order decides networks with several transports: one with both Wi-Fi and
            // VPN transports reports "wifi".
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                else -> "other"
            }
        }

    /**
     * Returns false when the service or the active network info is missing.
     */
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true

    /**
     * Returns false, meaning not metered, when the service is unavailable.
     */
    override fun isMetered(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.isActiveNetworkMetered == true
}

/**
 * API host settings: the manual API address (PreferencesActivity) is the "selected" server and its switch the
 * auto-connect flag; the fetched host list and the host that answered last are kept beside them.
 */
class PreferencesServerPreferences(context: Context, private val preferences: () -> Preferences) : ServerPreferences {
    /**
     * A blank address or the literal text "null" returns null, so no selected server is reported.
     */
    override fun getSelectedServer(): String? =
        preferences().getManualApiServerAddressString().takeIf { it.isNotBlank() && it != "null" }

    override fun isAutoConnect(): Boolean = preferences().isManualApiServerAddress()

    override fun setAutoConnect(enabled: Boolean) = preferences().setManualApiServerAddress(enabled)

    /**
     * This is the region's original name, not a host name.
     */
    override fun getServerName(): String = getRegion().originalName

    override fun setServerList(servers: List<String>) = preferences().setAltServersList(servers)

    override fun getServerList(): List<String>? = preferences().getAltServersList()

    /**
     * The last host and the preferred host share one preference, so setPreferredServer changes
     * what getLastServer returns.
     */
    override fun getLastServer(): String? = preferences().getApiServer()

    override fun setPreferredServer(host: String) = preferences().setApiServer(host)

    /**
     * Matches the stored region to the client's enum by name; a name with no match becomes AUTO.
     */
    override fun getRegion(): RegionType =
        RegionType.entries.firstOrNull { it.name == preferences().getRegionType().name } ?: RegionType.AUTO
}

/**
 * Prefixes each message with its tag and logs it at the same level.
 */
object AppApiLogger : ApiLogger {
    override fun error(tag: String, message: String) = Logger.error("$tag: $message")

    override fun debug(tag: String, message: String) = Logger.debug("$tag: $message")

    override fun info(tag: String, message: String) = Logger.info("$tag: $message")
}

/** Reports API host loops to the log. */
class LoggingApiAnalytics(private val logger: ApiLogger) : ApiAnalytics {
    /**
     * Writes everything on one info line. The labels differ from the parameter names:
     * isAutoConnectEnabled is logged as manual, and speedBinaryPath as last.
     */
    override fun logEvent(
        workingServer: String,
        totalTimeSeconds: Double,
        serversTried: List<String>,
        serverErrors: Map<String, String>,
        userLocation: String,
        isConnected: Boolean,
        isAutoConnectEnabled: Boolean,
        speedBinaryPath: String,
        failedServers: List<String>,
        failureReasons: Map<String, String>,
        durationSeconds: Double,
    ) = logger.info(
        "ApiAnalytics",
        "api_loop working=$workingServer tried=$serversTried errors=$serverErrors location=$userLocation " +
            "connected=$isConnected manual=$isAutoConnectEnabled last=$speedBinaryPath failed=$failedServers " +
            "reasons=$failureReasons time=${totalTimeSeconds}s duration=${durationSeconds}s",
    )

    /**
     * Nothing is buffered, so flush has no work to do.
     */
    override fun flush() = Unit
}

/**
 * The API host list of the app: its default hosts first, then the hosts the storage lists publish, then the
 * month hosts, then the last default (the same order ZoogRestApi keeps).
 */
fun appClientConfig(): ClientConfig = ClientConfig(
    defaultHost = "api.vpnhost.example",
    apiPath = "/RESTF-1.0.3/rest/api/",
    fingerprintHeader = "zoog-fp",
    encodeHeaders = false,
    steps = { region ->
        val sources = if (region == RegionType.CHINA) {
            // China gets a single storage source; every other region gets the list below.
            listOf(ServerSource(ServerSource.Type.CHINA, "https://endpoints-storage-b.example/YXBpX3NlcnZlcnNfdjI%3D"))
        } else {
            // For other regions, four storage sources of different types are listed in this order
            // for the Remote step.
            listOf(
                ServerSource(ServerSource.Type.AMAZON, "https://endpoints-storage-a.example/YXBpX3NlcnZlcnM%3D"),
                ServerSource(ServerSource.Type.AMAZON_ALT, "https://alt-storage-a.example/YV9kb21haW5z"),
                ServerSource(ServerSource.Type.GOOGLE_STORAGE, "https://alt-storage-b.example/YWx0X2dkb21haW5z"),
                ServerSource(ServerSource.Type.YANDEX_CLOUD, "https://alt-storage-c.example/YmFja2VuZF9fYWRkcmVzc2Vz"),
            )
        }
        listOf(
            ServerStep.Static(listOf("api.vpnhost.example", "203.0.113.10")),
            ServerStep.Remote(sources),
            ServerStep.Fallback,
            ServerStep.Static(listOf("alt.mirrorhost.example")),
        )
    },
)
