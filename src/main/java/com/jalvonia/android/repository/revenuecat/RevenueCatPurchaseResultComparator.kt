/*
 * Orders purchase results by the position of each value in its enum, so results declared earlier
 * sort before later ones.
 */
package com.jalvonia.android.repository.revenuecat

internal class RevenueCatPurchaseResultComparator :
    Comparator<RevenueCatRepository.RevenueCatPurchaseResult> {
    override fun compare(
        o1: RevenueCatRepository.RevenueCatPurchaseResult,
        o2: RevenueCatRepository.RevenueCatPurchaseResult,
    ): Int {
        return compareValues(o1.ordinal, o2.ordinal)
    }
}
