// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): what a loaded bidding ad tells about itself.
package com.unity3d.ironsourceads;

public class AdInfo {
    private final String instanceId;
    private final String adId;

    public AdInfo(String instanceId, String adId) {
        this.instanceId = instanceId;
        this.adId = adId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getAdId() {
        return adId;
    }
}
