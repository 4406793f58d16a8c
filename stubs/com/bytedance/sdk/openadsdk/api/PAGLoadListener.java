// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the result of a load.
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(int code, String message);
}
