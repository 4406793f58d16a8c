// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): what happens to a shown ad.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
