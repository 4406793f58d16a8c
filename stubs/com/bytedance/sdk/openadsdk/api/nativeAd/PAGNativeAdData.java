// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the assets of a loaded native ad.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public interface PAGNativeAdData {
    enum PAGNativeMediaType { PAGNativeMediaTypeImage, PAGNativeMediaTypeVideo }

    /** An image asset: where it is. */
    interface PAGImageItem {
        String getImageUrl();
    }

    String getTitle();

    String getDescription();

    String getButtonText();

    PAGImageItem getIcon();

    PAGNativeMediaType getMediaType();

    View getMediaView();

    View getAdLogoView();
}
