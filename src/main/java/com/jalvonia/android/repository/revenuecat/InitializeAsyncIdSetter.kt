/*
 * Sets the given ID as the Firebase app instance ID on the shared RevenueCat instance.
 */
package com.jalvonia.android.repository.revenuecat

import com.revenuecat.purchases.Purchases

internal object InitializeAsyncIdSetter : (String) -> Unit {
    override fun invoke(appInstanceId: String) = Purchases.sharedInstance.setFirebaseAppInstanceID(appInstanceId)
}
