/*
 * Orders PurchaseResultStatus values by enum ordinal, so an earlier-declared status compares
 * smaller; the same status compares as zero.
 */
package com.jalvonia.android.repository.revenuecat

import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PurchaseResultStatus

/**
 * Orders purchase result statuses by their declaration order.
 */
class PurchaseStatusComparator : Comparator<PurchaseResultStatus> {
    override fun compare(status1: PurchaseResultStatus, status2: PurchaseResultStatus): Int {
        return compareValues(status1.ordinal, status2.ordinal)
    }
}
