// Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): a banner view. No LevelPlay service exists here, so
// a load is answered with no fill on the main thread and the view stays empty.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends FrameLayout {
    private final String adUnitId;
    private final Config config;
    private LevelPlayBannerAdViewListener listener;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) {
        super(context);
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LevelPlayBannerAdViewListener l = listener;
            if (l != null && !destroyed) {
                l.onAdLoadFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.NO_FILL, "No fill"));
            }
        });
    }

    /**
     * Only sets a flag that nothing in this stub reads, so pausing or resuming changes nothing
     * here; in LevelPlay, pausing stops the banner's automatic reloads until resumeAutoRefresh is
     * called.
     */
    public void pauseAutoRefresh() {
        autoRefresh = false;
    }

    public void resumeAutoRefresh() {
        autoRefresh = true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    /** The size, floor and placement of the banner. */
    public static final class Config {
        private final LevelPlayAdSize adSize;
        private final double bidFloor;
        private final String placementName;

        private Config(Builder builder) {
            adSize = builder.adSize;
            bidFloor = builder.bidFloor;
            placementName = builder.placementName;
        }

        public LevelPlayAdSize getAdSize() {
            return adSize;
        }

        public static final class Builder {
            private LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;
            private double bidFloor;
            private String placementName;

            public Builder setAdSize(LevelPlayAdSize adSize) {
                this.adSize = adSize;
                return this;
            }

            public Builder setBidFloor(double bidFloor) {
                this.bidFloor = bidFloor;
                return this;
            }

            public Builder setPlacementName(String placementName) {
                this.placementName = placementName;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
