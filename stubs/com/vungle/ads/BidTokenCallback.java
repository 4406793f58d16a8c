// Stand-in for the Vungle ads SDK (not served): receives the bidding token or why there is none.
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String bidToken);

    void onBidTokenError(String errorMessage);
}
