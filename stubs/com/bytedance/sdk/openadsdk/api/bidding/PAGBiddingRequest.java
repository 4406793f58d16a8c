// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): what a bidding token is asked for.
package com.bytedance.sdk.openadsdk.api.bidding;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

public class PAGBiddingRequest {
    private String slotId;
    private String adxId;
    private PAGBannerSize bannerSize;

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setAdxId(String adxId) {
        this.adxId = adxId;
    }

    public void setBannerSize(PAGBannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }
}
