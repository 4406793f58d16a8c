// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): the callbacks of a rewarded video.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
