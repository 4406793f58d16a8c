// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): what a bidding banner load asks for.
package com.unity3d.ironsourceads.banner;

import android.content.Context;
import com.unity3d.ironsourceads.AdSize;

public final class BannerAdRequest {
    private final String instanceId;
    private final String adm;
    private final AdSize size;

    private BannerAdRequest(String instanceId, String adm, AdSize size) {
        this.instanceId = instanceId;
        this.adm = adm;
        this.size = size;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public static final class Builder {
        private final String instanceId;
        private final String adm;
        private final AdSize size;

        public Builder(Context context, String instanceId, String adm, AdSize size) {
            this.instanceId = instanceId;
            this.adm = adm;
            this.size = size;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(instanceId, adm, size);
        }
    }
}
