/*
 * Sends analytics events to Firebase Analytics and links Crashlytics and Analytics to a user id,
 * all through one lazily created instance. Each method gets the FirebaseAnalytics instance from
 * the application context when it is called and does not store it. The purchase-flow methods build
 * a bundle with fixed platform, checkout and payment-method strings plus plan fields, then log it.
 * Begin checkout and purchase use Firebase's standard event names and include an items array.
 * Cancel and failure log under an event name the caller supplies.
 */
package com.jalvonia.android.util.analytics

import android.os.Bundle
import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.auth.AuthenticationRepository
import com.revenuecat.purchases.Package
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Plan

/**
 * The private constructor means callers can reach the class only through instance.
 */
class FirebaseHelper private constructor() {

    companion object {
        /**
         * The instance is created on first access. The default mode of lazy is synchronized, so
         * concurrent first callers all get the same object.
         */
        val instance: FirebaseHelper by lazy { FirebaseHelper() }
    }

    /**
     * getBundle turns properties into string values. A null or empty map logs the event with no
     * parameters.
     */
    fun track(event: String, properties: Map<String, Any>?) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(JalvoNiaApp.context)
        firebaseAnalytics.logEvent(event, properties?.getBundle())
    }

    /**
     * The same id is set on both Crashlytics and Analytics, so crash reports and events can be
     * matched to one user.
     */
    fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
        FirebaseAnalytics.getInstance(JalvoNiaApp.context).setUserId(userId)
    }

    /**
     * The id arrives asynchronously through the callback, and only when the task succeeds. If the
     * task fails, or the request throws, the callback is never called.
     */
    fun getAppInstanceId(appInstanceId: (String) -> Unit) {

        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(JalvoNiaApp.context)
            firebaseAnalytics.appInstanceId.addOnCompleteListener {
                if (it.isSuccessful) {
                    appInstanceId(it.result)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Logs Firebase's purchase event. The top-level value and currency come from the store's
     * one-time offer price, while the item entry carries the plan's own price and currency.
     */
    fun purchase(transactionId: String, plan: Plan, productDetails: ProductDetails) {
        val price = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros
        // Converts micros to units, so 4990000 becomes 4.99. With no one-time offer, value is
        // logged as 0.0 and currency as null.
        val valueDouble = price?.div(1000000.0)
        val currency = productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode

        val bundle = Bundle().apply {
            putString("item_id", plan.planKey)
            putString("item_name", plan.planName)
            putDouble("price", plan.totalPrice)
            putString("currency", plan.currency)
        }

        val bundlePurchase = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            // An empty string is used when no user is signed in.
            putString("user_id", AuthenticationRepository.getInstance().authentication?.userId?.toString() ?: "")
            putDouble("value", valueDouble ?: 0.0)
            putString("currency",currency)
            putString("transaction_id", transactionId)
            // The item goes in a one-element array, which matches the items parameter shape of
            // Firebase's ecommerce events.
            putParcelableArray("items", arrayOf(bundle))
        }

        FirebaseAnalytics.getInstance(JalvoNiaApp.context).logEvent(FirebaseAnalytics.Event.PURCHASE, bundlePurchase)
    }

    /**
     * Builds the same payload as purchase but without a transaction id. The price comes from the
     * RevenueCat package and the user id from the caller.
     */
    fun onBeginPurchase(plan: Plan, product: Package, userId: String, ) {

        // Divides amountMicros by one million, so 9990000 becomes 9.99.
        val value = product.product.price.amountMicros.toDouble().div(1000000.0)
        val currency = product.product.price.currencyCode

        val bundle = Bundle().apply {
            putString("item_id", plan.planKey)
            putString("item_name", plan.planName)
            putDouble("price", plan.totalPrice)
            putString("currency", plan.currency)
        }

        val bundleBeginCheckout = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            putString("user_id", userId)
            putDouble("value", value)
            putString("currency",currency)
            putParcelableArray("items", arrayOf(bundle))
        }

        FirebaseAnalytics.getInstance(JalvoNiaApp.context).logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundleBeginCheckout)
    }

    /**
     * Plan fields go directly into the event rather than into an items array, and the caller
     * chooses the event name.
     */
    fun onCancelPurchase(plan: Plan, userId: String, event: String) {

        val bundle = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            putString("user_id", userId)
            putString("plan_key", plan.planKey)
            putString("plan_name", plan.planName)
            putDouble("plan_revenue", plan.totalPrice)
            putString("plan_currency", plan.currency)
        }

        FirebaseAnalytics.getInstance(JalvoNiaApp.context).logEvent(event, bundle)
    }

    fun onFailedPurchase(plan: Plan, error: String?, userId: String, event: String) {

        val bundle = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            putString("user_id", userId)
            putString("plan_key", plan.planKey)
            putString("plan_name", plan.planName)
            putDouble("plan_revenue", plan.totalPrice)
            putString("plan_currency", plan.currency)
            // A null error is stored under this key as a null string.
            putString("error_description", error)
        }

        FirebaseAnalytics.getInstance(JalvoNiaApp.context).logEvent(event, bundle)
    }

    /**
     * Each value is stored through toString, so numbers and booleans reach Firebase as strings.
     * Returns null for a null or empty map.
     */
    private fun Map<String, Any>?.getBundle(): Bundle? {
        if (this == null || this.isEmpty()) {
            return null
        }
        val bundle = Bundle()
        this.entries.forEach {
            bundle.putString(it.key, it.value.toString())
        }
        return bundle
    }
}
