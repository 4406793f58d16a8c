// Stand-in for the CAS (Clever Ads Solutions) mediation SDK's banner view, which no registry
// serves. The view holds the mediation's banner renderer: once on screen it loads a banner of the
// CAS Id the app's mediation manager was built with, through the networks' adapters, and the
// renderer puts the ad's view inside it and tells the app's listener. Without a manager (ads off) it
// stays empty.
package com.cleversolutions.ads.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.cleversolutions.ads.AdViewListener;
import com.velvovik.internal.content.banner.BannerRenderer;

public class CASBannerView extends FrameLayout {
    private final BannerRenderer renderer;

    public CASBannerView(Context context) {
        this(context, null);
    }

    public CASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new BannerRenderer(context, this, "", attrs, 0);
    }

    /** The app's listener of the banner: an ad put on show (loaded), a failure, a click, an impression. */
    public void setAdListener(AdViewListener listener) {
        renderer.setListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        renderer.retryLoadIfNeeded();
    }
}
