// Stand-in for the Dravivan ad SDK (not served): the InterstitialAd ads of each placement. Every load is
// answered on the main thread: no fill once the SDK is initialised, else not initialised. So no ad is
// ever ready and a show fails.
package com.dravivan.sdk.ad.interstitial;

import android.os.Handler;
import android.os.Looper;
import com.dravivan.sdk.ad.utils.error.Error;
import java.util.HashMap;
import java.util.Map;

public final class InterstitialAd {
    private static final Map<String, InterstitialAdListener> listeners = new HashMap<>();
    private static final Map<String, Map<?, ?>> extras = new HashMap<>();

    private InterstitialAd() {}

    public static void setLocalExtra(String placementId, Map<?, ?> localExtra) {
        extras.put(placementId, localExtra);
    }

    public static void setAdListener(String placementId, InterstitialAdListener listener) {
        listeners.put(placementId, listener);
    }

    public static void loadAd(String placementId) {
        loadAd(placementId, null);
    }

    public static void loadAd(String placementId, String bidResponse) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener listener = listeners.get(placementId);
            if (listener != null) listener.onAdLoadFailed(placementId, Error.forLoad());
        });
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void showAd(String placementId) {
        InterstitialAdListener listener = listeners.get(placementId);
        if (listener != null) listener.onAdDisplayFailed(placementId, new Error(Error.NO_FILL, "Ad is not ready"));
    }

    public static void destroy(String placementId) {
        listeners.remove(placementId);
        extras.remove(placementId);
    }
}
