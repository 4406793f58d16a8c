/*
 * Declares a callback for RevenueCat purchase outcomes, with an optional RevenueCat error or API
 * error, and a restore-outcome enum that is also aliased as the purchase result.
 */
package com.jalvonia.android.repository.revenuecat

import com.revenuecat.purchases.PurchasesError
import com.jalvonia.android.api.Error
import com.jalvonia.android.model.HeadApiModel

interface RevenueCatPurchaseResultInterface {

    /**
     * The empty default body makes overriding optional, and both error arguments default to null.
     */
    fun purchaseResultCallback(
        result: RevenueCatRepository.RevenueCatPurchaseResult,
        errorPurchase : PurchasesError? = null,
        errorApi :Error<HeadApiModel>? = null
    ) {}

    enum class RestorePurchaseResult {
        WRONG_ACCOUNT,
        ERROR,
        EMPTY,
        SUCCESS
    }

    typealias PurchaseResult = RestorePurchaseResult

}
