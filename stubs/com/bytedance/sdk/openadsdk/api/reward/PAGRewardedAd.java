// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): a loaded full-screen ad. None loads here; the type is what the adapter reads.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PangleAd;

public interface PAGRewardedAd extends PangleAd {
    void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    void show(Activity activity);
}
