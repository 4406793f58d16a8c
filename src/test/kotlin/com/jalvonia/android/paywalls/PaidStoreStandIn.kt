/*
 * A BillingClient for tests that reports a connected store owning one bought, acknowledged item
 * and finishes every purchase on the spot. install swaps it into a PurchasesRepository's private
 * billingClient field by reflection and hands back the old client for restore. Each query answers
 * at once on the caller's thread with the same purchase, history record or product details, all
 * built from productId and purchaseToken. launchBillingFlow shows no screen: it passes the
 * purchase straight back to the repository.
 */
package com.jalvonia.android.paywalls

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.jalvonia.android.util.PurchasesRepository

/**
 * Test-only Play store that answers paid: it owns one bought trial subscription and completes every
 * purchase. It is put into [PurchasesRepository] by [install]; the app itself never builds it.
 */
class PaidStoreStandIn(private val repository: PurchasesRepository) : BillingClient() {

    /**
     * The id and token are built into the purchase JSON and the product details, so every answer
     * names the same item.
     */
    val productId = "us_gb_31_trial_7_r"
    val purchaseToken = "paid-token-1"
    /**
     * A single OK result that every callback and return below reuses.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    /**
     * purchaseState 0 with acknowledged true. The same JSON backs both the owned Purchase and each
     * PurchaseHistoryRecord.
     */
    private val json = """{"orderId":"GPA.1","packageName":"com.jalvonia.android","productId":"$productId",""" +
        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"$purchaseToken","quantity":1,"acknowledged":true}"""
    val purchase = Purchase(json, "sig")

    /**
     * ProductDetails offers no public constructor, so its private String constructor is opened by
     * reflection and given JSON. Each call builds a new object.
     */
    fun product(): ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java).run {
        isAccessible = true
        // Prices are in micros: 9990000 / 1,000,000 = 9.99 USD, matching formattedPrice.
        newInstance("""{"productId":"$productId","type":"inapp","title":"Month","name":"Month","description":"",""" +
            """"oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"$9.99"}}""")
    }

    companion object {
        /**
         * Looked up and made accessible once, when the companion is first used. install and
         * restore both go through it.
         */
        private val field = PurchasesRepository::class.java.getDeclaredField("billingClient").apply { isAccessible = true }

        /** Puts a paid store into the repository; returns the client it replaced. */
        fun install(repository: PurchasesRepository): Pair<PaidStoreStandIn, Any> {
            // The old client is typed Any because it is only read and written back through the
            // field. Calling restore with it puts the real client back; without that, the
            // repository keeps answering paid.
            val old = field.get(repository)
            val paid = PaidStoreStandIn(repository)
            field.set(repository, paid)
            return paid to old
        }

        fun restore(repository: PurchasesRepository, old: Any) = field.set(repository, old)
    }

    /**
     * Always connected and ready. startConnection calls its listener synchronously with OK, before
     * it returns.
     */
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun isReady() = true
    override fun isFeatureSupported(feature: String) = ok
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    override fun endConnection() {}

    /**
     * A real client would open the store's purchase screen and report later. Here the purchase is
     * handed to the repository's handlePurchases on the calling thread, before OK is returned.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        repository.handlePurchases(listOf(purchase))
        return ok
    }

    /**
     * Echoes the token it was given back as consumed.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(ok, params.purchaseToken)

    /**
     * Both overloads, by params or by type, report the same single owned purchase whatever is
     * asked for.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, listOf(purchase))

    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, listOf(purchase))

    /**
     * History, in both overloads, is one record made from the same JSON as the purchase.
     */
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(ok, listOf(PurchaseHistoryRecord(json, "sig")))

    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(ok, listOf(PurchaseHistoryRecord(json, "sig")))

    /**
     * Ignores which products are asked for and returns the one product each time.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok, listOf(product()))

    /**
     * OK with no config object.
     */
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(ok, null)

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(ok)

    /**
     * OK with a null details list.
     */
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(ok, null)

    /**
     * The information dialogs and in-app messages show nothing and just return OK.
     */
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = ok
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = ok
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = ok
    /**
     * These four never call their listeners.
     */
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {}
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {}
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {}
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {}
}
