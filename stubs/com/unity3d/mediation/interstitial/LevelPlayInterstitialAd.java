// Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): a full-screen ad unit. No LevelPlay service exists
// here, so a load is answered with no fill on the main thread and the ad is never ready.
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.unity3d.mediation.LevelPlayAdError;

public class LevelPlayInterstitialAd {
    private final String adUnitId;
    private final Config config;
    private LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
        this(adUnitId, new Config.Builder().build());
    }

    public LevelPlayInterstitialAd(String adUnitId, Config config) {
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LevelPlayInterstitialAdListener l = listener;
            if (l != null) l.onAdLoadFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.NO_FILL, "No fill"));
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is ever ready here, so nothing is shown. */
    public void showAd(Activity activity, String placementName) {
    }

    /** What the ad unit is loaded with. */
    public static final class Config {
        private final double bidFloor;

        private Config(double bidFloor) {
            this.bidFloor = bidFloor;
        }

        public double getBidFloor() {
            return bidFloor;
        }

        public static final class Builder {
            private double bidFloor;

            public Builder setBidFloor(double bidFloor) {
                this.bidFloor = bidFloor;
                return this;
            }

            public Config build() {
                return new Config(bidFloor);
            }
        }
    }
}
