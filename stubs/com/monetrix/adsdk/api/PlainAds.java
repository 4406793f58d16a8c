// Stand-in for the Monetrix ad SDK (not served): loads the plain ads of the stand-in. A load before the SDK is
// initialised or without a placement fails; any other load is answered with a plain ad, on the main thread.
package com.monetrix.adsdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.monetrix.adsdk.Monetrix;
import com.monetrix.adsdk.api.banner.BannerAd;
import com.monetrix.adsdk.api.interstitial.InstlAd;
import com.monetrix.adsdk.api.reward.RwdAd;
import com.monetrix.adsdk.api.reward.RwdAdListener;

public final class PlainAds {
    public static final int FORMAT_BANNER = 0;
    public static final int FORMAT_INTERSTITIAL = 1;
    public static final int FORMAT_REWARDED = 2;

    private PlainAds() {}

    public static void load(int format, String placementId, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = Monetrix.getContext();
            if (!Monetrix.isInitialized() || context == null) {
                callback.onError(new AdError(AdError.CODE_NOT_INITIALIZED, "SDK is not initialized"));
            } else if (placementId == null || placementId.isEmpty()) {
                callback.onError(new AdError(AdError.CODE_INVALID_REQUEST, "Placement id is empty"));
            } else if (format == FORMAT_BANNER) {
                callback.onAdLoaded(new PlainBanner(context, placementId));
            } else if (format == FORMAT_REWARDED) {
                callback.onAdLoaded(new PlainRewarded(context, placementId));
            } else {
                callback.onAdLoaded(new PlainInterstitial(context, placementId));
            }
        });
    }

    static final class PlainInterstitial extends PlainScreenAd implements InstlAd {
        PlainInterstitial(Context context, String placementId) {
            super(context, placementId);
        }

        @Override
        public void setAdListener(AdListener listener) {
            setListener(listener);
        }
    }

    static final class PlainRewarded extends PlainScreenAd implements RwdAd {
        PlainRewarded(Context context, String placementId) {
            super(context, placementId);
        }

        @Override
        public void setAdListener(RwdAdListener listener) {
            setListener(listener);
        }
    }

    static final class PlainBanner implements BannerAd {
        private final String placementId;
        private final TextView view;
        private AdListener listener;
        private boolean destroyed;
        private boolean displayed;

        PlainBanner(Context context, String placementId) {
            this.placementId = placementId;
            view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!displayed && listener != null) {
                        displayed = true;
                        listener.onAdDisplayed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public View adView() {
            return view;
        }

        @Override
        public int getWidth() {
            return 320;
        }

        @Override
        public int getHeight() {
            return 50;
        }

        @Override
        public void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public String getCreativeId() {
            return placementId + "-plain";
        }

        @Override
        public AdBid getBid() {
            return null;
        }

        @Override
        public boolean hasExpired() {
            return destroyed;
        }

        @Override
        public void destroy() {
            destroyed = true;
            listener = null;
        }
    }
}
