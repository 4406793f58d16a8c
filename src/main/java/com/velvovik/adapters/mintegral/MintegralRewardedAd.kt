/*
 * Loads and shows a Mintegral rewarded video. The init block picks one SDK handler: the bid
 * handler loaded from the request's bid response when there is one, else the plain handler loaded
 * directly, so only one of the two fields is set. Load results come back through
 * onVideoLoadSuccess or onVideoLoadFail, which answer the stored request once. showScreen plays
 * whichever handler is ready, and the other listener callbacks forward impression, click, show
 * failure, reward and dismissal events.
 */
package com.velvovik.adapters.mintegral

import adview.AdError2

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.mediation.core.a_2
import com.cleversolutions.ads.android.CAS
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

internal class MintegralRewardedAd(request: MediationScreenAdRequest) :
    a_2(), MediationScreenAd, MediationAdLoader, RewardVideoListener {

    private var bidRewardHandler: MBBidRewardVideoHandler? = null
    private var rewardHandler: MBRewardVideoHandler? = null

    /**
     * Cleared after the first load result, so a second load callback reports nothing.
     */
    private var screenRequest: MediationScreenAdRequest? = request

    init {
        val bid = request.bidResponse
        if (bid != null) {
            val handler = MBBidRewardVideoHandler(
                request.context,
                MintegralUtils.getPlacementId(request),
                request.unitId
            )
            handler.setRewardVideoListener(this)
            // In debug mode the SDK's mute call is made before loading.
            if (CAS.settings.debugMode) {
                handler.playVideoMute(1)
            }
            // Runs before the load call, so any extra info is already on the handler when the load
            // starts.
            MintegralUtils.applyWatermark(request, handler)
            handler.loadFromBid(bid)
            bidRewardHandler = handler
        } else {
            val handler = MBRewardVideoHandler(
                request.context,
                MintegralUtils.getPlacementId(request),
                request.unitId
            )
            handler.setRewardVideoListener(this)
            if (CAS.settings.debugMode) {
                handler.playVideoMute(1)
            }
            MintegralUtils.applyWatermark(request, handler)
            handler.load()
            rewardHandler = handler
        }
    }

    override fun destroy() {
        super.destroy()
        // Clears each handler's listener so SDK callbacks after destroy no longer reach this
        // object.
        rewardHandler?.apply {
            rewardHandler = null
            setRewardVideoListener(null)
        }
        bidRewardHandler?.apply {
            bidRewardHandler = null
            setRewardVideoListener(null)
        }
    }

    override fun showScreen(listener: MediationAdListener) {
        try {
            val activity = listener.contextService.currentActivity()
            val bidReward = bidRewardHandler
            // The bid handler is tried first, and the plain handler only when no ready bid handler
            // exists. The activity form of show is used whenever the context service has a current
            // activity.
            if (bidReward != null && bidReward.isBidReady) {
                if (activity != null) bidReward.showFromBid(activity) else bidReward.showFromBid()
            } else {
                val reward = rewardHandler
                if (reward != null && reward.isReady) {
                    if (activity != null) reward.show(activity) else reward.show()
                } else {
                    // Neither handler is ready, for example when show is called before loading
                    // finished or after destroy.
                    listener.onAdFailedToShow(this, AdError2.NOT_READY)
                }
            }
        } catch (e: Throwable) {
            // Any exception from show is reported as a show failure, with its message mapped
            // through toAdError.
            listener.onAdFailedToShow(this, MintegralUtils.toAdError(e.message))
        }
    }

    // MARK: RewardVideoListener

    override fun onAdShow(ids: MBridgeIds?) {
        listener?.onAdImpression(this)
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {
    }

    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        listener?.onAdFailedToShow(
            this,
            MintegralUtils.toAdError(message)
        )
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo) {
        val adListener = listener ?: return
        // The reward is granted only for a complete view, and always before the dismissal is
        // reported.
        if (info.isCompleteView) {
            adListener.onUserEarnedReward(this)
        }
        adListener.onAdDismissed(this)
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, message: String?) {
        screenRequest?.onFailure(
            MintegralUtils.toAdError(message)
        )
        screenRequest = null
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        // Takes the creative id from the bid handler when it exists and returns one, else from the
        // plain handler.
        creativeId = bidRewardHandler?.creativeIdWithUnitId
            ?: rewardHandler?.creativeIdWithUnitId

        screenRequest?.onScreenAdLoaded(this)
        screenRequest = null
    }
}
