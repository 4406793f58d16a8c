/*
 * Builds one shared REST client and a set of remote data sources over it, each created on first
 * use. Construction order matters: the cipher is initialised first, and then the region resolver
 * is built and passed into the client. Requests go through performRequest to the server loop, and
 * shutdown clears the client's cached clients.
 */
package api

import android.content.Context
import apiclient.ApiLoggerWrapper
import apiclient.util.RegionResolverImpl
import apiclient.util.SecretCipher
import app.network.buildCredentialParams
import errors.ApiResult
import com.valtavo.kotlinapiclient.api.RestClient
import com.valtavo.kotlinapiclient.contract.ApiAnalytics
import com.valtavo.kotlinapiclient.contract.ApiConfig
import com.valtavo.kotlinapiclient.contract.ApiLogger
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import com.valtavo.kotlinapiclient.util.RegionResolver
import server.ClientConfig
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
     * The application context keeps the long-lived cipher, resolver and client from holding on to
     * an Activity or Service context.
     */
    private val appContext = context.applicationContext
    /**
     * This property shadows the constructor parameter, so in initialisers and the init block the
     * bare name still means the raw logger, which is why this.logger is used there; member
     * functions such as performRequest see only the wrapper.
     */
    private val logger = ApiLoggerWrapper(logger)

    /**
     * Initialisers and init blocks run top to bottom, so this runs after appContext and the
     * wrapper exist and before the resolver and client below are constructed.
     */
    init {
        SecretCipher.init(appContext, this.logger)
    }

    val regionResolver: RegionResolver = RegionResolverImpl(appContext, serverPreferences)

    private val restClient = RestClient(
        appContext,
        serverConfig,
        config,
        credentials,
        serverPreferences,
        networkState,
        this.logger,
        regionResolver,
    )

    /**
     * Kotlin's default lazy is synchronised, so each data source is built at most once per
     * instance. All of them share restClient, credentials, networkState and the wrapped logger.
     * Property names differ from the types they hold, e.g. deviceApi holds an
     * AuthenticationRemoteDataSource.
     */
    val deviceApi by lazy { createDeviceApi(apiServices = this) }
    val sessionApi by lazy { createSessionApi(apiServices = this) }
    val userApi by lazy { createUserApi(apiServices = this) }

    val billingApi by lazy { createBillingApi(apiServices = this) }
    val accountApi by lazy { createAccountApi(apiServices = this) }
    val serverApi by lazy { createServerApi(apiServices = this) }
    val diagnosticsApi by lazy { createDiagnosticsApi(apiServices = this) }

    /**
     * The companion factories may read the instance's private members because they are declared
     * inside the class; only createDeviceApi and createBillingApi also pass config.
     */
    companion object {
        private fun createSessionApi(apiServices: ApiServices): AccountRemoteDataSource {
            return AccountRemoteDataSource(
                apiServices.restClient,
                apiServices.credentials,
                apiServices.networkState,
                apiServices.logger
            )
        }

        private fun createDeviceApi(apiServices: ApiServices): AuthenticationRemoteDataSource {
            return AuthenticationRemoteDataSource(
                apiServices.restClient,
                apiServices.config,
                apiServices.credentials,
                apiServices.networkState,
                apiServices.logger
            )
        }

        private fun createUserApi(apiServices: ApiServices): DataUsageRemoteDataSource {
            return DataUsageRemoteDataSource(
                apiServices.restClient,
                apiServices.credentials,
                apiServices.networkState,
                apiServices.logger
            )
        }

        private fun createBillingApi(apiServices: ApiServices): RemoteCallService {
            return RemoteCallService(
                apiServices.restClient,
                apiServices.config,
                apiServices.credentials,
                apiServices.networkState,
                apiServices.logger
            )
        }

        private fun createAccountApi(apiServices: ApiServices): LocationsRemoteDataSource {
            return LocationsRemoteDataSource(
                apiServices.restClient,
                apiServices.credentials,
                apiServices.networkState,
                apiServices.logger
            )
        }

        private fun createServerApi(apiServices: ApiServices): PlansRemoteDataSource {
            return PlansRemoteDataSource(
                apiServices.restClient,
                apiServices.credentials,
                apiServices.networkState,
                apiServices.logger
            )
        }

        private fun createDiagnosticsApi(apiServices: ApiServices): RemoteAddressDataSource {
            return RemoteAddressDataSource(
                apiServices.restClient,
                apiServices.credentials,
                apiServices.networkState,
                apiServices.logger
            )
        }
    }

    /**
     * Because of erasure, the cast to ApiResult<T> is not checked at runtime, and the suppression
     * silences that warning.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> performRequest(
        request: suspend () -> ApiResult<T>
    ): ApiResult<T> = ApiServerLoop.tryServers(restClient, serverPreferences, networkState, analytics, logger, request) as ApiResult<T>

    /**
     * This returns the same instance as deviceApi and creates it if this is the first access.
     */
    fun getAuthenticationService(): AuthenticationRemoteDataSource = deviceApi

    fun getAuthHeaders(): Map<String, String> = credentials.buildCredentialParams()

    /**
     * Data sources that were already built keep their lazy values and go on using the same
     * restClient.
     */
    fun shutdown() {
        restClient.clearCachedClients()
    }
}
