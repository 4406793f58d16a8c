// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads, not served): a banner view. No Vungle
// service exists here, so a load is answered with no fill on the main thread and the view stays empty.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class VungleBannerView extends FrameLayout implements BaseAd {
    public static final int NO_FILL = 10001;

    private final String placementId;
    private final VungleAdSize adSize;
    private BannerAdListener adListener;
    private boolean finished;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public BannerAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public String getPlacementId() {
        return placementId;
    }

    public VungleAdSize getAdSize() {
        return adSize;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdListener listener = adListener;
            if (listener != null && !finished) {
                listener.onAdFailedToLoad(this, new VungleError(NO_FILL, "No fill for " + placementId));
            }
        });
    }

    public void finishAd() {
        finished = true;
        removeAllViews();
    }
}
