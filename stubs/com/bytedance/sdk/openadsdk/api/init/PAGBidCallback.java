// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the bidding token or why there is none.
package com.bytedance.sdk.openadsdk.api.init;

public interface PAGBidCallback {
    void onBiddingTokenCollected(String data);

    void onBiddingTokenFailed(PAGBidError error);
}
