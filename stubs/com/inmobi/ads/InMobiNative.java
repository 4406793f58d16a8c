// Stand-in for the InMobi ads SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served): a native ad. No InMobi service exists here,
// so every load is answered with no fill on the main thread and its assets stay empty.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;
import java.util.Map;
import org.json.JSONObject;

public class InMobiNative {
    /** An image asset: where it is. */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final long placementId;
    private final NativeAdEventListener listener;
    private Map<String, String> extras;
    private final PreloadManager loader;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        // The first action is empty where the banner and interstitial report a fetch failure; the
        // second reports no fill for a load.
        this.loader = new PreloadManager(() -> {}, () -> listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill()));
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void load() {
        loader.load();
    }

    public void load(byte[] response) {
        loader.load();
    }

    /**
     * Each asset getter here gives null, 0 or false, since no ad ever loads.
     */
    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getCtaText() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public float getAdRating() {
        return 0f;
    }

    public boolean isVideo() {
        return false;
    }

    public Image getAdIcon() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public View getAdChoiceIcon() {
        return null;
    }

    public JSONObject getAdContent() {
        return null;
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Does nothing, where the SDK tracks impressions and clicks on the registered views.
     */
    public void registerViewForTracking(InMobiNativeViewData viewData) {
    }

    public void unTrackViews() {
    }

    public void destroy() {
    }
}
