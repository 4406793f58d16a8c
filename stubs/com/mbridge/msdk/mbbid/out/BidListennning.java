// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): the result of a bid (the SDK spells it so).
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String message);

    void onSuccessed(BidResponsed bidResponsed);
}
