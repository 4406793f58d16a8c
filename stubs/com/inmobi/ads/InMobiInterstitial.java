// Stand-in for the InMobi ads SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served): a full-screen ad. No InMobi service exists
// here, so every load or fetch is answered with no fill on the main thread and it is never ready.
package com.inmobi.ads;

import android.content.Context;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import java.util.Map;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private Map<String, String> extras;
    private final PreloadManager preloadManager;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        this.preloadManager = new PreloadManager(
                () -> listener.onAdFetchFailed(this, InMobiAdRequestStatus.noFill()),
                () -> listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill()));
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public void load() {
        preloadManager.load();
    }

    public void load(byte[] response) {
        preloadManager.load();
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is ever ready, so the show fails at once. */
    public void show() {
        listener.onAdDisplayFailed(this);
    }
}
