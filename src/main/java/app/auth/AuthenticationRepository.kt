package app.auth

import app.account.AuthenticationRemoteDataSource
import app.account.repository.AccountRepository
import app.archive.LocationsRepository
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import app.res.AppStore
import app.usage.DataUsageRepository
import mapper.AuthenticationDtoMapper
import mapper.AuthenticationMapper
import android.content.Context
import com.valtavo.kotlinapiclient.model.AuthenticationTv
import com.valtavo.kotlinapiclient.model.SignupAnonResponse
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.model.Feature
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.SecretUtils
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import errors.ApiException
import errors.ApiResult
import errors.ErrorType
import events.AnalyticsEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds the signed-in Authentication in memory and mirrors it to accountStore, and runs the three
 * sign-in flows (password, code, anonymous) and the follow-up loading. The default arguments pull
 * the app's API client, a new AccountStore, the AppStore singleton and a new Preferences, so
 * getInstance() needs no setup.
 */
class AuthenticationRepository(
    private val apiService: AuthenticationRemoteDataSource = JalvoNiaApp.getApiClient().getAuthenticationService(),
    private val accountStore: AccountStore = AccountStore(),
    private val connectionStore: AppStore = AppStore.getInstance(),
    private val preferences: Preferences = Preferences()
) {
    /**
     * The getter is renamed on the JVM because its default name, getAuthentication, would collide
     * with the explicit getAuthentication() function below, which has the same JVM signature.
     */
    @get:JvmName("authenticationValue")
    var authentication: Authentication? = null

    /** The form the screens, view models and DataUsage read [authentication] in. */
    fun getAuthentication(): Authentication? = authentication

    /**
     * Signs in, maps the DTO to Authentication, then stores, tracks and loads account data in
     * sequence. Failures after sign-in return TIME_OUT or ERROR_LOAD_DATA with code -1 even though
     * the authentication and credentials have already been stored by then. On full success the
     * mapped sign-in result is returned.
     */
    suspend fun authenticate(
        username: String,
        password: String,
        context: Context
    ): ApiResult<Authentication> = withContext(Dispatchers.IO) {
        AppLogger.info(TAG, "== START AUTHENTICATION ==")
        // substringAfter returns the whole string when there is no '@', so such a username is
        // logged in full.
        AppLogger.info(TAG, "Used Account: ${username.substringAfter('@')}")

        logApiAddress()

        val response = JalvoNiaApp.getApiClient().performRequest {
            apiService.signIn(username,password)
        }
        // The failure is rebuilt field by field because the result's type parameter changes from
        // the DTO to Authentication.
        val authResponse = when (response) {
            is ApiResult.Success -> ApiResult.Success(AuthenticationDtoMapper.map(response.data))
            is ApiResult.Failure -> ApiResult.Failure(response.errorType, response.code, response.message)
        }


        when (authResponse) {
            is ApiResult.Success -> {
                val authentication = authResponse.data
                EventTracking.getInstance().trackLogin(context, authentication)
                // Stored before the credentials and before any network follow-up, so
                // getAuthentication() already returns it while the remaining steps run.
                storeAuthentication(authentication)
                trackFirstLogin()
                if (authentication.isPro()) preferences.setDeepLinkType(DeepLinkType.REGULAR_FLOW)
                if (authentication.subCancellationType == 1) preferences.setSubscriptionCancelled(true)

                val credentials = Account(username, password)
                AccountRepository.getInstance().setLocalAccount(credentials)

                // fetchIpResult stays null when fetching is disabled, and syncAccountData then
                // starts its own fetch instead of reusing one.
                val fetchIpResult = if (!preferences.isRemoteAddressFetchDisabled()) {
                    try {
                        RemoteAddressRepository.getInstance().getOrFetchRemoteAddress().await()
                    } catch (e: ApiException) {
                        // Only TIME_OUT is kept as is; every other error type collapses to
                        // ERROR_LOAD_DATA, and code -1 makes logAuthResult omit the code suffix.
                        val failure = when (e.errorType) {
                            ErrorType.TIME_OUT -> ApiResult.Failure(ErrorType.TIME_OUT, -1)
                            else -> ApiResult.Failure(ErrorType.ERROR_LOAD_DATA, -1)
                        }
                        logAuthResult(failure, "fetching remote address")
                        return@withContext (failure)
                    }
                } else null

                // With the deferred flag set, syncPurchases is called and non-pro accounts then
                // pause a fixed 1000 ms. Otherwise the flow suspends until the deferred sync
                // completes.
                if (preferences.isDeferredPurchaseSync()) {
                    RevenueCatRepository.getInstance().syncPurchases()
                    if (!authentication.isPro())
                        delay(1000L)
                } else {
                    RevenueCatRepository.getInstance().syncPurchasesDeferred().await()
                }

                // The connection store receives the account only after the purchase step has
                // finished.
                connectionStore.setAccount(credentials)
                connectionStore.setAuthentication(authentication)

                try {
                    syncAccountData(fetchIpResult)
                } catch (e: ApiException) {
                    val failure = when (e.errorType) {
                        ErrorType.TIME_OUT -> ApiResult.Failure(ErrorType.TIME_OUT, -1)
                        else -> ApiResult.Failure(ErrorType.ERROR_LOAD_DATA, -1)
                    }
                    logAuthResult(failure, "downloading account data")
                    return@withContext (failure)
                }
                logAuthResult(authResponse)

            }
            is ApiResult.Failure -> logAuthResult(authResponse)
        }

        authResponse
    }


    /**
     * Returns the API's own AuthenticationTv result on success, not the mapped Authentication.
     * Nothing is stored if the request fails or the credentials cannot be decrypted and split.
     */
    suspend fun authenticateWithCode(code: Int, context: Context): ApiResult<AuthenticationTv> =
        withContext(Dispatchers.IO) {
            AppLogger.info(TAG, "== START AUTHENTICATION WITH CODE ==")
            val response =
                JalvoNiaApp.getApiClient().performRequest { apiService.signInWithCode(code) }

            val authResponse = when (response) {
                is ApiResult.Success -> {
                    response
                }
                is ApiResult.Failure -> {
                    logAuthResult(response)
                    return@withContext (response)
                }
            }
            val authentication = AuthenticationMapper.map(authResponse.data)

            val encryptedCredentials = authResponse.data.credentials
            // The decrypted text is expected in "user:password" form. For example, "a:b:c" splits
            // into three parts, and only "a" and "b" are used.
            val credentials = SecretUtils.decryptCredentials(encryptedCredentials)

            val parts = credentials?.split(":")
            // An empty string splits into one empty part, so the size check also rejects it. The
            // null checks let parts be used without null handling below.
            if (credentials == null || credentials.isEmpty() || parts == null || parts.size < 2) {
                val failure = ApiResult.Failure(ErrorType.INCORRECT_CREDENTIALS, -1)
                logAuthResult(failure, "decrypting credentials from response")
                return@withContext failure
            }

            EventTracking.getInstance().trackLogin(context, authentication)

            // Authentication is stored before the account is set, matching the order used in
            // authenticate.
            storeAuthentication(authentication)

            val account = Account(parts[0], parts[1])
            AccountRepository.getInstance().setLocalAccount(account)

            preferences.setCodeRequestTime(0L)
            try {
                // Unlike authenticate, this path always fetches the remote address through
                // loadAccountData and does no purchase sync.
                loadAccountData()
            } catch (e: ApiException) {
                val failure = when (e.errorType) {
                    ErrorType.TIME_OUT -> ApiResult.Failure(ErrorType.TIME_OUT, -1)
                    else -> ApiResult.Failure(ErrorType.ERROR_LOAD_DATA, -1)
                }
                logAuthResult(failure, "downloading account data")
                return@withContext failure
            }
            logAuthResult(authResponse)
            authResponse
        }

    /**
     * Only saves the generated credentials locally; no Authentication is stored, and the response
     * is returned unchanged.
     */
    suspend fun authenticateAnonymous(): ApiResult<SignupAnonResponse> =
        withContext(Dispatchers.IO) {
            AppLogger.info(TAG, "== START ANONYMOUS ACCOUNT REGISTRATION ==")

            val response =
                JalvoNiaApp.getApiClient().performRequest { apiService.signupAnonymous() }

            when (response) {
                is ApiResult.Success -> {
                    val credentials = Account(response.data.username, response.data.password)
                    AccountRepository.getInstance().setLocalAccount(credentials)

                    // The signup event is skipped when the server reports an account that already
                    // existed.
                    if (!response.data.existingAccount) {
                        EventTracking.getInstance().trackAnonymousSignup()
                    }
                }
                is ApiResult.Failure -> {
                    // Falls back to the error type's name when the message is null or empty.
                    val errorMessage = response.message.orEmpty().ifEmpty { response.errorType.name }
                    AppLogger.error(TAG, "Error anonymous account registration: $errorMessage")
                }
            }

            response
        }

    /**
     * Sends the ad blocker setting to the server, then updates the cached feature list. Any
     * failure is returned as is and leaves the local features untouched.
     */
    suspend fun fetchFeatures(isAdBlockerEnabled: Boolean): ApiResult<Unit> =
        withContext(Dispatchers.IO) {

            val result = apiService.updateClientFeature(isAdBlockerEnabled)

            if (result is ApiResult.Success) {
                // Only the entry with code "ad_blocker" is changed. If there is no cached
                // authentication, nothing is stored.
                val updatedFeatures = authentication?.features?.map {
                    if (it.code == "ad_blocker") it.copy(enabled = isAdBlockerEnabled) else it
                }

                if (updatedFeatures != null) storeFeatures(updatedFeatures)
            }
            if (result is ApiResult.Failure) result else ApiResult.Success(Unit)
        }

    private suspend fun storeFeatures(features: List<Feature>) {
        withContext(Dispatchers.IO) {
            accountStore.updateFeatures(features)
            // Re-read from the store so the in-memory copy matches what was persisted.
            authentication = accountStore.getAuthentication()
        }
    }

    /**
     * prepareLocations runs to completion first, then the four deferred loads are awaited
     * together. awaitAll throws on the first failure, so in that case the email is not saved.
     */
    private suspend fun loadAccountData() {
        LocationsRepository.getInstance().prepareLocations()
        listOf(
            PlansRepository.getInstance().fetchPlans(),
            RemoteAddressRepository.getInstance().getOrFetchRemoteAddress(),
            DataUsageRepository.getInstance().refreshUsage(),
            LocationsRepository.getInstance().fetchLocationsFromApi()
        ).awaitAll()
        Preferences().setUserEmail(AccountRepository.getInstance().getCurrentAccount()?.email)
    }

    private suspend fun syncAccountData(fetchIpResult: ApiResult<*>?) {
        LocationsRepository.getInstance().prepareLocations()
        // Reuse the remote address result when it has already been fetched
        val remoteAddress = fetchIpResult?.let { CompletableDeferred(it) }
            ?: RemoteAddressRepository.getInstance().getOrFetchRemoteAddress()
        listOf(
            PlansRepository.getInstance().fetchPlans(),
            remoteAddress,
            DataUsageRepository.getInstance().refreshUsage(),
            LocationsRepository.getInstance().fetchLocationsFromApi()
        ).awaitAll()
        Preferences().setUserEmail(AccountRepository.getInstance().getCurrentAccount()?.email)
    }

    private suspend fun getAuthenticationFromDb(): Authentication? = withContext(Dispatchers.IO) {
        AppLogger.debug(TAG, "Get Auth from DB")
        return@withContext accountStore.getAuthentication()
    }

    /**
     * Replaces the cache with whatever the store holds, which is null when nothing is saved.
     */
    suspend fun refreshAuthentication() {
        withContext(Dispatchers.IO) {
            authentication = getAuthenticationFromDb()
        }
    }

    /**
     * Runs only while the first-login flag is set and clears it afterwards, so later logins skip
     * these events. In debug builds the first login also switches the protocol to Shadowsocks.
     */
    private fun trackFirstLogin(){
        if (preferences.getFirstLogin()) {
            EventTracking.Events.Login.track()
            EventTracking.getInstance().trackEvent(AnalyticsEvent.FIRST_LOGIN.eventName)
            preferences.setFirstLogin(false)
            if (AppLogger.isDebug()) preferences.setProtocol(VpnProtocol.SHADOWSOCKS.value)
        }
    }

    private fun logApiAddress() {
        // A manual address is logged even if the stored string is empty; the last successful
        // address is logged only when it is non-null.
        if (preferences.isManualApiServerAddress()) {
            preferences.getManualApiServerAddressString().let {
                AppLogger.info(TAG, "Manual API address found: $it")
            }
        } else {
            preferences.getLastSuccessfulApiAddress()?.let {
                AppLogger.info(TAG, "Last successful API address found: $it")
            }
        }
    }

    /**
     * For example, Failure(TIME_OUT, -1) with no message and reason "fetching remote address" logs
     * "Error while fetching remote address: TIME_OUT". A failure with code 401 and message "Bad"
     * and no reason logs "Error: Bad (code 401)".
     */
    private fun <T : Any> logAuthResult(response: ApiResult<T>, reason: String? = null) {
        when (response) {
            is ApiResult.Success -> AppLogger.info(TAG, "== AUTHENTICATION SUCCESS ==")
            is ApiResult.Failure -> {
                AppLogger.error(TAG, "== AUTHENTICATION FAILED ==")
                val errorMsg = response.message.orEmpty().ifEmpty { response.errorType.name }
                val codeSuffix = if (response.code != -1) " (code ${response.code})" else ""

                if (reason != null) {
                    AppLogger.error(TAG, "Error while $reason: $errorMsg$codeSuffix")
                } else {
                    AppLogger.error(TAG, "Error: $errorMsg$codeSuffix")
                }
            }
        }
    }


    /**
     * Clears only the stored authentication and its cache. The local account in AccountRepository
     * and the AppStore values are left as they are.
     */
    suspend fun logout() {
        withContext(Dispatchers.IO) {
            accountStore.clear()
            authentication = null
        }
    }

    private suspend fun storeAuthentication(authentication: Authentication) {
        withContext(Dispatchers.IO) {
            accountStore.saveAuthentication(authentication)
            // The qualified this is needed because the parameter shadows the property. The cache
            // is updated only after the store write returns.
            this@AuthenticationRepository.authentication = authentication
        }
    }

    companion object {
        /**
         * lazy defaults to synchronized mode, so concurrent first calls to getInstance() share one
         * instance.
         */
        private val instanceLazy = lazy { AuthenticationRepository() }
        fun getInstance(): AuthenticationRepository = instanceLazy.value
        private const val TAG = "AuthenticationRepository"
    }
}
