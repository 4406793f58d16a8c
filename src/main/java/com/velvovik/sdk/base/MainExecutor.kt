package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Where the mediation runs its work: the main thread for callbacks and views, one background
 * pool for the rest.
 */
object MainExecutor {

    @JvmStatic
    val main: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    val instance: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Queues [work] on the main thread. */
    @JvmStatic
    fun post(work: Runnable) {
        main.post(work)
    }

    /** Runs [work] on the main thread: at once when already there, otherwise queued. */
    @JvmStatic
    fun runOnMain(work: Runnable) {
        if (isMainThread()) work.run() else main.post(work)
    }

    /** Runs [work] off the main thread. */
    @JvmStatic
    fun execute(work: Runnable) {
        instance.execute(work)
    }

    @JvmStatic
    fun runInBackground(work: Runnable) = execute(work)

    /**
     * Queues [work] on the main thread after [delayMs]; the job calls it off. A [CASJob] is given
     * the handler it waits on and is itself the job.
     */
    @JvmStatic
    fun postDelayed(delayMs: Number, work: Runnable): CASJob {
        main.postDelayed(work, delayMs.toLong())
        if (work is CASJob) {
            work.setHandler(main)
            return work
        }
        return object : CASJob {
            override fun cancel() = main.removeCallbacks(work)
        }
    }

    /** Sends a report of the mediation (it runs off the main thread). */
    @JvmStatic
    fun sendEvent(event: Runnable) = execute(event)

    /**
     * Runs [work] off the main thread and waits for its result at most [timeoutMs]; null when it
     * takes longer.
     */
    @JvmStatic
    fun <T> callWithTimeout(timeoutMs: Int, work: () -> T?): T? {
        val task = instance.submit(java.util.concurrent.Callable { work() })
        return try {
            task.get(timeoutMs.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
        } catch (e: java.util.concurrent.TimeoutException) {
            task.cancel(true)
            null
        }
    }

    @JvmStatic
    fun schedule(delayMs: Number, work: Runnable): CASJob = postDelayed(delayMs, work)

    @JvmStatic
    fun runDelayed(delayMs: Number, work: Runnable) {
        postDelayed(delayMs, work)
    }
}
