// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): a full-screen ad. It never loads here, so
// it never shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean destroyed;
    private ExtraHints extraHints;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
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

    public void loadAd(Ad.LoadAdConfig config) {
        NoFillLoader.load(this, config);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public boolean show() {
        return false;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
