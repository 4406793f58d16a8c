/*
 * Sends Firebase Analytics events and reads the Firebase app instance id, through a shared
 * instance that the companion creates lazily. The plan methods build Bundles that pair fixed
 * platform and payment fields with the user id and the plan's key, name, price and currency.
 * Generic events turn a map into a Bundle of string values. Each call gets FirebaseAnalytics from
 * the application context.
 */
package com.jalvonia.android.util.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.Package
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Plan

class FirebaseEventLogger {

    /**
     * The callback runs asynchronously and only when the task succeeds. On failure, or if the call
     * throws, it is never invoked.
     */
    fun fetchAppInstanceId(appInstanceId: (String?) -> Unit) {
        try {
            FirebaseAnalytics.getInstance(JalvoNiaApp.getAppContext()).appInstanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    appInstanceId(task.result)
                }
            }

        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Plan details go into a nested item Bundle, while the event's value and currency come from
     * the store product's price instead of the plan.
     */
    fun logBeginCheckout(plan: Plan, product: Package, userId: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, plan.planKey)
            putString(FirebaseAnalytics.Param.ITEM_NAME, plan.planName)
            putDouble(FirebaseAnalytics.Param.PRICE, plan.totalPrice)
            putString(FirebaseAnalytics.Param.CURRENCY, plan.currency)
        }

        val eventParams = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            putString("user_id", userId)
            // Micros are divided by one million, so 4990000 becomes 4.99.
            putDouble(FirebaseAnalytics.Param.VALUE, product.product.price.amountMicros.div(1e6))
            putString(FirebaseAnalytics.Param.CURRENCY, product.product.price.currencyCode)
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))

        }
        FirebaseAnalytics.getInstance(JalvoNiaApp.getAppContext())
            .logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, eventParams)
    }

    fun logPlanEvent(plan: Plan, userId: String, event: String) {
        val eventParams = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            putString("user_id", userId)
            putString("plan_key", plan.planKey)
            putString("plan_name", plan.planName)
            putDouble("plan_revenue", plan.totalPrice)
            putString("plan_currency", plan.currency)
        }

        FirebaseAnalytics.getInstance(JalvoNiaApp.getAppContext()).logEvent(event, eventParams)
    }

    fun logPlanErrorEvent(plan: Plan, errorDescription: String?, userId: String, event: String) {
        val eventParams = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            putString("user_id", userId)
            putString("plan_key", plan.planKey)
            putString("plan_name", plan.planName)
            putDouble("plan_revenue", plan.totalPrice)
            putString("plan_currency", plan.currency)
            // A null description is stored as a null string value under this key.
            putString("error_description", errorDescription)
        }

        FirebaseAnalytics.getInstance(JalvoNiaApp.getAppContext()).logEvent(event, eventParams)
    }

    /**
     * A null or empty map yields a null Bundle. Otherwise every value is stored with toString(),
     * so a Boolean true arrives as "true" and a number arrives as its text.
     */
    private fun Map<String, Any>?.toBundle() : Bundle? {
        return this?.let {
            if (it.isEmpty()) null
            else {
                Bundle().apply {
                    it.forEach {
                        putString(it.key, it.value.toString())
                    }
                }
            }
        }
    }

    /**
     * With null or empty params, the event is logged with no parameters.
     */
    fun logEvent2(event : String, params: Map<String, Any>?) {
        FirebaseAnalytics.getInstance(JalvoNiaApp.getAppContext())
            .logEvent(event, params.toBundle())

    }

    companion object{

        val instance: FirebaseEventLogger by lazy { createInstance() }

        private fun createInstance() : FirebaseEventLogger = FirebaseEventLogger()

    }
}
