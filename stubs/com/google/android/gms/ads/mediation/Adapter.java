// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the base of a mediation adapter, which the SDK
// calls to load the formats of another network.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;
import java.util.List;

public abstract class Adapter {
    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    public abstract void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations);

    public void loadBannerAd(MediationBannerAdConfiguration config, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        // Each default load here fails at once with code 7, as the SDK's does, but the domain is
        // the adapter's full class name, where the SDK uses its own domain and names the class in
        // the message.
        callback.onFailure(new AdError(7, "Banner is not supported", getClass().getName()));
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration config, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(new AdError(7, "Interstitial is not supported", getClass().getName()));
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration config, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(new AdError(7, "Rewarded is not supported", getClass().getName()));
    }

    public void loadAppOpenAd(MediationAppOpenAdConfiguration config, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        callback.onFailure(new AdError(7, "App open is not supported", getClass().getName()));
    }

    public void loadNativeAdMapper(MediationNativeAdConfiguration config, MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback) {
        callback.onFailure(new AdError(7, "Native is not supported", getClass().getName()));
    }
}
