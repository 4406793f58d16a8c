// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): a loaded banner. None loads here; the type is what the adapter reads.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public interface PAGBannerAd extends PangleAd {
    void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    View getBannerView();

    void destroy();
}
