/*
 * Tracks the initialization of one weakly held mediation adapter and fans its result out to
 * waiting callbacks. Callers register through withCasId, which queues their callbacks and returns
 * the request only to the caller that should start the attempt; that caller then goes through
 * retryInit or initAdapter. initAdapter calls the adapter's initAds with this request and, if the
 * adapter has not answered yet, schedules this request itself as a delayed timeout task. The
 * result comes back through onSuccess or onInitFailed, which set state to 2 or 1 and drain
 * pendingCallbacks once. For some error codes, restoreInit later clears the stored error so a new
 * attempt can start.
 */
package com.velvovik.internal.content

import ads.AdError
import android.content.ActivityNotFoundException
import android.util.Log
import com.velvovik.internal.CallbackRef
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.api.MediationInitAdCallback
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationMutableInitAdRequest
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.MainExecutor

internal class AdapterInitRequest : MediationRequest(), MediationMutableInitAdRequest, Iterable<Bid>{

    /**
     * Every entry point reads the adapter through ref?.get(), so once the reference is cleared the
     * lost adapter is reported or ignored instead of initialized.
     */
    val adapterRef = CallbackRef<MediationAdapter>(null)
    /**
     * Callbacks waiting for the current attempt, or null when none wait. Each drain sets the field
     * to null before calling them, so one drain answers a callback once.
     */
    var pendingCallbacks : ArrayList<MediationInitAdCallback>? = null

    /**
     * Returns this only when the caller should start initialization. Returns null when the
     * callback was answered at once or was queued behind an attempt in state 10. Loads of several
     * formats ask from their own threads, so the queue is changed under this request's lock only.
     */
    @Synchronized
    fun withCasId(casId: String, callback: MediationInitAdCallback?): AdapterInitRequest? {
        // The checks run in this order: lost adapter, already initialized, stored error. A
        // callback is queued only after all three pass, so an answered callback is never also
        // queued.
        val adapter = getAdapter()
        if (adapter == null) {
            callback?.onInitError(AdError(0, "Weak adapter lost"))
            return null
        }
        if (adapter.isInitialized()) {
            callback?.requestSignals()
            return null
        }
        initError?.let {
            callback?.onInitError(it)
            return null
        }

        if (callback != null) {
            var list = pendingCallbacks
            if (list == null) {
                list = ArrayList()
                pendingCallbacks = list
            }
            list.add(callback)
        }

        // A caller arriving during an attempt gets null, but its callback stays queued until
        // onSuccess or onInitFailed drains the list.
        if (state == 10) {
            return null // Initialization already in progress
        }
        this.casId = casId
        state = 10
        return this
    }

    fun getAdapter(): MediationAdapter? {
        return adapterRef.ref?.get()
    }

    /**
     * An empty appKey fails the whole request with code 10, which also drains the waiting
     * callbacks.
     */
    override fun getAppId() : String? {
        if (appKey.isEmpty()) {
            onInitFailed(AdError(10, "App ID not configured"))
            return null
        }
        return appKey
    }

    override fun getAppIdUnchecked() : String? = appKey

    /**
     * Initialization is allowed only while AdServices reports ready and its status is below 4.
     */
    override fun canInitialize(): Boolean {
        return AdServices.isReady() && AdServices.status < 4
    }

    @Synchronized
    override fun onSuccess() {
        // Without an adapter the result is dropped, and state and callbacks stay unchanged.
        val adapter = getAdapter() ?: return
        if (isLoggable(Log.DEBUG)) {
            log("Successes [${getElapsedTime()} ms]", Log.DEBUG)
        }
        cancelTimeout()
        state = 2
        initError = null

        // A success report from an adapter that still says it is not initialized becomes a failure
        // with NOT_INITIALIZED.
        if (adapter.isInitialized()) {
            val callbacks = pendingCallbacks ?: return
            pendingCallbacks = null
            // The after_init_ms config value delays the notice and defaults to 500 for format 5
            // and 0 otherwise. With 500, requestSignals runs on the main executor half a second
            // later; with 0, it runs at once while the lock is held.
            val delay = getInt("after_init_ms",
                        if (format == 5) 500 else 0)
            if (delay > 0) {
                MainExecutor.runDelayed(delay) { notifyCallbacksSuccess(callbacks) }
            } else {
                notifyCallbacksSuccess(callbacks)
            }
        } else {
            onInitFailed(AdError.NOT_INITIALIZED)
        }
    }

    @Synchronized
    override fun onInitFailed(error: AdError) {
        // The parent handler runs even when the adapter is lost; only the state, the stored error
        // and the callbacks are skipped then.
        super.onInitFailed(error)
        if (getAdapter() == null) return
        state = 1
        initError = error

        pendingCallbacks?.let {
            pendingCallbacks = null
            for (callback in it) {
                callback.onInitError(error)
            }
        }

        // Code 9 clears the error after 10 s and code 0 after 60 s. Code 8 and any other code keep
        // the error, so later withCasId calls fail at once.
        when (error.code) {
            8 -> {
            }
            9 -> {
                scheduleRestore(10000)
            }
            0 -> {
                scheduleRestore(60000)
            }
        }
    }

