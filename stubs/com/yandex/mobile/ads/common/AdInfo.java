// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): what a loaded ad tells about itself.
package com.yandex.mobile.ads.common;

import java.util.List;

public class AdInfo {
    private final String adUnitId;
    private final List<Creative> creatives;

    public AdInfo(String adUnitId, List<Creative> creatives) {
        this.adUnitId = adUnitId;
        this.creatives = creatives;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<Creative> getCreatives() {
        return creatives;
    }
}
