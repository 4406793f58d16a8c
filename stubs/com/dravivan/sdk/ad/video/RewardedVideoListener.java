// Stand-in for the Dravivan ad SDK (not served): the callbacks of its ads, by placement.
package com.dravivan.sdk.ad.video;

import com.dravivan.sdk.ad.utils.error.Error;

public abstract class RewardedVideoListener {
    public void onRewardedVideoAdLoadSuccess(String placementId) {
    }

    public void onRewardedVideoAdLoadFailed(String placementId, Error error) {
    }

    public void onRewardedVideoAdShowed(String placementId) {
    }

    public void onRewardedVideoAdShowFailed(String placementId, Error error) {
    }

    public void onRewardedVideoAdClicked(String placementId) {
    }

    public void onRewardedVideoAdClosed(String placementId) {
    }

    public void onRewardedVideoAdRewarded(String placementId) {
    }
}
