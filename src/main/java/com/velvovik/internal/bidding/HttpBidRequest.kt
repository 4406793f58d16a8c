/*
 * Runs one HTTP bid for a mediation source. requestBid clears the old bid, stores the auction id
 * and price, then either reuses cached signals or registers for signals and starts the adapter.
 * Collected signals post fetchBid to the main executor. fetchBid sends the subclass JSON body to
 * endpoint, and handleResponse parses the bid, checks price, markup and currency, then reports a
 * load or a failure to the content request. Afterwards, loadContent fires win and billing URLs and
 * starts the real ad load, notifyLoss fires the loss URL, and both finish with reset.
 */
package com.velvovik.internal.bidding

import adview.AdError2
import android.util.Log
import com.velvovik.internal.BidParser
import com.velvovik.internal.bidding.source.SourceBidRequest
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.content.ContentLoadException
import com.velvovik.internal.http.HttpRequestTask
import com.velvovik.internal.http.execute
import com.velvovik.internal.http.readBody
import com.velvovik.internal.http.setJsonBody
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.MediationAdapters
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdSignalCallback
import com.velvovik.mediation.bidding.MediationBid
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.sdk.base.MainExecutor
import okhttp3.Request
import okhttp3.Response
import java.net.SocketTimeoutException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Acts as the signal callback and as the load callback of its content request, so the adapter's
 * answers come back into this object.
 */
