// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): the price of a bidding ad and the auction result reported back.
package sg.bigo.ads.api;

public interface AdBid {
    double getPrice();

    void notifyWin(Double secondPrice, String secondBidder);

    void notifyLoss(Double firstPrice, String firstBidder, int lossReason);
}
