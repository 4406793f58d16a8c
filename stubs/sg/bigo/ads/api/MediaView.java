// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): the image or video of a native ad.
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
