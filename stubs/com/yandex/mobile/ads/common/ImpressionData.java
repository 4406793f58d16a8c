// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): the JSON an impression reports.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
