// Stand-in for RevenueCat's Amazon Appstore configuration (com.revenuecat.purchases:purchases-store-amazon),
// which no registry serves. No Amazon Appstore exists here: the configuration keeps the core client's
// default store, which finds no store under the host, so every purchase and restore ends unpaid.
package com.revenuecat.purchases.amazon

import android.content.Context
import com.revenuecat.purchases.PurchasesConfiguration

class AmazonConfiguration(builder: Builder) : PurchasesConfiguration(builder) {

    class Builder(context: Context, apiKey: String) : PurchasesConfiguration.Builder(context, apiKey) {
        override fun build(): PurchasesConfiguration = AmazonConfiguration(this)
    }
}
