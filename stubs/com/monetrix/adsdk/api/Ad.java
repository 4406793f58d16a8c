// Stand-in for the Monetrix ad SDK (not served): what every loaded ad offers.
package com.monetrix.adsdk.api;

public interface Ad {
    String getCreativeId();

    /** The bid of a bidding placement, or null for a plain one. */
    AdBid getBid();

    boolean hasExpired();

    void destroy();
}
