/*
 * Runs one store purchase for a plan from a coroutine. It records the checkout start, checks for
 * existing subscriptions, and then waits for the RevenueCat purchase of the plan's product. A
 * completed transaction goes to sendSuccessPurchase, and the result of that call decides whether
 * the success flow or the API error alert follows. Failures are split into user cancellation and
 * other errors, and each path sends its own analytics event and shows its own alert.
 */
package com.jalvonia.android.repository.revenuecat

import android.app.Activity
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesTransactionException
import com.revenuecat.purchases.awaitPurchase
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.util.Alerts
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.getFullProductID
import timber.log.Timber

/**
 * Launches the purchase via the RevenueCat SDK, then reports the transaction
 * through [RevenueCatRepository.sendSuccessPurchase].
 *
 * Warns the user if an active subscription is already detected.
 * On success, delegates to [RevenueCatRepository.successPurchase].
 * On failure (error or user cancellation), shows an appropriate dialog and
 * fires the corresponding EventTracking event.
 */
internal suspend fun RevenueCatRepository.runPurchase(data: PlanProductModel, activity: Activity) {
    Timber.i("Start purchase")
    EventTracking.EventBuilder.CheckoutBegin(data).send()
    val subs: List<String> = PurchasesRepository.getInstance(
        JalvoNiaApp.context,
    ).getUsersSubs()
    // The warning does not stop anything: the purchase still goes ahead after the alert, so a user
    // with existing subscriptions can still buy.
    if (subs.isNotEmpty()) {
        Alerts.activeSubsWarning()
    }
    val product = data.product
    // PurchaseParams needs the store product, so a plan without one skips straight to the
    // no-product branch at the end.
    if (product != null) {
        val purchaseParams: PurchaseParams = PurchaseParams.Builder(
            activity,
            product.product,
        ).build()

        try {
            /* Throws PurchasesTransactionException when the purchase fails or is cancelled. */
            val result = Purchases.sharedInstance.awaitPurchase(purchaseParams)
            Timber.i("Success purchase")
            Timber.i(result.toString())
            // This call comes before the transaction is reported, so it runs even when
            // sendSuccessPurchase later returns ERROR_API or another failure.
            sendIfTrialStartEvent(data.plan.planKey)

            when (
                sendSuccessPurchase(
                    plan = data.plan,
                    orderId = result.storeTransaction.orderId,
                    productId = result.storeTransaction.getFullProductID(),
                    purchaseToken = result.storeTransaction.purchaseToken,
                    activity = activity,
                    context = RevenueCatRepository.ContextPurchaseAction.PURCHASE,
                )
            ) {
                // Only SUCCESS and ERROR_API lead to a follow-up. Any other result falls to the
                // else branch and ends the flow with no message to the user.
                RevenueCatRepository.RevenueCatPurchaseResult.SUCCESS -> successPurchase(activity)
                RevenueCatRepository.RevenueCatPurchaseResult.ERROR_API -> Alerts.purchaseErrorApi(activity)
                else -> Unit
            }
        } catch (exception: PurchasesTransactionException) {
            /* Cancellation is distinguished by `exception.userCancelled == true`. */
            if (exception.userCancelled) {
                Timber.i("User canceled purchase")
                EventTracking.EventBuilder.CheckoutCancel(data).send()
                Alerts.purchaseCanceled()
            } else {
                Timber.i("Error purchase:")
                Timber.i(exception.underlyingErrorMessage)
                // If underlyingErrorMessage is null, toString() sends the literal text "null" as
                // the failure reason.
                EventTracking.EventBuilder.CheckoutFailed(data.plan, exception.underlyingErrorMessage.toString()).send()
                // Errors with code value 7 still get logged and tracked, but they show no redirect
                // dialog.
                if (exception.error.code.code != 7) {
                    Alerts.redirectToCheckoutDialog(exception.localizedMessage, activity)
                }
            }
        }
    } else {
        Timber.i("Error purchase: No product")
        // The fixed reason text separates this case from store errors in the CheckoutFailed
        // events.
        EventTracking.EventBuilder.CheckoutFailed(data.plan, "No product RC").send()
        val message = activity.getString(R.string.no_find_product)
        Alerts.error(message)
    }
}
