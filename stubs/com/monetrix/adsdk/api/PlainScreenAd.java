// Stand-in for the Monetrix ad SDK (not served): the plain full-screen ad the stand-in loads. It is shown in
// AdActivity and reports to the listener set on it.
package com.monetrix.adsdk.api;

import android.content.Context;
import android.content.Intent;
import com.monetrix.adsdk.api.reward.RwdAd;
import com.monetrix.adsdk.api.reward.RwdAdListener;

abstract class PlainScreenAd implements Ad {
    /** The ad AdActivity is starting for. */
    static PlainScreenAd showing;

    private final Context context;
    private final String placementId;
    private AdListener listener;
    private boolean destroyed;
    private boolean shown;

    PlainScreenAd(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getCreativeId() {
        return placementId + "-plain";
    }

    @Override
    public AdBid getBid() {
        return null;
    }

    @Override
    public boolean hasExpired() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public void show() {
        AdListener l = listener;
        if (destroyed || shown) {
            if (l != null) l.onAdError(new AdError(AdError.CODE_SHOW_FAILED, destroyed ? "Ad is destroyed" : "Ad is already shown"));
            return;
        }
        shown = true;
        showing = this;
        Intent intent = new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void displayed() {
        AdListener l = listener;
        if (l != null) {
            l.onAdDisplayed();
            l.onAdOpened();
        }
    }

    void clicked() {
        AdListener l = listener;
        if (l != null) l.onAdClicked();
    }

    void closed(boolean wasDisplayed) {
        AdListener l = listener;
        if (l == null) return;
        if (wasDisplayed && this instanceof RwdAd && l instanceof RwdAdListener) ((RwdAdListener) l).onAdRewarded();
        l.onAdClosed();
    }
}
