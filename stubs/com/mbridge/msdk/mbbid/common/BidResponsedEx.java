// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): a bid with its creative id.
package com.mbridge.msdk.mbbid.common;

import com.mbridge.msdk.mbbid.out.BidResponsed;

public class BidResponsedEx extends BidResponsed {
    private final String cid;

    public BidResponsedEx(String bidToken, String price, String cid) {
        super(bidToken, price);
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
