// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): what native ads share. It never loads here,
// so its assets stay empty.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { NONE, ALL }

    /** An image asset: where it is. */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public final class NativeLoadAdConfigBuilder extends NoFillLoader {
        NativeLoadAdConfigBuilder() {
            super(NativeAdBase.this);
        }

        /**
         * The flag is ignored in this stub, unlike the Meta SDK, where it chooses which media are
         * cached while loading.
         */
        public NativeLoadAdConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfigBuilder withPreloadedIconView(int width, int height) {
            return this;
        }

        @Override
        public NativeLoadAdConfigBuilder withAdListener(AdListener listener) {
            super.withAdListener(listener);
            return this;
        }

        @Override
        public NativeLoadAdConfigBuilder withBid(String bidPayload) {
            super.withBid(bidPayload);
            return this;
        }
    }

    private final String placementId;
    private boolean destroyed;
    private ExtraHints extraHints;

    protected NativeAdBase(Context context, String placementId) {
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

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(Ad.LoadAdConfig config) {
        NoFillLoader.load(this, config);
    }

    /**
     * Every asset getter here gives null because nothing ever loads, unlike the Meta SDK, which
     * gives the loaded ad's assets.
     */
    public String getAdHeadline() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdUntrimmedBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Drawable getPreloadedIconViewDrawable() {
        return null;
    }

    public void unregisterView() {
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
