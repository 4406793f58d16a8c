// Stand-in for the InMobi ads SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served): which views of a native ad are tracked.
package com.inmobi.media.ads.nativeAd;

import android.view.View;
import android.view.ViewGroup;

public final class InMobiNativeViewData {
    private final ViewGroup parentView;

    private InMobiNativeViewData(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public static final class Builder {
        private final ViewGroup parentView;

        public Builder(ViewGroup parentView) {
            this.parentView = parentView;
        }

        /**
         * Each setter here ignores its view and build keeps only the parent view, whereas the
         * InMobi SDK records these views for tracking the native ad.
         */
        public Builder setTitleView(View view) {
            return this;
        }

        public Builder setCTAView(View view) {
            return this;
        }

        public Builder setAdvertiserView(View view) {
            return this;
        }

        public Builder setRatingView(View view) {
            return this;
        }

        public Builder setDescriptionView(View view) {
            return this;
        }

        public Builder setIconView(View view) {
            return this;
        }

        public InMobiNativeViewData build() {
            return new InMobiNativeViewData(parentView);
        }
    }
}
