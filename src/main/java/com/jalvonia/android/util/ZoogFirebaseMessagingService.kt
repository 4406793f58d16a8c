/*
 * Firebase messaging service whose new-token callback does nothing beyond calling the base
 * implementation.
 */
package com.jalvonia.android.util

import com.google.firebase.messaging.FirebaseMessagingService

class ZoogFirebaseMessagingService: FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
