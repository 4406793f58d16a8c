/*
 * Builds and caches Retrofit RestApi instances for each API host on top of two lazily built OkHttp
 * clients, and builds the list of alternative API hosts for the current region. setCurrentHost
 * finds or creates the RestApi for a host and publishes it through restApi, which provideApi hands
 * out; the init block does this once, for the host taken from saved preferences. loadAltServers
 * walks the region's server steps, and for remote steps fetchFromSources tries each source through
 * the current restApi, decrypting and parsing the list it returns. Along the way it records
 * elapsed time, the last source that worked and the reasons each source failed.
 */
package com.valtavo.kotlinapiclient.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valtavo.kotlinapiclient.contract.ApiConfig
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import com.valtavo.kotlinapiclient.contract.ServerStep
import com.valtavo.kotlinapiclient.model.HeadApiModel
import com.valtavo.kotlinapiclient.model.RegionType
import com.valtavo.kotlinapiclient.model.ServerUrl
import com.valtavo.kotlinapiclient.util.RegionResolver
import errors.ErrorCode
import errors.buildError
import errors.handleBadRequest
import errors.handleForbidden
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiCallLoggingInterceptor
import network.AuthHeaderInterceptor
import network.EncodedHeaderInterceptor
import network.FingerprintHeaderRelocator
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import result.ApiResult
import result.ErrorType
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.ClientConfig
import server.ServerSource
import app.network.RemoteAddressSource
import app.network.TimeoutCallFactory
import app.network.buildApiUrl
import app.network.lookupServer
import apiclient.util.ApiUtils
import apiclient.util.isNotGlobal
import apiclient.util.RegionChecks
import apiclient.util.SecretCipher
import java.io.InterruptedIOException
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Retrofit + OkHttp client factory, API host management and alternative server loading.
 */
