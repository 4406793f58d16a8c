// Stand-in for com.amplitude:analytics-android (not served by the registry): the client configuration.
package com.amplitude.android

import android.content.Context

class Configuration(
    val apiKey: String,
    val context: Context,
    val flushQueueSize: Int = 30,
    val trackingSessionEvents: Boolean = true,
)