    fun scheduleRestore(delay: Int) {
        MainExecutor.runDelayed(delay) { restoreInit(this) }
    }

    fun retryInit() {
        var adapter = getAdapter()
        if (adapter == null) {
            val lostError = AdError(0, "Adapter instance is lost")
            pendingCallbacks?.let {
                pendingCallbacks = null
                for (callback in it) {
                    callback.onInitError(lostError)
                }
            }
        }

        adapter = getAdapter() ?: return

        state = 10
        initError = null
        // Adapters other than MainAdAdapter take their config from the main mediator of the
        // controller registered for casId; with no controller, null is bound.
        if (adapter !is MainAdAdapter) {
            val controller = AdapterRegistry.find(casId)
            bindConfig(controller?.mainMediator?.config, null)
        }

        // in_ui_init defaults to 1 for formats 4, 10 and 15. With 1, initAdapter must run on the
        // main thread: it runs directly there, or is posted to main from another thread. With 0 it
        // runs off the main thread: moved to the background from main, or run directly from
        // another thread.
        if (MainExecutor.isMainThread()) {
            if (getInt("in_ui_init", when(format) {
                    4, 10, 15 -> 1
                    else -> 0
                }) == 1) initAdapter()
            else MainExecutor.runInBackground(createInitRunnable())
        } else {
            if (getInt("in_ui_init", when(format) {
                    4, 10, 15 -> 1
                    else -> 0
                }) == 1) MainExecutor.runOnMain(createInitRunnable())
            else initAdapter()
        }
    }

    fun createInitRunnable(): Runnable {
        return Runnable { runStartInit(this) }
    }

    fun initAdapter() {
        val adapter = getAdapter()
        if (adapter == null) {
            val error = AdError(0, "Adapter instance is lost")
            pendingCallbacks?.let {
                pendingCallbacks = null
                for (callback in it) {
                    callback.onInitError(error)
                }
            }
        }

        getAdapter()?.let {
            state = 10
            startTime = System.currentTimeMillis()
            if (isLoggable(Log.DEBUG)) {
                log("Begin [${it.adapterVersion}; "
                        + (if (MainExecutor.isMainThread()) "UI" else "BG")
                        + "; $appKey]", Log.DEBUG)
            }

            try {
                it.initAds(this)

                // If initAds has already reported back on this thread, state is no longer 10 and
                // no timeout is armed.
                if (state == 10) {
                    if (it !is MainAdAdapter && !getAdapterName().contains("Core")) {
                        // init_timeout is in seconds, so the default 5 becomes 5000 ms. The old
                        // timer is cancelled first, so only one timer stays pending.
                        val timeout = getInt("init_timeout", 5) * 1000
                        cancelTimeout()
                        MainExecutor.runDelayed(timeout, this)
                    }
                }
            } catch (e: ActivityNotFoundException) {
                log("Delayed to wait Activity", Log.DEBUG)
                val runnable = Runnable { retryInitOnUi(this) }
                if (!AdServices.waitForActivity(runnable)) {
                    MainExecutor.runDelayed(1000, runnable)
                }
            } catch (e: Throwable) {
                // Missing classes map to code 10 "SDK Not Found"; any other throwable is wrapped
                // in a ContentLoadException.
                onInitFailed(
                    if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                        AdError(10, "SDK Not Found")
                    } else {
                        ContentLoadException("Initialize exception", e)
                    }
                )
            }
        }
    }

    override fun asIterable(): Iterable<Bid> = this

    /**
     * Each call builds a new BidIterator from the current config for casId, which may be null, and
     * this request's format.
     */
    override fun iterator(): Iterator<Bid> {
        val controller = AdapterRegistry.find(casId)
        val config = controller?.mainMediator?.config
        val type = format
        return BidIterator(config, type)
    }

    companion object {
        private fun runStartInit(request: AdapterInitRequest) {
            request.initAdapter()
        }

        private fun notifyCallbacksSuccess(list: ArrayList<MediationInitAdCallback>) {
            for (callback in list) {
                callback.requestSignals()
            }
        }

        private fun retryInitOnUi(request: AdapterInitRequest) {
            if (MainExecutor.isMainThread()) {
                if (request.getInt("in_ui_init", when(request.format) {
                        4, 10, 15 -> 1
                        else -> 0
                    }) == 1) request.initAdapter()
                else MainExecutor.runInBackground(request.createInitRunnable())
            } else {
                if (request.getInt("in_ui_init", when(request.format) {
                        4, 10, 15 -> 1
                        else -> 0
                    }) == 1) MainExecutor.runOnMain(request.createInitRunnable())
                else request.initAdapter()
            }
        }

        /**
         * Acts only if an error is still stored. It sets state to 1 and clears the error, so the
         * next withCasId call starts a new attempt, while a MainAdAdapter is initialized again at
         * once.
         */
        private fun restoreInit(request: AdapterInitRequest) {
            if (request.initError != null) {
                request.initError = null
                request.state = 1
                request.log("Initialization Restored", Log.DEBUG)
                if (request.getAdapter() is MainAdAdapter) {
                    request.initAdapter()
                }
            }
        }
    }
}
