/*
 * Links a Plan to an optional RevenueCat Package and a mutable selection flag.
 */
package com.jalvonia.android.model

import com.revenuecat.purchases.Package

data class PlanProductModel(
    val plan: Plan,
    var product: Package?= null,
    var selected: Boolean = false
)
