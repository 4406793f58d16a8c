// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): a native ad's main media.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();

    Drawable getMainImage();
}
