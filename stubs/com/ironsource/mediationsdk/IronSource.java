// Stand-in for the ironSource SDK (part of com.unity3d.ads-mediation:mediation-sdk, not served): the demand-only entry points. No ironSource service
// exists here: every load is answered with no ads on the main thread and nothing is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import java.util.HashMap;
import java.util.Map;

public final class IronSource {
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;
    private static final Map<String, ISDemandOnlyBannerLayout> banners = new HashMap<>();

    private IronSource() {}

    private static IronSourceError noAds() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    /**
     * Every load here fails with no ads (error 509), posted to the main looper, while the
     * ironSource SDK requests an ad from its network.
     */
    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        post(() -> {
            ISDemandOnlyInterstitialListener l = interstitialListener;
            if (l != null) l.onInterstitialAdLoadFailed(instanceId, noAds());
        });
    }

    /**
     * Always false here, because no load in this stub ever succeeds.
     */
    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return false;
    }

    /**
     * Every show reports failure with no ads, since nothing is ever loaded here.
     */
    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener l = interstitialListener;
        if (l != null) l.onInterstitialAdShowFailed(instanceId, noAds());
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        post(() -> {
            ISDemandOnlyRewardedVideoListener l = rewardedListener;
            if (l != null) l.onRewardedVideoAdLoadFailed(instanceId, noAds());
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return false;
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        ISDemandOnlyRewardedVideoListener l = rewardedListener;
        if (l != null) l.onRewardedVideoAdShowFailed(instanceId, noAds());
    }

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity, size);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout banner, String instanceId) {
        banners.put(instanceId, banner);
        post(() -> {
            ISDemandOnlyBannerListener l = banner.getBannerDemandOnlyListener();
            if (l != null) l.onBannerAdLoadFailed(instanceId, noAds());
        });
    }

    /**
     * Only clears the banner's child views; it does not mark the layout destroyed or drop its
     * listener.
     */
    public static void destroyISDemandOnlyBanner(String instanceId) {
        ISDemandOnlyBannerLayout banner = banners.remove(instanceId);
        if (banner != null) banner.removeAllViews();
    }
}
