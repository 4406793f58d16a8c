// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): why a show failed.
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
