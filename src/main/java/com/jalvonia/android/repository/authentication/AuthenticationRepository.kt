/*
 * Keeps the signed-in Authentication both in memory and in a local store, and runs the sign-in
 * flows that fill them. Each flow calls the remote source through apiLoop on the IO dispatcher. On
 * Success it saves the result, hands the account to AccountRepository, then loads plans, address,
 * data usage and locations in parallel through downloadData. init restores the stored value at
 * start and logout clears both copies. A failure in that follow-up download turns a successful
 * sign-in into an Error, though the authentication and account stay saved.
 */
package com.jalvonia.android.repository.authentication

import android.content.Context
import com.jalvonia.android.Database
import com.jalvonia.android.api.ApiDataException
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.apiLoop
import com.jalvonia.android.mapper.toEntity
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.AuthenticationTv
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.model.Feature
import com.jalvonia.android.model.RegionType
import com.jalvonia.android.model.SignupAnonResponse
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import com.jalvonia.android.repository.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.servers.LocationsRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.SecretUtils
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.notifications.WPEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * The constructor is private, so callers can only reach the companion's lazily built instance and
 * every caller shares one repository.
 */
class AuthenticationRepository private constructor(
    private val remoteDataSource: AuthenticationRemoteDataSource = AuthenticationRemoteDataSource(),
    private val localDataSource: AuthenticationLocalDataSource = AuthenticationLocalDataSource(),
    private val database: Database = Database.getInstance(),
    private val preferences: Preferences = Preferences()
) {

    companion object {

        private const val TAG = "AuthenticationRepository"

        /**
         * The JvmName keeps this property's getter from clashing on the JVM with the getInstance()
         * function below; the same applies to authentication and getAuthentication().
         */
        @get:JvmName("instanceValue")
        val instance: AuthenticationRepository by lazy { AuthenticationRepository() }

        fun getInstance(): AuthenticationRepository = instance

    }

    /**
     * Cached copy of the stored authentication. It is null until init or a sign-in sets it, after
     * logout, or when the store holds nothing.
     */
    @get:JvmName("authenticationValue")
    var authentication: Authentication? = null

    /** The form the screens and trackers read [authentication] in. */
    fun getAuthentication(): Authentication? = authentication

    /**
     * Must run before anything reads authentication, otherwise readers see null even when a stored
     * value exists.
     */
    suspend fun init() {
        withContext(Dispatchers.IO) {
            authentication = loadAuthentication()
        }
    }

    suspend fun authentication(
        email: String,
        password: String,
        context: Context,
    ): Results<Authentication> =
        withContext(Dispatchers.IO) {
            Utils.logDebug(TAG, "Start Authentication")
            // Any result other than Success falls through to the else branch and is returned
            // unchanged, with nothing stored.
            when (val res = apiLoop {
                remoteDataSource.getAuthentication(email, password)
            }) {
                is Success -> {
                    EventTracking.instance.setUserProperties(context, res.value)
                    setAuthentication(res.value)

                    // The flag is cleared once the events are sent, so later sign-ins skip them
                    // while it stays false.
                    if (preferences.firstLogin) {
                        EventTracking.EventBuilder.FirstLogin.send()
                        EventTracking.instance.trackWPEvent(WPEvents.FIRST_LOGIN.value)
                        preferences.firstLogin = false
                    }

                    if (res.value.isPro) {
                        preferences.deepLinkType = DeepLinkType.REGULAR_FLOW
                    }

                    // Only the value 1 turns the feedback flag on; any other value leaves the flag
                    // as it was.
                    if (res.value.subCancellationType == 1) {
                        preferences.shouldShowFeedback = true
                    }

                    val account = Account(
                        email = email,
                        password = password
                    )

                    // The account is handed over before billing starts and before downloadData,
                    // which runs through the other repositories.
                    AccountRepository.instance.setAccount(account)

                    // China and restricted regions use a separate billing initialization
                    if (preferences.regionType == RegionType.CHINA ||
                        Utils.isCurrentCountryChina(context) ||
                        Utils.isRestrictedTimeZoneCountry(context)
                    ) {
                        // On this path the billing start is not awaited; users who are not pro get
                        // a fixed one-second pause before the database writes instead.
                        RevenueCatRepository.instance.initializeAsyncChina()
                        if (!res.value.isPro) {
                            delay(1_000)
                        }
                    } else {
                        // On this path the returned job is awaited, so billing setup finishes
                        // before the account and authentication are written to the database.
                        val job =
                            RevenueCatRepository.instance.initializeAsync()
                        job.await()
                    }
                    database.setAccount(account)
                    database.setAuthentication(res.value)

                    // Only ApiDataException is caught. TIME_OUT is kept and every other code
                    // becomes ERROR_LOAD_DATA, both with -1; other exceptions propagate to the
                    // caller.
                    return@withContext try {
                        downloadData()
                        res
                    } catch (e: ApiDataException) {
                        when (e.errorCode) {
                            ErrorCode.TIME_OUT -> {
                                Error(ErrorCode.TIME_OUT, -1)
                            }
                            else -> Error(ErrorCode.ERROR_LOAD_DATA, -1)
                        }
                    }
                }
                else -> {
                    return@withContext res
                }
            }
        }

    /**
     * The four repository calls return Deferred jobs already started, so they run concurrently.
     * awaitAll throws as soon as any one of them fails.
     */
    private suspend fun downloadData() {
        val mutableListJobs = listOf(
            PlansRepository.instance.getPlansApiAsync(),
            AccountRepository.instance.getRemoteAddressApiAsync(),
            DataUsageRepository.instance.getDataUsageApiAsync(),
            LocationsRepository.instance.getLocationsApiAsync()
        )
        mutableListJobs.awaitAll()
    }

    /**
     * Unlike the other flows, this one only sets the account. It neither stores an authentication
     * nor runs downloadData.
     */
    suspend fun signupAnonymousApi(): Results<SignupAnonResponse> =
        withContext(Dispatchers.IO) {
            when (val res = apiLoop {
                remoteDataSource.signupAnonymousApi()
            }) {
                is Success -> {
                    val account = Account(
                        email = res.value.username,
                        password = res.value.password
                    )

                    AccountRepository.instance.setAccount(account)

                    // The anonymous sign-up event is tracked only when the server reports a newly
                    // created account.
                    if (!res.value.existingAccount) {
                        EventTracking.instance.signUpAnonymous()
                    }
                    return@withContext res
                }
                else -> {
                    return@withContext res
                }
            }
        }


    /**
     * The store is written first, so if add throws, the in-memory copy keeps its old value.
     */
    private suspend fun setAuthentication(model: Authentication) {
        withContext(Dispatchers.IO) {
            localDataSource.add(model)
            authentication = model
        }
    }

    suspend fun logout() {
        withContext(Dispatchers.IO) {
            localDataSource.delete()
            authentication = null
        }
    }

    private suspend fun loadAuthentication(): Authentication? =
        withContext(Dispatchers.IO) {
            Timber.e("Get Auth from DB")
            localDataSource.get()
        }

    /**
     * The cache is reread from the store instead of being rebuilt in memory, so it matches
     * whatever the store actually kept.
     */
    private suspend fun updateFeatures(features: List<Feature>) {
        withContext(Dispatchers.IO) {
            localDataSource.updateFeatures(features)
            authentication = localDataSource.get()
        }
    }

    /**
     * TV sign-in by numeric code. Unlike authentication(), it starts no billing and writes nothing
     * to the database.
     */
    suspend fun signInWithCode(
        code: Int,
        context: Context
    ): Results<AuthenticationTv> =
        withContext(Dispatchers.IO) {
            when (val res =
                apiLoop { remoteDataSource.signInWithCode(code) }) {
                is Success -> {
                    val entity = res.value.toEntity()
                    // Decrypted credentials hold the login and password separated by ':'
                    val credentials =
                        SecretUtils.decryptCredentials(res.value.credentials)
                    val list = credentials?.split(":")
                    // This check runs before setAuthentication, so missing or malformed
                    // credentials return INCORRECT_CREDENTIALS and leave the saved state
                    // untouched. For example, "user:pass" splits into ["user", "pass"] and passes,
                    // while "user" gives one piece and fails.
                    if (credentials.isNullOrEmpty() || list == null || list.size < 2) {
                        return@withContext Error(ErrorCode.INCORRECT_CREDENTIALS, -1)
                    }

                    EventTracking.instance.setUserProperties(context, entity)
                    setAuthentication(entity)

                    val account = Account(
                        email = list[0],
                        password = list[1]
                    )
                    AccountRepository.instance.setAccount(account)
                    // Errors from downloadData map exactly as in authentication(): TIME_OUT stays,
                    // everything else becomes ERROR_LOAD_DATA.
                    return@withContext try {
                        downloadData()
                        res
                    } catch (e: ApiDataException) {
                        when (e.errorCode) {
                            ErrorCode.TIME_OUT -> {
                                Error(ErrorCode.TIME_OUT, -1)
                            }
                            else -> Error(ErrorCode.ERROR_LOAD_DATA, -1)
                        }
                    }
                }
                is Error -> {
                    Timber.e(res.value.name)
                    return@withContext res
                }
            }
        }

    /**
     * The remote call is made once, without apiLoop. The local feature list changes only after the
     * server answers Success.
     */
    suspend fun updateAdBlockerFeature(isAdBlockerEnable: Boolean): Results<ResponseBody> =
        withContext(Dispatchers.IO) {
            val response = remoteDataSource.updateAdBlockerFeature(isAdBlockerEnable)
            return@withContext when (response) {
                is Success -> {
                    // Only the feature whose code is "ad_blocker" gets the new enabled value. If
                    // authentication or its features are null, list is null, nothing is stored,
                    // and the response is still returned.
                    val list = authentication?.features?.map {
                        if (it.code == "ad_blocker") {
                            it.copy(enabled = isAdBlockerEnable)

                        } else it

                    }
                    if (list != null) {
                        updateFeatures(list)
                    }
                    response
                }
                else -> {
                    response
                }
            }
        }

}
