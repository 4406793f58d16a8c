// Stand-in for the Dravivan ad SDK (not served): the view a native ad's media plays in.
package com.dravivan.sdk.ad.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;
import com.dravivan.sdk.ad.nativead.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
