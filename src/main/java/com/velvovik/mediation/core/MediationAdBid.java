package com.velvovik.mediation.core;

/**
 * A network's bid for an ad: its markup, and the content it loads when it wins.
 */
public interface MediationAdBid extends MediationAd {
    String getBidResponse();

    /** The bid won at [price]: the network loads its content and answers [request]. */
    void loadContent(MediationAdContentRequest request, double price, int lossNoticeReason);

    /** The bid lost to [winnerNetworkId] at [price]. */
    void notifyLoss(int reason, double price, int winnerNetworkId);
}
