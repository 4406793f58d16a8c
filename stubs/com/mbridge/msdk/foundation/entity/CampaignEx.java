// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): a campaign with its video and image sizes.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private String videoUrlEncode;
    private String videoResolution;
    private String imageSize;

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }

    /** "widthxheight", e.g. "1280x720", or null. */
    public String getVideoResolution() {
        return videoResolution;
    }

    public String getImageSize() {
        return imageSize;
    }
}
