/*
 * Runs one store purchase for a plan on TV, waiting for RevenueCat from a coroutine. The steps
 * match the phone flow: checkout event, subscription warning, purchase, reporting through
 * sendSuccessPurchase, then an alert chosen by the result. There are three differences. No
 * trial-start call is made, success leads to successPurchaseTV, and store errors use the TV
 * redirect dialog.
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
 * TV variant of [runPurchase] that uses the TV checkout redirect dialog.
 * On success, delegates to [RevenueCatRepository.successPurchaseTV].
 */
internal suspend fun RevenueCatRepository.runPurchaseTV(data: PlanProductModel, activity: Activity) {
    Timber.i("Start purchase")
    EventTracking.EventBuilder.CheckoutBegin(data).send()
    val subs: List<String> = PurchasesRepository.getInstance(
        JalvoNiaApp.context,
    ).getUsersSubs()
    // The active-subscription warning is only informational, and the purchase continues after it.
    if (subs.isNotEmpty()) {
        Alerts.activeSubsWarning()
    }
    val product = data.product
    // Without a store product no PurchaseParams can be built, so the no-product branch handles
    // that case.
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

            // The transaction's order ID, full product ID and purchase token are reported with the
            // PURCHASE context, and the returned result chooses what the user sees next.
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
                // Only SUCCESS and ERROR_API are acted on. Every other result is ignored here.
                RevenueCatRepository.RevenueCatPurchaseResult.SUCCESS -> successPurchaseTV(activity)
                RevenueCatRepository.RevenueCatPurchaseResult.ERROR_API -> Alerts.purchaseErrorApi(activity)
                else -> Unit
            }
        } catch (exception: PurchasesTransactionException) {
            /* Distinguish cancellation via PurchasesTransactionException.userCancelled. */
            if (exception.userCancelled) {
                Timber.i("User canceled purchase")
                EventTracking.EventBuilder.CheckoutCancel(data).send()
                Alerts.purchaseCanceled()
            } else {
                Timber.i("Error purchase:")
                Timber.i(exception.underlyingErrorMessage)
                // A null underlyingErrorMessage turns into the text "null" in the event.
                EventTracking.EventBuilder.CheckoutFailed(data.plan, exception.underlyingErrorMessage.toString()).send()
                // Code value 7 skips the TV redirect dialog. Logging and the failure event still
                // happen.
                if (exception.error.code.code != 7) {
                    Alerts.redirectToCheckoutDialogTV(exception.localizedMessage, activity)
                }
            }
        }
    } else {
        Timber.i("Error purchase: No product")
        // This reason string marks the missing-product case in analytics, apart from store
        // failures.
        EventTracking.EventBuilder.CheckoutFailed(data.plan, "No product RC").send()
        val message = activity.getString(R.string.no_find_product)
        Alerts.error(message)
    }
}
