// Stand-in for the ironSource ads API (com.unity3d.ironsourceads, part of the not served mediation-sdk): a loaded bidding banner. None loads here; the type is
// what the adapter reads.
package com.unity3d.ironsourceads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import com.unity3d.ironsourceads.AdInfo;

public class BannerAdView extends FrameLayout {
    private final AdInfo adInfo;
    private BannerAdViewListener listener;

    public BannerAdView(Context context, AdInfo adInfo) {
        super(context);
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setListener(BannerAdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
