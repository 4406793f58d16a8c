/*
 * Buys a plan from the Amazon store through RevenueCat and reports the receipt through
 * sendAmazonSuccessPurchase, as a suspend extension on RevenueCatRepository. The flow tracks a
 * start event, warns about active subscriptions, and builds PurchaseParams from model.product. It
 * then awaits the store purchase and sends the plan, first product id, purchase token and
 * receiptId. The returned status picks the follow-up: successPurchase, the Amazon error dialog, or
 * nothing. Cancellation and store failures come back as PurchasesTransactionException and are
 * logged, tracked and sometimes shown.
 */
package com.jalvonia.android.repository.revenuecat

import android.app.Activity
import app.res.StringResources
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesTransactionException
import com.revenuecat.purchases.awaitPurchase
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PurchaseResultStatus
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PurchaseSource
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.getFirstProductId

/**
 * Buys the plan through RevenueCat for the Amazon store, then registers the receipt with the
 * backend. Only a SUCCESS result leads to successPurchase.
 */
suspend fun RevenueCatRepository.purchaseAmazonWithRevenueCat(model: PlanProductModel, activity: Activity) {
    AppLogger.debug(tag, "Start purchase Amazon")
    EventTracking.EventTrackingEvents.PurchaseStartedEvent(model).track()
    
    // Check for existing subscriptions
    fetchCustomerInfo()?.let { customerInfo ->
        if (customerInfo.activeSubscriptions.isNotEmpty()) {
            // The warning does not stop the purchase, which goes on below, and a null customer
            // info skips this check.
            UiFeedback.showSubscriptionWarning()
        }
    }

    val product = model.product
    // Without a store product there is nothing to build PurchaseParams from, so the flow ends here
    // after a toast.
    if (product == null) {
        AppLogger.error(tag, "Error purchase Amazon: No product")
        EventTracking.EventTrackingEvents.PurchaseErrorEvent(model.plan, "No product RC").track()
        UiFeedback.showToast(activity.getString(StringResources.no_find_product))
        return
    }

    val purchaseParams = PurchaseParams.Builder(activity, product.product).build()

    try {
        // Suspends until the store flow ends; a cancel or a store error is thrown rather than
        // returned.
        val purchase = Purchases.sharedInstance.awaitPurchase(purchaseParams)

        AppLogger.debug(tag, "Success purchase Amazon: $purchase")

        val planKey = model.plan
        val productId = purchase.storeTransaction.getFirstProductId()
        val purchaseToken = purchase.storeTransaction.purchaseToken
        // getString throws JSONException when the transaction JSON has no receiptId, and the catch
        // below handles only PurchasesTransactionException.
        val receiptId = purchase.storeTransaction.originalJson.getString("receiptId")

        // Any status other than SUCCESS or ERROR_API gives the user no feedback here.
        when (sendAmazonSuccessPurchase(
            planKey,
            productId,
            purchaseToken,
            receiptId,
            activity,
            PurchaseSource.PURCHASE
        )) {
            PurchaseResultStatus.SUCCESS -> successPurchase(activity)
            PurchaseResultStatus.ERROR_API -> UiFeedback.showAmazonPurchaseError(activity)
            else -> {}
        }

    } catch (e: PurchasesTransactionException) {
        // A cancel is tracked as its own event and shows no dialog.
        if (e.userCancelled) {
            AppLogger.info(
                tag,
                "User canceled purchase"
            )
            EventTracking.EventTrackingEvents.PurchaseCancelledEvent(model).track()
        } else {
            AppLogger.error(
                tag,
                "Error purchase Amazon: ${e.underlyingErrorMessage}"
            )
            EventTracking.EventTrackingEvents.PurchaseErrorEvent(
                model.plan,
                e.underlyingErrorMessage.toString()
            ).track()

            // No error dialog for store error code 7
            if (e.error.code.code != 7) {
                UiFeedback.showLoadPurchasesFailedCheckout(e.localizedMessage, activity)
            }
        }
    }
}
