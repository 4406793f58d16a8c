// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): a loaded native ad. None loads here; the type is what the adapter reads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import java.util.List;

public interface PAGNativeAd extends PangleAd {
    PAGNativeAdData getNativeAdData();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            View dislikeView, PAGNativeAdInteractionListener listener);
}
