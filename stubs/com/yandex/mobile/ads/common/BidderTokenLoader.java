// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): asks for a bidder token. No Yandex service
// exists here, so the answer is always that no token can be had, on the main thread.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BidderTokenLoader {
    private BidderTokenLoader() {}

    public static void loadBidderToken(Context context, BidderTokenRequestConfiguration configuration,
            BidderTokenLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onBidderTokenFailedToLoad("Yandex Mobile Ads SDK is not available"));
    }
}
