package com.jalvonia.android.util.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import logging.Logger
import java.util.concurrent.CancellationException

/**
 * A [CoroutineWorker] that runs the user data download step and logs its start, finish and outcome.
 */
class UserDataDownloadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        val TAG = UserDataDownloadWorker::class.java.simpleName
        /**
         * Built from TAG, so it follows the worker's simple class name.
         */
        val GET_USER_DATA_TAG = "$TAG:getUserData"
    }

    override suspend fun doWork(): Result {
        try {
            Logger.log("UserDataDownloadWorker, start download work")
            // 5 * 1000 = 5000 ms, a five-second suspension where cancellation can arrive.
            delay(5 * 1000)
            Logger.log("UserDataDownloadWorker, finished download work")
        } catch (
            ce: CancellationException,
        ) {
            // A cancelled run is still reported as a success.
            Logger.log("UserDataDownloadWorker, cancellation: ${ce.message}")
            return Result.success()
        } catch (throwable: Throwable) {
            Logger.log("UserDataDownloadWorker, failure: ${throwable.message}")
            return Result.failure()
        }
        return Result.success()
    }
}
