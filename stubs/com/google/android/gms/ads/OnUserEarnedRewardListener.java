// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): receives a rewarded ad's reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
