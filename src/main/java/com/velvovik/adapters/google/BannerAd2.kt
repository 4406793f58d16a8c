/*
 * Wraps an already loaded AdView as a mediation banner; destroy tears down the view, and any
 * bridge on its load listener, on the main thread.
 */
package com.velvovik.adapters.google

import android.view.View
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.a_2
import com.google.android.gms.ads.AdView

internal class BannerAd2(
    @JvmField val adView: AdView
) : a_2(), MediationBannerAd {

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        // The same view is returned on every call; request and listener are not used.
        return adView
    }

    override fun destroy() {
        super.destroy()
        com.velvovik.sdk.base.MainExecutor.runOnMain {
            destroyView(this)
        }
    }

    companion object {
        @JvmStatic
        fun destroyView(bannerAd: BannerAd2) {
            // The listener is read before destroy; a listener of any other type leaves no bridge
            // to destroy.
            val loadCallback = bannerAd.adView.adListener as? GoogleAdLoaderBase
            bannerAd.adView.destroy()
            loadCallback?.wrapper?.destroy()
        }
    }
}
