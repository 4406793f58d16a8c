// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): the image or video of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
