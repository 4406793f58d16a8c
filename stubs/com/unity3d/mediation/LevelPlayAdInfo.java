// Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): what a loaded or shown ad tells about itself.
package com.unity3d.mediation;

/**
 * Immutable record of one ad's details: the constructor fixes all eight values and each getter
 * returns its field unchanged, with revenue as a primitive double.
 */
public class LevelPlayAdInfo {
    private final String adUnitId;
    private final String auctionId;
    private final String adNetwork;
    private final String instanceId;
    private final String instanceName;
    private final String creativeId;
    private final double revenue;
    private final String precision;

    public LevelPlayAdInfo(String adUnitId, String auctionId, String adNetwork, String instanceId,
            String instanceName, String creativeId, double revenue, String precision) {
        this.adUnitId = adUnitId;
        this.auctionId = auctionId;
        this.adNetwork = adNetwork;
        this.instanceId = instanceId;
        this.instanceName = instanceName;
        this.creativeId = creativeId;
        this.revenue = revenue;
        this.precision = precision;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getCreativeId() {
        return creativeId;
    }

    /** Revenue of one impression in USD. */
    public double getRevenue() {
        return revenue;
    }

    /** "BID", "RATE" or "CPM". */
    public String getPrecision() {
        return precision;
    }
}