class RestClient(
    private val appContext: Context,
    private val serverConfig: ClientConfig,
    private val apiConfig: ApiConfig,
    private val credentials: CredentialsProvider,
    private val serverPreferences: ServerPreferences,
    private val networkState: NetworkStateProvider,
    private val logger: ApiLogger,
    private val regionResolver: RegionResolver,
) : RestApiProvider {
    /**
     * Set by setCurrentHost, which the init block calls, so it is assigned once construction
     * finishes; a later setCurrentHost replaces it for every caller of provideApi.
     */
    @Volatile
    lateinit var restApi: RestApi

    /**
     * Region whose server list is currently held in altServers; it stays null until loadAltServers
     * saves a list without error, and resetRegion clears it to force a rebuild.
     */
    @Volatile
    private var lastRegion: RegionType? = null

    /**
     * Volatile because the interceptors read it through a lambda on OkHttp threads for each
     * request. The default host here is only the starting value; the init block overwrites it.
     */
    @Volatile
    private var currentHost: String = serverConfig.defaultHost()
    private val logTag = "RestClient"
    /**
     * Holds just the default host until loadAltServers replaces its contents; preferredServers
     * returns this same live list when nothing is saved.
     */
    val altServers: MutableList<String> = Collections.synchronizedList<String>(mutableListOf(serverConfig.defaultHost()))
    /**
     * One RestApi per host string, so going back to a host reuses the instance built for it the
     * first time.
     */
    private val restApiCache = ConcurrentHashMap<String, RestApi>()
    /**
     * Label of the last source whose server list parsed to a non-empty list; stays "-" until that
     * happens.
     */
    var lastServer = "-"
    /**
     * Plain lists, not synchronized; a label is added on every failure, so repeats appear more
     * than once.
     */
    val failedServers = mutableListOf<String>()
    /**
     * Keyed by source label; a later failure of the same source overwrites the earlier reason.
     */
    val failureReasons = mutableMapOf<String, String>()
    /**
     * Sum of rounded seconds across every source attempt, successful or failed, except a parse
     * that yields an empty list; nothing here resets it.
     */
    var totalElapsed = 0.0
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; only clearCachedClients
     * uses it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Current month number (1-12), formatted for host names.
     */
    val currentMonthCode: String
        get() {
            // Read again on each access, not cached; Calendar.MONTH is zero-based, so adding 1
            // gives 1 to 12 before lookupServer formats it.
            val calendar = Calendar.getInstance()
            return lookupServer(calendar[Calendar.MONTH] + 1)
        }

    /**
     * Fallback hosts built from the month at construction time.
     */
    private val fallbackHosts: List<String> = listOf("api.$currentMonthCode", "api2.$currentMonthCode")

    /**
     * Both clients are built at most once and only on first use, so clearCachedClients can test
     * isInitialized instead of forcing a build.
     */
    val safeClientLazy: Lazy<OkHttpClient> = lazy { buildSafeClient() }

    val unsafeClientLazy: Lazy<OkHttpClient> = lazy { buildUnsafeClient() }

    /**
     * Used only by the Retrofit converter; the server-list and error-body parsing below create
     * default Gson instances instead.
     */
    private val gson: Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .setLenient()
            .create()

    /**
     * Must stay after gson, the lazies and restApiCache. Kotlin runs initializers in declaration
     * order, and createRestApi reads gson, so moving this block higher would hit a field that is
     * not yet initialized.
     */
    init {
        setCurrentHost(resolveInitialHost())
    }

    fun getSafeClient(): OkHttpClient = safeClientLazy.value

    fun getUnsafeClient(): OkHttpClient = unsafeClientLazy.value

    override fun provideApi(): RestApi = restApi

    /**
     * The next loadAltServers call then rebuilds the list even if the region is unchanged.
     */
    fun resetRegion() {
        this.lastRegion = null
    }

    fun setCurrentHost(host: String) {
        // currentHost is set before restApi so the interceptors already see the new host when a
        // caller picks up the new RestApi.
        currentHost = host
        // ConcurrentHashMap.getOrPut never replaces an existing entry, but under a race
        // createRestApi may run more than once for the same host.
        val api =
            restApiCache.getOrPut(host) { createRestApi(host) }
        restApi = api
    }

    /**
     * Saved server list, or the built-in list when nothing is saved.
     */
    private val preferredServers: List<String>
        get() {
            // A non-empty saved list is wrapped in a new synchronized view on each read; null and
            // empty both fall through to altServers.
            val saved = serverPreferences.getServerList()
            return if (!saved.isNullOrEmpty()) {
                Collections.synchronizedList(saved)
            } else {
                altServers
            }
        }

    /**
     * Host of the preferred API URL, or the default host when it can't be parsed.
     */
    private fun resolveInitialHost(): String {
        // When the URL built from preferences cannot be parsed, toHttpUrlOrNull returns null and
        // the default host is used.
        val baseUrl = buildApiUrl(serverPreferences, serverConfig, preferredServers)
        return baseUrl.toHttpUrlOrNull()?.host ?: serverConfig.defaultHost()
    }

    fun resolveRegion(): RegionType {
        // The saved region is only logged; the returned value always comes from regionResolver.
        val savedRegion = serverPreferences.getRegion()
        val resolved = regionResolver.resolveRegion()
        logger.info(logTag, "Region: $savedRegion -> resolved: $resolved")
        return resolved
    }

    /**
     * Builds the server list for the current region; reuses the stored list when the region is unchanged.
     */
    suspend fun loadAltServers(): List<String> {
        // Compared with lastRegion to decide whether the stored list can be reused.
        val region = resolveRegion()
        if (lastRegion == region) {
            logger.debug(logTag, "saved server list $altServers")
            // A copy is returned so callers never iterate the synchronized list while another
            // thread changes it.
            return altServers.toList()
        }
        // Steps run in order, and their hosts are appended in that order.
        val steps = serverConfig.serverSteps(region)
        val collected = ArrayList<String>()
        for (step in steps) {
            val hosts =
                when (step) {
                    is ServerStep.Static -> step.hosts
                    is ServerStep.Remote -> fetchFromSources(step.sources)
                    // Fallback uses the hosts fixed at construction, so a change of month while
                    // the object lives is not picked up.
                    ServerStep.Fallback -> fallbackHosts
                }
            collected.addAll(hosts)
        }
        // distinct keeps the first occurrence: Static [a, b], then Remote [b, c], then Fallback
        // [d] gives [a, b, c, d].
        val unique = collected.distinct()
        try {
            altServers.clear()
            altServers.addAll(unique)
            serverPreferences.setServerList(unique)
            // Set last so a failure while storing leaves lastRegion unchanged and the next call
            // tries again.
            lastRegion = region
            logger.debug(logTag, "Set alt servers $unique")
        } catch (e: Exception) {
            logger.error(logTag, "failed add alt servers: ${e.message}")
        }
        // On a storage failure this returns whatever altServers holds at that moment.
        return altServers.toList()
    }

    /**
     * Tries each source in order and returns the first non-null server list.
     */
    private suspend fun fetchFromSources(sources: List<ServerSource>): List<String> {
        // attempt is one-based, so the logs read 1/3, 2/3 and so on.
        for ((index, source) in sources.withIndex()) {
            val servers = fetchAltServers(source, index + 1, sources.size)
            // fetchAltServers returns null on network, HTTP or parse failure and for an empty
            // list, so any of these moves on to the next source.
            if (servers != null) {
                return servers
            }
        }
        // Every source failed or was empty; the step then adds no hosts.
        return emptyList()
    }

    private suspend fun fetchAltServers(source: ServerSource, attempt: Int, total: Int): List<String>? {
        val startTime = System.currentTimeMillis()
        val sourceType = source.type
        val tag = "Network"
        val result =
            if (!networkState.isConnected()) {
                logger.error(tag, "No internet connection")
                ApiResult.Error(ErrorType.NO_INTERNET_CONNECTION, -1)
            } else {
                var errorBody: String? = null
                var statusHeader: String? = null
                try {
                    val response = restApi.getAltServers(source.url)
                    val body = response.body()
                    // Read before the success check because the 400 and 401 handlers below need
                    // the error text and the 403 handler needs this header.
                    errorBody = response.errorBody()?.string()
                    statusHeader = response.headers()["zoog-status"]
                    if (response.isSuccessful && body != null) {
                        ApiResult.Success(body)
                    } else {
                        // Throwing here sends every non-2xx response through the status-code
                        // dispatch in the HttpException catch.
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // Reached only for a 2xx response with no body.
                        ApiResult.Error(ErrorType.RESPONSE, response.code())
                    }
                } catch (e: HttpException) {
                    when (e.code()) {
                        400 -> handleBadRequest(errorBody, e.code(), logger, tag)
                        401 -> {
                            val code = e.code()
                            try {
                                // Any exception while parsing or mapping the body ends in the
                                // catch below as INCORRECT_CREDENTIALS.
                                val model = Gson().fromJson(errorBody, HeadApiModel::class.java)
                                logger.error(tag, model.toString())
                                when (val errorCode = ErrorCode.fromCode(model.errorCode)) {
                                    ErrorCode.ONE_TIME_AUTH_CODE_REQUIRED -> {
                                        logger.error(tag, "Error: ${errorCode.name}")
                                        logger.error(tag, "Code: $code")
                                        // Wraps the error text as a body and treats it as success,
                                        // so it flows into the same decrypt and parse step as a
                                        // normal list.
                                        val data = errorBody?.toResponseBody()
                                        if (data != null) {
                                            ApiResult.Success(data)
                                        } else {
                                            ApiResult.Error(ErrorType.RESPONSE, code)
                                        }
                                    }
                                    ErrorCode.ACCOUNT_NOT_ACTIVATED ->
                                        buildError(logger, tag, ErrorType.ACCOUNT_NOT_ACTIVATED, code, errorName = errorCode.name)
                                    ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG ->
                                        buildError(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG, code)
                                    ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED ->
                                        buildError(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_EXPIRED, code)
                                    ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY ->
                                        buildError(logger, tag, ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, code)
                                    ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT ->
                                        buildError(logger, tag, ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT, code)
                                    else -> buildError(logger, tag, ErrorType.INCORRECT_CREDENTIALS, code)
                                }
                            } catch (ex: Exception) {
                                logger.error(tag, "Error: ${ex.localizedMessage}")
                                ApiResult.Error(ErrorType.INCORRECT_CREDENTIALS, code)
                            }
                        }
                        403 -> handleForbidden(statusHeader, e.code(), logger, tag)
                        else -> {
                            val type = ErrorType.GENERIC
                            buildError(logger, tag, type, e.code(), "Error: $type Code: ${e.code()}")
                        }
                    }
                } catch (e: InterruptedIOException) {
                    // Covers OkHttp timeouts, since SocketTimeoutException is an
                    // InterruptedIOException.
                    logger.error(tag, "Error: timeout")
                    ApiResult.Error(ErrorType.TIME_OUT, -1, "Error: Timeout")
                } catch (e: CancellationException) {
                    // Must come before the Throwable catch so coroutine cancellation propagates
                    // instead of being recorded as a failed source.
                    throw e
                } catch (e: Throwable) {
                    logger.error(tag, "Error: ${e.localizedMessage}")
                    ApiResult.Error(ErrorType.RESPONSE, -1, e.localizedMessage ?: "HttpException")
                }
            }

        when (result) {
            is ApiResult.Success -> {
                try {
                    // Every Success built above carries a ResponseBody, either from Retrofit or
                    // wrapped from the 401 error text.
                    val stream = (result.data as ResponseBody).byteStream()
                    // A null result from decryption turns into an empty string, and the failed
                    // parse that follows is recorded in the catch below.
                    val json = SecretCipher.decryptAes(ApiUtils.readStreamText(stream)) ?: ""
                    val listType = object : TypeToken<List<ServerUrl>>() {}.type
                    val urls: List<ServerUrl> = Gson().fromJson(json, listType)
                    val servers = urls.map { it.url }
                    logger.debug(logTag, "${sourceType.name.lowercase(Locale.ROOT)}_alt_servers: $servers")
                    if (servers.isNotEmpty()) {
                        totalElapsed += elapsedSeconds(startTime)
                        lastServer = sourceType.label
                        logger.info(logTag, "Alt servers: attempt $attempt/$total succeeded")
                        return servers
                    }
                    // An empty list counts neither as a success nor as a failure: no time is added
                    // and no failure is recorded.
                    logger.info(logTag, "Alt servers: attempt $attempt/$total succeeded but returned 0 servers")
                } catch (e: Exception) {
                    totalElapsed += elapsedSeconds(startTime)
                    failedServers.add(sourceType.label)
                    failureReasons[sourceType.label] = e.message.toString()
                    logger.debug(
                        logTag,
                        "file parse ${sourceType.name.lowercase(Locale.ROOT)} server json exception: ${e.message}",
                    )
                    logger.info(logTag, "Alt servers: attempt $attempt/$total failed - parse error")
                }
            }
            is ApiResult.Error -> {
                totalElapsed += elapsedSeconds(startTime)
                failedServers.add(sourceType.label)
                // Falls back to the error type name when the result has an empty message.
                failureReasons[sourceType.label] = result.message.ifEmpty { result.type.name }
                logger.debug(logTag, "failed get ${sourceType.name.lowercase(Locale.ROOT)} servers: ${result.code}")
                logger.info(logTag, "Alt servers: attempt $attempt/$total failed - HTTP ${result.code}")
            }
        }
        return null
    }

    /**
     * Seconds since [start], rounded up to one decimal.
     */
    fun elapsedSeconds(start: Long): Double {
        // Rounds up to tenths: 1234 ms gives 1.234 s, times 10 gives 12.34, ceil gives 13, and the
        // result is 1.3.
        val seconds = (System.currentTimeMillis() - start) / 1000.0
        val factor = 10.0
        return ceil(seconds * factor) / factor
    }

    private fun addInterceptors(builder: OkHttpClient.Builder) {
        // Application interceptors run in the order they are added, so the auth headers come first
        // and the body logger last.
        builder.addInterceptor(
            AuthHeaderInterceptor(
                { currentHost },
                credentials,
                serverPreferences,
                networkState,
            ),
        )
        builder.addInterceptor(ApiCallLoggingInterceptor(logger))
        builder.addInterceptor(FingerprintHeaderRelocator(serverConfig.fingerprint()))
        if (serverConfig.encodeHeaders()) {
            builder.addInterceptor(EncodedHeaderInterceptor { currentHost })
        }
        if (RegionChecks.isDebuggable(appContext)) {
            builder.addInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY },
            )
        }
        // As a network interceptor it runs after OkHttp adds its default headers, and header()
        // replaces any User-Agent value already set.
        builder.addNetworkInterceptor(
            Interceptor { chain ->
                chain.proceed(
                    chain
                        .request()
                        .newBuilder()
                        .header("User-Agent", apiConfig.userAgent)
                        .build(),
                )
            },
        )
    }

    private fun applyTimeouts(builder: OkHttpClient.Builder) {
        // Connect, read and write all use the same timeout.
        val timeout = RemoteAddressSource.DEFAULT.timeoutMillis
        val unit = TimeUnit.MILLISECONDS
        builder.connectTimeout(timeout, unit)
        builder.readTimeout(timeout, unit)
        builder.writeTimeout(timeout, unit)
    }

    /**
     * Builds the API for [host]; IP hosts use their own client instance.
     */
    private fun createRestApi(host: String): RestApi {
        val client: OkHttpClient
        // Only the choice of client depends on the host type; both clients carry the same timeouts
        // and interceptors.
        if (RegionChecks.isIpAddress(host)) {
            logger.debug(logTag, "Use unsafe Retrofit client for IP address: $host")
            client = getUnsafeClient()
        } else {
            logger.debug(logTag, "Use safe Retrofit client for domain: $host")
            client = getSafeClient()
        }
        // Retrofit rejects a base URL it cannot parse or that does not end in a slash, which sends
        // control to the catch below.
        val baseUrl = "https://$host${serverConfig.apiPath()}"

        // The region check is given as a lambda over regionResolver.isNotGlobal() and is not
        // evaluated here.
        val callFactory = TimeoutCallFactory(client, { isRegionSupported() })

        return try {
            Retrofit.Builder()
                .callFactory(callFactory)
                .baseUrl(baseUrl)
                .addConverterFactory(
                    GsonConverterFactory.create(gson),
                ).build()
                .create(RestApi::class.java)
        } catch (ex: Exception) {
            // A failed build turns auto-connect off as well as switching to the fallback host.
            if (serverPreferences.isAutoConnect()) {
                serverPreferences.setAutoConnect(false)
            }
            // The result is cached under the original host key even though it points at this
            // fallback host. The fallback build is not guarded, so if it throws, the exception
            // reaches setCurrentHost and, during construction, the constructor.
            val fallbackHost = preferredServers.firstOrNull() ?: serverConfig.defaultHost()
            val fallbackUrl = "https://$fallbackHost${serverConfig.apiPath()}"
            Retrofit.Builder()
                .callFactory(callFactory)
                .baseUrl(fallbackUrl)
                .addConverterFactory(
                    GsonConverterFactory.create(gson),
                ).build()
                .create(RestApi::class.java)
        }
    }

    private fun buildSafeClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        applyTimeouts(builder)
        addInterceptors(builder)
        return builder.build()
    }

    /**
     * Client used for hosts given as IP addresses; certificates and host names are checked by the platform defaults.
     */
    private fun buildUnsafeClient(): OkHttpClient =
        try {
            val builder = OkHttpClient.Builder()
            applyTimeouts(builder)
            addInterceptors(builder)
            builder.build()
        } catch (e: Exception) {
            // Any builder failure is rethrown unchecked, surfacing from the first getUnsafeClient
            // call.
            throw RuntimeException(e)
        }

    private fun isRegionSupported(): Boolean = regionResolver.isNotGlobal()

    /**
     * Cancels pending calls on the clients that were already created.
     */
    fun clearCachedClients() {
        // Runs on the IO scope and returns at once, so calls may still be running when this
        // returns. The RestApi cache and the clients stay in place; only their dispatched calls
        // are cancelled.
        scope.launch {
            if (safeClientLazy.isInitialized()) {
                getSafeClient().dispatcher.cancelAll()
            }
            if (unsafeClientLazy.isInitialized()) {
                getUnsafeClient().dispatcher.cancelAll()
            }
        }
    }

}
