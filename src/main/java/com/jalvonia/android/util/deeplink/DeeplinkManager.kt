/*
 * Maps a deep link's extras string to a paywall type and publishes it on a shared flow that
 * replays the latest value. A screen that starts collecting after the link arrived still receives
 * that value.
 */
package com.jalvonia.android.util.deeplink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DeeplinkManager private constructor() {

    companion object {
        @get:JvmName("sharedInstance")
        val instance: DeeplinkManager by lazy { DeeplinkManager() }

        @JvmStatic
        fun getInstance(): DeeplinkManager = instance
    }

    /**
     * replay = 1 keeps only the most recent type. Until setPaywallType has run once, collectors
     * receive nothing.
     */
    private val _deeplinkState = MutableSharedFlow<PaywallType>(replay = 1)
    val deeplinkState: SharedFlow<PaywallType> = _deeplinkState.asSharedFlow()
    /**
     * Returns the same stream as deeplinkState under another name.
     */
    val flow: SharedFlow<PaywallType> get() = deeplinkState

    /**
     * Each call launches its own coroutine on the IO dispatcher and returns before the value is
     * emitted.
     */
    fun setPaywallType(extras: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The checks run in order. Extras containing both markers, or neither, map to the
            // 3-day trial. Extras with only the -trial-7 marker give MONTH_7_DAY_TRIAL.
            val type: PaywallType = if (extras.contains("us-gb-31-trial-3")) {
                PaywallType.MONTH_3_DAY_TRIAL
            } else if (extras.contains("us-gb-31-trial-7")) {
                PaywallType.MONTH_7_DAY_TRIAL
            } else {
                PaywallType.MONTH_3_DAY_TRIAL
            }
            Timber.d("HHHH, set state: $type")
            _deeplinkState.emit(type)
        }
    }
}
