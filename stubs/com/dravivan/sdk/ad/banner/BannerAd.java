// Stand-in for the Dravivan ad SDK (not served): a banner view. Every load is answered on the main
// thread with no fill (or not initialised), so the view stays empty.
package com.dravivan.sdk.ad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.dravivan.sdk.ad.utils.error.Error;
import java.util.Map;

public class BannerAd extends FrameLayout {
    private final BannerAdOptions options;
    private BannerAdListener listener;
    private Map<?, ?> localExtra;
    private boolean destroyed;

    public BannerAd(Context context, BannerAdOptions options) {
        super(context);
        this.options = options;
    }

    public void setLocalExtra(Map<?, ?> localExtra) {
        this.localExtra = localExtra;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String bidResponse) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdListener l = listener;
            if (l != null && !destroyed) l.onBannerAdFailed(options.getPlacementId(), Error.forLoad());
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
