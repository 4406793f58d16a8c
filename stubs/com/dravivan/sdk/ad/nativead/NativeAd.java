// Stand-in for the Dravivan ad SDK (not served): a loaded native ad. None loads here; the type is
// what the adapter reads.
package com.dravivan.sdk.ad.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import com.dravivan.sdk.ad.nativead.view.MediaView;
import java.util.List;

public interface NativeAd {
    /** The icon asset: where it is and, once downloaded, its drawable. */
    interface Image {
        String getUrl();

        Drawable getDrawable();
    }

    String getHeadline();

    String getBody();

    String getCallToAction();

    Image getIcon();

    MediaContent getMediaContent();

    void registerViewForInteraction(ViewGroup view, MediaView mediaView, List<View> clickableViews);

    void recordDisplay(View view);

    void destroy();
}
