// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): the ad choices icon of a native ad.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends FrameLayout {
    private Campaign campaign;

    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
}
