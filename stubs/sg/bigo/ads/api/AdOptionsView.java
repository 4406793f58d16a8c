// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): the ad choices icon of a native ad.
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context) {
        super(context);
    }
}
