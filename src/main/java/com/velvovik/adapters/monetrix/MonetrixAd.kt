/*
 * Wraps one loaded Monetrix ad so the mediation layer can show it either as a banner view or as a
 * full-screen ad. It also relays the SDK's click, display, close, error and reward callbacks to
 * the mediation listener. The ad gets this object as its listener only when createView builds a
 * banner or showScreen starts a full-screen ad, so SDK events reach the mediation listener only
 * from that point. Expiry combines the base class's own check with the SDK ad's check, and destroy
 * releases both.
 */
package com.velvovik.adapters.monetrix

import android.view.View
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.monetrix.adsdk.api.Ad
import com.monetrix.adsdk.api.AdError
import com.monetrix.adsdk.api.AdListener
import com.monetrix.adsdk.api.banner.BannerAd
import com.monetrix.adsdk.api.interstitial.InstlAd
import com.monetrix.adsdk.api.reward.RwdAd
import com.monetrix.adsdk.api.reward.RwdAdListener

internal class MonetrixAd(private val ad: Ad) : MediationAdBase(),
    MediationScreenAd, MediationBannerAd, AdListener, RwdAdListener {

    override fun createView(
        request: MediationBannerAdRequest,
        listener: MediationAdListener
    ): View {
        // This method is meant for banner ads; the cast throws ClassCastException if the wrapped
        // ad is anything else.
        val view = (ad as BannerAd).adView()
        view.layoutParams = request.createLayoutParams()

        ad.setAdListener(this)
        return view
    }

    override fun destroy() {
        super.destroy()
        ad.destroy()
    }

    override fun isExpired(): Boolean {
        // Reports expired as soon as either the mediation-side timer or the SDK's own expiry says
        // so.
        return super<MediationAdBase>.isExpired() || ad.hasExpired()
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdClosed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdDisplayed() {
        listener?.onAdShowed(this)
    }

    override fun onAdError(error: AdError) {
        // SDK errors after loading are reported as show failures, with the code translated by
        // MonetrixErrorMapper.
        listener?.onAdFailedToShow(this, MonetrixErrorMapper.toMediationError(error))
    }

    override fun onAdOpened() {
        listener?.onAdOpened(this)
    }

    override fun onAdRewarded() {
        listener?.onUserEarnedReward(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        // The rewarded branch comes first, and its cast makes the call resolve to the
        // RwdAdListener overload, so reward callbacks reach onAdRewarded.
        when (ad) {
            is RwdAd -> {
                ad.setAdListener(this as RwdAdListener)
                ad.show()
            }
            is InstlAd -> {
                ad.setAdListener(this)
                ad.show()
            }

            else -> {
                // The passed-in listener is used here because no SDK listener was attached for an
                // ad of this type.
                listener.onAdFailedToShow(this, ads.AdError("Loaded not screen ad"))
            }
        }
    }
}
