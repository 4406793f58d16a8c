// Stand-in for the Monetrix ad SDK (not served): a loaded banner.
package com.monetrix.adsdk.api.banner;

import android.view.View;
import com.monetrix.adsdk.api.Ad;
import com.monetrix.adsdk.api.AdListener;

public interface BannerAd extends Ad {
    View adView();

    int getWidth();

    int getHeight();

    void setAdListener(AdListener listener);
}
