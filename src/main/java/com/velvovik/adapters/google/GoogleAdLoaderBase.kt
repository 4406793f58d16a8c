/*
 * Serves as the shared callback target for the Google loaders. A non-null request means a load is
 * still pending. bindAd switches the loader to the loaded state: it stores the ad and its wrapper
 * and drops the request. After that, the same listener methods send clicks, impressions, paid
 * events and later failures to the loaded ad instead of the request.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.core.AdLoadTracker
import com.velvovik.adapters.google.core.AdapterRegistry
import com.velvovik.adapters.google.core.GoogleAdBridge as BridgeLoader
import com.velvovik.adapters.google.wrapper.GoogleAdBridge
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

internal abstract class GoogleAdLoaderBase(
    request: MediationAdUnitRequest
) : AdListener(), OnPaidEventListener, AdLoadTracker {

    var wrapper: GoogleAdBridge? = null
    protected var loadedAd: MediationAdBase? = null
    var request: MediationAdUnitRequest? = request
    override var pendingLoader: BridgeLoader? = null

    fun bindAd(ad: MediationAdBase, info: ResponseInfo?) {
        wrapper = if (info != null) {
            // A wrapper is built only when response info exists, and applyResponse also receives
            // this loader as its tracker.
            request?.let { AdapterRegistry.applyResponse(ad, this, info, it) }
        } else {
            null
        }
        loadedAd = ad
        request = null
    }

    final override fun onAdClicked() {
        loadedAd?.listener?.onAdClicked(loadedAd ?: return)
    }

    final override fun onAdFailedToLoad(error: LoadAdError) {
        // While the load is pending, the failure goes to the request once and the request is
        // cleared. After a load, the failure is reported to the loaded ad's listener instead.
        request?.run {
            request = null
            onFailure(error.toMediationError())
        } ?: loadedAd?.listener?.onAdFailed(loadedAd ?: return, error.toMediationError())
    }

    final override fun onAdImpression() {
        (loadedAd ?: return).reportImpression(wrapper)
    }

    final override fun onPaidEvent(value: AdValue) {
        (loadedAd ?: return).applyRevenue(value, wrapper)
    }
}
