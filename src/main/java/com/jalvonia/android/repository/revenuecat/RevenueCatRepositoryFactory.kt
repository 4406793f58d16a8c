/*
 * Builds a new RevenueCatRepository on every call rather than sharing one.
 */
package com.jalvonia.android.repository.revenuecat

internal object RevenueCatRepositoryFactory : () -> RevenueCatRepository {
    override fun invoke() = RevenueCatRepository()
}
