/*
 * Holds one lazily created Firebase Remote Config handle that sets a five-second minimum fetch
 * interval and starts fetch-and-activate.
 */
package com.jalvonia.android.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FibRemoteConfig private constructor() {
    companion object {
        val instance: FibRemoteConfig by lazy {
            FibRemoteConfig()
        }
    }

    var remoteConfig: FirebaseRemoteConfig? = null

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(5)
            .build()

        remoteConfig?.setConfigSettingsAsync(configSettings)
        // Neither async task is awaited, so fetched values may not be active on first read.
        remoteConfig?.fetchAndActivate()
    }
}
