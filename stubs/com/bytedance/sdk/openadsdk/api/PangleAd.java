// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): what every loaded ad offers.
package com.bytedance.sdk.openadsdk.api;

public interface PangleAd {
    /** A value the ad's response carries, such as its "price" or "tag_id"; null when absent. */
    Object getExtraInfo(String key);
}
