// Stand-in for the Dravivan ad SDK (not served): loads native ads. Every load is answered on the main
// thread with no fill (or not initialised).
package com.dravivan.sdk.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.video.VideoOptions;

public final class AdLoader {
    private final String placementId;
    private final NativeAdOptions options;

    private AdLoader(String placementId, NativeAdOptions options) {
        this.placementId = placementId;
        this.options = options;
    }

    public void loadAd() {
        NativeAdListener listener = options == null ? null : options.getLoadListener();
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(placementId, Error.forLoad()));
    }

    public static final class Builder {
        private final String placementId;
        private NativeAdOptions options;
        private VideoOptions videoOptions;

        public Builder(Context context, String placementId) {
            this.placementId = placementId;
        }

        public Builder setNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(placementId, options);
        }
    }
}
