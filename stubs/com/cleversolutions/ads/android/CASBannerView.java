// Stand-in for the CAS (Clever Ads Solutions) mediation SDK's banner view, which no registry
// serves. No ad network runs here: the view is an empty container that the home layout inflates
// and that shows no ad (no fill).
package com.cleversolutions.ads.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CASBannerView extends FrameLayout {

    public CASBannerView(Context context) {
        super(context);
    }

    public CASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
