/*
 * Runs the TV variant of an Amazon purchase through RevenueCat. It follows the same sequence as
 * the phone flow: a checkout event, a warning about active subscriptions, then a stop if the plan
 * has no product. After that it suspends on awaitPurchase and reports the transaction to
 * sendAmazonSuccessPurchase. It differs only in calling successPurchaseTV on success and using the
 * Amazon TV checkout dialog for failures.
 */
package com.jalvonia.android.repository.revenuecat

import android.app.Activity
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesTransactionException
import com.revenuecat.purchases.awaitPurchase
import com.jalvonia.android.R
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.util.Alerts
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.getAmazonProductID
import timber.log.Timber

internal suspend fun RevenueCatRepository.purchaseAmazonTV(data: PlanProductModel, activity: Activity) {
    Timber.i("Start purchase")
    EventTracking.EventBuilder.CheckoutBegin(data).send()
    // The purchase still goes ahead after this warning; there is no return here.
    if (customerInfo?.activeSubscriptions?.isNotEmpty() == true) {
        Alerts.activeSubsWarning()
    }
    val rcProduct = data.product

    if (rcProduct == null) {
        Timber.i("Error purchase: No product")
        EventTracking.EventBuilder.CheckoutFailed(data.plan, "No product RC").send()
        Alerts.error(activity.getString(R.string.no_find_product))
        return
    }
    try {
        val purchaseParams = PurchaseParams.Builder(activity, rcProduct.product).build()
        val purchase = Purchases.sharedInstance.awaitPurchase(purchaseParams)
        Timber.i("Success purchase")
        Timber.i(purchase.toString())
        // Missing "receiptId" in originalJson makes getString throw a JSONException, which escapes
        // this function. Results other than SUCCESS and ERROR_API are ignored.
        when (sendAmazonSuccessPurchase(data.plan,
            purchase.storeTransaction.getAmazonProductID(),
            purchase.storeTransaction.purchaseToken,
            purchase.storeTransaction.originalJson.getString("receiptId"),
            activity,
            RevenueCatRepository.ContextPurchaseAction.PURCHASE)) {
            RevenueCatRepository.RevenueCatPurchaseResult.SUCCESS -> successPurchaseTV(activity)
            RevenueCatRepository.RevenueCatPurchaseResult.ERROR_API -> Alerts.purchaseAmazonErrorApi(activity)
            else -> {}
        }
    } catch (e: PurchasesTransactionException) {
        if (e.userCancelled) {
            Timber.i("User canceled purchase")
            EventTracking.EventBuilder.CheckoutCancel(data).send()
            Alerts.purchaseCanceled()
        } else {
            Timber.i("Error purchase:")
            Timber.i(e.underlyingErrorMessage)
            EventTracking.EventBuilder.CheckoutFailed(data.plan, e.underlyingErrorMessage.toString()).send()
            // For error code 7, only the failure event is sent and no dialog appears.
            if (e.error.code.code != 7) {
                Alerts.redirectToCheckoutAmazonDialogTV(e.localizedMessage, activity)
            }
        }
    }
}
