// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): a banner view. It never loads here, so it
// stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;
    private ExtraHints extraHints;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void setExtraHints(ExtraHints extraHints) {
        this.extraHints = extraHints;
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return new NoFillLoader(this);
    }

    /**
     * Every load is answered with no fill on the main thread in this stub, unlike the Meta SDK,
     * which requests an ad from its service.
     */
    public void loadAd(Ad.LoadAdConfig config) {
        NoFillLoader.load(this, config);
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
