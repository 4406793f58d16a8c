// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): a banner size in dp.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int width;
    private final int height;
    private final boolean inline;

    private BannerAdSize(int width, int height, boolean inline) {
        this.width = width;
        this.height = height;
        this.inline = inline;
    }

    public static BannerAdSize fixedSize(Context context, int width, int height) {
        return new BannerAdSize(width, height, false);
    }

    public static BannerAdSize inlineSize(Context context, int width, int maxHeight) {
        return new BannerAdSize(width, maxHeight, true);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isInline() {
        return inline;
    }
}
