// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): what a bidding load asks for.
package com.unity3d.ironsourceads.interstitial;

public final class InterstitialAdRequest {
    private final String instanceId;
    private final String adm;

    private InterstitialAdRequest(String instanceId, String adm) {
        this.instanceId = instanceId;
        this.adm = adm;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public static final class Builder {
        private final String instanceId;
        private final String adm;

        public Builder(String instanceId, String adm) {
            this.instanceId = instanceId;
            this.adm = adm;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest(instanceId, adm);
        }
    }
}
