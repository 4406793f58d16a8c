// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): what happens to a shown bidding ad.
package com.unity3d.ironsourceads.rewarded;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface RewardedAdListener {
    void onRewardedAdShown(RewardedAd ad);

    void onRewardedAdFailedToShow(RewardedAd ad, IronSourceError error);

    void onRewardedAdClicked(RewardedAd ad);

    void onRewardedAdDismissed(RewardedAd ad);

    void onUserEarnedReward(RewardedAd rewardedAd);
}
