package api

import android.content.Context
import apiclient.ApiLoggerWrapper
import apiclient.util.RegionResolverImpl
import apiclient.util.SecretCipher
import auth.buildCredentialParams
import com.valtavo.kotlinapiclient.api.RestClient
import com.valtavo.kotlinapiclient.contract.ApiAnalytics
import com.valtavo.kotlinapiclient.contract.ApiConfig
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import com.valtavo.kotlinapiclient.util.RegionResolver
import config.ClientConfig
import app.account.AccountRemoteDataSource
import app.account.AuthenticationRemoteDataSource
import app.account.DataUsageRemoteDataSource
import app.account.LocationsRemoteDataSource
import app.account.PlansRemoteDataSource
import app.account.RemoteAddressDataSource
import app.account.RemoteCallService
import app.network2.ApiServerLoop

/**
 * Holds the REST client and lazily creates the remote data sources that use it.
 */
class ApiServices(
    context: Context,
    serverConfig: ClientConfig,
    internal val credentials: CredentialsProvider,
    internal val config: ApiConfig,
    private val serverPreferences: ServerPreferences,
    private val networkState: NetworkStateProvider,
    private val analytics: ApiAnalytics,
    logger: ApiLogger
) {
    /**
     * Only the application context is kept, so no Activity or other short-lived context is held by
     * these services.
     */
    private val appContext = context.applicationContext
    private val logger = ApiLoggerWrapper(logger)

    /**
     * Kotlin runs initializers in declaration order, so this runs before regionResolver and
     * restClient are built; moving it below them changes that order.
     */
    init {
        SecretCipher.init(appContext, this.logger)
    }

    /**
     * Must stay above restClient, which takes it as a constructor argument during initialization.
     */
    val regionResolver: RegionResolver = RegionResolverImpl(appContext, serverPreferences)

    private val restClient = RestClient(
        context = appContext,
        serverConfig = serverConfig,
        config = config,
        credentials = credentials,
        serverPreferences = serverPreferences,
        networkState = networkState,
        logger = this.logger,
        regionResolver = regionResolver,
    )

    /**
     * Each data source is built on first access. The default synchronized lazy builds it only
     * once, even across threads. All of them share the same restClient, credentials, network state
     * and wrapped logger.
     */
    val deviceApi by lazy { createDeviceApi(apiServices = this) }
    val sessionApi by lazy { createSessionApi(apiServices = this) }
    val userApi by lazy { createUserApi(apiServices = this) }

    val billingApi by lazy { createBillingApi(apiServices = this) }
    val accountApi by lazy { createAccountApi(apiServices = this) }
    val serverApi by lazy { createServerApi(apiServices = this) }
    val diagnosticsApi by lazy { createDiagnosticsApi(apiServices = this) }

    /**
     * These factories take the instance explicitly; as companion members they can still read its
     * private restClient, networkState and logger.
     */
    companion object {
        private fun createSessionApi(apiServices: ApiServices): AccountRemoteDataSource {
            return AccountRemoteDataSource(
                client = apiServices.restClient,
                credentials = apiServices.credentials,
                networkState = apiServices.networkState,
                logger = apiServices.logger
            )
        }

        /**
         * Only the device and billing factories also pass config.
         */
        private fun createDeviceApi(apiServices: ApiServices): AuthenticationRemoteDataSource {
            return AuthenticationRemoteDataSource(
                client = apiServices.restClient,
                config = apiServices.config,
                credentials = apiServices.credentials,
                networkState = apiServices.networkState,
                logger = apiServices.logger
            )
        }

        private fun createUserApi(apiServices: ApiServices): DataUsageRemoteDataSource {
            return DataUsageRemoteDataSource(
                client = apiServices.restClient,
                credentials = apiServices.credentials,
                networkState = apiServices.networkState,
                logger = apiServices.logger
            )
        }

        private fun createBillingApi(apiServices: ApiServices): RemoteCallService {
            return RemoteCallService(
                client = apiServices.restClient,
                config = apiServices.config,
                credentials = apiServices.credentials,
                networkState = apiServices.networkState,
                logger = apiServices.logger
            )
        }

        private fun createAccountApi(apiServices: ApiServices): LocationsRemoteDataSource {
            return LocationsRemoteDataSource(
                client = apiServices.restClient,
                credentials = apiServices.credentials,
                networkState = apiServices.networkState,
                logger = apiServices.logger
            )
        }

        private fun createServerApi(apiServices: ApiServices): PlansRemoteDataSource {
            return PlansRemoteDataSource(
                client = apiServices.restClient,
                credentials = apiServices.credentials,
                networkState = apiServices.networkState,
                logger = apiServices.logger
            )
        }

        private fun createDiagnosticsApi(apiServices: ApiServices): RemoteAddressDataSource {
            return RemoteAddressDataSource(
                client = apiServices.restClient,
                credentials = apiServices.credentials,
                networkState = apiServices.networkState,
                logger = apiServices.logger
            )
        }
    }

    /**
     * Runs request through ApiServerLoop.tryServers with this instance's client, server
     * preferences, network state, analytics and logger; the result or failure is whatever that
     * call gives.
     */
    suspend fun <T> executeWithFailover(
        request: suspend () -> T
    ): T = ApiServerLoop.tryServers(
        restClient = restClient,
        serverPreferences = serverPreferences,
        networkState = networkState,
        analytics = analytics,
        logger = logger,
        request = request,
    )

    /**
     * The map is rebuilt from credentials on every call, never cached here.
     */
    fun getAuthHeaders(): Map<String, String> = credentials.buildCredentialParams()

    /**
     * Clears the client's cached clients; data sources already built keep their reference to
     * restClient.
     */
    fun shutdown() {
        restClient.clearCachedClients()
    }
}
