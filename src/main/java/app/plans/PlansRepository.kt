/*
 * Holds the app's in-memory plan list and a short-lived auth token, backed by a local store and a
 * remote data source. fetchAuthToken logs in and caches the token with its timeout, and getToken
 * hands it out only while that timeout has not run out. fetchPlans loads price plans remotely,
 * maps them, and saves a non-empty list both locally and in remotePlans. refreshPlans instead
 * reloads remotePlans from the local store.
 */
package app.plans

import app.account.PlansRemoteDataSource
import app.mappers.toPlan
import com.valtavo.kotlinapiclient.model.DashboardAuthToken
import com.valtavo.kotlinapiclient.model.PurchaseContext
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Plan
import com.jalvonia.android.util.AppLogger
import errors.ApiException
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class PlansRepository(private val localStore: PlanLocalStore = PlanLocalStore(),
                      private val remoteApi: PlansRemoteDataSource = JalvoNiaApp.getInstance().getPlansDataSource()) {

    companion object {
        private const val TAG = "PlansRepository"

        @get:JvmName("instance")
        val instance by lazy {
            PlansRepository()
        }
        fun getInstance(): PlansRepository {
            return instance
        }
    }

    /**
     * Shared state. savePlansToLocal and refreshPlans write it; getPlans, plans and
     * withoutMobilePromo read it.
     */
    var remotePlans: List<Plan> = emptyList()

    /** The plans last fetched or loaded from the local store. */
    fun getPlans(): List<Plan> = remotePlans

    @get:JvmName("plansValue")
    val plans: List<Plan> get() = remotePlans

    private var token: String? = null
    private var tokenSavedAt: Long? = null
    private var tokenTimeoutMinutes = 0

    /** TOKEN */

    fun saveToken(_token: String, timeout: Int) {
        token = _token
        // Saved as epoch milliseconds, the same unit isTokenValid subtracts from.
        tokenSavedAt = Calendar.getInstance().time.time
        tokenTimeoutMinutes = timeout
    }

    fun getToken(): String? {
        return token?.takeIf { isTokenValid() }
    }

    private fun isTokenValid(): Boolean {

        val currentDate: Date = Calendar.getInstance().time

        // With no saved time the fallback of 0 gives a huge diff, so a never-saved token is never
        // valid.
        val diff: Long = currentDate.time - (tokenSavedAt ?: 0L)
        // toMinutes truncates. With a timeout of 30, a token saved 29m59s ago counts as 29 minutes
        // and is still valid; at 30 minutes it is rejected.
        val diffMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(diff)

        return tokenTimeoutMinutes > diffMinutes
    }

    /**
     * API LOGIN REQUEST
     */
    suspend fun fetchAuthToken(): ApiResult<DashboardAuthToken> {
        val result = remoteApi.login()

        /* Save token in RAM */
        when (result) {
            is ApiResult.Success -> {
                saveToken(result.value.token, result.value.timeoutInMinutes)
            }
            is ApiResult.Failure -> {
                // Just pass the failure through
            }
        }

        return result
    }

    /**
     * API PLAN REQUEST
     */
    private suspend fun savePlansToLocal(plansDto: List<Plan>) {
        withContext(Dispatchers.IO) {
            AppLogger.debug(TAG, "Set plans to local DB")

            // An empty result leaves both the store and remotePlans unchanged, so the previous
            // plans survive.
            if (plansDto.isNotEmpty()) {
                localStore.saveAll(plansDto)
                remotePlans = plansDto
            }
        }
    }

    /**
     * Returns a Deferred that callers must await. Errors surface there as ApiException: a timeout
     * keeps its own type and code, and any other error becomes ERROR_LOAD_DATA with code -1.
     */
    suspend fun fetchPlans() = CoroutineScope(Dispatchers.IO).async {
        AppLogger.info(TAG, "Get plans from API")
        val result = remoteApi.fetchPricePlans()

        return@async when(result) {
            is ApiResult.Success -> {
                AppLogger.info(TAG, "Plans updated: ${result.value.size} plan(s)")
                val plans = result.value.map { it.toPlan() }
                savePlansToLocal(plans)
                ApiResult.Success(plans)
            }
            is ApiResult.Failure -> {
                AppLogger.error(TAG, "Error loading plans: ${result.errorType.name}")
                when (result.errorType) {
                    ErrorType.TIME_OUT -> throw ApiException(result.errorType, result.code)
                    else -> throw ApiException(ErrorType.ERROR_LOAD_DATA, -1)
                }
            }
        }
    }

    private suspend fun loadLocalPlans(): List<Plan> {
        return withContext(Dispatchers.IO) {
            AppLogger.debug(TAG, "Get plans from local DB")
            return@withContext localStore.getAll()
        }
    }

    suspend fun refreshPlans() {
        withContext(Dispatchers.IO) {
            // Replaces remotePlans with whatever the store holds, even an empty list.
            remotePlans = loadLocalPlans()
        }
    }

    suspend fun withoutMobilePromo(): List<Plan> {
        // Only plans whose mobilePromo equals false are kept.
        return remotePlans.filter { it.mobilePromo == false }
    }

    /**
     * Forwards to purchaseAndroid unchanged and returns its result.
     */
    suspend fun createPurchase(ap: String, receipt: String, idempotencyKey: String, context: PurchaseContext) =
    remoteApi.purchaseAndroid(ap, receipt, idempotencyKey, context)

    suspend fun confirmPurchase(ap: String, receipt: String, idempotencyKey: String, context: PurchaseContext) =
        remoteApi.purchaseAmazon(ap, receipt, idempotencyKey, context)
}
