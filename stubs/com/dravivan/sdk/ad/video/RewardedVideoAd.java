// Stand-in for the Dravivan ad SDK (not served): the RewardedVideoAd ads of each placement. Every load is
// answered on the main thread: no fill once the SDK is initialised, else not initialised. So no ad is
// ever ready and a show fails.
package com.dravivan.sdk.ad.video;

import android.os.Handler;
import android.os.Looper;
import com.dravivan.sdk.ad.utils.error.Error;
import java.util.HashMap;
import java.util.Map;

public final class RewardedVideoAd {
    private static final Map<String, RewardedVideoListener> listeners = new HashMap<>();
    private static final Map<String, Map<?, ?>> extras = new HashMap<>();

    private RewardedVideoAd() {}

    public static void setLocalExtra(String placementId, Map<?, ?> localExtra) {
        extras.put(placementId, localExtra);
    }

    public static void setAdListener(String placementId, RewardedVideoListener listener) {
        listeners.put(placementId, listener);
    }

    public static void loadAd(String placementId) {
        loadAd(placementId, null);
    }

    public static void loadAd(String placementId, String bidResponse) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedVideoListener listener = listeners.get(placementId);
            if (listener != null) listener.onRewardedVideoAdLoadFailed(placementId, Error.forLoad());
        });
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void showAd(String placementId) {
        RewardedVideoListener listener = listeners.get(placementId);
        if (listener != null) listener.onRewardedVideoAdShowFailed(placementId, new Error(Error.NO_FILL, "Ad is not ready"));
    }

    public static void destroy(String placementId) {
        listeners.remove(placementId);
        extras.remove(placementId);
    }
}