internal abstract class HttpBidRequest(
    data: MediationInfoData,
    request: BaseContentRequest,
    @JvmField val endpoint: String
) : MediationBidAd(data, request), MediationAdSignalCallback {

    @JvmField
    var bid: MediationBid? = null

    @JvmField
    var auctionId = ""

    /**
     * Signals from the last collection. They are reused by requestBid when the source config sets
     * cache_signals to 1, and cleared otherwise or by reset.
     */
    @JvmField
    var signalData = ""

    final override fun requestBid(mainRequest: BaseContentRequest, auctionId: String, price: Double) {
        // Adapter and bid are cleared first, so even the early endpoint failure leaves no bid from
        // an earlier round.
        contentRequest.adapter = null
        bid = null
        state = 10
        if (endpoint.isEmpty()) {
            notifyFailed(contentRequest, AdError2(10, "Endpoint not set"))
            return
        }
        // The price stored here as costPerMille is what getBidFloor later rounds into the floor.
        contentRequest.costPerMille = price
        this.auctionId = auctionId
        contentRequest.performLoad(mainRequest)
        // Tracking event 17 is sent only when isBidTrackingEnabled holds; a null event is skipped.
        if (isBidTrackingEnabled()) {
            AdapterRegistry.createEvent(17, contentRequest.format)?.let {
                it.bindRequest(contentRequest)
                it.run()
            }
        }

        // Cached signals skip adapter initialization. Otherwise stale signals are dropped and this
        // object is registered before the adapter starts, so onSignalsCollected or onSignalsFailed
        // follows.
        if (signalData.isNotEmpty()
            && data.source.config.getInt("cache_signals", 0) == 1
        ) {
            MediationLog.log(this, "Apply signal data from cache", Log.VERBOSE)
            onSignalsCollected(signalData)
        } else {
            signalData = ""
            contentRequest.setSignalCallback(this)
            contentRequest.initializeAdapter()
        }
    }

    /**
     * False whenever the adapter or its config is missing; true only for a bid_track value above
     * 0.
     */
    fun isBidTrackingEnabled(): Boolean {
        return contentRequest.adapter?.config?.getInt("bid_track", 0)?.let {
            it > 0
        } == true
    }

    /**
     * Stores the signals for reuse, becomes the load callback and stamps the start time, then
     * posts fetchBid to the main executor instead of running it inline.
     */
    override fun onSignalsCollected(signalData: String) {
        this.signalData = signalData
        contentRequest.setLoadCallback(this)
        contentRequest.timestamp = System.currentTimeMillis()
        MainExecutor.post {
            fetchBid(this)
        }
    }

    /**
     * Error code 0 becomes an empty-signal success when empty_signals is 1. That setting defaults
     * to 1 for formats 15 and 25 and to 0 for others; every other case fails the request.
     */
    final override fun onSignalsFailed(error: AdError2) {
        if (error.code == 0 && data.source.config.getInt("empty_signals",
                if (data.source.config.format == 15 || data.source.config.format == 25)
                    1 else 0
            ) == 1
        ) {
            MediationLog.log(this, "Apply empty signal data", Log.VERBOSE)
            onSignalsCollected("")
            return
        }
        notifyFailed(contentRequest, error)
    }

    /**
     * A JSONException thrown here reaches fetchBid, which passes it to handleError.
     */
    @Throws(JSONException::class)
    abstract fun buildRequestBody(): String

    /**
     * A bid without markup, or one already used, is invalid. A set expiry in the past also tells
     * the listener, logging any exception it throws, and sends a loss notice with reason 2.
     */
    final override fun isValid(): Boolean {
        if (bidResponse == null || isUsed()) return false
        if (expiresAt != 0L && expiresAt <= System.currentTimeMillis()) {
            try {
                listener?.onAdExpired(this)
            } catch (e: Throwable) {
                MediationLog.log(this, "Expire " + Log.getStackTraceString(e), Log.ERROR)
            }
            notifyLoss(2, 0.0, 33)
            return false
        }
        return true
    }

    /**
     * A bid_floor value of 0 or more is read as cents, so 150 gives 1.5. Otherwise costPerMille is
     * rounded down to cents, so 2.379 gives 2.37. Values of 0.01 or less give 0.0 in test mode and
     * 0.01 otherwise.
     */
    fun getBidFloor(): Double {
        contentRequest.adapter?.config?.getInt("bid_floor", -1)?.let {
            if (it >= 0) return it / 100.0
        }
        val max = contentRequest.costPerMille
        return if (max > 0.01) Math.floor(max * 100.0) / 100.0
        else if (AdServices.isTestMode()) 0.0
        else 0.01
    }

    /**
     * Read from the parsed bid; assignments are ignored.
     */
    override var creativeId: String?
        get() = bid?.creativeId
        set(value) {}

    final override var revenuePrecision: Int
        get() = 1
        set(value) {}

    open fun isNotSourceBidding() = this !is SourceBidRequest

    /**
     * Unlike isValid, this has no side effects and counts an unset expiry as expired.
     */
    final override fun isExpired(): Boolean {
        return bidResponse == null ||
                expiresAt == 0L || expiresAt < System.currentTimeMillis()
    }

    /**
     * Clears expiry, auction id, cached signals, bid, markup and price before the base reset, so
     * the next round starts empty.
     */
    final override fun reset() {
        expiresAt = 0
        auctionId = ""
        signalData = ""
        bid = null
        contentRequest.run {
            bidResponse = null
            costPerMille = 0.0
        }
        super.reset()
    }

    /**
     * Used for the bid endpoint and for win, billing and loss URLs. The device user agent and
     * country headers are added only when known.
     */
    open fun createRequest(url: String): Request.Builder {
        val builder = Request.Builder()
            .url(url)
            .header("User-Agent", "MediationSdk/4.5 (+https://sdk.example/mediation)")
        AdServices.deviceInfo.userAgent?.let {
            builder.addHeader("X-Device-User-Agent", it)
        }
        AdServices.geo.countryCode?.let {
            builder.addHeader("X-Country-Code", it)
        }
        return builder
    }

    /*
     * RESPONSE
     */

    override fun loadContent(request: MediationAdContentRequest, price: Double, reason: Int) {
        // Keeps the higher of the stored and incoming price, together with its reason. With no
        // price at all, 80 percent of the own bid is used, so 2.0 gives 1.6.
        if (clearingPrice < price) {
            clearingPrice = price
            lossReason = reason
        }
        state = 10

        if (clearingPrice < 0.0001) {
            clearingPrice = contentRequest.costPerMille * 0.8
        }
        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            MediationLog.log(this, "Won notice $${AdServices.priceFormat.format(contentRequest.costPerMille)}, " +
                    "clearing price $${AdServices.priceFormat.format(clearingPrice)} from " +
                    MediationAdapters.getNetworkById(lossReason).name, Log.DEBUG)
        }

        // The win URL fires at once. The billing request is stored under cas_bid_bill with a 2000
        // timeout and is not run here. The markup is rebuilt from the current bidResponse with the
        // own and incoming prices.
        bid?.let { bid ->
            bid.getWinUrl(clearingPrice)?.let {
                HttpRequestTask(createRequest(it), this).run()
            }
            bid.getBillingUrl(clearingPrice)?.let { billUrl ->
                MediationLog.log(this, "Create billing url: $billUrl", Log.VERBOSE)
                val billTask = HttpRequestTask(createRequest(billUrl), this, 2000)
                request.put("cas_bid_bill", billTask)
            }
            request.put("cas_bid_crid", creativeId)
            bidResponse?.let { it ->
                (request as BaseContentRequest).bidResponse = bid.buildMarkup(
                    it, contentRequest.costPerMille, price, ""
                )
            }
        }

        // The auction id is set even when there is no bid.
        request.put("cas_bid_auction_id", auctionId)
        if (isBidTrackingEnabled()) {
            AdapterRegistry.createEvent(19, contentRequest.format)?.let {
                it.bindRequest(contentRequest)
                MainExecutor.sendEvent(it)
            }
        }
        (request as BaseContentRequest).mediationUnit = data

        // load_timeout is in seconds with a default of 50, giving 50000 ms. The previous timeout
        // is cancelled before the request is posted with the new delay.
        val requestTimeout = data.source.config.getInt("load_timeout", 50) * 1000
        (request as BaseContentRequest).cancelTimeout()
        MainExecutor.postDelayed(requestTimeout, request)
        request.startLoad()
        // Reset comes last, after the bid and markup have been handed to the request.
        reset()
    }

    override fun notifyLoss(reason: Int, price: Double, winnerNetworkId: Int) {
        // Returns without a bid or once used. Because reset clears the bid, a second notice
        // returns early.
        val bid = bid ?: return
        if (isUsed()) {
            MediationLog.log(this, "Operation Notice Loss not applied", Log.DEBUG)
            return
        }
        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            val winnerName = MediationAdapters.getNetworkById(winnerNetworkId).name
            MediationLog.log(
                this,
                "Loss notice reason $reason, won $winnerName:$${
                    AdServices.priceFormat.format(price)
                }",
                Log.DEBUG
            )
        }

        // The loss URL is filled in from the reason and the winning price.
        bid.getLossUrl(reason, price)?.let {
            HttpRequestTask(createRequest(it), this).run()
        }
        if (isBidTrackingEnabled()) {
            AdapterRegistry.createEvent(20, contentRequest.format)?.let {
                it.bindRequest(contentRequest)
                MainExecutor.sendEvent(it)
            }
        }
        reset()
    }

    open fun extractMarkup(bid: MediationBid): String? {
        // Empty markup counts as missing.
        return bid.markup.ifEmpty { null }
    }

    /**
     * Hook for subclasses that need the raw body; by default the body is ignored.
     */
    open fun extractMarkupWithBody(bid: MediationBid, body: String): String? {
        return extractMarkup(bid)
    }

    open fun handleResponse(response: Response) {
        try {
            val body = response.readBody()
            val code = response.code
            // 204 means no fill. Other non-200 codes fail with code 10 for 4xx and 0 otherwise, so
            // 404 gives 10 and 500 gives 0.
            if (code == 204) {
                contentRequest.onFailed(AdError2.NO_FILL)
            } else if (code != 200) {
                val errorCode = if (code in 400..499) 10 else 0
                contentRequest.onFailed(AdError2(errorCode, "Invalid Bid request $code $body"))
            } else if (body.isNullOrEmpty()) {
                MediationLog.log(this, "Bid Response with empty json body", Log.VERBOSE)
                contentRequest.onFailed(AdError2.NO_FILL)
            } else {
                BidParser.logResponse(this, "Response", body)
                // A body that is not a JSON object throws a ClassCastException, which the catch
                // below passes to handleError.
                val json = JSONTokener(body).nextValue() as JSONObject
                val bid = BidParser.parseBid(json, auctionId)
                if (bid == null) {
                    contentRequest.onFailed(AdError2(0, BidParser.getErrorMessage(json)))
                    return
                }

                this.bid = bid
                contentRequest.costPerMille = bid.price
                // A price under 0.001 becomes 1.0 in test mode; outside test mode the bid fails
                // with reason 9.
                if (bid.price < 0.001) {
                    if (AdServices.isTestMode()) {
                        contentRequest.costPerMille = 1.0
                    } else {
                        failBid(9)
                        return
                    }
                }

                contentRequest.bidResponse = extractMarkupWithBody(bid, body)
                // Read back through getBidResponse, which returns the content request's markup
                // that was just set.
                if (bidResponse?.isNotEmpty() != true) {
                    failBid(7)
                    return
                }
                // An empty currency passes; any currency other than USD fails with reason 10.
                if (bid.currency.isNotEmpty() && bid.currency != "USD") {
                    failBid(10)
                    return
                }

                // Bid stays valid for 5 minutes
                expiresAt = System.currentTimeMillis() + 300000

                contentRequest.onAdLoaded(this, null)
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Connection and timeout errors become NETWORK_ERROR. SSL and no-route errors become code 0
     * with the class name, and other IO errors code 0 with their text. Anything else, such as a
     * parse error, is wrapped in ContentLoadException.
     */
    fun handleError(error: Throwable) {
        if (AdServices.isDebugMode() && error is IOException) {
            MediationLog.log(this, "(D) Network error " + Log.getStackTraceString(error), Log.DEBUG)
        }
        val adError = if (error is UnknownHostException
            || error is ConnectException
            || error is SocketTimeoutException
            || error is InterruptedIOException
            || error is TimeoutException
        ) AdError2.NETWORK_ERROR else if (error is SSLException
            || error is NoRouteToHostException
        ) AdError2(0, error.javaClass.simpleName)
        else if (error is IOException) AdError2(0, error.toString())
        else ContentLoadException("Fetch bid failed", error)

        contentRequest.onFailed(adError)
    }

    final override fun onAdUsed(request: MediationAdUnitRequest, ad: MediationAd) {
        if (isBidTrackingEnabled()) {
            // Event 18 carries the latency from getElapsedTime. mediationUnit is cleared only
            // after the base handling.
            AdapterRegistry.createEvent(18, contentRequest.format)?.let {
                it.bindRequest(contentRequest)
                val latency = contentRequest.getElapsedTime()
                it.params.name("latency")
                it.params.value(latency)
                MainExecutor.sendEvent(it)
            }
        }
        super.onAdUsed(request, ad)
        mediationUnit = null
    }

    companion object {
        @JvmStatic
        fun fetchBid(bidRequest: HttpBidRequest) {
            try {
                MediationLog.log(bidRequest, "Fetch bid", Log.DEBUG)
                val body = bidRequest.buildRequestBody()
                val httpRequest = bidRequest.createRequest(bidRequest.endpoint)
                httpRequest.setJsonBody(body, bidRequest.isNotSourceBidding())
                bidRequest.handleResponse(httpRequest.execute(bidRequest))
            } catch (e: Throwable) {
                bidRequest.handleError(e)
            }
        }
    }
}
