// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): why a bid lost.
package com.mbridge.msdk.mbbid.out;

public final class BidLossCode {
    private final int code;

    private BidLossCode(int code) {
        this.code = code;
    }

    public int getCurrentCode() {
        return code;
    }

    public static BidLossCode bidPriceNotHighest() {
        return new BidLossCode(102);
    }

    public static BidLossCode bidWinButNotShow() {
        return new BidLossCode(103);
    }
}
