package com.jalvonia.android.repository.features

import com.jalvonia.android.api.Results
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Features Repository implementation
 *
 * In order to reach the app features different data sources are used.
 * The repository runs the calls on the IO dispatcher and returns the resulting [Results].
 *
 * #### Data sources
 *  - [remoteDataSource] : Contains all calls to features.
 *
 * @param remoteDataSource [FeaturesRemoteDataSource] as data source
 * @see FeaturesRemoteDataSource
 */
class FeaturesRepository private constructor(private val remoteDataSource: FeaturesRemoteDataSource = FeaturesRemoteDataSource()) {

    /**
     * Created on first access; lazy's default synchronized mode gives every caller the same
     * instance, and the private constructor makes this the only way to get one.
     */
    companion object {

        /**
         * Common instance of repository
         */
        @get:JvmName("instanceValue")
        val instance: FeaturesRepository by lazy { FeaturesRepository() }

        fun getInstance(): FeaturesRepository = instance
    }

    /**
     * Calls [remoteDataSource] to update voluum id
     */
    suspend fun updateVoluumId(voluumId: String): Results<ResponseBody> {
        // Runs the call on the IO dispatcher, so callers on the main thread are not blocked.
        return withContext(Dispatchers.IO) {
            remoteDataSource.updateVoluumId(voluumId)
        }
    }

    /**
     * Send user feedback from app info
     * @param type The feedback category type
     * @param text The message entered
     * @param contactMail Email at which the user might want to be contacted
     */
    suspend fun sendFeedback(
        type: Int,
        text: String,
        contactMail: String
    ): Results<ResponseBody>{
        return withContext(Dispatchers.IO){
            remoteDataSource.sendFeedback(type, text, contactMail)
        }
    }

    /**
     * Send log file from [logPath] file path
     */
    suspend fun sendLogs(
        logPath: String
    ): Results<ResponseBody>{
        // The file is opened and the multipart body built on the IO dispatcher as well.
        return withContext(Dispatchers.IO) {
            val file = File(logPath)
            val fileName = file.name
            // Sent under form field "file" with the file's own name; no media type is passed.
            val filePart = MultipartBody.Part.createFormData("file", fileName, file.asRequestBody())
            remoteDataSource.sendLogs(fileName, filePart)
        }
    }
}
