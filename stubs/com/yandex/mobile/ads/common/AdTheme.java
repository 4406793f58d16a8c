// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): the theme an ad is asked to match.
package com.yandex.mobile.ads.common;

public enum AdTheme { LIGHT, DARK }
