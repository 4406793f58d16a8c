package com.jalvonia.android.util

import com.revenuecat.purchases.models.StoreTransaction

/** The first (for a subscription, the only) product of the transaction. */
fun StoreTransaction.getFirstProductId(): String = productIds.first()

fun StoreTransaction.getAmazonProductID(): String = getFirstProductId()

/**
 * The product with its base plan, "product:basePlan", as the store names a subscription offer;
 * the bare product when the transaction has no subscription option.
 */
fun StoreTransaction.getFullProductId(): String =
    subscriptionOptionId?.let { "${getFirstProductId()}:${it.substringBefore(':')}" } ?: getFirstProductId()

fun StoreTransaction.getFullProductID(): String = getFullProductId()
