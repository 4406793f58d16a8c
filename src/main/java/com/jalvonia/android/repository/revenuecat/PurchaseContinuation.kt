/*
 * Buys a plan through RevenueCat's store purchase and reports the order to the backend through
 * sendSuccessPurchase, as a suspend extension on RevenueCatRepository. It tracks a start event and
 * warns when PurchasesRepository returns any existing purchases. It then stops if the model has no
 * store product, and otherwise awaits the purchase. On success it saves the plan key and sends the
 * plan, order id, full product id and purchase token. The status picks successPurchase, the
 * purchase error dialog, or nothing. Store exceptions split into a tracked cancel and a tracked
 * error with an optional dialog.
 */
package com.jalvonia.android.repository.revenuecat

import android.app.Activity
import app.res.StringResources
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesTransactionException
import com.revenuecat.purchases.awaitPurchase
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PurchaseResultStatus
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PurchaseSource
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.getFullProductId

/**
 * Store purchase through RevenueCat, reported through sendSuccessPurchase. Existing purchases
 * are checked with PurchasesRepository rather than fetchCustomerInfo.
 */
suspend fun RevenueCatRepository.purchaseWithRevenueCat(
    model: PlanProductModel,
    activity: Activity
) {
    AppLogger.debug(tag, "Start purchase")
    EventTracking.EventTrackingEvents.PurchaseStartedEvent(model).track()
    
    // Check for existing subscriptions using PurchasesRepository
    val purchasesRepository = PurchasesRepository.getInstance(JalvoNiaApp.getContext())
    // A non-empty result only shows a warning; the purchase continues either way.
    val existingPurchases = purchasesRepository.queryPurchases()
    
    if (existingPurchases.isNotEmpty()) {
        UiFeedback.showSubscriptionWarning()
    }

    val product = model.product
    // Without a store product no PurchaseParams can be built, so the flow ends with a toast.
    if (product == null) {
        AppLogger.error(tag, "Error purchase: No product")
        EventTracking.EventTrackingEvents.PurchaseErrorEvent(model.plan, "No product RC").track()
        UiFeedback.showToast(activity.getString(StringResources.no_find_product))
        return
    }

    val purchaseParams = PurchaseParams.Builder(activity, product.product).build()

    try {
        // Suspends until the store flow is done; failures and cancels are thrown as
        // PurchasesTransactionException.
        val purchase = Purchases.sharedInstance.awaitPurchase(purchaseParams)

        AppLogger.debug(tag, "Success purchase: $purchase")

        // The plan key is saved before the backend call, so it stays stored even when
        // sendSuccessPurchase returns an error status.
        savePlanKey(model.plan.planKey)
        
        // This call uses the order id and the full product id, where the Amazon flows send the
        // first product id and a receiptId.
        when (sendSuccessPurchase(
            model.plan,
            purchase.storeTransaction.orderId,
            purchase.storeTransaction.getFullProductId(),
            purchase.storeTransaction.purchaseToken,
            activity,
            PurchaseSource.PURCHASE
        )) {
            // Any status besides SUCCESS and ERROR_API leaves the user without feedback.
            PurchaseResultStatus.SUCCESS -> successPurchase(activity)
            PurchaseResultStatus.ERROR_API -> UiFeedback.showPurchaseError(activity)
            else -> {}
        }

    } catch (e: PurchasesTransactionException) {
        // A cancel is tracked separately and shows no dialog.
        if (e.userCancelled) {
            AppLogger.info(tag, "User canceled purchase")
            EventTracking.EventTrackingEvents.PurchaseCancelledEvent(model).track()
        } else {
            AppLogger.error(tag, "Error purchase: ${e.underlyingErrorMessage}")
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
