/*
 * Sends a request asynchronously and acts as its own OkHttp callback. run takes the pending
 * builder and clears it, so each stored builder is sent once. onFailure stores a new builder from
 * the failed call and schedules the task again, either after a growing delay or once connectivity
 * returns. A response, or giving up, reports the URL to the tracking callback. The constructors
 * pick the retry policy, where 0 means no retry.
 */
package com.velvovik.internal.http

import android.util.Log
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationTrackingURLCallback
import com.velvovik.sdk.base.MainExecutor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback

internal class HttpRequestTask : Runnable, Callback {
    /**
     * Retries happen only while this is in 1..150000, and it is multiplied by 4 after each
     * scheduled retry: from 2000 it goes 8000, 32000, 128000, then 512000, at which point retries
     * stop.
     */
    private var retryDelay: Int
    /**
     * Null after run has taken it, and filled again only when a failure schedules a retry.
     */
    private var requestBuilder: Request.Builder?

    constructor(requestBuilder: Request.Builder?, logger: DebugUnit) {
        this.requestBuilder = requestBuilder
        this.logger = logger
        this.retryDelay = 0
        this.callback = null
    }

    constructor(requestBuilder: Request.Builder?, logger: DebugUnit, retryDelay: Int) {
        this.requestBuilder = requestBuilder
        this.logger = logger
        this.retryDelay = retryDelay
        this.callback = null
    }

    /**
     * Tracking-URL form: a GET with the user agent, retrying from a delay of 2000.
     */
    constructor(url: String, callback: MediationTrackingURLCallback?) {
        this.requestBuilder = Request.Builder()
            .url(url)
            .applyUserAgent()
        this.logger = AdServices
        this.retryDelay = 2000
        this.callback = callback
    }

    override fun onFailure(call: Call, e: IOException) {
        val url = call.request().url
        MediationLog.log(
            logger,
            StringBuilder("Http response error from ").append(url.host).append(' ')
                .append(Log.getStackTraceString(e))
                .toString(), 2
        )

        // Retry with growing delay, or wait for the connection to come back
        if (retryDelay in 1..150_000) {
            requestBuilder = call.request().newBuilder()
            if (AdServices.connectivity.isConnected()) {
                MainExecutor.schedule(retryDelay, this)
                retryDelay *= 4
            } else {
                // While offline the delay is not grown, so waiting for connectivity does not use
                // up retries.
                AdServices.connectivity.runWhenConnected(this)
            }
        } else {
            // Also reached when retries are exhausted, so the tracking callback fires whether or
            // not the URL was delivered.
            callback?.onTrackingURLSent(url.toString())
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val url = call.request().url
        MediationLog.log(logger, "Http response ${response.code} from ${url.host}", 2)

        // The body is not read, and closing it releases the connection.
        response.body?.close()

        // Any HTTP status, including error codes, counts as sent.
        callback?.onTrackingURLSent(url.toString())
    }

    override fun run() {
        // A null builder means this run was already taken, so a duplicate run does nothing.
        val builder = requestBuilder ?: return
        requestBuilder = null
        builder.asyncExecute(this, logger)
    }

    private val logger: DebugUnit
    private val callback: MediationTrackingURLCallback?
}
