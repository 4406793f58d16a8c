/*
 * Immutable pair of an advertizer ID and an FCM token.
 */
package com.jalvonia.android.util

data class FirebaseInfo(
    val advertizerId: String,
    val fcmToken: String
)
