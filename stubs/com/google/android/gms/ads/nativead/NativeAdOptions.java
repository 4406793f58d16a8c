// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): how native ads are asked for.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Only three of the library's options are kept; others, such as media aspect ratio, have no setter
 * here.
 */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    private final int adChoicesPlacement;
    private final boolean requestMultipleImages;
    private final VideoOptions videoOptions;

    private NativeAdOptions(Builder b) {
        adChoicesPlacement = b.adChoicesPlacement;
        requestMultipleImages = b.requestMultipleImages;
        videoOptions = b.videoOptions;
    }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public boolean shouldRequestMultipleImages() { return requestMultipleImages; }

    public VideoOptions getVideoOptions() { return videoOptions; }

    public static final class Builder {
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        private boolean requestMultipleImages;
        private VideoOptions videoOptions;

        public Builder setAdChoicesPlacement(int placement) { adChoicesPlacement = placement; return this; }

        public Builder setRequestMultipleImages(boolean multiple) { requestMultipleImages = multiple; return this; }

        public Builder setVideoOptions(VideoOptions options) { videoOptions = options; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
