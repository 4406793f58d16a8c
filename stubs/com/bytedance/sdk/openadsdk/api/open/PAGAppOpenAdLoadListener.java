// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the result of a load of this format.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGAppOpenAdLoadListener extends PAGLoadListener<PAGAppOpenAd> {
}
