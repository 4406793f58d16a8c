/*
 * Holds the current data-usage record in memory and in the local store, and refreshes it from the
 * remote source. A successful refresh maps the API data, saves it to both places, sends megabyte
 * figures to event tracking and then runs the milestone use case with this repository. A failed
 * refresh throws ApiException. loadUsage fills the field from the store, and clearUsage empties
 * both.
 */
package app.usage

import app.account.DataUsageRemoteDataSource
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.usecase.DataUsageTrackingUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.formatFileSize
import com.jalvonia.android.util.analytics.EventTracking
import errors.ApiException
import errors.ApiResult
import errors.ErrorType
import mapper.toUsageMapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DataUsageRepository(
    private val localSource: UsageDataStore = UsageDataStore(),
    private val apiClient: DataUsageRemoteDataSource = JalvoNiaApp.getAppContainer().dataUsageRemoteDataSource()
) {

    companion object {
        private val TAG = "DataUsageRepository"

        /**
         * Renames the Java getter to instance(), because the default name getInstance() would
         * clash with the explicit getInstance() function below.
         */
        @get:JvmName("instance")
        val instance: DataUsageRepository by lazy { DataUsageRepository() }

        fun getInstance(): DataUsageRepository = instance
    }

    /**
     * Renamed for the same reason, since the default getter getUsage() would clash with the
     * getUsage() function below. The field is null until a load or save sets it, and again after
     * clearUsage.
     */
    @get:JvmName("usageValue")
    var usage: DataUsage? = null

    fun getUsage(): DataUsage? = usage

    suspend fun getUsageFromDb(): DataUsage? {
        AppLogger.debug(TAG, "Get Data usage from DB")
        return localSource.getUsage()
    }

    /**
     * The work runs in its own IO scope, not the caller's, and this function returns as soon as it
     * is started. An ApiException thrown inside reaches the caller only when it awaits the result.
     */
    suspend fun refreshUsage(): Deferred<Unit> {
        return CoroutineScope(Dispatchers.IO).async {
            AppLogger.info(TAG, "Get data usage from API")
            when (val result = apiClient.getDataUsage()) {
                is ApiResult.Success -> {
                    val usage = result.data.toUsageMapper()
                    AppLogger.info(
                        TAG,
                        "Data usage updated: used=[${usage.usedHumanReadable}] quota=[${usage.quotaHumanReadable}] total=[${usage.totalUsage.formatFileSize()}]"
                    )
                    // Saved before the analytics and the use case run, so the field and the store
                    // already hold this record when they do.
                    saveUsage(usage)
                    reportUsageAnalytics(usage.radUsage, usage.totalUsage)
                    // The 2/4/6/8 GB milestone events of this month, from the usage just saved.
                    DataUsageTrackingUseCase(this@DataUsageRepository).execute()
                }
                is ApiResult.Failure -> {
                    AppLogger.error(TAG, "Error loading data usage: ${result.errorType.name}")
                    when (result.errorType) {
                        // Only a timeout keeps its own error type and code. Every other failure
                        // becomes ERROR_LOAD_DATA with code -1, so callers can tell only timeouts
                        // apart.
                        ErrorType.TIME_OUT -> throw ApiException(result.errorType, result.code)
                        else -> throw ApiException(ErrorType.ERROR_LOAD_DATA, -1)
                    }
                }
            }
        }
    }

    suspend fun loadUsage() {
        // Overwrites the field with null when the store has no record.
        withContext(Dispatchers.IO) {
            usage = getUsageFromDb()
        }
    }

    suspend fun clearUsage() {
        withContext(Dispatchers.IO) {
            localSource.deleteUsage()
            usage = null
        }
    }

    suspend fun saveUsage(dataUsage: DataUsage) {
        withContext(Dispatchers.IO) {
            AppLogger.debug(TAG, "Set data usage to local DB")
            // The store is written first, so if that throws, the field keeps its previous record.
            localSource.saveUsage(dataUsage)
            usage = dataUsage
        }
    }

    fun reportUsageAnalytics(usageBytes: Long, quotaBytes: Long) {
        val mbUsed = AppLogger.toMegabytes(usageBytes)
        val mbQuota = AppLogger.toMegabytes(quotaBytes)
        EventTracking.getInstance().setDataUsed(mbUsed)
        EventTracking.getInstance().setDataTotal(mbQuota)
    }

    /**
     * Runs the remote loginWithCredentials call on the IO dispatcher and returns its result.
     */
    suspend fun fetchUsageDetails() = withContext(Dispatchers.IO) {
        apiClient.loginWithCredentials()
    }
}
