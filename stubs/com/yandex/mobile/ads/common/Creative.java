// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): one creative of a loaded ad.
package com.yandex.mobile.ads.common;

public class Creative {
    private final String creativeId;

    public Creative(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCreativeId() {
        return creativeId;
    }
}
