/*
 * Wraps a Play Billing client that loads a fixed set of one-time products, launches purchases,
 * consumes completed ones and reports outcomes to listeners. After connect starts the connection,
 * onBillingSetupFinished triggers product and billing-config loading. Product details are kept in
 * productDetails and pushed to productsAvailableListener on the main dispatcher. Purchase updates
 * arrive through the client's listener into onPurchasesUpdated, which routes a purchased item to
 * consumePurchase and errors to notifyError. Consume results flow to notifySuccess or notifyError,
 * each storing lastResult and clearing it only when a purchaseCompleteListener exists to receive
 * it.
 */
package com.jalvonia.android.util

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class PurchasesRepository private constructor(context: Context) : BillingClientStateListener {

    /**
     * Held as the application context, which outlives whatever Activity context was passed in.
     */
    private val appContext: Context = context.applicationContext

    // Instantiate a Google Play Billing Library `BillingClient` client:
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
            onPurchasesUpdated(billingResult, purchases)
        }
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build()
        )
        .build()

    /**
     * Routes results from the client's purchase listener. An OK result with a list goes to
     * handlePurchases. An OK result with a null list, and any non-OK code, becomes a PurchaseError
     * carrying the response code.
     */
    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Logger.info("onPurchasesUpdated: result=${result.responseCode}, purchases=${purchases?.size}")
        if (result.responseCode == BillingResponseCode.OK) {
            if (purchases != null) {
                handlePurchases(purchases)
            } else {
                notifyError(PurchaseError(result.responseCode, "Purchases list is empty"))
            }
        } else {
            // Handle any other error codes.
            Logger.error("onPurchasesUpdated: error! $result")
            // USER_CANCELED also arrives here, and notifyError turns it into onPurchaseCancelled
            // instead of an error message.
            notifyError(PurchaseError(result.responseCode, result.debugMessage))
        }
    }

    // Queries the user's subscription purchases.
    suspend fun queryPurchases(): List<Purchase> {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(ProductType.SUBS)
            .build()
        // Suspends until the async query completes and returns its purchasesList directly, with no
        // filtering by purchase state.
        return billingClient.queryPurchasesAsync(params).purchasesList
    }

    // The product ids of the user's subscription purchases.
    suspend fun getUsersSubs(): List<String> = queryPurchases().flatMap { it.products }

    /**
     * True when the store's subscription history holds a trial product. Without a store connection
     * the history is empty, so this is false.
     */
    suspend fun hadTrialSubscriptionBefore(): Boolean {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(ProductType.SUBS)
            .build()
        // A null record list is treated the same as having no history.
        val history = billingClient.queryPurchaseHistory(params).purchaseHistoryRecordList ?: emptyList()
        // Plain case-sensitive substring match on each product id of each record, so an id such as
        // "x_trial_1" counts while "x_1" does not.
        return history.any { record -> record.products.any { it.contains("trial") } }
    }

    /**
     * Searches only the details stored by loadProductDetails, so it returns null before that load
     * finishes or when the key is not among them.
     */
    fun getProduct(productKey: String): ProductDetails? = productDetails.find { it.productId == productKey }

    // The outcome, a flow that does not start included, arrives through onPurchasesUpdated.
    fun purchaseProduct(product: ProductDetails, activity: Activity) {
        // The flow is built for exactly one product.
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
            )
            .build()
        // The BillingResult returned by launchBillingFlow is discarded here.
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Marker type for the value kept in lastResult; PurchaseError and PurchaseSuccess are its two
     * implementations in this class.
     */
    interface PurchaseResult

    data class PurchaseError(val code: Int, val message: String) : PurchaseResult

    data class PurchaseSuccess(val purchase: Purchase) : PurchaseResult

    /**
     * Passing the CoroutineExceptionHandler companion key registers this element under the
     * standard handler key, so failures in the scope below are logged instead of propagated.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

    /**
     * Scope for background billing calls. It runs on Default, switches to IO for client calls and
     * to Main for listener callbacks, and is not cancelled anywhere in this class.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + exceptionHandler + CoroutineName("lifecycleScope")
    )

    /**
     * Replaced wholesale from a background coroutine each time loadProductDetails completes, and
     * read by getProduct.
     */
    private var productDetails = listOf<ProductDetails>()

    /**
     * Receives outcomes from notifySuccess and notifyError. onPurchaseComplete gets the purchase's
     * first product id, its purchase token and the Base64 of its JSON.
     */
    interface PurchaseCompleteListener {
        fun onPurchaseError(errorMessage: String)

        fun onPurchaseComplete(productKey: String, transactionId: String, receipt: String)

        fun onPurchaseCancelled()
    }

    interface ProductsAvailableListener {
        fun onProductsAvailable(products: List<ProductDetails>)
    }

    var purchaseCompleteListener: PurchaseCompleteListener? = null

    var productsAvailableListener: ProductsAvailableListener? = null

    /**
     * Holds the latest outcome until clearResult runs.
     */
    private var lastResult: PurchaseResult? = null

    private var connected = false

    private var countryCode: String? = null

    /**
     * In-progress states count as connected, so connect does not start a second connection while
     * one is being set up.
     */
    private val connectedStates =
        listOf(BillingClient.ConnectionState.CONNECTED, BillingClient.ConnectionState.CONNECTING)

    // The onBillingSetupFinished method is called when the connection to the Play Store is established.
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.info("onBillingSetupFinished: response=${billingResult.responseCode}")
        // Set even when the setup result is an error code.
        connected = true
        // Products and billing config are loaded only after a successful setup.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            loadProductDetails()
            loadBillingConfig()
        }
    }

    /**
     * Queries details for a fixed list of five in-app product ids and publishes the result to
     * productsAvailableListener.
     */
    fun loadProductDetails() {
        val productIds = listOf(
            "us_gb_183_a",
            "us_gb_31_a",
            "us_gb_365_a",
            "us_gb_730_a",
            "us_gb_730_3_a",
        )
        val products = mutableListOf<QueryProductDetailsParams.Product>().apply {
            for (productId in productIds) {
                add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            }
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()

        scope.launch {
            // Leverage queryProductDetails Kotlin extension function to get List<ProductDetails>.
            val productDetailsResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(params)
            }
            Logger.info("getAvailablePurchases: result=${productDetailsResult.billingResult}")
            // A null details list from the query leaves productDetails empty, so getProduct then
            // returns null for every key.
            productDetails = productDetailsResult.productDetailsList ?: emptyList()
            // The listener runs on the main dispatcher and receives an empty list when the query
            // returned nothing.
            launch(Dispatchers.Main) {
                productsAvailableListener?.onProductsAvailable(productDetails)
            }
        }
    }

    fun loadBillingConfig() {
        val params = GetBillingConfigParams.newBuilder().build()
        // countryCode changes only when the call succeeds with a config; otherwise it keeps its
        // previous value, which starts as null.
        billingClient.getBillingConfigAsync(params) { result, config ->
            if (result.responseCode == BillingResponseCode.OK && config != null) {
                countryCode = config.countryCode
            }
        }
    }

    // Called to notify that connection to billing service is lost.
    override fun onBillingServiceDisconnected() {
        Logger.info("onBillingServiceDisconnected:")
        // No reconnect is attempted here; a later connect call starts a new connection once the
        // client no longer reports connected or connecting.
        connected = false
    }

    fun connect() {
        if (connectedStates.contains(billingClient.connectionState)) {
            Logger.info("connect: already connected")
        } else {
            Logger.info("connect: start connecting")
            billingClient.startConnection(this)
        }
    }

    fun clearResult() {
        Logger.info("consumeResult: ${lastResult}")
        lastResult = null
    }

    fun handlePurchases(purchases: List<Purchase>) {
        // Only the first purchase in the list is examined; first throws NoSuchElementException on
        // an empty list.
        val purchase = purchases.first()
        when (purchase.purchaseState) {
            // Pending and other states match no branch, so no listener is notified for them.
            Purchase.PurchaseState.PURCHASED -> consumePurchase(purchase)
        }
    }

    fun consumePurchase(purchase: Purchase) {
        // Consuming by purchase token lets the same one-time product be bought again.
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

        scope.launch {
            val consumeResult = withContext(Dispatchers.IO) {
                billingClient.consumePurchase(consumeParams)
            }
            Logger.info("consumeProduct: $consumeResult")
            // Success is reported only after the consume call succeeds. A purchase whose consume
            // fails is reported as an error carrying the consume response code.
            if (consumeResult.billingResult.responseCode == BillingResponseCode.OK) {
                launch(Dispatchers.Main) {
                    notifySuccess(PurchaseSuccess(purchase))
                }
            } else {
                launch(Dispatchers.Main) {
                    notifyError(
                        PurchaseError(
                            consumeResult.billingResult.responseCode,
                            consumeResult.billingResult.debugMessage
                        )
                    )
                }
            }
        }
    }

    fun saveResult(result: PurchaseResult) {
        Logger.info("saveResult: $result")
        lastResult = result
    }

    fun notifyError(error: PurchaseError) {
        saveResult(error)
        // lastResult is cleared only when a listener received the error; with no listener it stays
        // until clearResult is called.
        if (this.purchaseCompleteListener != null) {
            // A user cancel is reported through onPurchaseCancelled, not onPurchaseError.
            if (error.code == BillingResponseCode.USER_CANCELED) {
                // Cancellation is ok, no need to show error for it.
                purchaseCompleteListener?.onPurchaseCancelled()
            } else {
                purchaseCompleteListener?.onPurchaseError(error.message)
            }
            clearResult()
        }
    }

    fun notifySuccess(success: PurchaseSuccess) {
        saveResult(success)
        if (this.purchaseCompleteListener != null) {
            // Base64.DEFAULT wraps the encoded output with line breaks, so the receipt string can
            // contain newlines.
            val base64Encoded = Base64.encodeToString(success.purchase.originalJson.toByteArray(), Base64.DEFAULT)
            success.purchase.run {
                // Only the first product id of the purchase is passed on.
                purchaseCompleteListener?.onPurchaseComplete(products.first(), purchaseToken, base64Encoded)
            }
            clearResult()
        }
    }

    /**
     * With the constructor private, instances are obtained through resolve in LazyWithArg, which
     * is given the constructor reference.
     */
    companion object : LazyWithArg<PurchasesRepository, Context>(::PurchasesRepository) {
        fun getInstance(context: Context): PurchasesRepository = resolve(context)
    }
}
