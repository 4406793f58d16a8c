/*
 * Keeps one in-memory DataUsage copy backed by a local store and refreshed from a remote source.
 * init loads the stored value into memory, getDataUsageApiAsync saves a fetched value to the store
 * and then to memory, and logout clears both. Store access runs on Dispatchers.IO. One lazily
 * created instance is shared.
 */
package com.jalvonia.android.repository.dataUsage

import com.jalvonia.android.api.ApiDataException
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class DataUsageRepository private constructor(
    private val localDataSource: DataUsageLocalDataSource = DataUsageLocalDataSource(),
    private val remoteDataSource: DataUsageRemoteDataSource = DataUsageRemoteDataSource()
) {
    /**
     * Null until init finds a stored value, and again after logout.
     */
    var dataUsage: DataUsage? = null

    suspend fun init() = withContext(Dispatchers.IO) {
        dataUsage = getDataUsageFromDb()
    }

    private suspend fun saveDataUsage(dateUsage: DataUsage) = withContext(Dispatchers.IO) {
        Timber.i("Set data usage to local DB")
        // The store is written first, so memory changes only if add returns without throwing.
        localDataSource.add(dateUsage)
        // save data into memory
        this@DataUsageRepository.dataUsage = dateUsage
    }

    @Throws(ApiDataException::class)
    suspend fun getDataUsageApiAsync(): Deferred<Unit> = CoroutineScope(Dispatchers.IO).async {
        Utils.logDebug(TAG, "Get data usage from API")
        when (val results = remoteDataSource.getDataUsageApi()) {
            is Success -> saveDataUsage(results.value)
            is Error -> {
                when (results.value) {
                    // Only timeouts keep their error value and code; every other error becomes
                    // ERROR_LOAD_DATA with code -1.
                    ErrorCode.TIME_OUT -> throw ApiDataException(
                        results.value,
                        results.code
                    )
                    else -> throw ApiDataException(ErrorCode.ERROR_LOAD_DATA, -1)
                }
            }
        }
    }

    private suspend fun getDataUsageFromDb(): DataUsage? {
        Timber.i("Get Data usage from DB")
        return localDataSource.get()
    }

    suspend fun logout() {
        withContext(Dispatchers.IO) {
            // delete data in local database
            localDataSource.delete()
            // delete data in memory
            dataUsage = null
        }
    }

    companion object {
        private const val TAG = "DataUsageRepository"
        @get:JvmName("instanceValue")
        val instance: DataUsageRepository by lazy {
            DataUsageRepository()
        }

        /**
         * Returns the same object as instance, whose getter is renamed instanceValue for Java so
         * it does not clash with this method.
         */
        fun getInstance(): DataUsageRepository = instance
    }
}
