// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): asks for a bid. No Mintegral service exists here,
// so every bid is answered with no bid, on the main thread.
package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;

public class BidManager {
    private final CommonBidRequestParams params;
    private BidListennning listener;

    public BidManager(CommonBidRequestParams params) {
        this.params = params;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        new Handler(Looper.getMainLooper()).post(() -> {
            BidListennning l = listener;
            if (l != null) l.onFailed("has no bid");
        });
    }
}
