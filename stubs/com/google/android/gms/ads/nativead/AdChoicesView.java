// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the AdChoices icon's place in a native ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) { super(context); }
}
