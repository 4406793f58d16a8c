// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): the bidder token or why there is none.
package com.yandex.mobile.ads.common;

public interface BidderTokenLoadListener {
    void onBidderTokenLoaded(String bidderToken);

    void onBidderTokenFailedToLoad(String failureReason);
}
