/*
 * Hands an app instance ID to the shared RevenueCat instance as its Firebase app instance ID.
 */
package com.jalvonia.android.repository.revenuecat

import com.revenuecat.purchases.Purchases

internal object InitializeAsyncChinaIdSetter : (String) -> Unit {
    override fun invoke(appInstanceId: String) = Purchases.sharedInstance.setFirebaseAppInstanceID(appInstanceId)
}
