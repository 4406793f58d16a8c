// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): a native ad with a media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public enum AdCreativeType { IMAGE, VIDEO, CAROUSEL, UNKNOWN }

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public float getAspectRatio() {
        return 0f;
    }

    public AdCreativeType getAdCreativeType() {
        return AdCreativeType.UNKNOWN;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, View adIconView,
            List<View> clickableViews) {
    }
}
