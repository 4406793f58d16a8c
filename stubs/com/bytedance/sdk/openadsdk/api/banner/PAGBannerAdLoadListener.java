// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the result of a load of this format.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGBannerAdLoadListener extends PAGLoadListener<PAGBannerAd> {
}
