/*
 * Turns a loaded banner MediationAd into a view and hands it to the MaxAdViewAdapterListener given
 * through setListener, forwarding display, click and error events to the same listener. Loading is
 * reported by rendering on the main thread after the base class stores the ad. If building the
 * view throws, the failure is reported as a load error and the ad is destroyed.
 */
package com.velvovik.adapters.applovin.core

import android.os.Bundle
import android.util.Log
import android.view.View
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.sdk.AppLovinSdkUtils
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat2
import com.velvovik.sdk.base.MainExecutor

internal class BannerAdapterBridge(format: AdFormat2, price: Double) : BaseAdapterBridge(format, price) {

    private var listener: MaxAdViewAdapterListener? = null

    override fun bindAd(request: MediationAdUnitRequest, ad: MediationAd) {
        // Without a listener the ad is neither stored nor rendered; the listener is captured here
        // so the pending render uses it even if setListener changes it later.
        val listener = listener ?: return
        val adRequest = request.bannerRequest
        super.bindAd(request, ad)
        // The view is created and handed over on the main thread.
        MainExecutor.runOnMain {
            renderBannerView(ad, adRequest, this, listener)
        }
    }

    override fun onLoadError(error: MaxAdapterError) {
        listener?.onAdViewAdLoadFailed(error)
    }

    override fun onDisplayError(error: MaxAdapterError, creativeInfo: Bundle?) {
        listener?.onAdViewAdDisplayFailed(error, creativeInfo)
    }

    fun setListener(listener: MaxAdViewAdapterListener?) {
        this.listener = listener
    }

    override fun onAdDisplayed(ad: MediationAd) {
        listener?.onAdViewAdDisplayed()
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onAdViewAdClicked()
    }

    companion object {
        private fun renderBannerView(
            ad: MediationAd,
            request: MediationBannerAdRequest,
            bannerAdapter: BannerAdapterBridge,
            listener: MaxAdViewAdapterListener
        ) {
            try {
                val adView = (ad as MediationBannerAd).createView(request, bannerAdapter)
                val layoutParams = adView.layoutParams
                val width: Int
                val height: Int
                // Layout params are in pixels and are converted to dp only when both sides are
                // positive, so 640 by 100 px at density 2 reports 320 by 50; otherwise the
                // requested banner size is used.
                if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
                    width = AppLovinSdkUtils.pxToDp(adView.context, layoutParams.width)
                    height = AppLovinSdkUtils.pxToDp(adView.context, layoutParams.height)
                } else {
                    width = request.size.width
                    height = request.size.height
                }
                if (adView.visibility != View.VISIBLE) {
                    adView.visibility = View.VISIBLE
                }
                // Sized for the two dimensions plus the optional creative id.
                val extraParameters = Bundle(3)
                extraParameters.putInt("ad_width", width)
                extraParameters.putInt("ad_height", height)
                ad.creativeId?.let {
                    extraParameters.putString("creative_id", it)
                }
                listener.onAdViewAdLoaded(adView, extraParameters)
            } catch (e: Throwable) {
                // Any failure while creating or measuring the view ends the load with
                // INTERNAL_ERROR.
                if (bannerAdapter.isLoggable(Log.ERROR)) {
                    bannerAdapter.log(
                        "${ad.sourceName}: Create ad view failed ${Log.getStackTraceString(e)}",
                        Log.ERROR
                    )
                }
                bannerAdapter.onLoadError(MaxAdapterError.INTERNAL_ERROR)
                ad.destroy()
            }
        }
    }
}
