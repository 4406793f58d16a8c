// Stand-in for the InMobi ads SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served): a banner view. No InMobi service exists
// here, so every load or fetch is answered with no fill on the main thread and the view stays empty.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;
import java.util.Map;

public class InMobiBanner extends FrameLayout {
    public enum AnimationType { ANIMATION_OFF, ROTATE_HORIZONTAL_AXIS, ANIMATION_ALPHA, ROTATE_VERTICAL_AXIS }

    private final long placementId;
    private BannerAdEventListener listener;
    private Map<String, String> extras;
    private boolean autoRefresh = true;
    private AnimationType animationType = AnimationType.ROTATE_HORIZONTAL_AXIS;
    private final PreloadManager preloadManager = new PreloadManager(
            () -> { if (listener != null) listener.onAdFetchFailed(this, InMobiAdRequestStatus.noFill()); },
            () -> { if (listener != null) listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill()); });

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Stored only; nothing here refreshes the banner, unlike the SDK's timed refresh.
     */
    public void setEnableAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public void load() {
        preloadManager.load();
    }

    /**
     * The response bytes are ignored, so this ends like load() in no fill, where the SDK would
     * render the given bid response.
     */
    public void load(byte[] response) {
        preloadManager.load();
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
