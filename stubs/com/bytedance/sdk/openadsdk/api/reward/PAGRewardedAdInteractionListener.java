// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): what happens to a shown rewarded ad.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGRewardedAdInteractionListener extends PAGAdInteractionListener {
    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String message);
}
