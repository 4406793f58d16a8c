/*
 * An interstitial screen ad that computes how long the next ad must still be held back after the
 * last one was dismissed. handleDismissed stores the dismissal time in idCounter, and uptime later
 * turns that time into the milliseconds left of the minimum interval. The interval comes from
 * remote configuration once selectLoader has run with an initialized adapter, otherwise from
 * configMinInterval, otherwise from CAS settings.
 */
package com.velvovik.internal.content.screen

import android.content.Context
import android.util.Log
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.cleversolutions.ads.android.CAS

internal class InterstitialAdUnit(context: Context?, casId: String) :
    ScreenAd(context, casId, AdFormat.INTERSTITIAL) {

    // From remote configuration
    private var remoteMinInterval = -1
    var configMinInterval = -1

    override val uptime: Int
        get() {
            var limitOfSkipAd = AdServices.defaultInterval()
            // A remote value of 0 or more wins, even 0, which switches the wait off;
            // configMinInterval is used for any value but -1.
            val minAdInterval = remoteMinInterval.takeIf { it > -1 }
                ?: configMinInterval.takeIf { it != -1 }
                ?: CAS.settings.defaultInterval()
            if (minAdInterval > 0) {
                // Example: a dismissal 10000 ms ago with a 30 s interval gives 30000 - 10000 =
                // 20000 ms, which replaces the default only if it is larger.
                val newInterval = idCounter.get() + minAdInterval * 1000L - System.currentTimeMillis()
                if (newInterval > 0L)
                    limitOfSkipAd = limitOfSkipAd.coerceAtLeast(newInterval.toInt())
            }
            return limitOfSkipAd
        }

    override fun selectLoader(mainAdapter: MainAdAdapter) {
        super.selectLoader(mainAdapter)
        if (!mainAdapter.isInitialized()) return
        remoteMinInterval = mainAdapter.mainMediator.config.getInt("min_interval", -1)
        if (remoteMinInterval > 0) MediationLog.log(
            this,
            "Min interval locked to $remoteMinInterval by remote configuration",
            Log.DEBUG
        )
    }

    override fun handleDismissed(ad: MediationAd) {
        idCounter.set(System.currentTimeMillis())
        super.handleDismissed(ad)
    }
}
