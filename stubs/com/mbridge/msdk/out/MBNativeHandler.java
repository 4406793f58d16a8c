// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): a native ad handler. Nothing loads here, so there is
// nothing to track; registering views only keeps them until they are unregistered.
package com.mbridge.msdk.out;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class MBNativeHandler {
    private final List<View> registered = new ArrayList<>();
    private Object adListener;

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public void registerView(View view, List<View> clickableViews, Campaign campaign) {
        registered.clear();
        registered.addAll(clickableViews);
    }

    public void unregisterView(View view, List<View> clickableViews, Campaign campaign) {
        registered.removeAll(clickableViews);
    }

    public void release() {
        registered.clear();
        adListener = null;
    }
}
