/*
 * Runs ad loads one at a time: startLoad either starts a request right away or puts it in the
 * queue behind the active one. onRequestCompleted then moves the next queued request to the main
 * executor. Any completion with an error fails every queued request and resets the state. All
 * queue state is changed under one lock.
 */
package com.velvovik.internal.content

import com.velvovik.internal.content.screen.RewardedAdUnit
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.mediation.MediationLog
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.MainExecutor
import errors.AdError
import java.util.ArrayList

internal class LoadQueue {

    private val lock = Object()
    private var activeRequest: BaseContentRequest? = null
    private var queue = ArrayDeque<BaseContentRequest>()
    /**
     * Keeps references to loaders of NATIVE requests until the queue drains or fails.
     */
    private var lockedLoaders = ArrayList<Any?>()

    fun onRequestCompleted(
        completedRequest: BaseContentRequest,
        error: AdError?,
        loader: BaseAdLoader?
    ) {
        if (error != null) {
            // An error empties the whole queue, not just the completed request.
            failPending(error)
            return
        }

        synchronized(lock) {
            if (loader != null) {
                lockedLoaders.remove(loader)
            }
            val active = activeRequest
            // A queued request that completes out of turn is only removed, and the active load
            // goes on.
            if (active != null && completedRequest !== active) {
                MediationLog.log(completedRequest, "Load queue completed not active request", 2)
                queue.remove(completedRequest)
                return
            }
            activeRequest = null
            var atLoader: BaseAdLoader? = null
            // Queued requests whose load callback is not a BaseAdLoader are dropped without being
            // started.
            while (queue.isNotEmpty() && atLoader == null) {
                val atRequest = queue.removeFirst()
                atLoader = atRequest.getLoadCallback() as? BaseAdLoader
                if (atLoader != null) {
                    activeRequest = atRequest
                }
            }
            if (atLoader != null) {
                val nextLoader = atLoader
                MediationLog.log(nextLoader, "Load queue continue, left ${queue.size}", 2)
                // The next load starts outside the lock, via a posted task that gets or creates
                // the adapter for that request's casId.
                MainExecutor.post {
                    val adapter = AdapterRegistry.getOrCreate(nextLoader.request.casId)
                    startLoad(nextLoader, adapter)
                }
            } else {
                MediationLog.log(completedRequest, "Load queue done", 2)
                lockedLoaders.clear()
            }
        }
    }

    fun failPending(error: AdError) {
        val pending: ArrayDeque<BaseContentRequest>
        val all: ArrayList<Any?>
        synchronized(lock) {
            // The collections are swapped under the lock so that onFailed callbacks run without
            // holding it.
            pending = queue
            queue = ArrayDeque()
            all = lockedLoaders
            lockedLoaders = ArrayList()
            activeRequest = null
        }
        pending.forEach { contentRequest -> contentRequest.onFailed(error) }
        all.clear()
    }

    fun startLoad(loader: BaseAdLoader, mainAd: MainAdAdapter) {
        val contentRequest = loader.request
        val lockRequired = contentRequest.format == AdFormat.NATIVE
        contentRequest.setLoadCallback(loader)
        // The result is true only when another request is active; a request that is already active
        // falls through and loads again.
        val queued = synchronized(lock) {
            val active = activeRequest
            if (active == null) {
                activeRequest = contentRequest
                if (lockRequired) {
                    lockedLoaders.add(loader)
                }
                false
            } else if (active !== contentRequest) {
                // Adding the same request twice is ignored, so it is queued at most once.
                if (!queue.contains(contentRequest)) {
                    queue.add(contentRequest)
                    if (lockRequired) {
                        lockedLoaders.add(loader)
                    }
                }
                true
            } else {
                false
            }
        }
        if (queued) {
            MediationLog.log(
                contentRequest,
                "Another ad is already in the process of loading. The next loading will continue after the current one is completed.",
                3
            )
            return
        }
        try {
            contentRequest.setLoadCallback(loader)
            contentRequest.initializeAdapter()
        } catch (e: Throwable) {
            val error = ContentLoadException("Load ad content", e)
            // A failure in adapter setup is reported through the loader, and no load event is
            // sent.
            loader.onAdFailedToLoad(contentRequest, error)
            return
        }

        // Rewarded ad units are always reported under REWARDED, whatever the format of their
        // request.
        val reportedFormat = if (loader is RewardedAdUnit) {
            AdFormat.REWARDED
        } else {
            contentRequest.format
        }
        val event = mainAd.mainMediator.createEvent(0)
        if (event != null) {
            event.setFormat(reportedFormat)
            // Short code of the load mode for the report
            val mode = when (loader.loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }
            if (mode != null) {
                val params = event.params
                params.name("load_mode")
                params.value(mode)
            }
            event.run()
        }
    }
}
