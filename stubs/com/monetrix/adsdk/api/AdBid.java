// Stand-in for the Monetrix ad SDK (not served): the price of a bidding ad and the auction result reported back.
package com.monetrix.adsdk.api;

public interface AdBid {
    double getBiddingPrice();

    void notifyWin(double secondPrice, String secondBidder);

    void notifyLoss(double firstPrice, String firstBidder, int lossReason);
}
