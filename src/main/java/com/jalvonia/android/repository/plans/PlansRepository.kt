/*
 * Keeps one lazily built, process-wide holder of the plan list and a dashboard auth token, backed
 * by a local store and a remote service. Calling init loads stored plans into memory, while
 * getPlansApiAsync fetches plans remotely, saves them locally and in memory on success, and throws
 * ApiDataException on error. Purchase calls pass straight to the remote source. getDashboardToken
 * records the token with its receipt time, and getAuthToken hands it out only while its minute
 * timeout has not elapsed.
 */
package com.jalvonia.android.repository.plans

import com.jalvonia.android.api.ApiDataException
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.DashboardAuthToken
import com.jalvonia.android.model.HeadApiModel
import com.jalvonia.android.model.Plan
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.Utils

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import timber.log.Timber

class PlansRepository private constructor(private val localDataSource: PlansLocalDataSource, private val remoteDataSource: PlansRemoteDataSource) {

    companion object {

        private const val TAG = "PlansRepository"

        @get:JvmName("instanceValue")
        val instance: PlansRepository by lazy { PlansRepository() }

        fun getInstance(): PlansRepository = instance
    }

    private constructor() : this(localDataSource = PlansLocalDataSource(), remoteDataSource = PlansRemoteDataSource())

    /**
     * Shared in-memory copy, empty until init or a successful API load replaces it.
     */
    var plans: List<Plan> = emptyList()

    suspend fun init() {

        withContext(IO) {

            plans = getLocalPlans()
        }
    }

    private suspend fun setPlans(items: List<Plan>) {

        withContext(IO) {

            Timber.i("Set plans to local DB")

            localDataSource.add(items)

            plans = items
        }

    }

    suspend fun getPlansForPriceLists(): List<Plan> {
        // Drops plans flagged mobilePromo, so three plans with one promo yield two.
        return plans.filter { plan -> !plan.mobilePromo }
    }
    private var dashboardAuthToken: String? = null
    /**
     * Epoch milliseconds at receipt, read by isAuthTokenValid together with the timeout below,
     * which is in minutes.
     */
    private var tokenReceivedTimeStamp: Long? = null
    private var tokenReceivedTimeOut: Int = 0


    fun getAuthToken(): String? {
        // Null both when no token was ever received and when the stored one has expired.
        return if (dashboardAuthToken != null) {
            if (isAuthTokenValid()) {
                dashboardAuthToken
            } else {
                null
            }

        } else {
            null
        }

    }

    private fun setAuthToken(authToken: String, tokenTimeOut: Int) {
        dashboardAuthToken = authToken
        tokenReceivedTimeStamp = Calendar.getInstance().time.time
        tokenReceivedTimeOut = tokenTimeOut
    }

    suspend fun purchase(jalvoNiaProfileGAPKey: String, purchaseOrderId: String, purchaseToken: String, context: RevenueCatRepository.ContextPurchaseAction): Results<HeadApiModel> {

        return remoteDataSource.purchase(jalvoNiaProfileGAPKey, purchaseOrderId, purchaseToken, context)
    }

    suspend fun purchaseAmazon(jalvoNiaProfileAmazonKey: String, purchaseUserId: String, purchaseToken: String, context: RevenueCatRepository.ContextPurchaseAction): Results<HeadApiModel> {

        return remoteDataSource.purchaseAmazon(jalvoNiaProfileAmazonKey, purchaseUserId, purchaseToken, context)
    }

    /** The plans held in memory, in the form the screens read them. */
    @JvmName("currentPlans")
    fun getPlans(): List<Plan> = plans

    private suspend fun getLocalPlans(): List<Plan> {

        return withContext(IO) {

            Timber.i("Get plans from local DB")

            localDataSource.get()
        }

    }

    suspend fun getPlansApiAsync(): Deferred<Results<List<Plan>>> {

        return CoroutineScope(IO).async {

           Utils.logDebug(TAG, "Get plans from API")

            val results = remoteDataSource.getPlansApi()

            if (results is Success) {
                // Writes to the local store before updating memory, so the next init sees the same
                // list.
                setPlans(results.value)
            } else if (results is Error) {

                // Only TIME_OUT keeps its own value and code; every other error value is reported
                // as ERROR_LOAD_DATA with code -1.
                when (results.value) {

                    ErrorCode.TIME_OUT -> {

                        throw ApiDataException(results.value, results.code)
                    }
                    else -> {

                        throw ApiDataException(ErrorCode.ERROR_LOAD_DATA, -1)
                    }
                }
            }

            // Error results have already thrown, so awaiting the Deferred raises ApiDataException
            // rather than returning an Error.
            results
        }
    }

    suspend fun getDashboardToken(): Results<DashboardAuthToken> {

        val results = remoteDataSource.getDashboardToken()

        if (results is Success) {

          setAuthToken(results.value.token, results.value.timeoutInMinutes)
        } else if (results is Error) {
        }

        return results
    }

    private fun isAuthTokenValid(): Boolean {
        // Without a timestamp, 0 makes the difference the whole epoch time, so the check fails for
        // any realistic timeout.
        val timeStamp = tokenReceivedTimeStamp ?: 0L
        val current = Calendar.getInstance().time.time
        val diff = current - timeStamp
        // Conversion truncates: with a 30-minute timeout, 29.9 minutes gives 29 and passes, while
        // 30.0 gives 30 and fails.
        val diffToMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        return (tokenReceivedTimeOut > diffToMinutes)

    }
}
