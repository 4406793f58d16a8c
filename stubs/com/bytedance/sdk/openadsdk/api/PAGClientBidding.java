// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the auction result a bidding ad is told.
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double auctionPrice);

    void loss(Double auctionPrice, String lossReason, String winBidder);
}
